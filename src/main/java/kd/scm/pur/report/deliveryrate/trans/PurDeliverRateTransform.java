/*
 * Adds an ontimerate column to each row of a report dataset. Each row is copied one slot wider,
 * and the rate is the on-time quantity as a percentage of the order quantity, rounded half-up to
 * two places.
 */
package kd.scm.pur.report.deliveryrate.trans;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import kd.bos.algo.RowMeta;
import kd.bos.algox.DataSetX;
import kd.bos.algox.RowFunction;
import kd.bplat.scmc.report.core.tpl.IDataXTransform;

/**
 * 采购交货及时率: ontimerate = ontimeqty / orderqty * 100, 0 when orderqty is 0 or empty.
 */
public class PurDeliverRateTransform implements IDataXTransform {

    @Override
    public DataSetX doTransform(final DataSetX srcData) {
        final RowMeta srcMeta = srcData.getRowMeta();
        final int width = srcMeta.getFieldNames().length;
        // The new name goes at index width so that it lines up with the value apply writes into
        // that same slot of each row.
        final String[] fields = Arrays.copyOf(srcMeta.getFieldNames(), width + 1);
        fields[width] = "ontimerate";
        return srcData.map(new RowFunction() {
            @Override
            public RowMeta getResultRowMeta() {
                return new RowMeta(fields);
            }

            @Override
            public Object[] apply(List<Object[]> rows) {
                // Only the first row of the passed list is used. Copying keeps the source values
                // and leaves the new last slot null until it is set below.
                Object[] row = Arrays.copyOf(rows.get(0), width + 1);
                BigDecimal orderqty = (BigDecimal) row[srcMeta.getFieldIndex("orderqty")];
                BigDecimal ontimeqty = (BigDecimal) row[srcMeta.getFieldIndex("ontimeqty")];
                // With orderqty 120 and ontimeqty 80, this gives 8000 / 120 = 66.666..., which
                // rounds to 66.67. A null or zero orderqty gives 0 instead of dividing.
                row[width] = orderqty == null || orderqty.signum() == 0 ? BigDecimal.ZERO
                        : ontimeqty.multiply(BigDecimal.valueOf(100)).divide(orderqty, 2, RoundingMode.HALF_UP);
                return row;
            }
        });
    }
}
