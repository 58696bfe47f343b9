/*
 * Decides whether the report designer may switch on a VP setting, and reads or clears those
 * settings across the row configuration. validateSetVp and validateForDragDimField share one gate.
 * When neither the report nor its analysis object has a data filter, any used dimension field
 * whose dimCount exceeds 50 blocks the action. Otherwise a full count query runs, and only a
 * result of at most 50 rows passes. Rows are walked by mergeType: "0" uses the row's group field,
 * "1" recurses through child fields and "2" iterates the row's field list.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.anobj.AnalyseObjectService;
import kd.hr.hrptmc.business.repdesign.ReportManageService;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportHeadRowAndColCfgInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;

public class ReportFieldSetVpUtil {
    /**
     * 校验报表使用 VP 函数限制
     * true 允许使用 VP 函数
     * false 不允许使用 VP 函数
     */
    public static boolean validateSetVp(String numberAlias, boolean setVp, ReportManageConfigInfo reportManageConfigInfo) {
        // Only a request to enable VP is checked; disabling always passes.
        if (!setVp) {
            return true;
        }
        // If some other field already has VP on, enabling one more is allowed without the size
        // checks.
        if (otherIndexOpenVp(numberAlias, reportManageConfigInfo)) {
            return true;
        }
        if (!hasDataFilter(reportManageConfigInfo) && hasDimCountExceedLimit(reportManageConfigInfo)) {
            return false;
        }
        ReportQueryParamInfo reportQueryParamInfo = ReportQueryUtil.getReportQueryParamInfo(reportManageConfigInfo, -1, -1, null);
        long reportTotal = ReportQueryUtil.getReportTotal(reportQueryParamInfo);
        // The count query is the last step, reached only when no earlier rule decided; for
        // example, a total of 50 passes and 51 fails.
        return reportTotal <= 50;
    }

    /**
     * 校验拖拽新增的维度字段
     */
    public static boolean validateForDragDimField(ReportHeadRowAndColCfgInfo oldHeadInfo,
                                                  ReportHeadRowAndColCfgInfo newHeadInfo, ReportManageConfigInfo reportManageConfigInfo) {
        List<RowFieldInfo> oldRows = oldHeadInfo.getRows();
        List<RowFieldInfo> newRows = newHeadInfo.getRows();
        // Equal row counts are taken to mean no dimension was added.
        if (oldRows.size() == newRows.size()) {
            return true;
        }
        int index = 0;
        RowFieldInfo addRowField = null;
        // The added row is the first new row whose non-empty alias differs from the old row at the
        // same position, or the first new row past the end of the old list. If no such row is
        // found, the drag passes.
        for (RowFieldInfo newRow : newRows) {
            if (oldRows.size() <= index) {
                addRowField = newRow;
                break;
            }
            RowFieldInfo rowFieldInfo = oldRows.get(index);
            if (HRStringUtils.isNotEmpty(newRow.getGroupName().getNumberAlias()) && !HRStringUtils.equals(newRow.getGroupName().getNumberAlias(),
                    rowFieldInfo.getGroupName().getNumberAlias())) {
                addRowField = newRow;
                break;
            }
            index++;
        }
        if (addRowField == null) {
            return true;
        }
        // Only an added non-index field goes on to the dimension and row-count checks.
        if (AnalyseObjectService.getInstance().isIndexField(addRowField.getGroupName().getValueType())) {
            return true;
        }
        if (!hasDataFilter(reportManageConfigInfo) && hasDimCountExceedLimit(reportManageConfigInfo)) {
            return false;
        }
        ReportQueryParamInfo reportQueryParamInfo = ReportQueryUtil.getReportQueryParamInfo(reportManageConfigInfo, -1, -1, null);
        long reportTotal = ReportQueryUtil.getReportTotal(reportQueryParamInfo);
        return reportTotal <= 50;
    }

    /**
     * 取消设置 VP
     */
    public static void cancelAllIndexVp(ReportHeadRowAndColCfgInfo headInfo) {
        for (RowFieldInfo row : headInfo.getRows()) {
            // The mergeType "0" test is a separate if, but "0" cannot also equal "1" or "2", so
            // each row takes exactly one branch.
            if (HRStringUtils.equals(row.getMergeType(), "0")) {
                FieldInfo field = row.getGroupName();
                if (field.getVp()) {
                    field.setVp(Boolean.FALSE);
                }
            }
            if (HRStringUtils.equals(row.getMergeType(), "1")) {
                ReportManageService.recursive(row._getChildFields(), childField -> {
                    if (childField.getVp()) {
                        childField.setVp(Boolean.FALSE);
                    }
                });
            } else if (HRStringUtils.equals(row.getMergeType(), "2")) {
                for (FieldInfo field : row.getFields()) {
                    if (field.getVp()) {
                        field.setVp(Boolean.FALSE);
                    }
                }
            }
        }
    }

    public static List<String> findAllSetVpIndexes(ReportHeadRowAndColCfgInfo newHeadInfo) {
        // Aliases are appended in walk order, and duplicates are kept.
        List<String> setVpFields = Lists.newArrayListWithCapacity(10);
        for (RowFieldInfo row : newHeadInfo.getRows()) {
            if (HRStringUtils.equals(row.getMergeType(), "0")) {
                FieldInfo field = row.getGroupName();
                if (field.getVp()) {
                    setVpFields.add(field.getNumberAlias());
                }
            }
            if (HRStringUtils.equals(row.getMergeType(), "1")) {
                ReportManageService.recursive(row._getChildFields(), childField -> {
                    if (childField.getVp()) {
                        setVpFields.add(childField.getNumberAlias());
                    }

                });
            } else if (HRStringUtils.equals(row.getMergeType(), "2")) {
                for (FieldInfo field : row.getFields()) {
                    if (field.getVp()) {
                        setVpFields.add(field.getNumberAlias());
                    }
                }
            }
        }
        return setVpFields;
    }

    /**
     * 其他指标是否开启了VP函数
     *
     * @return true：开启 false:没开启VP函数
     */
    private static boolean otherIndexOpenVp(String numberAlias, ReportManageConfigInfo reportManageConfigInfo) {
        // Rows of mergeType "0" and "2" can return at the first match. The lambda used for "1"
        // cannot return from this method, so those matches are gathered in the set and checked
        // after the loop.
        Set<String> openVpFields = Sets.newHashSetWithExpectedSize(16);
        for (RowFieldInfo row : reportManageConfigInfo.getRows()) {
            if (HRStringUtils.equals(row.getMergeType(), "0")) {
                FieldInfo field = row.getGroupName();
                // The field being changed is skipped by alias, so its own current VP flag never
                // counts.
                if (!HRStringUtils.equals(field.getNumberAlias(), numberAlias) && field.getVp()) {
                    return true;
                }
            }
            if (HRStringUtils.equals(row.getMergeType(), "1")) {
                ReportManageService.recursive(row._getChildFields(), childField -> {
                    if (!HRStringUtils.equals(childField.getNumberAlias(), numberAlias) && childField.getVp()) {
                        openVpFields.add(childField.getNumberAlias());
                    }
                });
            } else if (HRStringUtils.equals(row.getMergeType(), "2")) {
                for (FieldInfo field : row.getFields()) {
                    if (!HRStringUtils.equals(field.getNumberAlias(), numberAlias) && field.getVp()) {
                        return true;
                    }
                }
            }
        }
        return !openVpFields.isEmpty();
    }

    /**
     * 是否存在数据过滤
     */
    private static boolean hasDataFilter(ReportManageConfigInfo reportManageConfigInfo) {
        String reportDataFilter = reportManageConfigInfo.getDataFilter();
        if (HRStringUtils.isNotEmpty(reportDataFilter)) {
            return true;
        }
        String anObjId = reportManageConfigInfo.getAssignObj().getAnObj().getId();
        // Falls back to the analysis object's data filter, which requires the object's id to parse
        // as a long.
        String anObjDataFilter = AnalyseObjectService.getInstance().getAnObjDataFilter(Long.parseLong(anObjId));
        return HRStringUtils.isNotEmpty(anObjDataFilter);
    }

    /**
     * 维度是否超过阈值
     */
    private static boolean hasDimCountExceedLimit(ReportManageConfigInfo reportManageConfigInfo) {
        List<QueryFieldBo> queryFields = reportManageConfigInfo.getAssignObj().getQueryFields();
        Set<String> dimFields = Sets.newHashSetWithExpectedSize(16);
        // Only non-index fields in rows of mergeType "0" and "1" are gathered, keyed by number;
        // rows of mergeType "2" are not considered.
        for (RowFieldInfo row : reportManageConfigInfo.getRows()) {
            if (HRStringUtils.equals(row.getMergeType(), "0")) {
                FieldInfo field = row.getGroupName();
                if (!AnalyseObjectService.getInstance().isIndexField(field.getValueType())) {
                    dimFields.add(field.getNumber());
                }
            }
            if (HRStringUtils.equals(row.getMergeType(), "1")) {
                ReportManageService.recursive(row._getChildFields(), childField -> {
                    if (!AnalyseObjectService.getInstance().isIndexField(childField.getValueType())) {
                        dimFields.add(childField.getNumber());
                    }
                });
            }
        }
        for (QueryFieldBo queryField : queryFields) {
            // A row field counts when its number equals a query field's alias. For example, a
            // dimension with dimCount 80 exceeds the limit, while one with exactly 50 does not.
            if (dimFields.contains(queryField.getFieldAlias())) {
                Integer dimCount = queryField.getDimCount();
                if (dimCount > 50) {
                    return true;
                }
            }
        }
        return false;
    }
}
