/*
 * Holds one report filter's settings: the field it targets by id, alias and path, its type string
 * and a localized label. It also holds base data options, date options, history and org options,
 * its position and two custom flags. ReportCrossAnObjJumpService reads filterType to drop number
 * filters and fieldAlias to match target fields. Every other field here is plain state with no
 * checks.
 */
package kd.hr.hrptmc.common.model.repdesign.filter;

import kd.bos.dataentity.entity.LocaleString;

/**
 * A filter of a report.
 */
public class FilterBo {
    private String fieldId;
    private String groupFieldId;
    /**
     * Jump field maps use this alias as both source and target field name. A filter is mapped only
     * when the alias equals a dimension field alias of the target report.
     */
    private String fieldAlias;
    private String fieldPath;
    /**
     * Compared against FilterType values, such as "number" for NUMBER; getFilterTypeByValue gives
     * null for a string that no constant uses.
     */
    private String filterType;
    /**
     * A LocaleString label, null until set.
     */
    private LocaleString filterAlias;
    private String baseDataNum;
    /**
     * Every boolean here defaults to false when unset; baseDataMul and enable use get accessors
     * rather than is.
     */
    private boolean baseDataMul;
    private boolean mustInput;
    private boolean enable;
    /**
     * The date options are free strings, and nothing here checks their format or that they fit the
     * filter type.
     */
    private String hisDate;
    private String dateType;
    private String dateScope;
    private boolean hisData;
    private boolean orgLevel;
    private String entityInhRelation;
    /**
     * containSub is a String, unlike the boolean orgLevel beside it.
     */
    private String containSub;
    /**
     * Primitive int, so 0 when unset; nothing here checks its range or uniqueness among filters.
     */
    private int index;
    private boolean customBo;
    private boolean customQFilter;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getGroupFieldId() {
        return groupFieldId;
    }

    public void setGroupFieldId(String groupFieldId) {
        this.groupFieldId = groupFieldId;
    }

    public String getFieldAlias() {
        return fieldAlias;
    }

    public void setFieldAlias(String fieldAlias) {
        this.fieldAlias = fieldAlias;
    }

    public String getFieldPath() {
        return fieldPath;
    }

    public void setFieldPath(String fieldPath) {
        this.fieldPath = fieldPath;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public LocaleString getFilterAlias() {
        return filterAlias;
    }

    public void setFilterAlias(LocaleString filterAlias) {
        this.filterAlias = filterAlias;
    }

    public String getBaseDataNum() {
        return baseDataNum;
    }

    public void setBaseDataNum(String baseDataNum) {
        this.baseDataNum = baseDataNum;
    }

    public boolean getBaseDataMul() {
        return baseDataMul;
    }

    public void setBaseDataMul(boolean baseDataMul) {
        this.baseDataMul = baseDataMul;
    }

    public boolean isMustInput() {
        return mustInput;
    }

    public void setMustInput(boolean mustInput) {
        this.mustInput = mustInput;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getHisDate() {
        return hisDate;
    }

    public void setHisDate(String hisDate) {
        this.hisDate = hisDate;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getDateScope() {
        return dateScope;
    }

    public void setDateScope(String dateScope) {
        this.dateScope = dateScope;
    }

    public boolean isHisData() {
        return hisData;
    }

    public void setHisData(boolean hisData) {
        this.hisData = hisData;
    }

    public boolean isOrgLevel() {
        return orgLevel;
    }

    public void setOrgLevel(boolean orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getEntityInhRelation() {
        return entityInhRelation;
    }

    public void setEntityInhRelation(String entityInhRelation) {
        this.entityInhRelation = entityInhRelation;
    }

    public String getContainSub() {
        return containSub;
    }

    public void setContainSub(String containSub) {
        this.containSub = containSub;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCustomBo() {
        return customBo;
    }

    public void setCustomBo(boolean customBo) {
        this.customBo = customBo;
    }

    public boolean isCustomQFilter() {
        return customQFilter;
    }

    public void setCustomQFilter(boolean customQFilter) {
        this.customQFilter = customQFilter;
    }
}
