// Stand-in for the host platform.
package kd.bos.dataentity.entity;

import java.util.*;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;
}
