/* Stand-in for the engine's detail-pivot AlgoX strategy: it only holds its parser; no calculation runs. */
package kd.hr.hrptmc.business.repcalculate.algox;

import kd.hr.hrptmc.business.repcalculate.algox.parser.CalculateAlgoxParser;
import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;

public class DetailPivotCalculateAlgoX {
    private final CalculateAlgoxParser calculateAlgoxParser;

    public DetailPivotCalculateAlgoX(ReportCalculateInfo reportCalculateInfo) {
        this.calculateAlgoxParser = new CalculateAlgoxParser(reportCalculateInfo);
    }

    public CalculateAlgoxParser getCalculateAlgoxParser() {
        return calculateAlgoxParser;
    }
}
