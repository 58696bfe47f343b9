package kd.hr.hrptmc.business.repdesign;

import java.util.Map;

import kd.hr.hbp.common.model.report.SplitDateTypeEnum;
import kd.hr.hrptmc.business.repdesign.info.ReportStyleRuleInfo;
import kd.hr.hrptmc.formplugin.web.repdesign.util.PercentUtils;

/**
 * Matches cell values against the style rules of a report.
 */
public class ReportStyleRuleService {

    /**
     * Compares val with the rule's value, or with the formula's value for a formula rule ("1"),
     * under the rule's operator. Numbers (percents too) compare by value; dates and texts only
     * with = and !=.
     */
    public static boolean matchRule(Object val, ReportStyleRuleInfo rule, SplitDateTypeEnum dateType, Map<String, Object> formulaMap) {
        if (val == null || "".equals(val)) {
            return false;
        }
        Object target = "1".equals(rule.getT()) ? formulaMap.get(rule.getV()) : rule.getV();
        String op = rule.getO();
        if (dateType == null && target != null) {
            try {
                int cmp = PercentUtils.parseNumber(val).compareTo(PercentUtils.parseNumber(target));
                switch (op) {
                    case "=": return cmp == 0;
                    case "!=": return cmp != 0;
                    case ">": return cmp > 0;
                    case ">=": return cmp >= 0;
                    case "<": return cmp < 0;
                    case "<=": return cmp <= 0;
                    default: return false;
                }
            } catch (NumberFormatException e) {
                // not numbers: compared as text below
            }
        }
        boolean equal = String.valueOf(val).equals(target == null ? null : String.valueOf(target));
        return "=".equals(op) ? equal : "!=".equals(op) && !equal;
    }
}
