// Stand-in for the host platform.
package kd.bos.report;

import kd.bos.list.*;

public interface IReportView {

    Object getControl(String key);

    void showTipNotification(String message);

    void showForm(ListShowParameter parameter);
}
