/* Stand-in for the HR base layer's complex-object query context: the row and column sort fields. */
package kd.hr.hbp.common.model.complexobj;

import java.util.List;

public class HRComplexObjContext {

    private List<SortFieldInfo> sortFieldInfoList;
    private List<SortFieldInfo> columnSortFieldInfoList;

    public List<SortFieldInfo> getSortFieldInfoList() {
        return sortFieldInfoList;
    }

    public void setSortFieldInfoList(List<SortFieldInfo> sortFieldInfoList) {
        this.sortFieldInfoList = sortFieldInfoList;
    }

    public List<SortFieldInfo> getColumnSortFieldInfoList() {
        return columnSortFieldInfoList;
    }

    public void setColumnSortFieldInfoList(List<SortFieldInfo> columnSortFieldInfoList) {
        this.columnSortFieldInfoList = columnSortFieldInfoList;
    }
}
