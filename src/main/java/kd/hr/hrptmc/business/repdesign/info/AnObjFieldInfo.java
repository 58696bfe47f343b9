package kd.hr.hrptmc.business.repdesign.info;

/**
 * A field of an analysis object.
 */
public class AnObjFieldInfo {
    private String fieldAlias;

    public String getFieldAlias() {
        return fieldAlias;
    }

    public void setFieldAlias(String fieldAlias) {
        this.fieldAlias = fieldAlias;
    }
}
