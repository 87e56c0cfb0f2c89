// Stand-in for the host platform.
package kd.bos.entity.report;

import java.util.*;

public class ReportQueryParam {

    private final FilterInfo filter;
    private final Map<String, Object> customParam = new HashMap<>();

    public ReportQueryParam(FilterInfo filter) {
        this.filter = filter;
    }

    public FilterInfo getFilter() {
        return this.filter;
    }

    public Map<String, Object> getCustomParam() {
        return this.customParam;
    }
}
