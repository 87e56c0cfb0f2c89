// Stand-in for the host platform.
package kd.bos.entity.datamodel;

public interface IDataModel {

    Object getValue(String key);

    void setValue(String key, Object value);

    void addDataModelChangeListener(IDataModelChangeListener listener);
}
