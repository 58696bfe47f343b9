/*
 * Holds a report layout's row groups and column fields as two mutable lists, shared by the whole
 * report config and by each work report that extends it.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.ArrayList;
import java.util.List;

/**
 * The row and column fields of a report.
 */
public class ReportHeadRowAndColCfgInfo {
    /**
     * Both lists start empty, but the setters keep any list as given, null included.
     */
    private List<RowFieldInfo> rows = new ArrayList<>();
    private List<FieldInfo> columns = new ArrayList<>();

    public List<RowFieldInfo> getRows() {
        return rows;
    }

    public void setRows(List<RowFieldInfo> rows) {
        this.rows = rows;
    }

    public List<FieldInfo> getColumns() {
        return columns;
    }

    public void setColumns(List<FieldInfo> columns) {
        this.columns = columns;
    }
}
