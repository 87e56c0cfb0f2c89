// Stand-in for the host platform.
package kd.bos.report;

import kd.bos.dataentity.entity.*;
import kd.bos.list.*;
import kd.bos.servicehelper.*;

// Prints what a user would see: tips, and each list page opened with its rows.
public class ReportView implements IReportView {

    private final ReportList reportList;

    public ReportView(ReportList reportList) {
        this.reportList = reportList;
    }

    @Override
    public Object getControl(String key) {
        return "reportlistap".equals(key) ? this.reportList : null;
    }

    @Override
    public void showTipNotification(String message) {
        System.out.println("TIP " + message);
    }

    @Override
    public void showForm(ListShowParameter parameter) {
        System.out.println("OPEN " + parameter);
        for (DynamicObject row : QueryServiceHelper.query(parameter.getFormId(), "*", parameter.getFilter().toArray())) {
            System.out.println("ROW " + row);
        }
    }
}
