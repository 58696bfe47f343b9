/*
 * A mutable bean for one report calculation. It holds the row fields, the column fields, the
 * transposition configurations, one boolean flag and an org summary map. The three lists start
 * empty, so callers can add to them without a null check; the map stays null until it is set.
 */
package kd.hr.hrptmc.business.repcalculate.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.hr.hrptmc.business.repdesign.field.ReportField;

/**
 * The calculation info of one report: its row and column fields, transpositions and strategy flags.
 */
public class ReportCalculateInfo {
    /**
     * Starts empty rather than null, but a setter call can still replace it with null.
     */
    private List<ReportField> rowFieldList = new ArrayList<>();
    private List<ReportField> columnFieldList = new ArrayList<>();
    private List<TransposeConfigInfo> transposeConfigInfoList = new ArrayList<>();
    /**
     * Defaults to false until its setter is called.
     */
    private boolean algoX;
    /**
     * Has no initializer, so it stays null until set.
     */
    private Map<String, Object> adminOrgSummaryInfo;

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<ReportField> getRowFieldList() {
        return rowFieldList;
    }

    /**
     * Stores the given list as is, without copying it.
     */
    public void setRowFieldList(List<ReportField> rowFieldList) {
        this.rowFieldList = rowFieldList;
    }

    public List<ReportField> getColumnFieldList() {
        return columnFieldList;
    }

    public void setColumnFieldList(List<ReportField> columnFieldList) {
        this.columnFieldList = columnFieldList;
    }

    public List<TransposeConfigInfo> getTransposeConfigInfoList() {
        return transposeConfigInfoList;
    }

    public void setTransposeConfigInfoList(List<TransposeConfigInfo> transposeConfigInfoList) {
        this.transposeConfigInfoList = transposeConfigInfoList;
    }

    public boolean isAlgoX() {
        return algoX;
    }

    public void setAlgoX(boolean algoX) {
        this.algoX = algoX;
    }

    public Map<String, Object> getAdminOrgSummaryInfo() {
        return adminOrgSummaryInfo;
    }

    public void setAdminOrgSummaryInfo(Map<String, Object> adminOrgSummaryInfo) {
        this.adminOrgSummaryInfo = adminOrgSummaryInfo;
    }
}
