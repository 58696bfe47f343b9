package kd.hr.hrptmc.business.repdesign.info;

import java.util.List;

/**
 * The subtotal of a report: the fields that are summed.
 */
public class SubtotalInfo {
    private List<FieldInfo> fields;

    public List<FieldInfo> getFields() {
        return fields;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }
}
