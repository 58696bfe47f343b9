/* Stand-in for the report calculation engine's context: it only picks the strategy; no calculation runs. */
package kd.hr.hrptmc.business.repcalculate;

import kd.hr.hbp.common.model.complexobj.HRComplexObjContext;
import kd.hr.hrptmc.business.repcalculate.algox.DetailPivotCalculateAlgoX;
import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;

public class CalculateContext {
    private final ReportCalculateInfo reportCalculateInfo;
    private final HRComplexObjContext context;
    private final Object calculate;

    public CalculateContext(ReportCalculateInfo reportCalculateInfo, HRComplexObjContext context) {
        this.reportCalculateInfo = reportCalculateInfo;
        this.context = context;
        this.calculate = reportCalculateInfo.isAlgoX() ? new DetailPivotCalculateAlgoX(reportCalculateInfo) : null;
    }

    public Object getCalculate() {
        return calculate;
    }
}
