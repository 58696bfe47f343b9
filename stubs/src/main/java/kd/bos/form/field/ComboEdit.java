/* Stand-in for the platform's combo field editor. */
package kd.bos.form.field;

public class ComboEdit extends FieldEdit {

    private boolean fireEvtUp;

    public boolean isFireEvtUp() {
        return fireEvtUp;
    }

    public void setFireEvtUp(boolean fireEvtUp) {
        this.fireEvtUp = fireEvtUp;
    }
}
