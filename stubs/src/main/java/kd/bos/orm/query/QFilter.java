/* Stand-in for the platform's query filter: one "property cp value" condition, rendered as SQL
   with "=" and "in". */
package kd.bos.orm.query;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kd.bos.exception.KDBizException;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getCp() {
        return cp;
    }

    public Object getValue() {
        return value;
    }

    /** Renders the condition with "?" placeholders and appends its parameters to params. */
    public String toSql(List<Object> params) {
        String op = cp == null ? "" : cp.trim().toLowerCase();
        if ("=".equals(op)) {
            params.add(value);
            return property + " = ?";
        }
        if ("in".equals(op)) {
            List<Object> values = toList(value);
            if (values.isEmpty()) {
                return "1=0";
            }
            StringBuilder sb = new StringBuilder(property).append(" IN (");
            for (int i = 0; i < values.size(); i++) {
                sb.append(i == 0 ? "?" : ", ?");
                params.add(values.get(i));
            }
            return sb.append(")").toString();
        }
        // Any compare type other than "=" and "in" throws here, unlike the platform's QFilter,
        // which also accepts others such as ">" and "like".
        throw new KDBizException("Unsupported compare type: " + cp);
    }

    private static List<Object> toList(Object value) {
        List<Object> values = new ArrayList<>();
        if (value instanceof Collection) {
            values.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                values.add(Array.get(value, i));
            }
        } else {
            values.add(value);
        }
        return values;
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value;
    }
}
