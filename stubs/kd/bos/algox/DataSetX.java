// Stand-in for the host platform.
package kd.bos.algox;

import java.math.BigDecimal;
import java.util.*;
import java.util.stream.Collectors;

import kd.bos.algo.RowMeta;

public class DataSetX {

    private final RowMeta rowMeta;
    private final List<Object[]> rows;

    public DataSetX(RowMeta rowMeta, List<Object[]> rows) {
        this.rowMeta = rowMeta;
        this.rows = rows;
    }

    public RowMeta getRowMeta() {
        return this.rowMeta;
    }

    public List<Object[]> getRows() {
        return this.rows;
    }

    public Join leftJoin(DataSetX right) {
        return (leftField, rightField) -> {
            int l = this.rowMeta.getFieldIndex(leftField);
            int r = right.rowMeta.getFieldIndex(rightField);
            String[] rightNames = right.rowMeta.getFieldNames();
            List<Object[]> joined = new ArrayList<>();
            for (Object[] left : this.rows) {
                int before = joined.size();
                for (Object[] match : right.rows) {
                    if (left[l] != null && String.valueOf(left[l]).equals(String.valueOf(match[r]))) {
                        joined.add(concat(left, match));
                    }
                }
                if (joined.size() == before) {
                    joined.add(concat(left, new Object[rightNames.length]));
                }
            }
            return new DataSetX(new RowMeta(concat(this.rowMeta.getFieldNames(), rightNames)), joined);
        };
    }

    public DataSetX removeFields(String[] fields) {
        List<String> kept = new ArrayList<>(Arrays.asList(this.rowMeta.getFieldNames()));
        kept.removeAll(Arrays.asList(fields));
        return new DataSetX(new RowMeta(kept.toArray(new String[0])), this.rows.stream()
                .map(row -> kept.stream().map(f -> row[this.rowMeta.getFieldIndex(f)]).toArray())
                .collect(Collectors.toList()));
    }

    public GroupedDataSetX groupBy(String[] fields) {
        return new GroupedDataSetX(fields);
    }

    public DataSetX map(RowFunction function) {
        return new DataSetX(function.getResultRowMeta(), this.rows.stream()
                .map(row -> function.apply(Collections.singletonList(row))).collect(Collectors.toList()));
    }

    private static <T> T[] concat(T[] a, T[] b) {
        T[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public interface Join {

        DataSetX on(String leftField, String rightField);
    }

    public class GroupedDataSetX {

        private final String[] fields;
        private final Map<List<Object>, List<Object[]>> groups = new LinkedHashMap<>();

        GroupedDataSetX(String[] fields) {
            this.fields = fields;
            for (Object[] row : DataSetX.this.rows) {
                List<Object> key = Arrays.stream(fields).map(f -> row[DataSetX.this.rowMeta.getFieldIndex(f)]).collect(Collectors.toList());
                this.groups.computeIfAbsent(key, k -> new ArrayList<>()).add(row);
            }
        }

        public DataSetX reduceGroup(RowFunction function) {
            return new DataSetX(function.getResultRowMeta(),
                    this.groups.values().stream().map(function::apply).collect(Collectors.toList()));
        }

        // One row per group: the group fields, then each sum field summed as BigDecimal.
        public DataSetX sum(String[] sumFields) {
            List<Object[]> result = new ArrayList<>();
            this.groups.forEach((key, group) -> {
                List<Object> row = new ArrayList<>(key);
                for (String field : sumFields) {
                    int i = DataSetX.this.rowMeta.getFieldIndex(field);
                    row.add(group.stream().filter(r -> r[i] != null).map(r -> new BigDecimal(r[i].toString()))
                            .reduce(BigDecimal.ZERO, BigDecimal::add));
                }
                result.add(row.toArray());
            });
            return new DataSetX(new RowMeta(concat(this.fields, sumFields)), result);
        }
    }
}
