// Stand-in for the host platform.
package kd.bos.algo;

import java.util.*;

public class RowMeta {

    private final String[] fieldNames;

    public RowMeta(String[] fieldNames) {
        this.fieldNames = fieldNames;
    }

    public String[] getFieldNames() {
        return this.fieldNames;
    }

    public int getFieldIndex(String name) {
        return Arrays.asList(this.fieldNames).indexOf(name);
    }
}
