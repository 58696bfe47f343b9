/*
 * One work report that keeps its own row and column lists and adds an id string and a report
 * config. ReportManageConfigInfo.getReportConfig prefers this config when it is non-null.
 */
package kd.hr.hrptmc.business.repdesign.info;

/**
 * One work report (sheet) of a report.
 */
public class WorkRptInfo extends ReportHeadRowAndColCfgInfo {
    private String workRptId;
    private ReportConfigInfo reportConfig;

    public String getWorkRptId() {
        return workRptId;
    }

    public void setWorkRptId(String workRptId) {
        this.workRptId = workRptId;
    }

    public ReportConfigInfo getReportConfig() {
        return reportConfig;
    }

    public void setReportConfig(ReportConfigInfo reportConfig) {
        this.reportConfig = reportConfig;
    }
}
