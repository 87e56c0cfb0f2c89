// Stand-in for the host platform.
package kd.bos.algox;

import java.util.*;

import kd.bos.algo.RowMeta;
import kd.bos.algo.input.OrmInput;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.QueryServiceHelper;

public class Job {

    public DataSetX fromInput(OrmInput input) {
        String[] aliases = aliases(input.getSelectFields());
        List<Object[]> rows = new ArrayList<>();
        for (DynamicObject obj : QueryServiceHelper.query(input.getEntityName(), input.getSelectFields(), input.getFilters())) {
            rows.add(Arrays.stream(aliases).map(obj::get).toArray());
        }
        return new DataSetX(new RowMeta(aliases), rows);
    }

    // "path alias,path,..." gives the alias, else the path, of each field.
    public static String[] aliases(String selectFields) {
        return Arrays.stream(selectFields.split(",")).map(f -> f.trim().replaceAll(".*\\s", "")).toArray(String[]::new);
    }
}
