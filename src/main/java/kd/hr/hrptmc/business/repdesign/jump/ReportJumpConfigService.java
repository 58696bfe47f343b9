/*
 * Serves jump links from one report to another. queryReportsForJump lists candidate reports, and
 * setJumpRuleSourceFieldDisplayName labels rule entries and flags rules whose target report is
 * missing. The two click methods find the first rule whose group contains a clicked field and map
 * the clicked values onto target fields. They then build a modal preview form for the target
 * report. getExistingReportIds is the shared existence check against hrptmc_reportmanage.
 */
package kd.hr.hrptmc.business.repdesign.jump;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hrptmc.business.repdesign.ReportManageService;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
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

    /**
     * Every report into jumpReportList, those of the analysis object also into currentAnObjJumpReportList.
     */
    public void queryReportsForJump(long anObjId, List<Map<String, Object>> jumpReportList, List<Map<String, Object>> currentAnObjJumpReportList) {
        // Each row becomes a four-key map of strings. The same map object goes into both lists on
        // a match, so editing one list's entry changes the other's.
        for (DynamicObject dy : new HRBaseServiceHelper("hrptmc_reportmanage").queryOriginalCollection("id,number,name,anobj", null)) {
            Map<String, Object> report = new HashMap<>(4);
            report.put("id", dy.getString("id"));
            report.put("number", dy.getString("number"));
            report.put("name", dy.getString("name"));
            report.put("anObj", dy.getString("anobj"));
            jumpReportList.add(report);
            // The comparison is between strings, so anObjId 100 matches an anobj read as "100".
            // Both lists must be non-null.
            if (String.valueOf(anObjId).equals(dy.getString("anobj"))) {
                currentAnObjJumpReportList.add(report);
            }
        }
    }

    /**
     * Names each rule entry's source field after the report's row or column field; true when
     * some rule's target report is missing.
     */
    public boolean setJumpRuleSourceFieldDisplayName(List<ReportJumpConfigBo> rules, ReportManageConfigInfo config) {
        if (rules == null) {
            return false;
        }
        List<FieldInfo> fields = ReportManageService.getRowFields(config.getRows());
        fields.addAll(config.getColumns());
        Map<String, String> displayNames = new HashMap<>(16);
        // Row fields come first and columns after, so on a repeated numberAlias a column's name
        // wins. Every field needs a non-null display name.
        fields.forEach(field -> displayNames.put(field.getNumberAlias(), field.getDisplayName().getLocaleValue()));
        // A source field with no matching row or column field gets a null name, and every rule
        // needs a non-null entry list.
        rules.forEach(rule -> rule.getJumpRuleEntry().forEach(entry -> entry.setSourceFieldName(displayNames.get(entry.getSourceField()))));
        Set<String> reportIds = getExistingReportIds(rules);
        // One query checks all target ids. For example, rules to reports 1 and 2 with only 1
        // stored give true.
        return rules.stream().anyMatch(rule -> !reportIds.contains(rule.getJumpReportId()));
    }

    /**
     * The target report's form for a clicked table cell; null without a rule or target report.
     */
    public FormShowParameter clickLink(String field, List<Map<String, String>> rows, ReportManageConfigInfo config, List<Object> filterValues) {
        Map<String, String> data = new HashMap<>(16);
        // Rows are merged in order, so a key in a later row overwrites the same key from an
        // earlier one.
        rows.forEach(data::putAll);
        return getShowParameter(getRule(config, Collections.singleton(field)), data, filterValues);
    }

    /**
     * The target report's form for a clicked chart point; without a rule a message goes to errorMsg.
     */
    public FormShowParameter chartClickLink(Map<String, String> pointData, ReportManageConfigInfo config, List<Object> filterValues, StringBuilder errorMsg) {
        ReportJumpConfigBo rule = getRule(config, pointData.keySet());
        if (rule == null) {
            errorMsg.append(ResManager.loadKDString("该数据未设置跳转规则。", "ReportJumpConfigService_1", "hrmp-hrptmc-business"));
            return null;
        }
        return getShowParameter(rule, pointData, filterValues);
    }

    private ReportJumpConfigBo getRule(ReportManageConfigInfo config, Collection<String> fields) {
        // Rules come from getReportConfig, so a current work report's config takes precedence.
        List<ReportJumpConfigBo> rules = config.getReportConfig().getReportJumpConfigList();
        if (rules == null) {
            return null;
        }
        // A rule matches when any name in its comma-separated ruleGroup is among the fields, and
        // the first match in list order wins. For example, group "a,b" matches fields {b}. Names
        // are not trimmed, so "a, b" holds " b".
        return rules.stream().filter(rule -> !Collections.disjoint(Arrays.asList(rule.getRuleGroup().split(",")), fields))
                .findFirst().orElse(null);
    }

    private FormShowParameter getShowParameter(ReportJumpConfigBo rule, Map<String, String> data, List<Object> filterValues) {
        // Also null when the target report is missing, so clickLink returns null in both cases,
        // while chartClickLink writes a message only for the no-rule case.
        if (rule == null || getExistingReportIds(Collections.singletonList(rule)).isEmpty()) {
            return null;
        }
        Map<String, String> jumpFilter = new HashMap<>(16);
        // A source field absent from data maps its target to null; two entries with the same
        // target keep the later value.
        rule.getJumpRuleEntry().forEach(entry -> jumpFilter.put(entry.getTargetField(), data.get(entry.getSourceField())));
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("hrptmc_reportpreview");
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParam("reportId", rule.getJumpReportId());
        parameter.setCustomParam("jumpFilter", jumpFilter);
        parameter.setCustomParam("filterValues", filterValues);
        return parameter;
    }

    private Set<String> getExistingReportIds(List<ReportJumpConfigBo> rules) {
        List<Long> ids = rules.stream().map(rule -> Long.parseLong(rule.getJumpReportId())).collect(Collectors.toList());
        return new HRBaseServiceHelper("hrptmc_reportmanage").queryOriginalCollection("id", new QFilter[]{new QFilter("id", "in", ids)})
                .stream().map(dy -> dy.getString("id")).collect(Collectors.toSet());
    }
}
