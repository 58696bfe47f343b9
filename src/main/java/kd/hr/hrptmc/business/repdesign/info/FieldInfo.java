/*
 * Describes one placed report field through many optional members: identity and names, type
 * strings, the entity and base data it comes from, group-field links, top-N, data format, style
 * maps, sort settings and child fields that form a tree. ReportManageService walks that tree depth
 * first through getChildFields, and getRowFields flattens a row's group field and its children
 * into one list. Strings and objects are null until set; the three booleans start false.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.List;

import kd.bos.dataentity.entity.LocaleString;

/**
 * A field placed in a report: a row, column, legend or subtotal field.
 */
public class FieldInfo {
    private String number;
    /**
     * The example configuration identifies each column by numberAlias alone, without setting
     * number.
     */
    private String numberAlias;
    private LocaleString name;
    /**
     * In the example, name and displayName carry the same text for the same locale.
     */
    private LocaleString displayName;
    /**
     * A string, not an enum; both example columns use '2'.
     */
    private String type;
    /**
     * AnalyseObjectService.isIndexField treats the value types 'integer' and 'decimal' as indexes
     * and every other value as a dimension.
     */
    private String valueType;
    private String complexType;
    /**
     * The example legend field sets this to 'checkbox'.
     */
    private String controlType;
    private String entityNumber;
    private String baseDataNum;
    private String fieldId;
    private String rowFieldId;
    /**
     * Read through getGroupField rather than an is-prefixed getter, as vp is through getVp.
     */
    private boolean groupField;
    /**
     * A string, while AnObjGroupFieldService.getGroupFieldEnums takes a long, so a caller has to
     * convert it first.
     */
    private String groupFieldId;
    private boolean mergeRef;
    private boolean vp;
    /**
     * Null unless set; in the example only the headcount column carries one.
     */
    private TopNInfo tn;
    /**
     * Null when unset, so callers must check it before reading digits or rounding.
     */
    private DataFormatInfo dataFormat;
    private List<ReportStyleMapInfo> styleMaps;
    /**
     * Children make this a tree. ReportManageService.recursive visits a node before its children
     * and stops at a null list, so the tree must contain no cycle.
     */
    private List<FieldInfo> childFields;
    /**
     * The same pair of sort members that ReportField carries.
     */
    private String sortord;
    private List<String> customSort;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberAlias() {
        return numberAlias;
    }

    public void setNumberAlias(String numberAlias) {
        this.numberAlias = numberAlias;
    }

    public LocaleString getName() {
        return name;
    }

    public void setName(LocaleString name) {
        this.name = name;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    public void setDisplayName(LocaleString displayName) {
        this.displayName = displayName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getRowFieldId() {
        return rowFieldId;
    }

    public void setRowFieldId(String rowFieldId) {
        this.rowFieldId = rowFieldId;
    }

    public boolean getGroupField() {
        return groupField;
    }

    public void setGroupField(boolean groupField) {
        this.groupField = groupField;
    }

    public String getGroupFieldId() {
        return groupFieldId;
    }

    public void setGroupFieldId(String groupFieldId) {
        this.groupFieldId = groupFieldId;
    }

    public boolean isMergeRef() {
        return mergeRef;
    }

    public void setMergeRef(boolean mergeRef) {
        this.mergeRef = mergeRef;
    }

    public boolean getVp() {
        return vp;
    }

    public void setVp(boolean vp) {
        this.vp = vp;
    }

    public TopNInfo getTn() {
        return tn;
    }

    public void setTn(TopNInfo tn) {
        this.tn = tn;
    }

    public DataFormatInfo getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(DataFormatInfo dataFormat) {
        this.dataFormat = dataFormat;
    }

    public List<ReportStyleMapInfo> getStyleMaps() {
        return styleMaps;
    }

    public void setStyleMaps(List<ReportStyleMapInfo> styleMaps) {
        this.styleMaps = styleMaps;
    }

    /**
     * May be null; ReportManageService.recursive checks for that before iterating.
     */
    public List<FieldInfo> getChildFields() {
        return childFields;
    }

    public void setChildFields(List<FieldInfo> childFields) {
        this.childFields = childFields;
    }

    public String getSortord() {
        return sortord;
    }

    public void setSortord(String sortord) {
        this.sortord = sortord;
    }

    public List<String> getCustomSort() {
        return customSort;
    }

    public void setCustomSort(List<String> customSort) {
        this.customSort = customSort;
    }
}
