/* Stand-in for the engine's AlgoX parser: it only holds its row field parser. */
package kd.hr.hrptmc.business.repcalculate.algox.parser;

import kd.hr.hrptmc.business.repcalculate.algox.parser.specific.RowFieldParser;
import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;

public class CalculateAlgoxParser {
    private final RowFieldParser rowFieldParser;

    public CalculateAlgoxParser(ReportCalculateInfo reportCalculateInfo) {
        this.rowFieldParser = new RowFieldParser(reportCalculateInfo);
    }

    public RowFieldParser getRowFieldParser() {
        return rowFieldParser;
    }
}
