/* Stand-in for the HR rule-engine id helper. */
package kd.bos.ext.hr.ruleengine.utils;

public class IDStringUtils {

    private IDStringUtils() {
    }

    public static boolean idNotEmpty(Long id) {
        return id != null && id != 0L;
    }
}
