package kd.hr.hrptmc.business.repcalculate.model;

import java.util.List;

import kd.bos.algo.Row;

/**
 * One calculated result row, with the admin org it belongs to and its child rows in a tree.
 */
public class CalResult {
    private Row rowData;
    private Long orgId;
    private List<CalResult> childResultList;

    public Row getRowData() {
        return rowData;
    }

    public void setRowData(Row rowData) {
        this.rowData = rowData;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public List<CalResult> getChildResultList() {
        return childResultList;
    }

    public void setChildResultList(List<CalResult> childResultList) {
        this.childResultList = childResultList;
    }
}
