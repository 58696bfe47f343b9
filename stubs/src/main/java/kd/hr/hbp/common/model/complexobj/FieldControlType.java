/* Stand-in for the HR base layer's field control types. */
package kd.hr.hbp.common.model.complexobj;

public enum FieldControlType {
    COMBO("combo"),
    MUL_COMBO("mulcombo"),
    CHECKBOX("checkbox"),
    ADMIN_DIVISION("admindivision");

    private final String value;

    FieldControlType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
