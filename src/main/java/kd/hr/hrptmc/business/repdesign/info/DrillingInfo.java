package kd.hr.hrptmc.business.repdesign.info;

/**
 * A drill-down: the field number and the value drilled into.
 */
public class DrillingInfo {
    private String number;
    private String value;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
