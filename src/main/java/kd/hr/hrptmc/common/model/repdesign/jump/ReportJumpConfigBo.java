/*
 * A plain data holder for one jump rule from a source report to a target report. It carries the
 * two report ids, a rule group, the field-to-field rule entries, the filter-to-field mappings and,
 * per source field, the target query fields it may map to. Accessors read and write the fields
 * directly with no checks or copies, so any field stays null until set. The returned lists and map
 * are the stored instances, so changing them changes this object.
 */
package kd.hr.hrptmc.common.model.repdesign.jump;

import java.util.List;
import java.util.Map;

import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;

/**
 * A jump rule from a report to a target report.
 */
public class ReportJumpConfigBo {
    private String id;
    private String reportId;
    private String jumpReportId;
    /**
     * In the tests this holds source field aliases as one string, such as "dept,job", and the
     * targetRange keys follow that order.
     */
    private String ruleGroup;
    /**
     * Each entry pairs a source field alias with a target field alias; an entry's target may be
     * absent from the target report's query fields.
     */
    private List<ReportJumpRuleEntryBo> jumpRuleEntry;
    private List<ReportJumpFieldMapEntryBo> fieldMap;
    /**
     * Keyed by source field alias; each value lists the target query fields that source field may
     * be mapped to, for example "dept" to [tdept].
     */
    private Map<String, List<QueryFieldBo>> targetRange;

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

    public String getJumpReportId() {
        return jumpReportId;
    }

    public void setJumpReportId(String jumpReportId) {
        this.jumpReportId = jumpReportId;
    }

    public String getRuleGroup() {
        return ruleGroup;
    }

    public void setRuleGroup(String ruleGroup) {
        this.ruleGroup = ruleGroup;
    }

    public List<ReportJumpRuleEntryBo> getJumpRuleEntry() {
        return jumpRuleEntry;
    }

    public void setJumpRuleEntry(List<ReportJumpRuleEntryBo> jumpRuleEntry) {
        this.jumpRuleEntry = jumpRuleEntry;
    }

    public List<ReportJumpFieldMapEntryBo> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(List<ReportJumpFieldMapEntryBo> fieldMap) {
        this.fieldMap = fieldMap;
    }

    public Map<String, List<QueryFieldBo>> getTargetRange() {
        return targetRange;
    }

    public void setTargetRange(Map<String, List<QueryFieldBo>> targetRange) {
        this.targetRange = targetRange;
    }

    /**
     * Maps a field of this report to a field of the target report.
     */
    public static class ReportJumpRuleEntryBo {
        private String id;
        private String sourceField;
        /**
         * The source field's display name, filled from its displayName when the rule is shown, for
         * example "部门" for dept.
         */
        private String sourceFieldName;
        private String targetField;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSourceField() {
            return sourceField;
        }

        public void setSourceField(String sourceField) {
            this.sourceField = sourceField;
        }

        public String getSourceFieldName() {
            return sourceFieldName;
        }

        public void setSourceFieldName(String sourceFieldName) {
            this.sourceFieldName = sourceFieldName;
        }

        public String getTargetField() {
            return targetField;
        }

        public void setTargetField(String targetField) {
            this.targetField = targetField;
        }
    }

    /**
     * Maps a filter of this report to a field of the target report.
     */
    public static class ReportJumpFieldMapEntryBo {
        private String sourceField;
        /**
         * The target field that receives the value of the source filter when jumping.
         */
        private String targetField;

        public String getSourceField() {
            return sourceField;
        }

        public void setSourceField(String sourceField) {
            this.sourceField = sourceField;
        }

        public String getTargetField() {
            return targetField;
        }

        public void setTargetField(String targetField) {
            this.targetField = targetField;
        }
    }
}
