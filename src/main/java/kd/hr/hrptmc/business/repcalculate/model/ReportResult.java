/*
 * Carries a query's RowMeta and its CalResult rows as a mutable bean. The list starts empty and
 * the row meta starts null.
 */
package kd.hr.hrptmc.business.repcalculate.model;

import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.RowMeta;

/**
 * The result of a report query: the columns and the calculated rows.
 */
public class ReportResult {
    private RowMeta rowMeta;
    private List<CalResult> calResultList = new ArrayList<>();

    public RowMeta getRowMeta() {
        return rowMeta;
    }

    public void setRowMeta(RowMeta rowMeta) {
        this.rowMeta = rowMeta;
    }

    /**
     * Returns the live list, so results can be appended in place.
     */
    public List<CalResult> getCalResultList() {
        return calResultList;
    }

    public void setCalResultList(List<CalResult> calResultList) {
        this.calResultList = calResultList;
    }
}
