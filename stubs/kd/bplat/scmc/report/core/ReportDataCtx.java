// Stand-in for the host platform.
package kd.bplat.scmc.report.core;

import java.util.*;

import kd.bos.algox.*;
import kd.bos.entity.report.*;
import kd.bos.orm.query.*;

public class ReportDataCtx {

    private final ReportQueryParam queryParam;
    private final Job currentJob = new Job();
    private List<QFilter> pageFs;

    public ReportDataCtx(ReportQueryParam queryParam) {
        this.queryParam = queryParam;
    }

    public Object getParam(String key) {
        return this.queryParam.getCustomParam().get(key);
    }

    public List<QFilter> getPageFs() {
        return this.pageFs;
    }

    public void setPageFs(List<QFilter> pageFs) {
        this.pageFs = pageFs;
    }

    public Job getCurrentJob() {
        return this.currentJob;
    }
}
