package kd.hr.hrptmc.business.repdesign.jump;

import java.util.List;
import java.util.Map;

import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;
import kd.hr.hrptmc.common.model.repdesign.jump.ReportJumpConfigBo;

/**
 * Field mappings and target ranges of jumps to reports of other analysis objects.
 */
public class ReportCrossAnObjJumpService {
    private static final ReportCrossAnObjJumpService INSTANCE = new ReportCrossAnObjJumpService();

    public static ReportCrossAnObjJumpService getInstance() {
        return INSTANCE;
    }

    public void setJumpFieldMap(List<ReportJumpConfigBo> rules, ReportManageConfigInfo config) {
        throw new UnsupportedOperationException("setJumpFieldMap");
    }

    public void setJumpRuleTargetRangeForCrossAnObj(List<ReportJumpConfigBo> rules, ReportManageConfigInfo config) {
        throw new UnsupportedOperationException("setJumpRuleTargetRangeForCrossAnObj");
    }

    public List<ReportJumpConfigBo.ReportJumpFieldMapEntryBo> queryJumpReportFields(long jumpReportId, List<FilterBo> dimFilters) {
        throw new UnsupportedOperationException("queryJumpReportFields");
    }

    public List<QueryFieldBo> getDimQueryFieldBos(long jumpReportId) {
        throw new UnsupportedOperationException("getDimQueryFieldBos");
    }

    public Map<String, List<QueryFieldBo>> buildJumpRuleTargetRange(ReportManageConfigInfo config, List<QueryFieldBo> dimQueryFieldBos) {
        throw new UnsupportedOperationException("buildJumpRuleTargetRange");
    }
}
