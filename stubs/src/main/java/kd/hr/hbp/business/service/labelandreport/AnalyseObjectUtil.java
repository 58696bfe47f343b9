/* Stand-in for the HR base layer's analysis-object helper: field kind tests. */
package kd.hr.hbp.business.service.labelandreport;

public class AnalyseObjectUtil {

    private AnalyseObjectUtil() {
    }

    public static boolean isBaseDataType(String complexType) {
        return "basedata".equals(complexType);
    }

    public static boolean isEnumType(String controlType) {
        return "combo".equals(controlType) || "mulcombo".equals(controlType);
    }
}
