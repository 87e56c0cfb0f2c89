// Stand-in for the host platform.
package kd.bos.servicehelper;

import java.io.*;
import java.math.*;
import java.nio.file.*;
import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.orm.query.*;
import kd.scm.common.util.*;

// Reads <entity>.csv from the folder in system property data.dir; "*" selects every column.
public class QueryServiceHelper {

    /**
     * Reads rows from a CSV file and applies the filters in memory, while the platform's
     * QueryServiceHelper runs the query against its database through the ORM, with column types
     * taken from metadata rather than guessed from text.
     */
    public static DynamicObjectCollection query(String entity, String selectFields, QFilter[] filters) {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(System.getProperty("data.dir", "stubs/data"), entity + ".csv"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String[] header = lines.get(0).split(",", -1);
        String select = "*".equals(selectFields) ? lines.get(0) : selectFields;
        DynamicObjectCollection result = new DynamicObjectCollection();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split(",", -1);
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], typed(cells[i]));
            }
            DynamicObject obj = new DynamicObject();
            for (String field : select.split(",")) {
                String[] pathAlias = field.trim().split("\\s+");
                String alias = pathAlias[pathAlias.length - 1];
                obj.set(alias, row.get(pathAlias[0]));
                row.putIfAbsent(alias, row.get(pathAlias[0]));
            }
            if (Arrays.stream(filters).allMatch(filter -> filter.matches(row))) {
                result.add(obj);
            }
        }
        return result;
    }

    private static Object typed(String cell) {
        if (cell.isEmpty()) {
            return null;
        } else if (cell.matches("-?\\d+")) {
            return Long.valueOf(cell);
        } else if (cell.matches("-?\\d+\\.\\d+")) {
            return new BigDecimal(cell);
        } else if (cell.matches("\\d{4}-\\d\\d-\\d\\d( \\d\\d:\\d\\d:\\d\\d)?")) {
            return DateUtil.string2date(cell, "yyyy-MM-dd HH:mm:ss".substring(0, cell.length()));
        }
        return cell.matches("true|false") ? Boolean.valueOf(cell) : cell;
    }
}
