package kd.hr.hrptmc.formplugin.web.repdesign.util;

/**
 * Tells report fields from the helper columns of a report result.
 */
public class ReportManageUtil {

    /**
     * Helper columns (ROW_FIELD_...) are no report field.
     */
    public static boolean isExtField(String name) {
        return name != null && name.startsWith("ROW_FIELD_");
    }
}
