/*
 * Turns a report's management config into a pivot query service for a report that uses an analysis
 * object, and changes that config in place along the way. generateAnObjPivotQueryService drives
 * the flow. It first builds the row/column transposition merge info from the current rows. It then
 * collapses the transposed rows into their header row, derives the detail calculation info from a
 * copied query parameter, and prunes transposed and report-calculated row fields. Finally it wraps
 * everything in a RepCalculateService and an AnalyseObjectPivotService. buildReportConfigInfo must
 * run before handleTranspositionForReportManage, because the latter removes the very rows the
 * merge info refers to.
 */
package kd.hr.hrptmc.formplugin.web.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.model.complexobj.HRComplexObjContext;
import kd.hr.hbp.common.model.complexobj.SortFieldInfo;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.anobj.AnalyseObjectPivotService;
import kd.hr.hrptmc.business.repcalculate.CalculateContext;
import kd.hr.hrptmc.business.repcalculate.RepCalculateService;
import kd.hr.hrptmc.business.repcalculate.algox.DetailPivotCalculateAlgoX;
import kd.hr.hrptmc.business.repcalculate.algox.parser.CalculateAlgoxParser;
import kd.hr.hrptmc.business.repcalculate.algox.parser.specific.RowFieldParser;
import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;
import kd.hr.hrptmc.business.repcalculate.utils.SortFieldUtil;
import kd.hr.hrptmc.business.repdesign.field.LatitudeField;
import kd.hr.hrptmc.business.repdesign.field.ReportField;
import kd.hr.hrptmc.business.repdesign.info.AnObjFieldInfo;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.IndexFieldInfo;
import kd.hr.hrptmc.business.repdesign.info.MergeInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.common.constant.anobj.AnalyseObjectConstants;
import kd.hr.hrptmc.formplugin.web.repdesign.util.ReportQueryUtil;

/**
 * 报表引用分析对象-透视数据
 */
public class AnObjPivotForReportUtil implements AnalyseObjectConstants {

    /**
     * Used only to trace the chosen calculation strategy and the derived calculation info during
     * pivot generation.
     */
    private static final Log LOGGER = LogFactory.getLog(AnObjPivotForReportUtil.class);

    /**
     * 交叉表引用分析对象-移除交叉表指标 维度等。
     * 说明：
     * 1.移除交叉表原始字段
     * 2.来源于报表的计算指标及来源为"2"的指标不参与处理；存在透视指标时，同时移除非透视指标
     */
    public static void removeOriginFieldForAnObjPivot(ReportManageConfigInfo reportManageConfigInfo) {
        // Mutates the assign object's own lists, so callers see the pruned dimensions and indexes
        // afterwards.
        List<IndexFieldInfo> indexList = reportManageConfigInfo.getAssignObj().getIndexList();
        Set<String> pivotFieldAliasSet = Sets.newHashSetWithExpectedSize(16);
        Set<String> notPivotFieldIndexSet = Sets.newHashSetWithExpectedSize(16);
        for (IndexFieldInfo indexFieldInfo : indexList) {
            // Report-calculated indexes and those with field source "2" are kept untouched; they
            // are never added to either set and so are never removed here.
            if (HRStringUtils.equals(indexFieldInfo.getCalcFieldSrc(), "report") ||
                    HRStringUtils.equals(indexFieldInfo.getFieldSrc(), "2")) {
                continue;
            }
            // Both the pivot index alias and its pivot dimension alias are collected, so later
            // removal drops the index and the dimension it pivots on. For example, pivot index
            // alias "x" with dim alias "y" removes any dimension or index whose field alias is "x"
            // or "y".
            if (HRStringUtils.isNotEmpty(indexFieldInfo.getPivotIndexAlias())) {
                pivotFieldAliasSet.add(indexFieldInfo.getPivotIndexAlias());
                pivotFieldAliasSet.add(indexFieldInfo.getPivotDimAlias());
            } else {
                // Non-pivot indexes are only remembered here; whether they are removed depends on
                // whether any pivot index was found.
                notPivotFieldIndexSet.add(indexFieldInfo.getFieldAlias());
            }
        }
        reportManageConfigInfo.getAssignObj().getDimensionList().removeIf(dim -> pivotFieldAliasSet.contains(dim.getFieldAlias()));
        reportManageConfigInfo.getAssignObj().getIndexList().removeIf(idx -> pivotFieldAliasSet.contains(idx.getFieldAlias()));
        // Non-pivot indexes are dropped only when at least one pivot index exists; with no pivot
        // indexes the index list keeps all non-pivot entries.
        if(pivotFieldAliasSet.size() > 0) {
            reportManageConfigInfo.getAssignObj().getIndexList().removeIf(idx -> notPivotFieldIndexSet.contains(idx.getFieldAlias()));
        }
    }


    /**
     * Returns null when no detail calculation info can be derived; otherwise the returned service
     * owns the calculation info built here. reportManageConfigInfo is modified in place (current
     * work report config, rows and transposition), and context receives the sort settings.
     */
    public static AnalyseObjectPivotService generateAnObjPivotQueryService(ReportQueryParamInfo reportQueryParamInfo, List<FieldInfo> pivotIndexes, List<IndexFieldInfo> refPivotIndexes,
                                                                           ReportManageConfigInfo reportManageConfigInfo, HRComplexObjContext context, Map<String, Object> transPositionInfo, List<ReportField> fromReportCalList, List<ReportField> presetIndexList, List<ReportField> dependPivotFields) {
        //构建横向转竖向 只需要构建合并字段
        ReportConfigInfo reportConfigInfo = buildReportConfigInfo(reportManageConfigInfo.getRows(), transPositionInfo);
        // The merge config is installed on the current work report before the calculation info is
        // derived, so the transposition merge takes part in that derivation.
        reportConfigInfo.setType("1");
        reportManageConfigInfo.getCurWorkRpt().setReportConfig(reportConfigInfo);
        //报表因横竖转置导致的转置信息调整
        handleTranspositionForReportManage(reportManageConfigInfo, transPositionInfo);
        //生成版本报表计算信息
        ReportCalculateInfo reportCalculateInfo = ReportQueryUtil.getReportCalculateInfo4Detail(copyReportQueryParamInfo(reportQueryParamInfo, reportManageConfigInfo));
        // A null result stops the whole flow, and the caller receives null instead of a service.
        if (reportCalculateInfo == null) {
            return null;
        }
        LOGGER.info("AnalyseObjectFormUtil.generateAnObjPivotQueryService isAlgoX: {}", reportCalculateInfo.isAlgoX());
        LOGGER.info("AnalyseObjectFormUtil.generateAnObjPivotQueryService ReportCalculateInfo: {}", reportCalculateInfo);
        //设置行政组织汇总信息及排序字段
        reportCalculateInfo.setAdminOrgSummaryInfo(reportQueryParamInfo.getAdminOrgSummaryInfo());
        // Only row fields with an explicit sort order or a custom sort are registered on the
        // context; when none have one, initSortField is not called at all.
        List<ReportField> sortRowFields = reportCalculateInfo.getRowFieldList().stream()
                .filter(field -> HRStringUtils.isNotEmpty(field.getSortord()) || field.getCustomSort() != null)
                .collect(Collectors.toList());
        if (!sortRowFields.isEmpty()) {
            SortFieldUtil.initSortField(context, sortRowFields, reportManageConfigInfo.getId());
        }
        // Column sort infos are always generated and set on the context, even when the filtered
        // list is empty.
        List<ReportField> sortColumnFields = reportCalculateInfo.getColumnFieldList().stream()
                .filter(field -> HRStringUtils.isNotEmpty(field.getSortord()) || field.getCustomSort() != null)
                .collect(Collectors.toList());
        List<SortFieldInfo> sortFieldInfoList = SortFieldUtil.genSortFieldInfos(sortColumnFields, reportManageConfigInfo.getId());
        context.setColumnSortFieldInfoList(sortFieldInfoList);
        // Indexes carrying a pivot dimension alias are the transposed ones; they are passed to the
        // pivot service and their aliases are pruned from the row fields below.
        List<IndexFieldInfo> transIndexFieldInfoList = reportManageConfigInfo.getAssignObj().getIndexList().stream().filter(indexFieldInfo ->
                HRStringUtils.isNotEmpty(indexFieldInfo.getPivotDimAlias()))
                .collect(Collectors.toList());
        List<String> transIndexFieldAliasList = transIndexFieldInfoList.stream().map(AnObjFieldInfo::getFieldAlias).collect(Collectors.toList());
        //横转竖需要剔除的字段
        reportCalculateInfo.getRowFieldList().removeIf(field -> transIndexFieldAliasList.contains(field.getFieldAlias()));
        //源报表计算指标需要剔除的字段
        Set<String> calNumsFromReport = fromReportCalList.stream().map(ReportField::getFieldAlias).collect(Collectors.toSet());
        // Fields computed by the source report are removed from the row fields so that the report
        // calculation does not produce them; they are handed to the pivot service separately.
        reportCalculateInfo.getRowFieldList().removeIf(field -> calNumsFromReport.contains(field.getFieldAlias()));
        // 转置配置（行转列）
        handleAnObjTransposition(reportCalculateInfo, transPositionInfo);
        //构造结果计算信息
        CalculateContext calContext = new CalculateContext(reportCalculateInfo, context);
        //明细透视AlgoX计算策略需输出全部排序字段
        if (calContext.getCalculate() instanceof DetailPivotCalculateAlgoX) {
            // For the detail-pivot AlgoX strategy, every row order field and query order field is
            // marked as not removed from output, so the sort columns stay in the result set.
            DetailPivotCalculateAlgoX calculate = (DetailPivotCalculateAlgoX) calContext.getCalculate();
            CalculateAlgoxParser calculateAlgoxParser = calculate.getCalculateAlgoxParser();
            RowFieldParser rowFieldParser = calculateAlgoxParser.getRowFieldParser();
            //需要输出全部字段。
            rowFieldParser.getRowOrderFieldList().forEach(field -> field.setOutputRemove(false));
            rowFieldParser.getQueryOrderFieldMap().forEach((fieldKey, orderField) -> orderField.setOutputRemove(false));
            LOGGER.info("AnalyseObjectFormUtil-generateAnObjPivotQueryService CalculateStrategy = DetailPivotCalculateAlgoX");
        }else {
            LOGGER.info("AnalyseObjectFormUtil-generateAnObjPivotQueryService CalculateStrategy = {}", calContext.getCalculate());
        }



        //初始化报表计算服务
        RepCalculateService repCalculateService = new RepCalculateService(reportCalculateInfo, calContext);
        // Bundles the calculation service with the pivot, transposed, report-calculated, preset
        // and dependent field lists that the pivot service needs beside the computed data.
        return new AnalyseObjectPivotService(repCalculateService, pivotIndexes, refPivotIndexes, transIndexFieldInfoList, fromReportCalList, presetIndexList, dependPivotFields);
    }

    /**
     * Does nothing when there is no transposition info. Otherwise rows whose group alias is in
     * transFieldAliasList are flagged mergeRef and collected, removed from the rows, and attached
     * as fields to the row whose alias equals transNameAlias. If no row matches that alias, the
     * transposed rows are simply dropped.
     */
    public static void handleTranspositionForReportManage(ReportManageConfigInfo reportManageConfigInfo, Map<String, Object> transPositionInfo) {
        if (transPositionInfo == null) {
            return;
        }
        // 转置字段
        String transNameAlias = (String) transPositionInfo.get("transNameAlias");
        // 被转置字段
        List<String> transFields = (List<String>) transPositionInfo.get("transFieldAliasList");
        //获取被转置的行字段信息。
        List<FieldInfo> targetInfos = reportManageConfigInfo.getRows().stream().filter(row -> transFields.contains(row.getGroupName().getNumberAlias())).map(
                row -> {
                    // The flag is set inside the stream mapping, before the rows are removed, so
                    // the collected group-name objects keep the merge-reference mark once they are
                    // reattached.
                    row.getGroupName().setMergeRef(true);// 这里需要将行字段改为被转置行字段
                    return row.getGroupName();
                }
        ).collect(Collectors.toList());
        //移除这些行字段。
        reportManageConfigInfo.getRows().removeIf(row -> transFields.contains(row.getGroupName().getNumberAlias()));

        //找到转置列的对应行字段，将这些被转置行字段赋值给它。
        reportManageConfigInfo.getRows().stream().filter(row ->
                HRStringUtils.equals(transNameAlias, row.getGroupName().getNumberAlias())).findAny().ifPresent(
                row -> {
                    // The header row becomes a merge row whose fields are the collected transposed
                    // group names, in their original row order.
                    row.setMergeType("2");
                    row.setType("4");
                    row.setFields(targetInfos);
                }
        );

    }

    /**
     * 处理分析对象转置信息。
     */
    public static void handleAnObjTransposition(ReportCalculateInfo reportCalculateInfo, Map<String, Object> transPositionInfo) {
        // Only the first LatitudeField found, across all transpose configs, whose alias equals
        // transNameAlias gets the transposition names; other matches, if any, are left unchanged.
        if (transPositionInfo == null) {
            return;
        }
        String transNameAlias = (String) transPositionInfo.get("transNameAlias");
        List<Object> transPositionNames = (List<Object>) transPositionInfo.get("transPositionNames");
        reportCalculateInfo.getTransposeConfigInfoList().stream().flatMap(transposeConfig -> transposeConfig.getTransposeFieldList().stream())
                .filter(field -> field instanceof LatitudeField && HRStringUtils.equals(field.getFieldAlias(), transNameAlias)).findAny().ifPresent(field -> ((LatitudeField) field).setTransPositionNames(transPositionNames));
    }

    /**
     * 复制报表查询参数，并使用指定的报表管理配置信息。
     */
    private static ReportQueryParamInfo copyReportQueryParamInfo(ReportQueryParamInfo reportQueryParamInfo, ReportManageConfigInfo reportManageConfigInfo) {
        // Builds a new parameter instead of changing the caller's, so the caller's own config
        // reference stays as it was; only the properties set below are carried over, and anything
        // else keeps the new object's defaults.
        ReportQueryParamInfo copy = new ReportQueryParamInfo();
        copy.setReportManageConfigInfo(reportManageConfigInfo);
        copy.setAdminOrgSummaryInfo(reportQueryParamInfo.getAdminOrgSummaryInfo());
        copy.setAlgoX(reportQueryParamInfo.getAlgoX());

        copy.setFromCache(reportQueryParamInfo.getFromCache());
        copy.setLimit(reportQueryParamInfo.getLimit());
        copy.setStart(reportQueryParamInfo.getStart());
        copy.setWhereQFilter(reportQueryParamInfo.getWhereQFilter());
        copy.setOnQFilter(reportQueryParamInfo.getOnQFilter());
        copy.setQueryCache(reportQueryParamInfo.getQueryCache());
        copy.setPageId(reportQueryParamInfo.getPageId());
        copy.setPreIdxQFilter(reportQueryParamInfo.getPreIdxQFilter());
        copy.setRouteByBigData(reportQueryParamInfo.getRouteByBigData());
        copy.setExportOp(reportQueryParamInfo.isExportOp());
        copy.setStyleMap(reportQueryParamInfo.getStyleMap());

        copy.setUserDispScmId(reportQueryParamInfo.getUserDispScmId());
        copy.setAlgoXDetailOptimize(reportQueryParamInfo.getAlgoXDetailOptimize());
        copy.setTransferField(reportQueryParamInfo.isTransferField());
        copy.setDataStore(reportQueryParamInfo.isDataStore());

        return copy;
    }

    /**
     * Without transposition info this returns an empty config with no row/column transposition.
     * For example, rows [n, a, b, c] with transNameAlias "n" and transFieldAliasList ["a","b"]
     * give headers [n] and refFields [a, b].
     */
    public static ReportConfigInfo buildReportConfigInfo(List<RowFieldInfo> rowFieldInfoList, Map<String, Object> transPositionInfo) {
        ReportConfigInfo info = new ReportConfigInfo();
        if (transPositionInfo == null) {
            return info;
        }
        // 转置字段
        String transNameAlias = (String) transPositionInfo.get("transNameAlias");
        // 被转置字段
        List<String> indexes = (List<String>) transPositionInfo.get("transFieldAliasList");
        // Only one header row is taken; when no row matches, the merge info gets no headers but
        // still receives the referenced fields.
        Optional<RowFieldInfo> transNameField = rowFieldInfoList.stream().filter(field -> HRStringUtils.equals(transNameAlias, field.getGroupName().getNumberAlias())).findAny();
        //合并信息。
        MergeInfo mergeInfo = new MergeInfo();
        transNameField.ifPresent(field -> {
            List<RowFieldInfo> headers = Lists.newArrayListWithCapacity(1);
            headers.add(field);
            mergeInfo.setHeaders(headers);
        });
        //被转置的行字段信息
        List<RowFieldInfo> refFields = Lists.newArrayListWithCapacity(10);
        // Referenced fields follow the order of the row list, not the order of
        // transFieldAliasList.
        rowFieldInfoList.stream().filter(field -> indexes.contains(field.getGroupName().getNumberAlias())).forEach(refFields::add);
        mergeInfo.setRefFields(refFields);
        info.setRowColTransposition(mergeInfo);

        return info;
    }
}
