// Stand-in for the host platform.
package kd.bos.entity.report;

import kd.bos.dataentity.entity.*;

public interface IReportListModel {

    DynamicObject getRowData(int rowIndex);
}
