// Stand-in for the host platform.
package kd.bos.orm.query;

import java.math.*;
import java.util.*;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private boolean literal;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    // Only a literal equality such as "1=1".
    public static QFilter of(String expression) {
        String[] sides = expression.split("=", 2);
        QFilter filter = new QFilter(sides[0].trim(), "=", sides[1].trim());
        filter.literal = true;
        return filter;
    }

    public QFilter and(QFilter filter) {
        this.ands.add(filter);
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return this.and(new QFilter(property, cp, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    // The row holds both the source paths and the selected aliases.
    public boolean matches(Map<String, Object> row) {
        Object actual = this.literal ? this.property : row.get(this.property);
        Collection<?> values = "in".equals(this.cp) ? (Collection<?>) this.value : Collections.singleton(this.value);
        return values.stream().map(v -> compare(actual, v)).anyMatch(c -> "!=".equals(this.cp) ? c != 0
                : ">=".equals(this.cp) ? c == 0 || c == 1 : "<=".equals(this.cp) ? c <= 0 : c == 0)
                && this.ands.stream().allMatch(filter -> filter.matches(row));
    }

    // -1, 0 or 1; 2 when either side is null.
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return 2;
        } else if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
        } else if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return Integer.signum(String.valueOf(a).compareTo(String.valueOf(b)));
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(this.property + " " + this.cp + " " + this.value);
        this.ands.forEach(filter -> text.append(" AND ").append(filter));
        return text.toString();
    }
}
