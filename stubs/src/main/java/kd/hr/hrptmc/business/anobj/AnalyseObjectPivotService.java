/* Stand-in for the analysis object pivot query service: it keeps its arguments; no query runs. */
package kd.hr.hrptmc.business.anobj;

import java.util.List;

import kd.hr.hrptmc.business.repcalculate.RepCalculateService;
import kd.hr.hrptmc.business.repdesign.field.ReportField;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.IndexFieldInfo;

public class AnalyseObjectPivotService {
    private final RepCalculateService repCalculateService;
    private final List<FieldInfo> pivotIndexes;
    private final List<IndexFieldInfo> refPivotIndexes;
    private final List<IndexFieldInfo> transIndexFieldInfoList;
    private final List<ReportField> fromReportCalList;
    private final List<ReportField> presetIndexList;
    private final List<ReportField> dependPivotFields;

    public AnalyseObjectPivotService(RepCalculateService repCalculateService, List<FieldInfo> pivotIndexes, List<IndexFieldInfo> refPivotIndexes,
                                     List<IndexFieldInfo> transIndexFieldInfoList, List<ReportField> fromReportCalList,
                                     List<ReportField> presetIndexList, List<ReportField> dependPivotFields) {
        this.repCalculateService = repCalculateService;
        this.pivotIndexes = pivotIndexes;
        this.refPivotIndexes = refPivotIndexes;
        this.transIndexFieldInfoList = transIndexFieldInfoList;
        this.fromReportCalList = fromReportCalList;
        this.presetIndexList = presetIndexList;
        this.dependPivotFields = dependPivotFields;
    }

    public RepCalculateService getRepCalculateService() {
        return repCalculateService;
    }

    public List<IndexFieldInfo> getTransIndexFieldInfoList() {
        return transIndexFieldInfoList;
    }
}
