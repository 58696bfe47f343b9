/* Stand-in for the platform's data row object: property values kept in insertion order. */
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String prop) {
        return values.get(prop);
    }

    public String getString(String prop) {
        Object value = values.get(prop);
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return String.valueOf(value);
    }

    public void set(String prop, Object value) {
        values.put(prop, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
