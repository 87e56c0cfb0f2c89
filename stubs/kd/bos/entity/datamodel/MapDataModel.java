// Stand-in for the host platform.
package kd.bos.entity.datamodel;

import java.util.*;

import kd.bos.entity.datamodel.events.*;

public class MapDataModel implements IDataModel {

    private final Map<String, Object> values = new HashMap<>();
    private final List<IDataModelChangeListener> listeners = new ArrayList<>();

    @Override
    public Object getValue(String key) {
        return this.values.get(key);
    }

    @Override
    public void setValue(String key, Object value) {
        Object oldValue = this.values.put(key, value);
        PropertyChangedArgs args = new PropertyChangedArgs(() -> key, new ChangeData[]{new ChangeData(value, oldValue)});
        this.listeners.forEach(listener -> listener.propertyChanged(args));
    }

    @Override
    public void addDataModelChangeListener(IDataModelChangeListener listener) {
        this.listeners.add(listener);
    }
}
