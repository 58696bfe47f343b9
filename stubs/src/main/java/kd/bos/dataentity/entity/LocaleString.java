/* Stand-in for the platform's multi-language text: language code to text. */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

public class LocaleString extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public static final String DEFAULT_LANG = "zh_CN";

    public LocaleString() {
    }

    public LocaleString(String text) {
        put(DEFAULT_LANG, text);
    }

    public static LocaleString fromMap(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        LocaleString result = new LocaleString();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value == null ? null : String.valueOf(value));
        }
        return result;
    }

    /**
     * Prefers the zh_CN entry, then whichever entry the hash map yields first; the platform picks
     * by the current user's language instead.
     */
    public String getLocaleValue() {
        if (containsKey(DEFAULT_LANG)) {
            return get(DEFAULT_LANG);
        }
        for (String value : values()) {
            return value;
        }
        return null;
    }
}
