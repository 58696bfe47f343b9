/*
 * Adds a single total row to the end of a report body when the report config names subtotal
 * fields. The total row reuses the first row's keyMap and keyMapRe, is marked with "t", and holds
 * the caption in column "0". For each subtotal field that appears among the body's columns, it
 * holds the sum over all rows. The body list is changed in place and returned.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.subtotal;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.RowMeta;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.business.repdesign.info.SubtotalInfo;
import kd.hr.hrptmc.formplugin.web.repdesign.util.FieldInfoUtil;

/**
 * Appends the total row of a report's subtotal to its body.
 */
public class ReportSubTotalHandler {

    public static List<Map<String, Object>> handleSubTotal(ReportQueryParamInfo param, List<Map<String, Object>> body, RowMeta rowMeta) {
        ReportConfigInfo reportConfig = param.getReportManageConfigInfo().getReportConfig();
        SubtotalInfo subtotal = reportConfig == null ? null : reportConfig.getSubtotal();
        // Returns the body untouched when there is no report config, no subtotal fields or no
        // rows.
        if (subtotal == null || subtotal.getFields() == null || subtotal.getFields().isEmpty() || body.isEmpty()) {
            return body;
        }
        // Every row is taken to share the first row's key maps: keyMap goes from column key to
        // numberAlias, and keyMapRe goes from numberAlias back to column key.
        Map<String, Object> first = body.get(0);
        Map<String, String> keyMap = (Map<String, String>) first.get("keyMap");
        Map<String, String> keyMapRe = (Map<String, String>) first.get("keyMapRe");
        Map<String, Object> total = new HashMap<>(16);
        total.put("keyMap", keyMap);
        total.put("keyMapRe", keyMapRe);
        total.put("t", true);
        // The caption stays out of an admin-division column, whose cells are read as ids later.
        List<String> adminDivisions = FieldInfoUtil.getAdminDivisionList(param.getReportManageConfigInfo().getRows());
        if (!adminDivisions.contains(keyMap.get("0"))) {
            total.put("0", ResManager.loadKDString("合计", "ReportSubTotalHandler_1", "hrmp-hrptmc-formplugin"));
        }
        for (FieldInfo field : subtotal.getFields()) {
            // A subtotal field with no column in this body gets no total cell.
            String key = keyMapRe.get(field.getNumberAlias());
            if (key == null) {
                continue;
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> row : body) {
                // A "#df" companion cell is preferred over the displayed cell when present.
                Object value = row.containsKey(key + "#df") ? row.get(key + "#df") : row.get(key);
                // Null and empty cells are skipped; any other value must parse as a number, or new
                // BigDecimal throws NumberFormatException. For example, cells 5 and 2 sum to 7.
                if (value != null && !"".equals(value)) {
                    sum = sum.add(new BigDecimal(String.valueOf(value)));
                }
            }
            // toPlainString keeps the sum out of exponent form, so a sum of 1E+3 is written as
            // "1000".
            total.put(key, sum.toPlainString());
        }
        body.add(total);
        return body;
    }
}
