/*
 * Describes one calculated field: string ids, its field number and name, a value type, an
 * expression with a separate display form, and the calculated fields it refers to.
 */
package kd.hr.hrptmc.common.model.calfield;

import java.util.List;

/**
 * A calculated field: its number, expression and the calculated fields it refers to.
 */
public class CalculateFieldBo {
    /**
     * id and reportId are strings, not numeric types.
     */
    private String id;
    private String reportId;
    private String fieldNumber;
    private String fieldName;
    private String valueType;
    /**
     * expr and displayExpr are separate strings, and setting one never updates the other.
     */
    private String expr;
    private String displayExpr;
    /**
     * Each entry is itself a CalculateFieldBo with its own reference list, so references can nest
     * to any depth. The list is null until set.
     */
    private List<CalculateFieldBo> refCalculateFields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getFieldNumber() {
        return fieldNumber;
    }

    public void setFieldNumber(String fieldNumber) {
        this.fieldNumber = fieldNumber;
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

    public String getExpr() {
        return expr;
    }

    public void setExpr(String expr) {
        this.expr = expr;
    }

    public String getDisplayExpr() {
        return displayExpr;
    }

    public void setDisplayExpr(String displayExpr) {
        this.displayExpr = displayExpr;
    }

    public List<CalculateFieldBo> getRefCalculateFields() {
        return refCalculateFields;
    }

    public void setRefCalculateFields(List<CalculateFieldBo> refCalculateFields) {
        this.refCalculateFields = refCalculateFields;
    }
}
