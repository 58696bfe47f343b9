/* Stand-in for the report calculation engine's service: it keeps what it is given; no calculation runs. */
package kd.hr.hrptmc.business.repcalculate;

import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;

public class RepCalculateService {
    private final ReportCalculateInfo reportCalculateInfo;
    private final CalculateContext calculateContext;

    public RepCalculateService(ReportCalculateInfo reportCalculateInfo, CalculateContext calculateContext) {
        this.reportCalculateInfo = reportCalculateInfo;
        this.calculateContext = calculateContext;
    }

    public ReportCalculateInfo getReportCalculateInfo() {
        return reportCalculateInfo;
    }

    public CalculateContext getCalculateContext() {
        return calculateContext;
    }
}
