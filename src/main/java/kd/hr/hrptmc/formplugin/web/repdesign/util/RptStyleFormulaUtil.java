/*
 * Drives the formula-based style rules of a report design page by opening a calculate-field dialog
 * for one rule, keeping the dialog's returned calculated fields in the page cache, and later
 * folding them into the report definition. showStyleFormulaPage stores the rule index and formula
 * number in the page cache before the dialog opens. closeCallBackStyleFormula reads those two keys
 * back when the "style_cal_callBack" dialog returns, pushes the result to a custom control, then
 * clears them. setStyleCalFieldsToReportCalFields merges cached formulas and prunes unreferenced
 * ones, and updateStyleFormulaDisplayName rewrites rule display texts from field names.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hbp.business.service.function.FunctionSubPageService;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.anobj.AnalyseObjectService;
import kd.hr.hrptmc.business.repdesign.ReportManageService;
import kd.hr.hrptmc.business.repdesign.info.AnObjDetailInfo;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportStyleMapInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportStyleRuleInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.business.repdesign.opt.RowStyleInfo;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;
import kd.hr.hrptmc.formplugin.web.util.CalculateFieldPageUtil;

public class RptStyleFormulaUtil {
    /**
     * INDEX and CAL_NUM carry the rule being edited from opening the dialog to its callback;
     * STYLE_CAL_CACHE holds the JSON list of calculated fields last returned by the dialog.
     */
    private static final String INDEX = "styleFormulaIndex";
    private static final String CAL_NUM = "styleFormulaNum";
    /**
     * Marks calculated fields created for style rules; pruning in
     * setStyleCalFieldsToReportCalFields only ever touches numbers starting with this prefix.
     */
    private static final String CAL_NUM_PREFIX = "STYLE";
    private static final String STYLE_CAL_CACHE = "styleCalculateFields";
    private static final FunctionSubPageService functionSubPageService = new FunctionSubPageService();

    /**
     * paramStr is JSON with "index" (the rule's position) and "value" (an existing formula number,
     * or empty for a new one); dataMap must hold anObjId as a Long, since unboxing a missing value
     * throws.
     */
    public static void showStyleFormulaPage(String paramStr, Map<String, Object> dataMap, AbstractFormPlugin plugin) {
        final Map<String, Object> paramMap = SerializationUtils.fromJsonString(paramStr, Map.class);
        final Integer index = (Integer)paramMap.get("index");
        final String calFieldNumber = (String)paramMap.get("value");
        long anObjId = (Long) dataMap.get("anObjId");

        // A cached list wins over dataMap's anObjCalFieldBos, so formulas added earlier in this
        // session but not yet saved are still offered to the dialog.
        String styleCalculateFieldStr = plugin.getPageCache().get(STYLE_CAL_CACHE);
        List<CalculateFieldBo> allCalFields
            = styleCalculateFieldStr == null ? (List<CalculateFieldBo>) dataMap.get("anObjCalFieldBos") : JSON.parseArray(styleCalculateFieldStr, CalculateFieldBo.class);
        List<QueryFieldBo> queryFieldBos = (List<QueryFieldBo>) dataMap.get("queryFieldBos");
        Set<String> hideFieldAliasSet = (Set<String>) dataMap.get("hideFieldAliasSet");
        List<Map<String, String>> dimCountFields = (List<Map<String, String>>) dataMap.get("dimCountFields");

        String styleFormulaNum;
        // An empty number means a new formula: a fresh STYLE_ number is generated and passed as
        // generateNumber so the dialog creates the field under that number.
        if (HRStringUtils.isEmpty(calFieldNumber)) {
            final FormShowParameter formShowParameter = CalculateFieldPageUtil.getFormShowParameterForNew(true, anObjId, queryFieldBos, allCalFields, null, dimCountFields, hideFieldAliasSet, new CloseCallBack(plugin, "style_cal_callBack"));
            formShowParameter.setCaption(ResManager.loadKDString("公式配置", "ReportConfigService_1", "hrmp-hrptmc-formplugin"));
            formShowParameter.setCustomParam("hideCalField", true);
            formShowParameter.setCustomParam("hideHead", true);
            styleFormulaNum = generateStyleCalFieldNumber();
            formShowParameter.setCustomParam("generateNumber", styleFormulaNum);
            plugin.getView().showForm(formShowParameter);
        } else {
            styleFormulaNum = calFieldNumber;
            // When the number is not in allCalFields no dialog opens, but the index and number are
            // still cached below.
            Optional<CalculateFieldBo> currentCalFieldOp = allCalFields.stream()
                .filter(calculateFieldBo -> HRStringUtils.equals(calculateFieldBo.getFieldNumber(), calFieldNumber))
                .findAny();
            currentCalFieldOp.ifPresent(calculateFieldBo -> {
                final FormShowParameter formShowParameter = CalculateFieldPageUtil.getFormShowParameterForEdit(plugin.getView(), true,
                    anObjId, calculateFieldBo, queryFieldBos, allCalFields, null, dimCountFields, hideFieldAliasSet,
                    new CloseCallBack(plugin, "style_cal_callBack"));
                formShowParameter.setCaption(ResManager.loadKDString("公式配置", "ReportConfigService_1", "hrmp-hrptmc-formplugin"));
                formShowParameter.setCustomParam("hideCalField", true);
                formShowParameter.setCustomParam("hideHead", true);
                formShowParameter.setCustomParam("generateNumber", styleFormulaNum);
                plugin.getView().showForm(formShowParameter);
            });
        }
        // The callback has no other way to know which rule and formula the dialog result belongs
        // to, so both are kept here.
        plugin.getPageCache().put(INDEX, String.valueOf(index));
        plugin.getPageCache().put(CAL_NUM, styleFormulaNum);
    }

    /**
     * Empty returnData means the dialog closed without a result; only the per-rule keys are
     * cleared and any earlier STYLE_CAL_CACHE list is kept.
     */
    public static void closeCallBackStyleFormula(String returnData, AbstractFormPlugin plugin, CustomControl customControl) {
        if (StringUtils.isEmpty(returnData)) {
            plugin.getPageCache().remove(INDEX);
            plugin.getPageCache().remove(CAL_NUM);
            return;
        }
        List<CalculateFieldBo> styleCalculateFields = SerializationUtils.fromJsonStringToList(returnData, CalculateFieldBo.class);
        // The whole returned list replaces the cache, so the next showStyleFormulaPage and the
        // save step both work from it.
        plugin.getPageCache().put(STYLE_CAL_CACHE, SerializationUtils.toJsonString(styleCalculateFields));
        String indexStr = plugin.getPageCache().get(INDEX);
        String styleFormulaNum = plugin.getPageCache().get(CAL_NUM);
        // Payload for the front end: method "backStyleFormula", the rule index, the formula
        // number, and displayValue only when that number is found in the returned list.
        final Map<String, Object> dataMap = Maps.newHashMapWithExpectedSize(5);
        dataMap.put("method", "backStyleFormula");
        dataMap.put("index", Integer.parseInt(indexStr));
        dataMap.put("value", styleFormulaNum);
        Optional<CalculateFieldBo> calculateFieldBoOp = styleCalculateFields.stream()
            .filter(calFieldBo -> HRStringUtils.equals(styleFormulaNum, calFieldBo.getFieldNumber()))
            .findAny();
        calculateFieldBoOp.ifPresent(calculateFieldBo -> dataMap.put("displayValue", calculateFieldBo.getDisplayExpr()));
        customControl.setData(dataMap);
        plugin.getPageCache().remove(INDEX);
        plugin.getPageCache().remove(CAL_NUM);
    }

    /**
     * Drops all three keys, discarding any unsaved style formulas along with the in-progress rule.
     */
    public static void removeStyleFormulaCache(AbstractFormPlugin plugin) {
        plugin.getPageCache().remove(STYLE_CAL_CACHE);
        plugin.getPageCache().remove(INDEX);
        plugin.getPageCache().remove(CAL_NUM);
    }

    /**
     * When the cache is set, the analyse object's report calculated fields are replaced by the
     * cached list; then every STYLE-prefixed field that no style rule of type "1" references and
     * that the report configuration does not list is removed. Example: fields STYLE_a, STYLE_b and
     * X, rules referencing STYLE_a, config listing none: STYLE_b is removed, X stays because it
     * lacks the prefix.
     */
    public static void setStyleCalFieldsToReportCalFields(AnObjDetailInfo anObjDetailInfo,
                                                          ReportManageConfigInfo reportManageConfigInfo,
                                                          RowStyleInfo rowStyleInfo,
                                                          AbstractFormPlugin plugin) {
        // Numbers from the report configuration protect matching prefixed fields from pruning even
        // when no style rule uses them.
        List<String> reportCalNumList = reportManageConfigInfo.getAssignObj().getReportCalFields().stream()
            .map(CalculateFieldBo::getFieldNumber)
            .collect(Collectors.toList());
        String styleCalculateFieldStr = plugin.getPageCache().get(STYLE_CAL_CACHE);
        if (HRStringUtils.isNotEmpty(styleCalculateFieldStr)) {
            List<CalculateFieldBo> styleCalculateFields = JSON.parseArray(styleCalculateFieldStr, CalculateFieldBo.class);
            anObjDetailInfo.setReportCalFields(styleCalculateFields);
        }
        Set<String> styleCalNumbers = Sets.newHashSetWithExpectedSize(16);

        // Rules of type "1" are formula rules whose v holds the formula number; other rule types
        // add nothing.
        rowStyleInfo.getFieldStyleMap().values().stream()
            .flatMap(Collection::stream)
            .forEach(fieldStyleInfo -> {
                if (HRStringUtils.equals(fieldStyleInfo.getR().getT(), "1")) {
                    styleCalNumbers.add(fieldStyleInfo.getR().getV());
                }
            });
        anObjDetailInfo.getReportCalFields().removeIf(calculateFieldBo -> calculateFieldBo.getFieldNumber().startsWith(CAL_NUM_PREFIX)
            && !styleCalNumbers.contains(calculateFieldBo.getFieldNumber())
            && !reportCalNumList.contains(calculateFieldBo.getFieldNumber()));
    }

    /**
     * Builds one name lookup from query fields plus calculated fields and a number-to-expression
     * map, then updates rules on index-type fields: the group field of single rows (mergeType "0")
     * and every nested child of combined rows (mergeType "1"). Returns without changes when
     * anObjCalFieldBos is absent; duplicate field numbers make toMap throw IllegalStateException.
     */
    public static void updateStyleFormulaDisplayName(List<RowFieldInfo> rows, Map<String, Object> calFieldDataMap) {
        List<QueryFieldBo> queryFieldBos = (List<QueryFieldBo>)calFieldDataMap.get("queryFieldBos");
        List<CalculateFieldBo> calculateFieldBos = (List<CalculateFieldBo>)calFieldDataMap.get("anObjCalFieldBos");
        if (calculateFieldBos == null) {
            return;
        }
        List<Map<String, Object>> fieldMapList = CalculateFieldPageUtil.getFieldMapListByQueryField(queryFieldBos);
        fieldMapList.addAll(CalculateFieldPageUtil.getFieldMapListByCal(calculateFieldBos));
        Map<String, String> exprMap = calculateFieldBos.stream()
            .collect(Collectors.toMap(CalculateFieldBo::getFieldNumber, CalculateFieldBo::getExpr));

        for (RowFieldInfo row : rows) {
            if (HRStringUtils.equals(row.getMergeType(), "0") && AnalyseObjectService.getInstance().isIndexField(row.getGroupName().getValueType())) {
                // 单一字段
                setFormulaDisplayName(row.getGroupName(), exprMap, fieldMapList);
            } else if (HRStringUtils.equals(row.getMergeType(), "1")) {
                // 组合字段
                ReportManageService.recursive(row._getChildFields(), field -> {
                    if (AnalyseObjectService.getInstance().isIndexField(field.getValueType())) {
                        setFormulaDisplayName(field, exprMap, fieldMapList);
                    }
                });
            }
        }
    }

    /**
     * For each formula rule (type "1"), the expression is looked up by the number in v and dv is
     * set to that expression with field references replaced by names from fields.
     */
    private static void setFormulaDisplayName(FieldInfo fieldInfo, Map<String, String> exprMap, List<Map<String, Object>> fields) {
        List<ReportStyleMapInfo> styleMaps =  fieldInfo.getStyleMaps();
        if (styleMaps != null) {
            styleMaps.forEach(reportStyleMapInfo -> {
                ReportStyleRuleInfo info = reportStyleMapInfo.getR();
                if (HRStringUtils.equals(info.getT(), "1")) {
                    String calNum = info.getV();
                    String expr = exprMap.get(calNum);
                    info.setDv(functionSubPageService.replaceFieldName(expr, fields));
                }
            });
        }
    }

    /**
     * Produces "STYLE_" plus the first 8 characters of a random UUID, e.g. "STYLE_3f2a9c1d"; the
     * prefix is what later pruning keys on.
     */
    private static String generateStyleCalFieldNumber() {
        String uuid = UUID.randomUUID().toString().substring(0, 8);
        return CAL_NUM_PREFIX + "_" + uuid;
    }
}
