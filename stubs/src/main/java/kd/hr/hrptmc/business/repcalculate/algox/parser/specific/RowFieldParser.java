/* Stand-in for the engine's row field parser: the order fields are the sorted row fields, removed from output. */
package kd.hr.hrptmc.business.repcalculate.algox.parser.specific;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;
import kd.hr.hrptmc.business.repdesign.field.ReportField;

public class RowFieldParser {
    private final List<ReportField> rowOrderFieldList;
    private final Map<String, ReportField> queryOrderFieldMap = new LinkedHashMap<>();

    public RowFieldParser(ReportCalculateInfo reportCalculateInfo) {
        rowOrderFieldList = reportCalculateInfo.getRowFieldList().stream()
                .filter(field -> (field.getSortord() != null && !field.getSortord().isEmpty()) || field.getCustomSort() != null)
                .collect(Collectors.toList());
        rowOrderFieldList.forEach(field -> {
            field.setOutputRemove(true);
            queryOrderFieldMap.put(field.getFieldAlias(), field);
        });
    }

    public List<ReportField> getRowOrderFieldList() {
        return rowOrderFieldList;
    }

    public Map<String, ReportField> getQueryOrderFieldMap() {
        return queryOrderFieldMap;
    }
}
