/* Stand-in for the HR base layer's sort field: a field alias, its sort order and an optional custom order. */
package kd.hr.hbp.common.model.complexobj;

import java.util.List;

public class SortFieldInfo {

    private final String fieldAlias;
    private final String sortord;
    private final List<String> customSort;

    public SortFieldInfo(String fieldAlias, String sortord, List<String> customSort) {
        this.fieldAlias = fieldAlias;
        this.sortord = sortord;
        this.customSort = customSort;
    }

    public String getFieldAlias() {
        return fieldAlias;
    }

    public String getSortord() {
        return sortord;
    }

    public List<String> getCustomSort() {
        return customSort;
    }
}
