package kd.hr.hrptmc.business.repdesign;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;

/**
 * Walks the fields of a report configuration.
 */
public class ReportManageService {

    /**
     * Applies the action to each field and, depth first, to its child fields.
     */
    public static void recursive(List<FieldInfo> fields, Consumer<FieldInfo> action) {
        if (fields == null) {
            return;
        }
        for (FieldInfo field : fields) {
            action.accept(field);
            recursive(field.getChildFields(), action);
        }
    }

    /**
     * The row fields of the rows: each row's group field, then its child fields depth first.
     */
    public static List<FieldInfo> getRowFields(List<RowFieldInfo> rows) {
        List<FieldInfo> fields = new ArrayList<>(16);
        if (rows != null) {
            for (RowFieldInfo row : rows) {
                if (row.getGroupName() != null) {
                    fields.add(row.getGroupName());
                }
                recursive(row._getChildFields(), fields::add);
            }
        }
        return fields;
    }
}
