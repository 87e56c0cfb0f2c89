// Stand-in for the maker's shared library.
package kd.scm.common.algox;

import java.math.BigDecimal;
import java.util.*;

import kd.bos.algo.RowMeta;
import kd.bos.algox.RowFunction;
import kd.scm.common.util.DateUtil;

// Per order entry: bill quantities dated, by the day, on or before the due date are on time, later ones delayed.
public class SupplierDeliverQtyMapFunc implements RowFunction {

    private final RowMeta rowMeta;
    private final String dueField;
    private final List<String> kept;

    public SupplierDeliverQtyMapFunc(RowMeta rowMeta, String purdatetype) {
        this.rowMeta = rowMeta;
        this.dueField = "2".equals(purdatetype) ? "promiseday" : "entrydelidate";
        this.kept = new ArrayList<>(Arrays.asList(rowMeta.getFieldNames()));
        this.kept.removeAll(Arrays.asList("billdate", "basicqty"));
    }

    @Override
    public RowMeta getResultRowMeta() {
        List<String> fields = new ArrayList<>(this.kept);
        fields.add("ontimeqty");
        fields.add("delayqty");
        return new RowMeta(fields.toArray(new String[0]));
    }

    @Override
    public Object[] apply(List<Object[]> rows) {
        BigDecimal[] qtys = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (Object[] row : rows) {
            String billday = this.day(row, "billdate");
            String dueday = this.day(row, this.dueField);
            if (billday != null && dueday != null) {
                int late = billday.compareTo(dueday) <= 0 ? 0 : 1;
                qtys[late] = qtys[late].add(new BigDecimal(row[this.rowMeta.getFieldIndex("basicqty")].toString()));
            }
        }
        List<Object> result = new ArrayList<>();
        this.kept.forEach(field -> result.add(rows.get(0)[this.rowMeta.getFieldIndex(field)]));
        result.addAll(Arrays.asList(qtys));
        return result.toArray();
    }

    private String day(Object[] row, String field) {
        return DateUtil.date2str((Date) row[this.rowMeta.getFieldIndex(field)], "yyyy-MM-dd");
    }
}
