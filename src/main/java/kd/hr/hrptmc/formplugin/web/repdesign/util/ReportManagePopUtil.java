/*
 * Opens the designer's modal pop-ups. Each public method fills its custom parameters and passes
 * through showModal. There, the form id doubles as the close callback's action id, so the plug-in
 * can tell on close which pop-up returned.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * Opens the pop-up forms of the report designer; each closes back to the plug-in under its form id.
 */
public class ReportManagePopUtil {

    /**
     * The base-data number is used as the form id itself, so the close action id is that number
     * too.
     */
    public static void openBaseDataF7(AbstractFormPlugin plugin, String baseDataNum) {
        showModal(plugin, new FormShowParameter(), baseDataNum);
    }

    public static void openMergeOtherPop(AbstractFormPlugin plugin, Boolean mo) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setCustomParam("mo", mo);
        showModal(plugin, parameter, "hrptmc_mergeother");
    }

    public static void openChartNotes(AbstractFormPlugin plugin, LocaleString cr) {
        FormShowParameter parameter = new FormShowParameter();
        parameter.setCustomParam("cr", cr);
        showModal(plugin, parameter, "hrptmc_chartnotes");
    }

    /**
     * Sets the form id, makes the form modal, binds the close callback to the plug-in, and then
     * shows it on the plug-in's view.
     */
    private static void showModal(AbstractFormPlugin plugin, FormShowParameter parameter, String formId) {
        parameter.setFormId(formId);
        parameter.getOpenStyle().setShowType(ShowType.Modal);
        parameter.setCloseCallBack(new CloseCallBack(plugin, formId));
        plugin.getView().showForm(parameter);
    }
}
