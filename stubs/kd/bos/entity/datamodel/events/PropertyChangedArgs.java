// Stand-in for the host platform.
package kd.bos.entity.datamodel.events;

import kd.bos.dataentity.metadata.*;

public class PropertyChangedArgs {

    private final IDataEntityProperty property;
    private final ChangeData[] changeSet;

    public PropertyChangedArgs(IDataEntityProperty property, ChangeData[] changeSet) {
        this.property = property;
        this.changeSet = changeSet;
    }

    public IDataEntityProperty getProperty() {
        return this.property;
    }

    public ChangeData[] getChangeSet() {
        return this.changeSet;
    }
}
