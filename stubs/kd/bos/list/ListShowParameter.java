// Stand-in for the host platform.
package kd.bos.list;

import java.util.*;

import kd.bos.form.*;
import kd.bos.orm.query.*;

public class ListShowParameter {

    private final String formId;
    private final ShowType showType;
    private final Map<String, Object> customParams;
    private final QFilter filter;

    public ListShowParameter(String formId, ShowType showType, Map<String, Object> customParams, QFilter filter) {
        this.formId = formId;
        this.showType = showType;
        this.customParams = customParams;
        this.filter = filter;
    }

    public String getFormId() {
        return this.formId;
    }

    public QFilter getFilter() {
        return this.filter;
    }

    @Override
    public String toString() {
        return this.formId + " " + this.showType + " " + new TreeMap<>(this.customParams) + " " + this.filter;
    }
}
