/*
 * Builds the input control for a report filter field on the filter-setting page. Every control is
 * keyed by the filter's field alias and bound to the plugin's view. getEdit picks the control
 * class from the filter type, the multi-select flag and the date type, then hands construction to
 * the individual factory methods. The base-data style factories register the plugin as the
 * before-F7-select listener. They also pass the inverse of the filter's enable flag to
 * setShowUsed.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import kd.bos.ext.hr.metadata.edit.HisModelBasedataEdit;
import kd.bos.ext.hr.metadata.edit.MulHisModelBasedataEdit;
import kd.bos.ext.hr.report.control.VestDate;
import kd.bos.form.field.AdminDivisionEdit;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.DateEdit;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.form.field.MulComboEdit;
import kd.bos.form.field.OrgEdit;
import kd.bos.form.field.TextEdit;
import kd.bos.form.field.UserEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hbp.business.util.ExcludeFromJacocoGeneratedReport;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.common.constant.repdesign.filter.FilterType;
import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;
import kd.hr.hrptmc.formplugin.web.repdesign.filter.FilterSettingEdit;

/**
 * 过滤字段的输入框控件公共方法
 */
@ExcludeFromJacocoGeneratedReport
public class FieldEditUtils {
    /**
     * A plain FieldEdit is built first as the fallback. For example, a BASE_DATA filter with
     * getBaseDataMul true replaces it with a MulBasedataEdit, while an unlisted type returns the
     * plain one.
     */
    public static FieldEdit getEdit(FilterBo filterBo, FilterSettingEdit plugin){
        FieldEdit fieldEdit = getFieldEdit(filterBo.getFieldAlias(), plugin);
        String filterType = filterBo.getFilterType();
        FilterType filterTypeByValue = FilterType.getFilterTypeByValue(filterType);
        switch (filterTypeByValue){
            case BASE_DATA:
                if(filterBo.getBaseDataMul()){
                    fieldEdit = getMulBaseDataEdit(filterBo, plugin);
                }else {
                    fieldEdit = getBasedataEdit(filterBo, plugin);
                }
                break;
            case DATE:
                // A date type of "0" selects a VestDate control keyed by the alias, and any other
                // value gets a DateEdit.
                if(HRStringUtils.equals(filterBo.getDateType(),"0")){
                    VestDate control = new VestDate();
                    control.setKey(filterBo.getFieldAlias());
                    control.setView(plugin.getView());
                    fieldEdit = control;
                }else {
                    fieldEdit = getDateEdit(filterBo.getFieldAlias(),plugin);
                }
                break;
            case ENUM:
                // ENUM reuses the base-data multi-select flag to choose between a multi-select
                // combo and a single combo.
                if(filterBo.getBaseDataMul()){
                    fieldEdit = getMulComboEdit(filterBo.getFieldAlias(),plugin);
                }else {
                    fieldEdit = getComboEdit(filterBo.getFieldAlias(),plugin);
                }
                break;
            case ADMIN_DIVISION:
                fieldEdit = getAdminDivisionEdit(filterBo.getFieldAlias(),plugin);
                break;
            case HIS_BASE_DATA:
            // ADMIN_ORG falls through to the HIS_BASE_DATA branch and gets the same history-model
            // editors.
            case ADMIN_ORG:
                if(filterBo.getBaseDataMul()){
                    fieldEdit = getMulHisModelBaseDataEdit(filterBo, plugin);
                }else {
                    fieldEdit = getHisModelBaseDataEdit(filterBo, plugin);
                }
                break;
            case STRING:
                fieldEdit = getTextEdit(filterBo.getFieldAlias(),plugin);
                break;
            case NUMBER:
                fieldEdit = getDecimalEdit(filterBo.getFieldAlias(),plugin);
                break;
            case BOOLEAN:
                // BOOLEAN gets the same single combo as a single-select ENUM.
                fieldEdit = getComboEdit(filterBo.getFieldAlias(),plugin);
                break;
            // Any other type keeps the generic FieldEdit created at the start of the method.
            default:
                break;
        }
        return fieldEdit;
    }

    /**
     * 获取业务组织编辑器
     */
    public static OrgEdit getOrgEdit(FilterBo filterBo, FilterSettingEdit plugin ){
        OrgEdit control = new OrgEdit();
        control.setKey(filterBo.getFieldAlias());
        control.setView(plugin.getView());
        // setShowUsed receives the inverse of the enable flag, so a filter whose enable is false
        // passes true, and an enabled one passes false.
        control.setShowUsed(!filterBo.getEnable());
        return control;
    }

    /**
     * 获取用户编辑器
     */
    public static UserEdit getUserEdit(FilterBo filterBo, FilterSettingEdit plugin) {
        UserEdit control = new UserEdit();
        control.setKey(filterBo.getFieldAlias());
        control.setView(plugin.getView());
        control.setShowUsed(!filterBo.getEnable());
        return control;
    }

    /**
     * 获取行政区域编辑器
     */
    public static AdminDivisionEdit getAdminDivisionEdit(String key, FilterSettingEdit plugin){
        AdminDivisionEdit control = new AdminDivisionEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        return control;
    }

    /**
     * 获取下拉编辑器
     */
    public static ComboEdit getComboEdit(String key, AbstractFormPlugin plugin){
        // This takes an AbstractFormPlugin instead of a FilterSettingEdit, so any form plugin can
        // build a combo; getDecimalEdit is the same.
        ComboEdit control = new ComboEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        // Of the factories here, only the combo sets fire-event-up, which covers both the single
        // ENUM and the BOOLEAN filters.
        control.setFireEvtUp(true);
        return control;
    }

    /**
     * 获取多选下拉编辑器
     */
    public static MulComboEdit getMulComboEdit(String key, FilterSettingEdit plugin){
        MulComboEdit control = new MulComboEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        return control;
    }

    /**
     * 获取字段编辑器
     */
    public static FieldEdit getFieldEdit(String key, FilterSettingEdit plugin){
        // Only key and view are set, which makes this the generic control getEdit falls back to.
        FieldEdit control = new FieldEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        return control;
    }

    /**
     * 获取日期编辑器
     */
    public static DateEdit getDateEdit(String key, FilterSettingEdit plugin){
        DateEdit control = new DateEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        return control;
    }

    /**
     * 获取多选基础资料编辑器
     */
    public static MulBasedataEdit getMulBaseDataEdit(FilterBo filterBo, FilterSettingEdit plugin){
        MulBasedataEdit control = new MulBasedataEdit();
        control.setKey(filterBo.getFieldAlias());
        control.setView(plugin.getView());
        // The plugin is registered as the listener, so it receives the before-F7-select event for
        // this control. No field key or display property is set, unlike the single base-data
        // editor.
        control.addBeforeF7SelectListener(plugin);
        control.setShowUsed(!filterBo.getEnable());
        return control;
    }

    /**
     * 获取基础资料编辑器
     */
    public static BasedataEdit getBasedataEdit(FilterBo filterBo, FilterSettingEdit plugin){
        BasedataEdit control = new BasedataEdit();
        control.setKey(filterBo.getFieldAlias());
        // The field key matches the key, and the lookup shows the name property with single
        // selection.
        control.setFieldKey(filterBo.getFieldAlias());
        control.setF7MultipleSelect(false);
        control.setDisplayProp("name");
        control.setView(plugin.getView());
        control.addBeforeF7SelectListener(plugin);
        control.setShowUsed(!filterBo.getEnable());
        return control;
    }

    /**
     * 获取多选历史模型基础资料编辑器
     */
    public static MulHisModelBasedataEdit getMulHisModelBaseDataEdit(FilterBo filterBo, FilterSettingEdit plugin){
        MulHisModelBasedataEdit control = new MulHisModelBasedataEdit();
        control.setKey(filterBo.getFieldAlias());
        control.setFieldKey(filterBo.getFieldAlias());
        control.setF7MultipleSelect(true);
        control.setDisplayProp("name");
        control.setView(plugin.getView());
        control.addBeforeF7SelectListener(plugin);
        control.setShowUsed(!filterBo.getEnable());
        return control;
    }

    /**
     * 获取历史模型基础资料编辑器
     */
    public static HisModelBasedataEdit getHisModelBaseDataEdit(FilterBo filterBo, FilterSettingEdit plugin){
        // Configured like getBasedataEdit, but it builds the history-model base-data control used
        // for HIS_BASE_DATA and ADMIN_ORG filters.
        HisModelBasedataEdit control = new HisModelBasedataEdit();
        control.setKey(filterBo.getFieldAlias());
        control.setFieldKey(filterBo.getFieldAlias());
        control.setF7MultipleSelect(false);
        control.setDisplayProp("name");
        control.setView(plugin.getView());
        control.addBeforeF7SelectListener(plugin);
        control.setShowUsed(!filterBo.getEnable());
        return control;
    }

    /**
     * 获取文本框编辑器
     */
    public static TextEdit getTextEdit(String key, FilterSettingEdit plugin){
        TextEdit control = new TextEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        return control;
    }

    /**
     * 获取数值框编辑器
     */
    public static DecimalEdit getDecimalEdit(String key, AbstractFormPlugin plugin){
        // Only the key and view are set, so the number input keeps its default settings.
        DecimalEdit control = new DecimalEdit();
        control.setKey(key);
        control.setView(plugin.getView());
        return control;
    }
}
