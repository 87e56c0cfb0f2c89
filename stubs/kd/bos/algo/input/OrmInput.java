// Stand-in for the host platform.
package kd.bos.algo.input;

import kd.bos.orm.query.*;

public class OrmInput {

    private final String entityName;
    private final String selectFields;
    private final QFilter[] filters;

    public OrmInput(String name, String entityName, String selectFields, QFilter[] filters) {
        this.entityName = entityName;
        this.selectFields = selectFields;
        this.filters = filters;
    }

    public String getEntityName() {
        return this.entityName;
    }

    public String getSelectFields() {
        return this.selectFields;
    }

    public QFilter[] getFilters() {
        return this.filters;
    }
}
