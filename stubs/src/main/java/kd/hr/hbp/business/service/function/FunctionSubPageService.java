/* Stand-in for the HR base layer's formula page service: turns [fieldNumber] references into [fieldName]. */
package kd.hr.hbp.business.service.function;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.LocaleString;

public class FunctionSubPageService {

    private static final Pattern FIELD_REF = Pattern.compile("\\[([^\\[\\]]*)\\]");

    public String replaceFieldName(String expr, List<Map<String, Object>> fields) {
        if (expr == null || fields == null) {
            return expr;
        }
        Matcher matcher = FIELD_REF.matcher(expr);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = findName(matcher.group(1), fields);
            String replacement = name == null ? matcher.group() : "[" + name + "]";
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static String findName(String number, List<Map<String, Object>> fields) {
        for (Map<String, Object> field : fields) {
            if (field != null && number.equals(field.get("fieldNumber"))) {
                Object name = field.get("fieldName");
                if (name instanceof LocaleString) {
                    return ((LocaleString) name).getLocaleValue();
                }
                return String.valueOf(name);
            }
        }
        return null;
    }
}
