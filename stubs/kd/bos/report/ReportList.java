// Stand-in for the host platform.
package kd.bos.report;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.entity.report.*;
import kd.bos.form.events.*;

public class ReportList {

    private final List<HyperLinkClickListener> listeners = new ArrayList<>();
    private final List<DynamicObject> rows = new ArrayList<>();

    public void addHyperClickListener(HyperLinkClickListener listener) {
        this.listeners.add(listener);
    }

    public IReportListModel getReportModel() {
        return this.rows::get;
    }

    public void setRows(List<DynamicObject> rows) {
        this.rows.clear();
        this.rows.addAll(rows);
    }

    public void click(int rowIndex, String fieldName) {
        HyperLinkClickEvent evt = new HyperLinkClickEvent(this, rowIndex, fieldName);
        this.listeners.forEach(listener -> listener.hyperLinkClick(evt));
    }
}
