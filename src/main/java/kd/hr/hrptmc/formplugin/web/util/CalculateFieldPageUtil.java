/*
 * Prepares and opens the modal calculated-field configuration form, passing the available fields,
 * existing calculated fields, preset indexes and hidden fields as custom parameters, most of them
 * serialized to JSON. Two families exist: the "ForAnObj" variants take fields that are already
 * maps, while the others take QueryFieldBo lists plus dimension-count fields and an analysis
 * object id. Each getFormShowParameterFor* method only builds the parameter, and the matching
 * showFormFor* method opens it in the given view. setCommonParameter supplies the callback,
 * calculated fields, preset indexes and the isReport flag for every variant.
 */
package kd.hr.hrptmc.formplugin.web.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.hr.hbp.business.service.labelandreport.AnalyseObjectUtil;
import kd.hr.hbp.common.model.complexobj.FieldControlType;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.common.constant.calfield.CalculateFieldConstants;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;
import kd.hr.hrptmc.common.model.calfield.PreIndexBo;

/**
 * 计算字段配置页面工具类
 */
public class CalculateFieldPageUtil implements CalculateFieldConstants {

    /**
     * Opens the form in add-new mode; null field lists are not sent at all. isReport is always
     * false here and no preset indexes are passed.
     */
    public static void showFormForAddNewForAnObj(IFormView view, List<Map<String, Object>> fields,
                                                 List<Map<String, Object>> reportCalFields, List<CalculateFieldBo> calFields,
                                                 Set<String> hideFields, CloseCallBack closeCallBack) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("hrptmc_calfieldconfig");
        parameter.setStatus(OperationStatus.ADDNEW);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParam("hideFields", hideFields);
        if(fields != null) {
            parameter.setCustomParam("fields", SerializationUtils.toJsonString(fields));
        }
        if(reportCalFields != null) {
            parameter.setCustomParam("reportCalFields", SerializationUtils.toJsonString(reportCalFields));
        }
        setCommonParameter(parameter, false, calFields, null, closeCallBack);
        view.showForm(parameter);
    }

    /**
     * The child form inherits the parent view's status, and the current calculated field is always
     * serialized so the form can prefill it.
     */
    public static void showFormForEditForAnObj(IFormView view, CalculateFieldBo currentCalField, List<Map<String, Object>> fields,
                                               List<Map<String, Object>> reportCalFields,List<CalculateFieldBo> calFields, Set<String> hideFields,
                                               CloseCallBack closeCallBack) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("hrptmc_calfieldconfig");
        parameter.setStatus(view.getFormShowParameter().getStatus());
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParam("hideFields", hideFields);
        if(fields != null) {
            parameter.setCustomParam("fields", SerializationUtils.toJsonString(fields));
        }
        if(reportCalFields != null) {
            parameter.setCustomParam("reportCalFields", SerializationUtils.toJsonString(reportCalFields));
        }
        parameter.setCustomParam("currentCalField", SerializationUtils.toJsonString(currentCalField));
        OperationStatus status = view.getFormShowParameter().getStatus();

        String statusParam = status.toString();
        // When the parent is editing a system-preset record, both the form status and the "status"
        // custom parameter are downgraded to VIEW; for any other status the parent's status string
        // is passed unchanged.
        if (status == OperationStatus.EDIT) {
            IDataModel model = view.getModel();
            //系统预设数据编辑时以查看状态打开
            boolean issyspreset = (boolean) model.getValue("issyspreset");
            if (issyspreset) {
                statusParam = OperationStatus.VIEW.toString();
                parameter.setStatus(OperationStatus.VIEW);
            }
        }
        parameter.setCustomParam("status", statusParam);
        setCommonParameter(parameter, false, calFields, null, closeCallBack);
        view.showForm(parameter);
    }

    /**
     * The analysis object id is sent as a string, and field lists are converted to maps by
     * setFieldsForReport before serialization.
     */
    public static FormShowParameter getFormShowParameterForNew(boolean isReport, long anObjId, List<QueryFieldBo> fields,
                                                               List<CalculateFieldBo> calFields, List<PreIndexBo> preIndexes, List<Map<String,String>> dimCountFields,
                                                               Set<String> hideFields, CloseCallBack closeCallBack) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("hrptmc_calfieldconfig");
        parameter.setStatus(OperationStatus.ADDNEW);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParam("anobj", String.valueOf(anObjId));
        parameter.setCustomParam("hideFields", hideFields);
        setFieldsForReport(fields,dimCountFields,parameter);
        setCommonParameter(parameter, isReport, calFields, preIndexes, closeCallBack);
        return parameter;
    }

    /**
     * Thin wrapper: builds the add-new parameter and opens it in the given view.
     */
    public static void showFormForAddNew(IFormView view, boolean isReport, long anObjId, List<QueryFieldBo> fields,
                                         List<CalculateFieldBo> calFields, List<PreIndexBo> preIndexes, List<Map<String,String>> dimCountFields,
                                         Set<String> hideFields, CloseCallBack closeCallBack) {
        FormShowParameter parameter = getFormShowParameterForNew(isReport,anObjId,fields,calFields,preIndexes,dimCountFields,hideFields,closeCallBack);
        view.showForm(parameter);
    }

    /**
     * Applies the same system-preset downgrade to VIEW as the analysis-object edit variant, then
     * adds the report-style field parameters.
     */
    public static FormShowParameter getFormShowParameterForEdit(IFormView view, boolean isReport, long anObjId,
                                                                CalculateFieldBo currentCalField, List<QueryFieldBo> fields, List<CalculateFieldBo> calFields,
                                                                List<PreIndexBo> preIndexes, List<Map<String,String>> dimCountFields, Set<String> hideFields,
                                                                CloseCallBack closeCallBack) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId("hrptmc_calfieldconfig");
        parameter.setStatus(view.getFormShowParameter().getStatus());
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCustomParam("currentCalField", SerializationUtils.toJsonString(currentCalField));
        OperationStatus status = view.getFormShowParameter().getStatus();

        String statusParam = status.toString();
        if (status == OperationStatus.EDIT) {
            IDataModel model = view.getModel();
            //系统预设数据编辑时以查看状态打开
            boolean issyspreset = (boolean) model.getValue("issyspreset");
            if (issyspreset) {
                statusParam = OperationStatus.VIEW.toString();
                parameter.setStatus(OperationStatus.VIEW);
            }
        }
        parameter.setCustomParam("status", statusParam);
        parameter.setCustomParam("hideFields", hideFields);
        parameter.setCustomParam("anobj", String.valueOf(anObjId));
        setFieldsForReport(fields,dimCountFields,parameter);
        setCommonParameter(parameter, isReport, calFields, preIndexes, closeCallBack);
        return parameter;
    }

    /**
     * Thin wrapper: builds the edit parameter and opens it in the given view.
     */
    public static void showFormForEdit(IFormView view, boolean isReport, long anObjId, CalculateFieldBo currentCalField,
                                       List<QueryFieldBo> fields, List<CalculateFieldBo> calFields, List<PreIndexBo> preIndexes,
                                       List<Map<String,String>> dimCountFields, Set<String> hideFields, CloseCallBack closeCallBack) {
        FormShowParameter parameter = getFormShowParameterForEdit(view,isReport,anObjId,currentCalField,fields,calFields,preIndexes,dimCountFields,hideFields,closeCallBack);
        view.showForm(parameter);
    }

    /**
     * Returns an empty list for null input. Each field becomes a map keyed by fieldNumber (the
     * field alias), fieldName and valueType, plus baseDataNum for base-data types and
     * enumEntityNum for single or multi combo fields.
     */
    public static List<Map<String, Object>> getFieldMapListByQueryField(List<QueryFieldBo> queryFieldBos) {
        if (queryFieldBos == null) {
            return Lists.newArrayListWithExpectedSize(1);
        }
        List<Map<String, Object>> fieldList = Lists.newArrayListWithCapacity(queryFieldBos.size());
        queryFieldBos.forEach(field -> {
            Map<String, Object> fieldMap = Maps.newHashMapWithExpectedSize(6);
            fieldMap.put("fieldNumber", field.getFieldAlias());
            fieldMap.put("fieldName", field.getFieldName());
            fieldMap.put("valueType", field.getValueType());
            //设置维度字段的基础资料编码
            if (AnalyseObjectUtil.isBaseDataType(field.getComplexType())) {
                fieldMap.put("baseDataNum", field.getBaseDataNum());
            }
            // 设置维度字段的枚举项实体编码
            if (HRStringUtils.equals(field.getControlType(), FieldControlType.COMBO.getValue()) ||
                    HRStringUtils.equals(field.getControlType(), FieldControlType.MUL_COMBO.getValue())) {
                // For combo fields the base data number takes precedence; the entity number is
                // used only when the base data number is empty. For example, a combo with an empty
                // base data number and entity number "e1" gets enumEntityNum "e1".
                if(HRStringUtils.isNotEmpty(field.getBaseDataNum())) {
                    fieldMap.put("enumEntityNum", field.getBaseDataNum());
                }else {
                    fieldMap.put("enumEntityNum", field.getEntityNumber());
                }

            }
            fieldList.add(fieldMap);
        });
        return fieldList;
    }

    /**
     * Calculated fields use their field number rather than an alias and carry no base-data or enum
     * keys; null input yields an empty list.
     */
    public static List<Map<String, Object>> getFieldMapListByCal(List<CalculateFieldBo> calculateFieldBos) {
        List<Map<String, Object>> fieldList = Lists.newArrayListWithCapacity(10);
        if (calculateFieldBos != null) {
            calculateFieldBos.forEach(field -> {
                Map<String, Object> fieldMap = Maps.newHashMapWithExpectedSize(6);
                fieldMap.put("fieldNumber", field.getFieldNumber());
                fieldMap.put("fieldName", field.getFieldName());
                fieldMap.put("valueType", field.getValueType());
                fieldList.add(fieldMap);
            });
        }
        return fieldList;
    }

    /**
     * Empty or null lists leave the matching custom parameter unset, so the form receives no
     * "fields" or "dimCountFields" key at all.
     */
    private static void setFieldsForReport(List<QueryFieldBo> fields, List<Map<String,String>> dimCountFields, FormShowParameter parameter){
        if(fields != null && !fields.isEmpty()) {
            List<Map<String, Object>> fieldMapList = getFieldMapListByQueryField(fields);
            parameter.setCustomParam("fields", SerializationUtils.toJsonString(fieldMapList));
        }
        if(dimCountFields != null && !dimCountFields.isEmpty()) {
            // Writes fieldNumber into the caller's own maps as a fixed prefix plus fieldAlias.
            // Calling this again overwrites the same key instead of stacking prefixes.
            for (Map<String, String> dimCountField : dimCountFields) {
                dimCountField.put("fieldNumber", "rptdimcount\u03b4" + dimCountField.get("fieldAlias"));
            }
            parameter.setCustomParam("dimCountFields", SerializationUtils.toJsonString(dimCountFields));
        }
    }

    /**
     * Only isReport is always set; the callback, calculated fields and preset indexes are omitted
     * when null or empty, so the opened form must cope with these keys being absent.
     */
    private static void setCommonParameter(FormShowParameter parameter, boolean isReport, List<CalculateFieldBo> calFields,
        List<PreIndexBo> preIndexes, CloseCallBack closeCallBack) {
        if(closeCallBack != null) {
            parameter.setCloseCallBack(closeCallBack);
        }
        if(calFields != null && !calFields.isEmpty()) {
            parameter.setCustomParam("calculateFields", SerializationUtils.toJsonString(calFields));
        }
        if(preIndexes != null && !preIndexes.isEmpty()) {
            parameter.setCustomParam("preIndexes", SerializationUtils.toJsonString(preIndexes));
        }
        parameter.setCustomParam("isReport", isReport);
    }
}
