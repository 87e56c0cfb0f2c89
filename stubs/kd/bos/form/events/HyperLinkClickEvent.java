// Stand-in for the host platform.
package kd.bos.form.events;

import java.util.*;

public class HyperLinkClickEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final int rowIndex;
    private final String fieldName;

    public HyperLinkClickEvent(Object source, int rowIndex, String fieldName) {
        super(source);
        this.rowIndex = rowIndex;
        this.fieldName = fieldName;
    }

    public int getRowIndex() {
        return this.rowIndex;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
