// Stand-in for the host platform.
package kd.bos.dataentity.entity;

import java.util.*;

public class DynamicObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String key) {
        return this.values.get(key);
    }

    public void set(String key, Object value) {
        this.values.put(key, value);
    }

    public String getString(String key) {
        return String.valueOf(this.get(key));
    }

    public long getLong(String key) {
        return ((Number) this.get(key)).longValue();
    }

    public Date getDate(String key) {
        return (Date) this.get(key);
    }

    // A reference holds a bare id; an empty one is stored as 0.
    public DynamicObject getDynamicObject(String key) {
        Object value = this.get(key);
        if (value == null || value instanceof DynamicObject) {
            return (DynamicObject) value;
        }
        if ("0".equals(String.valueOf(value))) {
            return null;
        }
        DynamicObject ref = new DynamicObject();
        ref.set("id", value);
        return ref;
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
