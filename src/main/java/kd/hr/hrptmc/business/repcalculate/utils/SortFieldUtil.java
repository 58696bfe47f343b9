/*
 * Maps each ReportField to a SortFieldInfo built from its alias, sort order and custom sort, and
 * can set that list on a complex-object query context.
 */
package kd.hr.hrptmc.business.repcalculate.utils;

import java.util.List;
import java.util.stream.Collectors;

import kd.hr.hbp.common.model.complexobj.HRComplexObjContext;
import kd.hr.hbp.common.model.complexobj.SortFieldInfo;
import kd.hr.hrptmc.business.repdesign.field.ReportField;

/**
 * Turns the sorted fields of a report into the sort settings of a query.
 */
public class SortFieldUtil {

    /**
     * Sets the context's sort list to one freshly built from the fields.
     */
    public static void initSortField(HRComplexObjContext context, List<ReportField> fields, long reportId) {
        context.setSortFieldInfoList(genSortFieldInfos(fields, reportId));
    }

    /**
     * Builds one SortFieldInfo per field, in the same order. A null list throws
     * NullPointerException at stream().
     */
    public static List<SortFieldInfo> genSortFieldInfos(List<ReportField> fields, long reportId) {
        return fields.stream().map(field -> new SortFieldInfo(field.getFieldAlias(), field.getSortord(), field.getCustomSort()))
                .collect(Collectors.toList());
    }
}
