/* Stand-in for the platform's custom client control: keeps the last data sent to the client. */
package kd.bos.ext.form.control;

public class CustomControl {

    private Object data;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
