/* Stand-in for the platform's form view: what a plug-in may ask of the page it runs on. */
package kd.bos.form;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.ext.form.control.CustomControl;

public interface IFormView {

    void showForm(FormShowParameter parameter);

    void showTipNotification(String message);

    FormShowParameter getFormShowParameter();

    IDataModel getModel();

    CustomControl getControl(String key);

    IPageCache getPageCache();
}
