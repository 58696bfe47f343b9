/* Stand-in for the platform's field editor control: control key, view and bound field key. */
package kd.bos.form.field;

import kd.bos.form.IFormView;

public class FieldEdit {

    private String key;
    private IFormView view;
    private String fieldKey;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public IFormView getView() {
        return view;
    }

    public void setView(IFormView view) {
        this.view = view;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }
}
