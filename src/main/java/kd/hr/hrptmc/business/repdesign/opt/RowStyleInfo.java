/*
 * Wraps one map from a field key to that field's list of style rules, the same shape as
 * ReportQueryParamInfo's styleMap. It starts null and has no checks.
 */
package kd.hr.hrptmc.business.repdesign.opt;

import java.util.List;
import java.util.Map;

import kd.hr.hrptmc.business.repdesign.info.ReportStyleMapInfo;

/**
 * The style rules of a report, by field.
 */
public class RowStyleInfo {
    private Map<String, List<ReportStyleMapInfo>> fieldStyleMap;

    public Map<String, List<ReportStyleMapInfo>> getFieldStyleMap() {
        return fieldStyleMap;
    }

    public void setFieldStyleMap(Map<String, List<ReportStyleMapInfo>> fieldStyleMap) {
        this.fieldStyleMap = fieldStyleMap;
    }
}
