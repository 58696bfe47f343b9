/* Stand-in for the platform's form data model, map-backed; the host sets values. */
package kd.bos.entity.datamodel;

import java.util.HashMap;
import java.util.Map;

public class DataModel implements IDataModel {

    private final Map<String, Object> values = new HashMap<>();

    @Override
    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
