package kd.hr.hrptmc.business.repdesign.jump;

import java.util.List;
import java.util.Map;

import kd.bos.form.FormShowParameter;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.common.model.repdesign.jump.ReportJumpConfigBo;

/**
 * Jump rules from a report to other reports.
 */
public class ReportJumpConfigService {
    private static final ReportJumpConfigService INSTANCE = new ReportJumpConfigService();

    public static ReportJumpConfigService getInstance() {
        return INSTANCE;
    }

    public void queryReportsForJump(long anObjId, List<Map<String, Object>> jumpReportList, List<Map<String, Object>> currentAnObjJumpReportList) {
        throw new UnsupportedOperationException("queryReportsForJump");
    }

    public boolean setJumpRuleSourceFieldDisplayName(List<ReportJumpConfigBo> rules, ReportManageConfigInfo config) {
        throw new UnsupportedOperationException("setJumpRuleSourceFieldDisplayName");
    }

    public FormShowParameter clickLink(String field, List<Map<String, String>> rows, ReportManageConfigInfo config, List<Object> filterValues) {
        throw new UnsupportedOperationException("clickLink");
    }

    public FormShowParameter chartClickLink(Map<String, String> pointData, ReportManageConfigInfo config, List<Object> filterValues, StringBuilder errorMsg) {
        throw new UnsupportedOperationException("chartClickLink");
    }
}
