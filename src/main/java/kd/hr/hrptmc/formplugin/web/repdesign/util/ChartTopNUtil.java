/*
 * Manages the TopN rule of report columns for a chart. showTopNConfigForm parses a JSON argument
 * map. When showCustom is true it opens the hrptmc_topnconfig modal with the field alias, the
 * current rule and the name of another column that already holds a TopN. Otherwise it applies the
 * rule directly. closePageSetTopN takes the modal's returned JSON and applies it the same way,
 * then pushes a setTopN payload to the chart's custom control. Both apply paths first clear one
 * other column's TopN and raise a notice, then set the rule through setTopNToFieldInfo.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import com.google.common.collect.Maps;

import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.repdesign.info.ReportHeadRowAndColCfgInfo;
import kd.hr.hrptmc.business.repdesign.info.TopNInfo;

public class ChartTopNUtil {

    /**
     * Serves as both the modal's form id and the close callback's action id.
     */
    public static final String PAGE_TOP_N = "hrptmc_topnconfig";

    /**
     * 显示 TopN 设置页面
     */
    public static void showTopNConfigForm(AbstractFormPlugin plugin, String args, ReportHeadRowAndColCfgInfo rowAndColCfgInfo) {
        // The args JSON is read for the keys showCustom, fieldAlias and method, where method
        // carries the TopN rule as a JSON string.
        Map<String, Object> topNParam = SerializationUtils.fromJsonString(args, Map.class);
        Boolean showCustom = (Boolean) topNParam.get("showCustom");
        // A missing showCustom counts as false, so the rule is applied without opening the modal.
        if (showCustom != null && showCustom) {
            FormShowParameter formShowParameter = new FormShowParameter();
            formShowParameter.setFormId(PAGE_TOP_N);
            formShowParameter.getOpenStyle().setShowType(ShowType.Modal);
            formShowParameter.setCustomParam("numberAlias", topNParam.get("fieldAlias"));
            String data = (String) topNParam.get("method");
            formShowParameter.setCustomParam("topNInfo", data);
            //获取是否含有已经设置了TopN的其他字段，如果有则显示已存在TopN的字段名在子页面进行提示
            rowAndColCfgInfo.getColumns().stream()
                    .filter(fieldInfo -> fieldInfo.getTn() != null)
                    .filter(fieldInfo -> !HRStringUtils.equals(fieldInfo.getNumberAlias(), (String) topNParam.get("fieldAlias")))
                    .findAny()
                    .ifPresent(fieldInfo -> {
                        // Because findAny stops at the first match, only one other column's name
                        // is passed even if several hold a TopN.
                        formShowParameter.setCustomParam("displayName", fieldInfo.getDisplayName().getLocaleValue());
                    });
            // The callback carries the plugin and PAGE_TOP_N, so the modal's close event comes
            // back to this plugin under that action id.
            formShowParameter.setCloseCallBack(new CloseCallBack(plugin, PAGE_TOP_N));
            plugin.getView().showForm(formShowParameter);
        } else {
            TopNInfo topNInfo;
            String data = (String) topNParam.get("method");
            // The string "{}" means no rule: topNInfo stays null, and setTopNToFieldInfo then
            // clears the TopN of the matching column.
            if (HRStringUtils.equals(data, "{}")) {
                topNInfo = null;
            } else {
                topNInfo = SerializationUtils.fromJsonString(data, TopNInfo.class);
            }
            // Only the first other column found is cleared and named in the notice; any further
            // columns with a TopN keep theirs.
            rowAndColCfgInfo.getColumns().stream()
                    .filter(fieldInfo -> fieldInfo.getTn() != null)
                    .filter(fieldInfo -> !HRStringUtils.equals(fieldInfo.getNumberAlias(), (String) topNParam.get("fieldAlias")))
                    .findAny()
                    .ifPresent(fieldInfo -> {
                        fieldInfo.setTn(null);
                        plugin.getView().showTipNotification(String.format(ResManager.loadKDString("设置成功，%s的TopN规则已失效。", "ChartTopNUtil_1", "hrmp-hrptmc-formplugin", new Object[]{}),
                                fieldInfo.getDisplayName().getLocaleValue()));
                    });
            // This runs after the clearing step, so the notice refers to a different column than
            // the one receiving the rule.
            setTopNToFieldInfo((String) topNParam.get("fieldAlias"), topNInfo, rowAndColCfgInfo);
        }
    }

    /**
     * Sets tn only on columns whose type is "2" and whose alias equals numberAlias. Columns of any
     * other type are left alone even when their alias matches, and if nothing matches no column
     * changes.
     */
    private static void setTopNToFieldInfo(String numberAlias, TopNInfo topNInfo, ReportHeadRowAndColCfgInfo rowAndColCfgInfo) {
        rowAndColCfgInfo.getColumns().stream()
                .filter(fieldInfo -> HRStringUtils.equals(fieldInfo.getType(), "2")
                        && HRStringUtils.equals(fieldInfo.getNumberAlias(), numberAlias))
                .forEach(fieldInfo -> fieldInfo.setTn(topNInfo));
    }

    /**
     * 关闭topn配置页面回调，确认修改fieldInfo
     */
    public static void closePageSetTopN(AbstractFormPlugin plugin, String args, ReportHeadRowAndColCfgInfo rowAndColCfgInfo, CustomControl customControl) {
        // With empty return data nothing is changed and no payload reaches the control.
        if(HRStringUtils.isEmpty(args)){
            return;
        }
        Map<String, Object> map = SerializationUtils.fromJsonString(args, Map.class);
        String numberAlias = (String) map.get("numberAlias");
        String topNInfoStr = (String) map.get("topNInfo");
        // Unlike the direct path, there is no "{}" check here, and the string is deserialized as
        // it is.
        TopNInfo topNInfo = SerializationUtils.fromJsonString(topNInfoStr, TopNInfo.class);
        //如果选择一个字段作为topn判定，先清空其他字段之前的topn设置
        rowAndColCfgInfo.getColumns().stream()
                .filter(fieldInfo -> fieldInfo.getTn() != null)
                .filter(fieldInfo -> !HRStringUtils.equals(fieldInfo.getNumberAlias(), numberAlias))
                .findAny()
                .ifPresent(fieldInfo -> {
                    fieldInfo.setTn(null);
                    plugin.getView().showTipNotification(String.format(ResManager.loadKDString("设置成功，%s的TopN规则已失效。", "ChartTopNUtil_2", "hrmp-hrptmc-formplugin", new Object[]{}),
                            fieldInfo.getDisplayName().getLocaleValue()));
                });
        setTopNToFieldInfo(numberAlias, topNInfo, rowAndColCfgInfo);
        // Sized for five entries, although four are put.
        Map<String, Object> dataMap = Maps.newHashMapWithExpectedSize(5);
        dataMap.put("method", "setTopN");
        dataMap.put("fieldAlias", numberAlias);
        dataMap.put("topNInfo", topNInfo);
        // The current time makes each payload differ from the last, even when the alias and the
        // rule repeat.
        dataMap.put("time", new Date());
        // The alias and the parsed rule go to the control under method "setTopN", so the chart can
        // apply the new setting.
        customControl.setData(dataMap);
    }
}
