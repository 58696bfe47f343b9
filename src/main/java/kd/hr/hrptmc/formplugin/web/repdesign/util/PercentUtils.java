/*
 * Recognises strings made of digits, an optional fractional part and a trailing percent sign. It
 * turns either such a percent or a plain number into a BigDecimal, scaling percents down by 100.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PercentUtils {
    // 正则表达式用于匹配数字(包括小数)后跟百分号的格式
    private static final String PERCENT_REGEX = "^\\d+(\\.\\d+)?%$";
    private static final Pattern PERCENT_PATTERN = Pattern.compile(PERCENT_REGEX);

    /**
     * 判断输入是否为百分数格式
     *
     * @param input 要检查的对象
     * @return 如果是百分数格式返回true，否则返回false
     */
    public static boolean isValidPercent(Object input) {
        if (input == null) {
            return false;
        }
        // Any object whose String.valueOf text matches counts as a percent, not only strings.
        return isValidPercent(String.valueOf(input));
    }

    /**
     * 判断输入是否为百分数格式
     *
     * @param input 要检查的字符串
     * @return 如果是百分数格式返回true，否则返回false
     */
    public static boolean isValidPercent(String input) {
        // Only unsigned values with digits on both sides of a dot match, so "-5%", ".5%", "5.%"
        // and " 5%" are all rejected.
        if (input == null || input.isEmpty()) {
            return false;
        }
        Matcher matcher = PERCENT_PATTERN.matcher(input);
        return matcher.matches();
    }

    /**
     * 解析输入，将百分数或数字转换为BigDecimal类型
     *
     * @param input 要解析的对象
     * @return 解析后的BigDecimal结果
     */
    public static BigDecimal parseNumber(Object input) {
        if (input == null) {
            return BigDecimal.ZERO;
        }

        String inputStr = String.valueOf(input);

        // Example: "12.5%" becomes 12.5 divided by 100, giving 0.125; division by 100 always
        // terminates, so no scale is needed. Input that is neither form, such as "abc", reaches
        // the BigDecimal constructor and throws NumberFormatException.
        if (isValidPercent(input)) {
            // 处理百分数格式，去掉百分号并除以100
            return new BigDecimal(inputStr.replace("%", "")).divide(new BigDecimal(100));
        } else {
            // 处理普通数字格式，直接转换为BigDecimal
            return new BigDecimal(inputStr);
        }
    }
}
