/*
 * Converts calculated report results into the row list the report view consumes. Each CalResult
 * row becomes a map keyed by column position ("0", "1", ...) that also carries two shared
 * mappings: keyMap (position to field name) and keyMapRe (field name to position). getBody builds
 * a flat list; getTreeBody builds a nested one with id, adminOrgId and children entries. Both
 * format numeric cells per the configured data format and pass the list through
 * ReportSubTotalHandler. bodyMap2Info then turns the maps into ReportBodyRowInfo cells, with style
 * keys from getStyle. Only the flat path swaps admin-division ids for looked-up values.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataType;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.ext.hr.ruleengine.utils.IDStringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.CollectionUtils;
import kd.hr.hbp.common.model.report.SplitDateTypeEnum;
import kd.hr.hrptmc.business.repcalculate.model.CalResult;
import kd.hr.hrptmc.business.repcalculate.model.ReportResult;
import kd.hr.hrptmc.business.repdesign.ReportStyleRuleService;
import kd.hr.hrptmc.business.repdesign.info.DataFormatInfo;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportBodyRowInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportStyleMapInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.common.constant.repdesign.ReportManageConstants;
import kd.hr.hrptmc.formplugin.web.repdesign.subtotal.ReportSubTotalHandler;

/**
 * @Description 报表体工具类
 */
public class ReportBodyUtils implements ReportManageConstants {

    private static final Log log = LogFactory.getLog(ReportBodyUtils.class);
    private static final String CHILDREN = "children";
    private static final String ADMINORGID = "adminOrgId";
    /**
     * Translates a DataFormatInfo roundMethod code into a RoundingMode; only these three codes are
     * mapped, so any other code looks up null.
     */
    private static final Map<String, RoundingMode> ROUNDING_MAP = Maps.newHashMapWithExpectedSize(4);

    static {
        ROUNDING_MAP.put("roundup", RoundingMode.UP);
        ROUNDING_MAP.put("rounddown", RoundingMode.DOWN);
        ROUNDING_MAP.put("rounding", RoundingMode.HALF_UP);
    }

    /**
     * @param reportResult 查询结果
     * @param queryParams  查询参数
     * @param keyList      维度和指标映射key
     * @return 报表体结果
     * @Description 获得非树形结构行界面数据
     */
    public static List<ReportBodyRowInfo> getBody(
            final ReportResult reportResult, ReportQueryParamInfo queryParams, List<String> keyList) {
        final ReportManageConfigInfo reportManageConfigInfo = queryParams.getReportManageConfigInfo();
        List<Map<String, Object>> body = new ArrayList<>(16);
        RowMeta rowMeta = reportResult.getRowMeta();
        String[] fieldNames = rowMeta.getFieldNames();
        List<CalResult> calResultList = reportResult.getCalResultList();
        if (CollectionUtils.isNotEmpty(calResultList)) {
            log.info("resultSize:{}", calResultList.size());
        }
        Map<String, String> keyMap = getKeyMap(fieldNames);
        Map<String, String> keyMapReverse = getKeyMapReverse(fieldNames);
        // Each row map stores values under the field's position in rowMeta, so "0" holds the value
        // of fieldNames[0]. The same two mapping instances are put into every row, not copied.
        for (CalResult calResult : calResultList) {
            Row row = calResult.getRowData();
            Map<String, Object> resultMap = new HashMap<>(fieldNames.length);
            for (int i = 0; i < fieldNames.length; i++) {
                resultMap.put(i + "", row.get(fieldNames[i]));
            }
            // Later steps read the mappings from the first row of the list only, so each row
            // carries them.
            resultMap.put("keyMap", keyMap);
            resultMap.put("keyMapRe", keyMapReverse);
            body.add(resultMap);
        }

        // 格式化值的展示方式
        formatBody(reportManageConfigInfo, body, rowMeta);
        // 处理下小计合计
        body = ReportSubTotalHandler.handleSubTotal(queryParams, body, rowMeta);
        // 处理下最终结果是行政组织的,要显示行政组织的行政区划信息,id不动
        handlerAdminDivision(body, queryParams);
        // 返回非树形结构
        return bodyMap2Info(body, queryParams, keyList);
    }

    /**
     * @param fieldNames 字段名
     * @return 构造key映射关系
     */
    public static Map<String, String> getKeyMap(String[] fieldNames) {
        // Skipped fields leave a gap instead of shifting later positions, so keys stay aligned
        // with the row maps. For example, if index 2 is ROW_FIELD_ADMIN_ORG_LONG_NUMBER, the map
        // holds "0", "1", "3" but no "2".
        Map<String, String> keyMap = new HashMap<>(fieldNames.length);
        for (int i = 0; i < fieldNames.length; i++) {
            // 去除层级码和行政组织原始id，前端不需要返回此两个字段
            if ("ROW_FIELD_ADMIN_ORG_LONG_NUMBER".equals(fieldNames[i])
                    || "ROW_FIELD_ADMIN_ORG_ORIGINAL_ID".equals(fieldNames[i])) {
                continue;
            }
            keyMap.put(i + "", fieldNames[i]);
        }
        return keyMap;
    }

    /**
     * @param fieldNames 字段名
     * @return 构造key映射关系反向
     */
    public static Map<String, String> getKeyMapReverse(String[] fieldNames) {
        // Field names are the keys here, so if a name appeared twice only its last position would
        // remain.
        Map<String, String> keyMapReverse = new HashMap<>(fieldNames.length);
        for (int i = 0; i < fieldNames.length; i++) {
            // 去除层级码和行政组织原始id，前端不需要返回此两个字段
            if ("ROW_FIELD_ADMIN_ORG_LONG_NUMBER".equals(fieldNames[i])
                    || "ROW_FIELD_ADMIN_ORG_ORIGINAL_ID".equals(fieldNames[i])) {
                continue;
            }
            keyMapReverse.put(fieldNames[i], i + "");
        }
        return keyMapReverse;
    }

    /**
     * @param key 判断是否存在树形key
     * @return 是否存在
     */
    private static boolean isTreeKey(String key) {
        // These keys are tree bookkeeping rather than columns; bodyMap2Info lets them through even
        // though keyMap has no entry for them.
        return "id".equals(key) || CHILDREN.equals(key) || ADMINORGID.equals(key);
    }

    /**
     * @param body 获取keyMap，所有行取第一行即可
     * @return keyMap
     */
    public static Map<String, String> getKeyMap(List<Map<String, Object>> body) {
        if (CollectionUtils.isEmpty(body)) {
            return new HashMap<>(0);
        }
        // Returns null when the first row has no "keyMap" entry; formatRows relies on that null to
        // fall back to rowMeta.
        return (Map<String, String>) body.get(0).get("keyMap");
    }

    /**
     * Unlike the field-name overload, this keeps every field, including the admin-org long number
     * and original id.
     */
    public static Map<String, String> getKeyMap(RowMeta rowMeta) {
        String[] fieldNames = rowMeta.getFieldNames();
        Map<String, String> keyMap = new HashMap<>(fieldNames.length);
        for (int i = 0; i < fieldNames.length; i++) {
            keyMap.put(i + "", fieldNames[i]);
        }
        log.info("keyMap from rowMeta:{}", keyMap);
        return keyMap;
    }

    /**
     * @param body 获取keyMapReverse，所有行取第一行即可
     * @return keyMapReverse
     */
    public static Map<String, String> getKeyMapReverse(List<Map<String, Object>> body) {
        if (CollectionUtils.isEmpty(body)) {
            return new HashMap<>(0);
        }
        return (Map<String, String>) body.get(0).get("keyMapRe");
    }

    public static Map<String, String> getKeyMapReverse(RowMeta rowMeta) {
        String[] fieldNames = rowMeta.getFieldNames();
        Map<String, String> keyMap = new HashMap<>(fieldNames.length);
        for (int i = 0; i < fieldNames.length; i++) {
            keyMap.put(fieldNames[i], i + "");
        }
        log.info("keyMapReverse from rowMeta:{}", keyMap);
        return keyMap;
    }

    /**
     * @param body        报表体
     * @param queryParams 查询参数
     * @Description 处理下最终结果是行政组织的,要显示行政组织的行政区划信息,id不动
     */
    private static void handlerAdminDivision(List<Map<String, Object>> body, ReportQueryParamInfo queryParams) {
        // Works in two passes. The first collects every distinct id across all rows and configured
        // admin-division fields, so AdminDivisionUtils is queried once. The second overwrites each
        // such cell with the looked-up value; a cell whose id is not in the returned map becomes
        // null. Ids must be numeric strings, or Long.parseLong throws.
        final List<RowFieldInfo> rowFieldInfos = queryParams.getReportManageConfigInfo().getRows();
        List<String> adminDivisionList = FieldInfoUtil.getAdminDivisionList(rowFieldInfos);
        if (CollectionUtils.isNotEmpty(adminDivisionList)) {
            Set<Long> ids = new HashSet<>(body.size());
            for (Map<String, Object> row : body) {
                for (String numberAlias : adminDivisionList) {
                    // The field's number alias is turned into the row's position key through
                    // keyMapRe.
                    String key = (String) ((Map) row.get("keyMapRe")).get(numberAlias);
                    String id = (String) row.get(key);
                    if (StringUtils.isNotEmpty(id)) {
                        ids.add(Long.parseLong(id));
                    }
                }
            }
            Map<String, String> adminDivisionMap = AdminDivisionUtils.getAdminDivisionMap(ids);
            for (Map<String, Object> row : body) {
                for (String numberAlias : adminDivisionList) {
                    String key = (String) ((Map) row.get("keyMapRe")).get(numberAlias);
                    row.put(key, adminDivisionMap.get(row.get(key)));
                }
            }
        }
    }

    /**
     * 数据格式化
     *
     * @param reportManageConfigInfo 报表配置
     * @param body                   报表体
     * @param rowMeta                行元数据
     */
    public static void formatBody(final ReportManageConfigInfo reportManageConfigInfo,
                                  final List<Map<String, Object>> body,
                                  final RowMeta rowMeta) {
        // Only group names of type "2", and, for merged rows, child fields of type "2" found by
        // the recursive walk, are formatted; every other column keeps its raw value.
        if (CollectionUtils.isEmpty(body) || CollectionUtils.isEmpty(reportManageConfigInfo.getRows())) {
            return;
        }

        for (RowFieldInfo rowFieldInfo : reportManageConfigInfo.getRows()) {
            if ("2".equals(rowFieldInfo.getGroupName().getType())) {
                // 显示默认组合分组名
                formatRows(rowFieldInfo.getGroupName(), body, rowMeta);
            }
            if (rowFieldInfo._isMerge()) {
                FieldInfoUtil.recursive(rowFieldInfo._getChildFields(), fieldInfo -> {
                    if ("2".equals(fieldInfo.getType())) {
                        // 显示自定义组合分组名
                        formatRows(fieldInfo, body, rowMeta);
                    }
                });
            }
        }
    }

    /**
     * 格式化body占比
     */
    private static void formatRows(final FieldInfo fieldInfo,
                                   final List<Map<String, Object>> body, final RowMeta rowMeta) {
        // Picks every column whose number alias equals the field's, leaving out extension fields,
        // then formats that cell in each row. It does the same in nested children, which are read
        // with their own first row's mappings.
        if (CollectionUtils.isEmpty(body)) {
            return;
        }
        final String numberAlias = fieldInfo.getNumberAlias();
        final DataFormatInfo dataFormatInfo = fieldInfo.getDataFormat();
        // If the first row has no mappings, positions come from rowMeta instead, which also
        // include the two admin-org fields that getKeyMap(String[]) leaves out.
        final Map<String, String> keyMap = getKeyMap(body) == null ? getKeyMap(rowMeta) : getKeyMap(body);
        final Map<String, String> keyMapReverse = getKeyMapReverse(body) == null ?
                getKeyMapReverse(rowMeta) : getKeyMapReverse(body);
        // 维度编号相同且非扩展字段的字段
        final List<String> fieldNames = keyMap.values().stream().filter(key -> numberAlias.equals(
                FieldInfoUtil.getNumberAlias(key)) && !ReportManageUtil.isExtField(key))
                .collect(Collectors.toList());

        for (final Map<String, Object> rowMap : body) {
            if (null == rowMap || rowMap.isEmpty()) {
                continue;
            }
            for (final String fieldName : fieldNames) {
                // 字段的数据类型
                final DataType dataType = rowMeta.getDataType(rowMeta.getFieldIndex(fieldName));
                // 格式化字段值
                formatRows(dataFormatInfo, rowMap, keyMapReverse.get(fieldName), dataType);
            }
            // Children are formatted with the same field and format, so every level of a tree gets
            // the same display.
            if (null != rowMap.get(CHILDREN)) {
                // 递归格式化子行
                formatRows(fieldInfo, (List<Map<String, Object>>) rowMap.get(CHILDREN), rowMeta);
            }
        }
    }

    /**
     * Without a data format, only long, integer and BigDecimal cells change. They are rounded half
     * up to a whole number, so 12.5 becomes "13" and null becomes "0". The value before rounding
     * is stored under key + "#df" for later style checks. The "--" marker is never touched.
     */
    private static void formatRows(DataFormatInfo dataFormatInfo, Map<String, Object> rowMap, String key, DataType dataType) {
        if (null == dataFormatInfo) {
            Object value = rowMap.get(key);

            if ("--".equals(value)) {
                return;
            }

            if (DataType.LongType.equals(dataType) || DataType.IntegerType.equals(dataType) || DataType.BigDecimalType.equals(dataType)) {
                if (value == null) {
                    value = 0;
                }
                // 未设置数据格式时四舍五入到整数
                rowMap.put(key, new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.HALF_UP).toPlainString());
                // 没设置数据格式保存原始值,用于样式处理
                rowMap.put(key + "#df", value);
            }
            return;
        }

        Object value;
        // 优先取已保存的原始值
        if (rowMap.containsKey(key + "#df")) {
            value = rowMap.get(key + "#df");
        } else {
            value = rowMap.get(key);
            // 保存原始值,用于样式处理
            rowMap.put(key + "#df", value);
        }

        if ("--".equals(value)) {
            return;
        }

        // An empty or zero value is cleared to null unless nullRule is "2". With "2" it continues
        // as 0 and is formatted like any other number, for example "0.00" with two decimal digits.
        if (ObjectUtils.isEmpty(value) || BigDecimal.ZERO.compareTo(new BigDecimal(value.toString())) == 0) {
            if (!"2".equals(dataFormatInfo.getNullRule())) {
                rowMap.put(key, null);
                return;
            }
            value = 0;
        }
        BigDecimal temp = new BigDecimal(value.toString());
        // 百分比
        if ("2".equals(dataFormatInfo.getDisplayMode())) {
            temp = temp.multiply(new BigDecimal(100))
                    .setScale(dataFormatInfo.getDecimalDigits(),
                            ROUNDING_MAP.get(dataFormatInfo.getRoundMethod()));
            rowMap.put(key, temp.toPlainString() + "%");
        } else {
            // Example: 3.14159 with 2 decimal digits and "rounddown" becomes "3.14"; with
            // "roundup" it becomes "3.15".
            temp = temp.setScale(dataFormatInfo.getDecimalDigits(), ROUNDING_MAP.get(dataFormatInfo.getRoundMethod()));
            rowMap.put(key, temp.toPlainString());
        }
    }

    /**
     * @param reportResult   查询结果
     * @param queryParams    查询参数
     * @param keyList        维度和指标映射key
     * @return 报表体树形结果
     * @Description 获得树形结构行界面数据
     */
    public static List<ReportBodyRowInfo> getTreeBody(
            final ReportResult reportResult, ReportQueryParamInfo queryParams, List<String> keyList) {
        // Builds the same row maps as getBody, with four differences. A null result becomes an
        // empty placeholder map, and each row gets a tree id and an optional adminOrgId. Child
        // results nest under children. No admin-division replacement is done. It also appends the
        // three tree keys to the caller's keyList, so that list changes after the call.
        final ReportManageConfigInfo reportManageConfigInfo = queryParams.getReportManageConfigInfo();
        List<Map<String, Object>> body = new ArrayList<>(10);
        RowMeta rowMeta = reportResult.getRowMeta();
        String[] fieldNames = reportResult.getRowMeta().getFieldNames();
        List<CalResult> calResultList = reportResult.getCalResultList();
        if (CollectionUtils.isNotEmpty(calResultList)) {
            log.info("resultSize:{}", calResultList.size());
        }

        Map<String, String> keyMap = getKeyMap(fieldNames);
        Map<String, String> keyMapReverse = getKeyMapReverse(fieldNames);

        for (int i = 0; i < calResultList.size(); i++) {
            CalResult calResult = calResultList.get(i);
            Map<String, Object> resultMap = new HashMap<>(fieldNames.length);
            // The empty map keeps the null result's position; bodyMap2Info passes a children list
            // made of one such map to the front end as is.
            if (calResult == null) {
                body.add(resultMap);
                continue;
            }
            // 单行数据
            Row row = calResult.getRowData();
            // 行key:value
            for (int j = 0; j < fieldNames.length; j++) {
                resultMap.put(j + "", row.get(fieldNames[j]));
            }
            resultMap.put("keyMap", keyMap);
            resultMap.put("keyMapRe", keyMapReverse);
            // 行id
            resultMap.put("id", String.valueOf(i));
            // An org id of 0 is treated as absent, so no adminOrgId entry is written.
            if (calResult.getOrgId() != null && calResult.getOrgId() != 0L) {
                resultMap.put(ADMINORGID, calResult.getOrgId().toString());
            }
            if (CollectionUtils.isNotEmpty(calResult.getChildResultList())) {
                // 递归节点
                resultMap.put(CHILDREN, getTreeChildren(calResult.getChildResultList(), fieldNames, String.valueOf(i)));
            }
            body.add(resultMap);
        }

        // 格式化值的展示方式
        formatBody(reportManageConfigInfo, body, rowMeta);

        // 处理下小计合计
        body = ReportSubTotalHandler.handleSubTotal(queryParams, body, rowMeta);
        // 树形需要id和children
        keyList.add("id");
        keyList.add(ADMINORGID);
        keyList.add(CHILDREN);
        // 返回树形结构
        return bodyMap2Info(body, queryParams, keyList);
    }

    /**
     * @param body        body map
     * @param queryParams 查询参数
     * @param keyList     key list
     * @return 报表查询界面格式
     */
    public static List<ReportBodyRowInfo> bodyMap2Info(List<Map<String, Object>> body, ReportQueryParamInfo queryParams, List<String> keyList) {
        // Each row becomes a ReportBodyRowInfo whose cells follow keyList order. Every cell is an
        // Object[5]; on the first cell, index 3 receives the tree id, index 4 the children, and
        // index 2 the adminOrgId.
        Map<String, List<ReportStyleMapInfo>> styleMap = queryParams.getStyleMap();
        List<ReportBodyRowInfo> bodyRowInfos = new ArrayList<>(body.size());
        // K和可能存在的GROUPBY_KEY的映射
        Map<String, String> keyMap = getKeyMap(body);
        // K和可能存在的GROUPBY_KEY的映射反向
        Map<String, String> keyMapReverse = getKeyMapReverse(body);
        for (Map<String, Object> row : body) {
            ReportBodyRowInfo reportBodyRowInfo = new ReportBodyRowInfo();
            // 自定义头
            reportBodyRowInfo._setK(keyMap);
            // 行数据
            for (String key : keyList) {
                Object val = row.get(key);
                String numberAlias = keyMap.getOrDefault(key, "");
                // 非树形key且维度不存在或为扩展字段时直接跳过
                if (!(isTreeKey(key) || !"".equals(numberAlias) && !ReportManageUtil.isExtField(numberAlias))) {
                    continue;
                }
                // 单元格：0为值，1为样式，2为基础资料id
                Object[] cell = new Object[5];
                // The three tree keys write into the first cell already added for this row instead
                // of making cells of their own, so at least one column key must come earlier in
                // keyList.
                if ("id".equals(key)) {
                    // 树形id写入首行
                    ((Object[]) reportBodyRowInfo.getNr().get(0))[3] = row.get(key);
                    continue;
                } else if (ADMINORGID.equals(key)) {
                    // 树形行政组织id写入首行
                    ((Object[]) reportBodyRowInfo.getNr().get(0))[2] = row.get(key);
                    continue;
                } else if (CHILDREN.equals(key)) {
                    if (val instanceof List) {
                        // 树形递归
                        List<Map<String, Object>> children = (List<Map<String, Object>>) val;
                        // A single empty child map is the placeholder for a null result; it goes
                        // to the front end unchanged instead of being converted.
                        if (children.size() == 1 && kd.bos.orm.util.CollectionUtils.isEmpty(children.get(0))) {
                            // 针对null值增加标识返回前端
                            ((Object[]) reportBodyRowInfo.getNr().get(0))[4] = children;
                            continue;
                        }
                        // Children are converted with the same keyList and query parameters, so
                        // nested rows get the same column set and styles.
                        ((Object[]) reportBodyRowInfo.getNr().get(0))[4] = bodyMap2Info(children, queryParams, keyList);
                    }
                    continue;
                }

                // 行数据
                cell[0] = val == null ? "" : val;

                // For a column whose number ends in ".name" or ".number", the id column with the
                // same prefix fills cell[2]. For example, "org.name" gives the prefix "org." and
                // looks up "org.id" through keyMapRe; a missing or null id leaves cell[2] empty.
                String keyNumber = FieldInfoUtil.getNumber(numberAlias);
                // 基础资料
                if (keyNumber.endsWith(".name") || keyNumber.endsWith(".number")) {
                    // 基础资料id
                    String idKey = keyMapReverse.get(keyNumber.substring(0, keyNumber.lastIndexOf(".") + 1) + "id");
                    if (row.containsKey(idKey) && null != row.get(idKey)) {
                        cell[2] = String.valueOf(row.get(idKey));
                    }
                }

                // A θ in the alias or a "t" entry in the row gives style "t". Otherwise an η or an
                // "s" entry gives "s", unless the row's "f" list names this alias, which leaves
                // the style empty. Configured style rules are evaluated only when neither case
                // applies.
                if (numberAlias.contains("θ") || row.containsKey("t")) {
                    // t样式,自定义列不设置样式
                    cell[1] = "t";
                } else if (numberAlias.contains("η") || row.containsKey("s")) {
                    // s样式,合并单元格不设置样式,但需要边框线
                    if (row.containsKey("f")) {
                        List<String> mergeField = (List<String>) row.get("f");
                        if (!mergeField.contains(numberAlias)) {
                            cell[1] = "s";
                        }
                    } else {
                        cell[1] = "s";
                    }
                } else {
                    // 指标转换为编号
                    String keyNumberAlias = FieldInfoUtil.getNumberAlias(numberAlias);
                    // 此处再进行一次样式计算
                    if (null != styleMap && styleMap.containsKey(keyNumberAlias)
                            && CollectionUtils.isNotEmpty(styleMap.get(keyNumberAlias))) {
                        // Rules are matched against the base data id when there is one, otherwise
                        // against the displayed value.
                        Object ruleValue = (null != cell[2]) ? cell[2] : cell[0];
                        // 取得所有用到的公式指标
                        List<String> formulaKeys = styleMap.get(keyNumberAlias).stream().filter(
                                reportStyleMapInfo -> "1".equals(reportStyleMapInfo.getR().getT()))
                                .map(r -> r.getR().getV()).distinct().collect(Collectors.toList());
                        // 只取需要的映射
                        Map<String, Object> formulaMap = formulaKeys.stream().collect(
                                Collectors.toMap(formulaKey -> formulaKey, formulaKey -> {
                                    Object value;
                                    if (keyMap.get(key).contains("γ")) {
                                        // 公式内有自定义列的逻辑
                                        value = row.get(keyMapReverse.get(keyMap.get(key).replace(keyNumberAlias, formulaKey)));
                                    } else {
                                        value = row.get(keyMapReverse.get(formulaKey));
                                    }
                                    return null == value ? 0 : value;
                                }));
                        cell[1] = getStyle(ruleValue, styleMap, keyNumberAlias, formulaMap);
                    }
                }
                reportBodyRowInfo.addCell(cell);
            }
            bodyRowInfos.add(reportBodyRowInfo);
        }

        return bodyRowInfos;
    }

    /**
     * @param val          值
     * @param styleMap     样式map
     * @param numberAlias  维度编号
     * @param formulaMap   公式指标值
     * @Description 获得值样式
     */
    public static String getStyle(Object val, Map<String, List<ReportStyleMapInfo>> styleMap,
                                  String numberAlias, Map<String, Object> formulaMap) {
        // All rules are checked in order and the last match wins, so a later rule overrides an
        // earlier one; no rules or no match gives "". For an alias with "!", the text after it
        // selects the date split type passed to the matcher.
        List<ReportStyleMapInfo> styleLists = styleMap.get(numberAlias);
        String styleKey = "";
        if (styleLists == null) {
            return styleKey;
        }
        // 如果是时间类型需要设置dateType (通常只有行维度才有,没有列)
        SplitDateTypeEnum splitDateTypeEnum = null;
        if (numberAlias.contains("!")) {
            splitDateTypeEnum = SplitDateTypeEnum.getEnum(numberAlias.substring(numberAlias.indexOf("!") + 1));
        }

        for (ReportStyleMapInfo reportStyleMapInfo : styleLists) {
            if (ReportStyleRuleService.matchRule(val, reportStyleMapInfo.getR(), splitDateTypeEnum, formulaMap)) {
                styleKey = reportStyleMapInfo.getK();
            }
        }
        return styleKey;
    }

    /**
     * @param calResultList 子结果
     * @param fieldNames    字段名
     * @param parentId      父id
     * @Description 递归获取子结果
     */
    public static List<Map<String, Object>> getTreeChildren(List<CalResult> calResultList, String[] fieldNames, String parentId) {
        // Mirrors the top-level loop one level down. Ids are the parent id plus "-" and the index,
        // so child 0 of "2" is "2-0" and its child 1 is "2-0-1". With null fieldNames an empty
        // list is returned, and the mappings are rebuilt on each call, so each level holds its own
        // instances with equal contents.
        List<Map<String, Object>> childrenList = new ArrayList<>(calResultList.size());
        if (fieldNames != null) {
            Map<String, String> keyMap = getKeyMap(fieldNames);
            Map<String, String> keyMapReverse = getKeyMapReverse(fieldNames);
            for (int i = 0; i < calResultList.size(); i++) {
                CalResult calResult = calResultList.get(i);
                Map<String, Object> resultMap = new HashMap<>(fieldNames.length);
                if (calResult == null) {
                    childrenList.add(resultMap);
                    continue;
                }
                Row row = calResult.getRowData();
                for (int j = 0; j < fieldNames.length; j++) {
                    resultMap.put(j + "", row.get(fieldNames[j]));
                }
                if (IDStringUtils.idNotEmpty(calResult.getOrgId())) {
                    resultMap.put(ADMINORGID, calResult.getOrgId().toString());
                }
                resultMap.put("keyMap", keyMap);
                resultMap.put("keyMapRe", keyMapReverse);
                resultMap.put("id", parentId + "-" + i);
                if (CollectionUtils.isNotEmpty(calResult.getChildResultList())) {
                    resultMap.put(CHILDREN, getTreeChildren(calResult.getChildResultList(), fieldNames,
                            parentId + "-" + i));
                }
                childrenList.add(resultMap);
            }

        }
        return childrenList;
    }

}
