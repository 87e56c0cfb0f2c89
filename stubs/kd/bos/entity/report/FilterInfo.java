// Stand-in for the host platform.
package kd.bos.entity.report;

import kd.bos.dataentity.entity.*;
import kd.bos.entity.datamodel.*;

// The report's filter panel: reads the form's model.
public class FilterInfo {

    private final IDataModel model;

    public FilterInfo(IDataModel model) {
        this.model = model;
    }

    public String getString(String key) {
        return (String) this.model.getValue(key);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String key) {
        return (DynamicObjectCollection) this.model.getValue(key);
    }
}
