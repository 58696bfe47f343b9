/*
 * Holds a field alias, a sort order string, a custom sort list and an output-remove flag.
 * SortFieldUtil reads the first three to build query sort settings.
 */
package kd.hr.hrptmc.business.repdesign.field;

import java.util.List;

/**
 * A field taking part in a report calculation.
 */
public class ReportField {
    private String fieldAlias;
    /**
     * Passed unchanged into SortFieldInfo as the sort order.
     */
    private String sortord;
    /**
     * Passed with the alias into SortFieldInfo and may be null.
     */
    private List<String> customSort;
    /**
     * Defaults to false; SortFieldUtil does not read it.
     */
    private boolean outputRemove;

    public String getFieldAlias() {
        return fieldAlias;
    }

    public void setFieldAlias(String fieldAlias) {
        this.fieldAlias = fieldAlias;
    }

    public String getSortord() {
        return sortord;
    }

    public void setSortord(String sortord) {
        this.sortord = sortord;
    }

    public List<String> getCustomSort() {
        return customSort;
    }

    public void setCustomSort(List<String> customSort) {
        this.customSort = customSort;
    }

    public boolean isOutputRemove() {
        return outputRemove;
    }

    public void setOutputRemove(boolean outputRemove) {
        this.outputRemove = outputRemove;
    }
}
