/*
 * Builds jump data for rules whose target reports may belong to other analysis objects. For each
 * rule it reads the target report's analysis object from hrptmc_reportmanage and loads that
 * object's non-index query fields from hrptmc_anobjqueryfield. setJumpFieldMap pairs the source
 * report's non-number filters with target fields of the same alias, and
 * setJumpRuleTargetRangeForCrossAnObj lists the target fields each non-index row field may map to.
 * Each rule costs two queries on every pass.
 */
package kd.hr.hrptmc.business.repdesign.jump;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.anobj.AnalyseObjectService;
import kd.hr.hrptmc.business.repdesign.ReportManageService;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.common.constant.repdesign.filter.FilterType;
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

    /**
     * Each rule's field map from the report's filters other than number filters.
     */
    public void setJumpFieldMap(List<ReportJumpConfigBo> rules, ReportManageConfigInfo config) {
        // Null rules return at once; config and its filter list must be non-null.
        if (rules == null) {
            return;
        }
        // Number filters are dropped once, before the loop, so every rule is matched against the
        // same list.
        List<FilterBo> dimFilters = config.getFilter().stream()
                .filter(filterBo -> !HRStringUtils.equals(filterBo.getFilterType(), FilterType.NUMBER.getValue())).collect(Collectors.toList());
        // Each jumpReportId must parse as a long; a null or non-numeric id throws
        // NumberFormatException and stops the remaining rules. Each rule's field map is replaced,
        // not merged.
        rules.forEach(rule -> rule.setFieldMap(queryJumpReportFields(Long.parseLong(rule.getJumpReportId()), dimFilters)));
    }

    /**
     * Each rule's target range from its target report's dimension fields.
     */
    public void setJumpRuleTargetRangeForCrossAnObj(List<ReportJumpConfigBo> rules, ReportManageConfigInfo config) {
        if (rules == null) {
            return;
        }
        // The target range is rebuilt for every rule, even when several rules share a target
        // report.
        rules.forEach(rule -> rule.setTargetRange(buildJumpRuleTargetRange(config, getDimQueryFieldBos(Long.parseLong(rule.getJumpReportId())))));
    }

    /**
     * Maps each filter to the target report's dimension field of the same alias; filters without one are left out.
     */
    public List<ReportJumpConfigBo.ReportJumpFieldMapEntryBo> queryJumpReportFields(long jumpReportId, List<FilterBo> dimFilters) {
        // Aliases go into a set so each filter check is a hash lookup.
        Set<String> dimAliases = getDimQueryFieldBos(jumpReportId).stream().map(QueryFieldBo::getFieldAlias).collect(Collectors.toSet());
        // Source and target take the same alias, so a filter on alias "dept" becomes the entry
        // dept to dept. Output follows filter order, and a filter whose alias the target lacks
        // yields no entry.
        return dimFilters.stream().filter(filterBo -> dimAliases.contains(filterBo.getFieldAlias())).map(filterBo -> {
            ReportJumpConfigBo.ReportJumpFieldMapEntryBo entry = new ReportJumpConfigBo.ReportJumpFieldMapEntryBo();
            entry.setSourceField(filterBo.getFieldAlias());
            entry.setTargetField(filterBo.getFieldAlias());
            return entry;
        }).collect(Collectors.toList());
    }

    /**
     * The dimension query fields of the target report's analysis object.
     */
    public List<QueryFieldBo> getDimQueryFieldBos(long jumpReportId) {
        // The first query reads the anobj value of each report row with this id.
        List<Object> anObjIds = new HRBaseServiceHelper("hrptmc_reportmanage")
                .queryOriginalCollection("anobj", new QFilter[]{new QFilter("id", "=", jumpReportId)})
                .stream().map(dy -> dy.get("anobj")).collect(Collectors.toList());
        return new HRBaseServiceHelper("hrptmc_anobjqueryfield")
                .queryOriginalCollection("fieldalias,fieldname,entitynumber,valuetype,controltype,complextype,basedatanum,dimcount",
                        new QFilter[]{new QFilter("anobj", "in", anObjIds)})
                .stream().filter(dy -> !AnalyseObjectService.getInstance().isIndexField(dy.getString("valuetype"))).map(dy -> {
                    QueryFieldBo queryFieldBo = new QueryFieldBo();
                    queryFieldBo.setFieldAlias(dy.getString("fieldalias"));
                    queryFieldBo.setFieldName(dy.getString("fieldname"));
                    queryFieldBo.setEntityNumber(dy.getString("entitynumber"));
                    queryFieldBo.setValueType(dy.getString("valuetype"));
                    queryFieldBo.setControlType(dy.getString("controltype"));
                    queryFieldBo.setComplexType(dy.getString("complextype"));
                    queryFieldBo.setBaseDataNum(dy.getString("basedatanum"));
                    // dimcount is cast to Integer as read, so a null value stays null.
                    queryFieldBo.setDimCount((Integer) dy.get("dimcount"));
                    return queryFieldBo;
                }).collect(Collectors.toList());
    }

    /**
     * For each dimension row field, the target fields of its value type and, when it has one, its base data.
     */
    public Map<String, List<QueryFieldBo>> buildJumpRuleTargetRange(ReportManageConfigInfo config, List<QueryFieldBo> dimQueryFieldBos) {
        // LinkedHashMap keeps row field order; a later row field with the same numberAlias
        // replaces the earlier list.
        Map<String, List<QueryFieldBo>> targetRange = new LinkedHashMap<>(16);
        ReportManageService.getRowFields(config.getRows()).stream()
                .filter(field -> !AnalyseObjectService.getInstance().isIndexField(field.getValueType()))
                .forEach(field -> targetRange.put(field.getNumberAlias(), dimQueryFieldBos.stream()
                        .filter(bo -> HRStringUtils.equals(bo.getValueType(), field.getValueType()))
                        .filter(bo -> HRStringUtils.isEmpty(field.getBaseDataNum()) || HRStringUtils.equals(field.getBaseDataNum(), bo.getBaseDataNum()))
                        .collect(Collectors.toList())));
        return targetRange;
    }
}
