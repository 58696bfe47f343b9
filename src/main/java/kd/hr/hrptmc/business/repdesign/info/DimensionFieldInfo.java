/*
 * Extends AnObjFieldInfo's alias with a dimension's path, localized name, split-date settings,
 * drag and transpose flags, a quantity and a data string. Every member is a plain property with no
 * checks between them.
 */
package kd.hr.hrptmc.business.repdesign.info;

import kd.bos.dataentity.entity.LocaleString;
import kd.hr.hbp.common.model.report.SplitDateTypeEnum;

/**
 * A dimension field of an analysis object; a split date field is expanded into sub fields.
 */
public class DimensionFieldInfo extends AnObjFieldInfo {
    private String fieldPath;
    private LocaleString fieldName;
    /**
     * A second path kept beside fieldPath; it is null until set.
     */
    private String splitDateOriFieldPath;
    /**
     * This flag and splitDateSub are independent booleans, both false by default, and nothing here
     * stops both being true.
     */
    private boolean splitDate;
    private boolean splitDateSub;
    /**
     * An int, so it reads 0 when unset, the same as a real first index.
     */
    private int splitDateIndex;
    /**
     * Null until set. ReportStyleRuleService.matchRule takes a value of this enum type and tries a
     * numeric comparison only when that value is null.
     */
    private SplitDateTypeEnum splitDateType;
    /**
     * Both flags default to false.
     */
    private boolean canDrag;
    private boolean canTrans;
    /**
     * Defaults to 0.
     */
    private int dimQuantity;
    /**
     * A free-form string that nothing here parses.
     */
    private String data;

    public String getFieldPath() {
        return fieldPath;
    }

    public void setFieldPath(String fieldPath) {
        this.fieldPath = fieldPath;
    }

    public LocaleString getFieldName() {
        return fieldName;
    }

    public void setFieldName(LocaleString fieldName) {
        this.fieldName = fieldName;
    }

    public String getSplitDateOriFieldPath() {
        return splitDateOriFieldPath;
    }

    public void setSplitDateOriFieldPath(String splitDateOriFieldPath) {
        this.splitDateOriFieldPath = splitDateOriFieldPath;
    }

    public boolean isSplitDate() {
        return splitDate;
    }

    public void setSplitDate(boolean splitDate) {
        this.splitDate = splitDate;
    }

    public boolean isSplitDateSub() {
        return splitDateSub;
    }

    public void setSplitDateSub(boolean splitDateSub) {
        this.splitDateSub = splitDateSub;
    }

    public int getSplitDateIndex() {
        return splitDateIndex;
    }

    public void setSplitDateIndex(int splitDateIndex) {
        this.splitDateIndex = splitDateIndex;
    }

    public SplitDateTypeEnum getSplitDateType() {
        return splitDateType;
    }

    public void setSplitDateType(SplitDateTypeEnum splitDateType) {
        this.splitDateType = splitDateType;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean isCanTrans() {
        return canTrans;
    }

    public void setCanTrans(boolean canTrans) {
        this.canTrans = canTrans;
    }

    public int getDimQuantity() {
        return dimQuantity;
    }

    public void setDimQuantity(int dimQuantity) {
        this.dimQuantity = dimQuantity;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
