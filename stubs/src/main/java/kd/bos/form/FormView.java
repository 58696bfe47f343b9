/* Stand-in for the platform's form view, played by the host: records the forms shown and the
   notifications, and hands out one custom control per key. */
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.OperationStatus;
import kd.bos.entity.datamodel.DataModel;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.ext.form.control.CustomControl;

public class FormView implements IFormView {

    private final FormShowParameter formShowParameter = new FormShowParameter();
    private final DataModel model = new DataModel();
    private final PageCache pageCache = new PageCache();
    private final Map<String, CustomControl> controls = new HashMap<>();
    private final List<FormShowParameter> shownForms = new ArrayList<>();
    private final List<String> tipNotifications = new ArrayList<>();

    public FormView() {
        formShowParameter.setStatus(OperationStatus.ADDNEW);
    }

    /**
     * Only records the parameter: unlike the platform, no form opens and the close callback is
     * never called back.
     */
    @Override
    public void showForm(FormShowParameter parameter) {
        shownForms.add(parameter);
    }

    @Override
    public void showTipNotification(String message) {
        tipNotifications.add(message);
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    @Override
    public IDataModel getModel() {
        return model;
    }

    @Override
    public CustomControl getControl(String key) {
        return controls.computeIfAbsent(key, k -> new CustomControl());
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    public List<FormShowParameter> getShownForms() {
        return shownForms;
    }

    public List<String> getTipNotifications() {
        return tipNotifications;
    }
}
