// Stand-in for the host platform.
package kd.bos.algox;

import java.util.*;

import kd.bos.algo.*;

// Turns a group of rows (one row for map) into one row of the result meta.
public interface RowFunction {

    RowMeta getResultRowMeta();

    Object[] apply(List<Object[]> rows);
}
