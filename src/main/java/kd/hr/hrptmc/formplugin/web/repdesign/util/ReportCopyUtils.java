/*
 * Prepares an in-memory report configuration to be saved as a copy, clearing or replacing each
 * identifier that ties it to the source report. clearId first takes a snapshot of the ids of the
 * analysis object's report calculated fields. It then walks the calculated fields, the filters and
 * each work report, and the helpers use that snapshot to decide which field ids to drop. Filter
 * field ids are not cleared but remapped, by alias and by number, to the matching records of the
 * copy's assigned analysis object. All changes are made in place.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.id.ID;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.business.repdesign.info.WorkRptInfo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;
import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;

public class ReportCopyUtils {

    private static final Log LOGGER = LogFactory.getLog(ReportCopyUtils.class);

    /**
     * 清除id 复制功能专用
     *
     * @param reportManageConfigInfo 报表数据
     */
    public static void clearId(ReportManageConfigInfo reportManageConfigInfo) {
        //清除报表id
        reportManageConfigInfo.setId(0L);

        //清除分析对象的计算字段id
        List<String> rptCalFieldIds = reportManageConfigInfo.getAssignObj().getReportCalFields().stream()
                .map(CalculateFieldBo::getId).collect(Collectors.toList());
        // The id list is built before this call because clearRptCalFields nulls the ids it
        // matches. Collected afterwards, the list would hold nulls, and no later field reference
        // could be recognized as a calculated field.
        clearRptCalFields(reportManageConfigInfo.getAssignObj().getReportCalFields(), rptCalFieldIds);

        // 过滤条件id 修改
        List<FilterBo> filters = reportManageConfigInfo.getFilter();
        // Any failure inside this step is logged and swallowed, so the copy goes on even if some
        // filters keep their source ids.
        clearFilterId(reportManageConfigInfo, filters);

        //设置新的工作表id
        long[] workRptIds = ID.genLongIds(reportManageConfigInfo.getWorkRpt().size());
        // One batch of ids is generated up front, sized to the work report count, and index i of
        // the array belongs to the i-th work report; for example, three work reports get three
        // distinct ids.
        for (int i = 0; i < reportManageConfigInfo.getWorkRpt().size(); i++) {
            WorkRptInfo workRptInfo = reportManageConfigInfo.getWorkRpt().get(i);
            workRptInfo.setWorkRptId(String.valueOf(workRptIds[i]));
            ReportConfigInfo reportConfigInfo = workRptInfo.getReportConfig();
            //汇总字段id
            if (null != reportConfigInfo.getSubtotal() && !CollectionUtils.isEmpty(reportConfigInfo.getSubtotal().getFields())) {
                reportConfigInfo.getSubtotal().getFields().forEach(fieldInfo -> {
                    clearFieldInfoId(fieldInfo, rptCalFieldIds);
                });
            }
            //表头合并参照字段id
            if (null != reportConfigInfo.getHeaderMerge()) {
                if (!CollectionUtils.isEmpty(reportConfigInfo.getHeaderMerge().getRefFields())) {
                    // Header merge and row-column transposition both hold RowFieldInfo lists whose
                    // entries may nest child fields, so they go through clearRowFieldId to reach
                    // every level.
                    clearRowFieldId(reportConfigInfo.getHeaderMerge().getRefFields(), rptCalFieldIds);
                }
                //表头合并字段id
                if (!CollectionUtils.isEmpty(reportConfigInfo.getHeaderMerge().getHeaders())) {
                    clearRowFieldId(reportConfigInfo.getHeaderMerge().getHeaders(), rptCalFieldIds);
                }
            }
            //行列转置参照字段id
            if (null != reportConfigInfo.getRowColTransposition()) {
                if (!CollectionUtils.isEmpty(reportConfigInfo.getRowColTransposition().getRefFields())) {
                    clearRowFieldId(reportConfigInfo.getRowColTransposition().getRefFields(), rptCalFieldIds);
                }
                //行列转置表头字段id
                if (!CollectionUtils.isEmpty(reportConfigInfo.getRowColTransposition().getHeaders())) {
                    clearRowFieldId(reportConfigInfo.getRowColTransposition().getHeaders(), rptCalFieldIds);
                }
            }
            //清除显示方案id
            if (null != reportConfigInfo.getDisplaySchemeInfo()) {
                reportConfigInfo.getDisplaySchemeInfo().setId(null);
            }

            //跳转设置
            if (!CollectionUtils.isEmpty(reportConfigInfo.getReportJumpConfigList())) {
                // Jump settings lose their id and their report reference, and each jump rule entry
                // loses its id, so none of them still points at the source records.
                reportConfigInfo.getReportJumpConfigList().forEach(reportJumpConfigBo -> {
                    reportJumpConfigBo.setId(null);
                    reportJumpConfigBo.setReportId(null);
                    //跳转规则
                    if (!CollectionUtils.isEmpty(reportJumpConfigBo.getJumpRuleEntry())) {
                        reportJumpConfigBo.getJumpRuleEntry().forEach(reportJumpRuleEntryBo -> {
                            reportJumpRuleEntryBo.setId(null);
                        });
                    }
                });
            }

            if (!CollectionUtils.isEmpty(workRptInfo.getRows())) {
                // Rows take the nested row-field walk, while columns below are flat FieldInfo
                // entries handled one at a time.
                clearRowFieldId(workRptInfo.getRows(), rptCalFieldIds);
            }

            if (!CollectionUtils.isEmpty(workRptInfo.getColumns())) {
                workRptInfo.getColumns().forEach(fieldInfo -> {
                    clearFieldInfoId(fieldInfo, rptCalFieldIds);
                });
            }
        }
    }

    /**
     * Clears id and report id only on calculated fields whose id is in the snapshot. It descends
     * into a field's referenced calculated fields only when that field itself matched, and a
     * referenced field is cleared only if its own id is also in the snapshot.
     */
    private static void clearRptCalFields(List<CalculateFieldBo> refCalculateFields, List<String> rptCalFieldIds) {
        for (CalculateFieldBo bo : refCalculateFields) {
            if (rptCalFieldIds.contains(bo.getId())) {
                bo.setId(null);
                bo.setReportId(null);
                if (!CollectionUtils.isEmpty(bo.getRefCalculateFields())) {
                    clearRptCalFields(bo.getRefCalculateFields(), rptCalFieldIds);
                }
            }
        }
    }

    /**
     * Handles each row's group field and, when the row has children, every nested child field
     * through FieldInfoUtil.recursive, with the same clearing rule applied to each.
     */
    private static void clearRowFieldId(List<RowFieldInfo> rowFieldInfos, List<String> rptCalFieldIds) {
        rowFieldInfos.forEach(rowFieldInfo -> {
            clearFieldInfoId(rowFieldInfo.getGroupName(), rptCalFieldIds);
            if (!CollectionUtils.isEmpty(rowFieldInfo._getChildFields())) {
                FieldInfoUtil.recursive(rowFieldInfo._getChildFields(), fieldInfo -> {
                    clearFieldInfoId(fieldInfo, rptCalFieldIds);
                });
            }
        });
    }

    private static void clearFieldInfoId(FieldInfo fieldInfo, List<String> rptCalFieldIds) {
        // The field id is dropped only when it names a report calculated field. For example, a
        // column pointing at a calculated field loses its id, while one pointing at an ordinary
        // query field keeps it. The row field id is cleared in every case.
        if (rptCalFieldIds.contains(fieldInfo.getFieldId())) {
            fieldInfo.setFieldId(null);
        }
        fieldInfo.setRowFieldId(null);
    }

    private static void clearFilterId(ReportManageConfigInfo reportManageConfigInfo, List<FilterBo> filters) {
        if (null == filters || filters.isEmpty()) {
            return;
        }
        try {
            // 获取新分析对象id
            String newAnObjIdStr = reportManageConfigInfo.getAssignObj().getAnObj().getId();
            // The assigned analysis object's id must be numeric; a parse failure lands in the
            // catch below and leaves every filter unchanged.
            long newAnObjId = Long.parseLong(newAnObjIdStr);
            // 查询旧的字段id + 别名
            List<Long> anObjFieldIds = filters.stream()
                    .filter(filterBo -> HRStringUtils.isNotEmpty(filterBo.getFieldId()))
                    .map(filterBo -> Long.valueOf(filterBo.getFieldId()))
                    .collect(Collectors.toList());

            // Each field kind needs two lookups: old ids to their alias, then those aliases to the
            // ids of records under the new analysis object. For example, old id 101 with alias age
            // becomes the id of the age record under the new object.
            HRBaseServiceHelper anObjFieldHelper = new HRBaseServiceHelper("hrptmc_anobjqueryfield");
            DynamicObjectCollection anObjFieldCol = anObjFieldHelper.queryOriginalCollection("id, fieldalias",
                    new QFilter[]{new QFilter("id", "in", anObjFieldIds)});
            Map<String, String> fieldAliasMap = anObjFieldCol.stream().collect(Collectors.toMap(dy -> dy.getString("id"), dy -> dy.getString("fieldalias")));

            // 查询新字段记录
            DynamicObjectCollection newFieldCol = anObjFieldHelper.queryOriginalCollection("id, fieldalias",
                    new QFilter[]{new QFilter("anobj", "=", newAnObjId), new QFilter("fieldalias", "in", fieldAliasMap.values())});
            // Keyed by alias; Collectors.toMap throws if two records under the new object share an
            // alias, or if a value is null, which ends the remapping through the catch.
            Map<String, String> newFieldIdMap = newFieldCol.stream().collect(Collectors.toMap(dy -> dy.getString("fieldalias"), dy -> dy.getString("id")));


            // 查询旧选择字段ID +编码
            List<Long> groupFieldIds = filters.stream()
                    .filter(filterBo -> HRStringUtils.isNotEmpty(filterBo.getGroupFieldId()))
                    .map(filterBo -> Long.valueOf(filterBo.getGroupFieldId()))
                    .collect(Collectors.toList());
            Map<String, String> groupFieldNumberMap = Maps.newHashMapWithExpectedSize(16);
            Map<String, String> newGroupFieldIdMap = Maps.newHashMapWithExpectedSize(16);
            // Group field queries run only when some filter has a group field id; otherwise both
            // maps stay empty and every group field id resolves to null below.
            if (!groupFieldIds.isEmpty()) {
                HRBaseServiceHelper groupFieldHelper = new HRBaseServiceHelper("hrptmc_anobjgroupfield");
                DynamicObjectCollection groupFieldCol = groupFieldHelper.queryOriginalCollection("id, number",
                        new QFilter[]{new QFilter("id", "in", groupFieldIds)});
                groupFieldNumberMap = groupFieldCol.stream().collect(Collectors.toMap(dy -> dy.getString("id"), dy -> dy.getString("number")));

                //查询新的数据
                DynamicObjectCollection newGroupFieldCol = groupFieldHelper.queryOriginalCollection("id, number",
                        new QFilter[]{new QFilter("anobj", "=", newAnObjId), new QFilter("number", "in", groupFieldNumberMap.values())});
                newGroupFieldIdMap = newGroupFieldCol.stream().collect(Collectors.toMap(dy -> dy.getString("number"), dy -> dy.getString("id")));
            }

            // Ids are replaced unconditionally. An id with no old record, or whose alias or number
            // has no match under the new object, becomes null rather than keeping the source id.
            for (FilterBo filter : filters) {
                // 过滤条件字段
                String fieldAlias = fieldAliasMap.get(filter.getFieldId());
                filter.setFieldId(newFieldIdMap.get(fieldAlias));
                // 选择字段
                String groupFieldNumber = groupFieldNumberMap.get(filter.getGroupFieldId());
                filter.setGroupFieldId(newGroupFieldIdMap.get(groupFieldNumber));
            }
        } catch (Exception exception) {
            // Filters already updated in the loop stay updated; the rest keep their source ids.
            LOGGER.error("filter copy error: ", exception);
        }

    }

}
