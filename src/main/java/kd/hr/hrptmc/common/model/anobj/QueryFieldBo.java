/*
 * Plain holder for one query field of an analysis object. ReportCrossAnObjJumpService fills it
 * column by column from hrptmc_anobjqueryfield and reads it when matching jump targets by alias,
 * value type and base data number.
 */
package kd.hr.hrptmc.common.model.anobj;

/**
 * A query field of an analysis object.
 */
public class QueryFieldBo {
    /**
     * Compared with filter aliases, so a filter maps to this field only when the two strings are
     * equal.
     */
    private String fieldAlias;
    private String fieldName;
    /**
     * Compared with row fields' value types to build jump target ranges, and used to drop index
     * fields.
     */
    private String valueType;
    private String complexType;
    private String controlType;
    private String entityNumber;
    /**
     * When a row field sets a base data number, a target field must carry the same one here.
     */
    private String baseDataNum;
    /**
     * Boxed, so null when unset or when the stored value is null.
     */
    private Integer dimCount;

    public String getFieldAlias() {
        return fieldAlias;
    }

    public void setFieldAlias(String fieldAlias) {
        this.fieldAlias = fieldAlias;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getComplexType() {
        return complexType;
    }

    public void setComplexType(String complexType) {
        this.complexType = complexType;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getBaseDataNum() {
        return baseDataNum;
    }

    public void setBaseDataNum(String baseDataNum) {
        this.baseDataNum = baseDataNum;
    }

    public Integer getDimCount() {
        return dimCount;
    }

    public void setDimCount(Integer dimCount) {
        this.dimCount = dimCount;
    }
}
