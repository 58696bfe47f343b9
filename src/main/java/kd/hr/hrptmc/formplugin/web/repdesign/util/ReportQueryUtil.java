/*
 * Builds report query parameters and evaluates a report in memory. The row fields come first,
 * followed by the columns. All selected fields are read from the entity of the first field. Rows
 * are grouped by their dimension values in the order first met, and index values are summed per
 * group as BigDecimal. The groups are then paged by the parameter's start and limit. The same
 * field order also drives the style map and the detail calculation info, which maps fields to
 * ReportField or LatitudeField by value type.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.algo.DataType;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hrptmc.business.anobj.AnalyseObjectService;
import kd.hr.hrptmc.business.repcalculate.model.CalResult;
import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;
import kd.hr.hrptmc.business.repcalculate.model.ReportResult;
import kd.hr.hrptmc.business.repcalculate.model.TransposeConfigInfo;
import kd.hr.hrptmc.business.repdesign.ReportManageService;
import kd.hr.hrptmc.business.repdesign.field.LatitudeField;
import kd.hr.hrptmc.business.repdesign.field.ReportField;
import kd.hr.hrptmc.business.repdesign.info.DrillingInfo;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.MergeInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportStyleMapInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.business.repdesign.info.WorkRptInfo;

/**
 * Builds report queries and runs them: the report's dimensions grouped, its indexes summed.
 */
public class ReportQueryUtil {

    /**
     * A query of the report from start with at most limit rows (negative: all); a drilling info
     * narrows it to the drilled value.
     */
    public static ReportQueryParamInfo getReportQueryParamInfo(ReportManageConfigInfo config, int start, int limit, DrillingInfo drillingInfo) {
        ReportQueryParamInfo param = new ReportQueryParamInfo();
        param.setReportManageConfigInfo(config);
        param.setStart(start);
        param.setLimit(limit);
        // The drilling narrows the query by equality on its number: {number:'t_drill.dept',
        // value:'Sales'} keeps only the Sales rows.
        if (drillingInfo != null) {
            param.setWhereQFilter(new QFilter(drillingInfo.getNumber(), "=", drillingInfo.getValue()));
        }
        Map<String, List<ReportStyleMapInfo>> styleMap = new HashMap<>(16);
        // Style maps are keyed by numberAlias; if two fields share an alias, the later one wins.
        for (FieldInfo field : getFields(config)) {
            if (field.getStyleMaps() != null) {
                styleMap.put(field.getNumberAlias(), field.getStyleMaps());
            }
        }
        param.setStyleMap(styleMap);
        return param;
    }

    /**
     * The report's row fields, then its column fields.
     */
    private static List<FieldInfo> getFields(ReportManageConfigInfo config) {
        List<FieldInfo> fields = ReportManageService.getRowFields(config.getRows());
        if (config.getColumns() != null) {
            // Columns are appended after the rows, so result column i is fields[i] in both the row
            // meta and the grouped values.
            fields.addAll(config.getColumns());
        }
        return fields;
    }

    /**
     * Reads the report fields' entity, groups the rows by the dimension values in the order first
     * met and sums each index.
     */
    public static ReportResult queryReport(ReportQueryParamInfo param) {
        List<FieldInfo> fields = getFields(param.getReportManageConfigInfo());
        ReportResult result = new ReportResult();
        String[] names = fields.stream().map(FieldInfo::getNumberAlias).toArray(String[]::new);
        boolean[] indexes = new boolean[fields.size()];
        DataType[] types = new DataType[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            // Index fields become BigDecimal columns that are summed; every other field becomes a
            // string dimension.
            indexes[i] = AnalyseObjectService.getInstance().isIndexField(fields.get(i).getValueType());
            types[i] = indexes[i] ? DataType.BigDecimalType : DataType.StringType;
        }
        RowMeta rowMeta = new RowMeta(names, types);
        result.setRowMeta(rowMeta);
        // With no fields, the row meta is empty and no query is run.
        if (fields.isEmpty()) {
            return result;
        }
        String select = fields.stream().map(FieldInfo::getNumber).collect(Collectors.joining(","));
        QFilter[] filters = param.getWhereQFilter() == null ? null : new QFilter[]{param.getWhereQFilter()};
        Map<List<Object>, Object[]> groups = new LinkedHashMap<>(16);
        // Every field is selected from the entity of the first field, by its number.
        for (DynamicObject dy : new HRBaseServiceHelper(fields.get(0).getEntityNumber()).queryOriginalCollection(select, filters)) {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < fields.size(); i++) {
                // Index slots stay null here, so the group key holds only the dimension strings.
                values[i] = indexes[i] ? null : dy.getString(fields.get(i).getNumber());
            }
            // The key is a clone because Arrays.asList is backed by the array. Writing sums into
            // the stored values array would otherwise change the map key. The first row's array
            // becomes the group's accumulator.
            Object[] group = groups.computeIfAbsent(Arrays.asList(values.clone()), key -> values);
            for (int i = 0; i < fields.size(); i++) {
                Object value = dy.get(fields.get(i).getNumber());
                // Null index values add nothing, and a group whose index values are all null keeps
                // null. For (Sales,M,1), (Sales,F,2) and (Sales,M,4), the groups are [Sales,M]=5
                // and [Sales,F]=2, in that order.
                if (indexes[i] && value != null) {
                    BigDecimal sum = group[i] == null ? BigDecimal.ZERO : (BigDecimal) group[i];
                    group[i] = sum.add(new BigDecimal(String.valueOf(value)));
                }
            }
        }
        List<CalResult> calResults = new ArrayList<>(groups.size());
        for (Object[] values : groups.values()) {
            CalResult calResult = new CalResult();
            calResult.setRowData(new Row(rowMeta, values));
            calResults.add(calResult);
        }
        // Start is clamped into 0..size, and a negative limit takes the rest. With 10 groups,
        // start 8 and limit 5, this returns groups 8 and 9.
        int from = Math.min(Math.max(param.getStart(), 0), calResults.size());
        int to = param.getLimit() < 0 ? calResults.size() : Math.min(from + param.getLimit(), calResults.size());
        // Copying the sublist leaves the result independent of calResults.
        result.setCalResultList(new ArrayList<>(calResults.subList(from, to)));
        return result;
    }

    /**
     * Counts groups after the parameter's own paging, so this is the full group count only when
     * start is 0 and limit is negative.
     */
    public static long getReportTotal(ReportQueryParamInfo param) {
        return queryReport(param).getCalResultList().size();
    }

    /**
     * The calculation info of the report's detail: null when the report has no rows.
     */
    public static ReportCalculateInfo getReportCalculateInfo4Detail(ReportQueryParamInfo param) {
        ReportManageConfigInfo config = param.getReportManageConfigInfo();
        if (config.getRows() == null || config.getRows().isEmpty()) {
            return null;
        }
        ReportCalculateInfo info = new ReportCalculateInfo();
        info.setRowFieldList(toReportFields(ReportManageService.getRowFields(config.getRows())));
        info.setColumnFieldList(toReportFields(config.getColumns()));
        WorkRptInfo workRpt = config.getCurWorkRpt();
        // Transposition comes from the current work report's config and is null when either of
        // them is missing.
        MergeInfo transposition = workRpt == null || workRpt.getReportConfig() == null ? null : workRpt.getReportConfig().getRowColTransposition();
        if (transposition != null) {
            List<FieldInfo> transposeFields = new ArrayList<>(16);
            // The headers come first, then the refFields; only each row's groupName field is used,
            // not its child fields.
            for (List<RowFieldInfo> rows : Arrays.asList(transposition.getHeaders(), transposition.getRefFields())) {
                if (rows != null) {
                    rows.forEach(row -> transposeFields.add(row.getGroupName()));
                }
            }
            TransposeConfigInfo transposeConfigInfo = new TransposeConfigInfo();
            transposeConfigInfo.setTransposeFieldList(toReportFields(transposeFields));
            info.getTransposeConfigInfoList().add(transposeConfigInfo);
        }
        // A null algoX counts as false.
        info.setAlgoX(Boolean.TRUE.equals(param.getAlgoX()));
        info.setAdminOrgSummaryInfo(param.getAdminOrgSummaryInfo());
        return info;
    }

    private static List<ReportField> toReportFields(List<FieldInfo> fields) {
        List<ReportField> reportFields = new ArrayList<>(16);
        // A null field list gives an empty list.
        if (fields != null) {
            for (FieldInfo field : fields) {
                // Index fields become plain ReportFields; all others become LatitudeFields.
                ReportField reportField = AnalyseObjectService.getInstance().isIndexField(field.getValueType()) ? new ReportField() : new LatitudeField();
                reportField.setFieldAlias(field.getNumberAlias());
                reportField.setSortord(field.getSortord());
                reportField.setCustomSort(field.getCustomSort());
                reportFields.add(reportField);
            }
        }
        return reportFields;
    }
}
