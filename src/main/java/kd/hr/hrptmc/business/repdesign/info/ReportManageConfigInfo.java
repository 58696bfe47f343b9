/*
 * Carries a report's designer state: the inherited row and column layout plus an id, report
 * settings, work reports, filters, a data filter string and an assigned object. getReportConfig
 * lets the current work report's settings override the report's own, so setting curWorkRpt changes
 * what every later getReportConfig call returns.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.ArrayList;
import java.util.List;

import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;

/**
 * The whole configuration of a report in the designer.
 */
public class ReportManageConfigInfo extends ReportHeadRowAndColCfgInfo {
    private long id;
    private ReportConfigInfo reportConfig;
    private WorkRptInfo curWorkRpt;
    private List<WorkRptInfo> workRpt = new ArrayList<>();
    /**
     * Starts as an empty list; setFilter may replace it with null, and ReportCrossAnObjJumpService
     * streams it without a null check.
     */
    private List<FilterBo> filter = new ArrayList<>();
    private String dataFilter;
    private AnObjDetailInfo assignObj;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The current work report's config when it has one (the designer writes it there), else this
     * report's own.
     */
    public ReportConfigInfo getReportConfig() {
        // Falls back to the reportConfig field when curWorkRpt is null or its config is null. For
        // example, a current work report with a non-null config hides whatever setReportConfig
        // stored, and clearing curWorkRpt brings the stored value back.
        return curWorkRpt != null && curWorkRpt.getReportConfig() != null ? curWorkRpt.getReportConfig() : reportConfig;
    }

    public void setReportConfig(ReportConfigInfo reportConfig) {
        this.reportConfig = reportConfig;
    }

    public WorkRptInfo getCurWorkRpt() {
        return curWorkRpt;
    }

    public void setCurWorkRpt(WorkRptInfo curWorkRpt) {
        this.curWorkRpt = curWorkRpt;
    }

    public List<WorkRptInfo> getWorkRpt() {
        return workRpt;
    }

    public void setWorkRpt(List<WorkRptInfo> workRpt) {
        this.workRpt = workRpt;
    }

    public List<FilterBo> getFilter() {
        return filter;
    }

    public void setFilter(List<FilterBo> filter) {
        this.filter = filter;
    }

    public String getDataFilter() {
        return dataFilter;
    }

    public void setDataFilter(String dataFilter) {
        this.dataFilter = dataFilter;
    }

    public AnObjDetailInfo getAssignObj() {
        return assignObj;
    }

    public void setAssignObj(AnObjDetailInfo assignObj) {
        this.assignObj = assignObj;
    }
}
