/*
 * Describes one row entry of a report layout: a type string, a merge mode string, a group name
 * field and the list of fields the row holds.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.List;

/**
 * A row of a report: a single field (mergeType "0"), combined fields ("1") or fields side by side ("2").
 */
public class RowFieldInfo {
    private String type;
    private String mergeType;
    private FieldInfo groupName;
    private List<FieldInfo> fields;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMergeType() {
        return mergeType;
    }

    public void setMergeType(String mergeType) {
        this.mergeType = mergeType;
    }

    public FieldInfo getGroupName() {
        return groupName;
    }

    public void setGroupName(FieldInfo groupName) {
        this.groupName = groupName;
    }

    public List<FieldInfo> getFields() {
        return fields;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    /**
     * Returns the same list object as getFields, null when unset.
     */
    public List<FieldInfo> _getChildFields() {
        return fields;
    }

    /**
     * True only when mergeType is exactly "1"; null, "0", "2" or any other string gives false.
     */
    public boolean _isMerge() {
        return "1".equals(mergeType);
    }
}
