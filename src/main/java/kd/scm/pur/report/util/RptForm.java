/*
 * Wraps a report form's data model to read its filter panel. register passes on model changes only
 * for the chosen field keys. buildRptParam copies the purorg, bdsupplier, bdmaterial and bdbill
 * selections as id lists, plus the date range and bill status, into an RptParam.
 */
package kd.scm.pur.report.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.IDataModelChangeListener;

// 报表过滤面板：读取表单模型
public class RptForm {

    private final IDataModel model;

    public RptForm(IDataModel model) {
        this.model = model;
    }

    // Only changes of these keys reach the listener.
    public void register(IDataModelChangeListener listener, String... keys) {
        List<String> keyList = Arrays.asList(keys);
        // Each call adds a separate model listener, so registering a key twice delivers its
        // changes twice.
        this.model.addDataModelChangeListener(e -> {
            if (keyList.contains(e.getProperty().getName())) {
                listener.propertyChanged(e);
            }
        });
    }

    // entitytype is left to the caller.
    public void buildRptParam(RptParam param) {
        param.setOrgs(this.getIds("purorg"));
        param.setSpIds(this.getIds("bdsupplier"));
        param.setMatIds(this.getIds("bdmaterial"));
        param.setBillIds(this.getIds("bdbill"));
        // These casts need the model to hold a Date, or a String for billstatus, or null under
        // each key.
        param.setStartdate((Date) this.model.getValue("startdate"));
        param.setEnddate((Date) this.model.getValue("enddate"));
        param.setBillstatus((String) this.model.getValue("billstatus"));
    }

    private List<Long> getIds(String key) {
        List<Long> ids = new ArrayList<>();
        // A field with nothing selected yields an empty list rather than null, and each id is read
        // from the row's id value.
        DynamicObjectCollection rows = (DynamicObjectCollection) this.model.getValue(key);
        if (rows != null) {
            rows.forEach(row -> ids.add(row.getLong("id")));
        }
        return ids;
    }
}
