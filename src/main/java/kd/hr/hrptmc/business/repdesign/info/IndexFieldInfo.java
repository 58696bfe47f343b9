/*
 * Adds four strings to AnObjFieldInfo's alias: two source markers and two pivot aliases. All four
 * are null until set.
 */
package kd.hr.hrptmc.business.repdesign.info;

/**
 * An index (measure) field of an analysis object.
 */
public class IndexFieldInfo extends AnObjFieldInfo {
    private String calcFieldSrc;
    private String fieldSrc;
    /**
     * Both pivot aliases are plain strings, and nothing here checks them against other fields.
     */
    private String pivotIndexAlias;
    private String pivotDimAlias;

    public String getCalcFieldSrc() {
        return calcFieldSrc;
    }

    public void setCalcFieldSrc(String calcFieldSrc) {
        this.calcFieldSrc = calcFieldSrc;
    }

    public String getFieldSrc() {
        return fieldSrc;
    }

    public void setFieldSrc(String fieldSrc) {
        this.fieldSrc = fieldSrc;
    }

    public String getPivotIndexAlias() {
        return pivotIndexAlias;
    }

    public void setPivotIndexAlias(String pivotIndexAlias) {
        this.pivotIndexAlias = pivotIndexAlias;
    }

    public String getPivotDimAlias() {
        return pivotDimAlias;
    }

    public void setPivotDimAlias(String pivotDimAlias) {
        this.pivotDimAlias = pivotDimAlias;
    }
}
