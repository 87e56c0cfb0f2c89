// Stand-in for the host platform.
package kd.bplat.scmc.report.core.tpl;

import java.util.*;

import kd.bos.entity.report.*;
import kd.bplat.scmc.report.core.*;

public interface IReportDataHandle {

    void setupCtx(ReportDataCtx ctx);

    void handleBigtableCols(Set<String> repoColFilter, ReportDataCtx ctx);

    void transFormAfterUnion(List<IDataXTransform> transCollector, ReportDataCtx ctx);

    void transFormAfterGroup(List<IDataXTransform> transCollector, ReportDataCtx ctx);

    List<AbstractReportColumn> buildShowColumn(List<AbstractReportColumn> columns, ReportDataCtx ctx);
}
