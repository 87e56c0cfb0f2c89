// Stand-in for the host platform.
package kd.bos.entity.datamodel;

import kd.bos.entity.datamodel.events.*;

public interface IDataModelChangeListener {

    void propertyChanged(PropertyChangedArgs e);
}
