/*
 * Holds the options of one report as a mutable bean: merge layouts, subtotal, display scheme, jump
 * list, drilling, a legend of FieldInfo and a set of LocaleString labels. Its flags are boxed
 * Booleans, so an option never set stays null and can be told apart from one set to false. No
 * member has an initializer, so a fresh instance, or one bound from an empty JSON object, has
 * every member null.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.hr.hrptmc.common.model.repdesign.jump.ReportJumpConfigBo;

/**
 * The settings of one work report: merges, subtotal, jumps, drilling and chart options.
 */
public class ReportConfigInfo {
    /**
     * A string with no fixed set of values in this class.
     */
    private String type;
    /**
     * Both merge members use MergeInfo, which holds header rows plus referenced rows; either may
     * be null when the report has none.
     */
    private MergeInfo rowColTransposition;
    private MergeInfo headerMerge;
    private SubtotalInfo subtotal;
    private DisplaySchemeInfo displaySchemeInfo;
    /**
     * Null rather than empty when no jumps are set.
     */
    private List<ReportJumpConfigBo> reportJumpConfigList;
    private DrillingInfo drillingInfo;
    /**
     * Holds FieldInfo entries; the example legend holds one checkbox field numbered isactive.
     */
    private List<FieldInfo> legend;
    /**
     * Boxed, so null means never set, as distinct from false.
     */
    private Boolean showDataLabel;
    /**
     * Paired name and unit labels, first for category and then for value, each localized.
     */
    private LocaleString categoryName;
    private LocaleString categoryUnit;
    private LocaleString valueName;
    private LocaleString valueUnit;
    /**
     * A boxed Boolean, so null, true and false are three distinct states.
     */
    private Boolean mo;
    /**
     * Each entry is a HashMap<String, Object>, so any set of keys fits without a schema.
     */
    private List<ReferenceLineInfo> referenceLine;
    /**
     * Also boxed; unboxing either one straight into a boolean while it is unset throws
     * NullPointerException.
     */
    private Boolean to;
    private Boolean ac;
    private LocaleString cn;
    private LocaleString cr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MergeInfo getRowColTransposition() {
        return rowColTransposition;
    }

    public void setRowColTransposition(MergeInfo rowColTransposition) {
        this.rowColTransposition = rowColTransposition;
    }

    public MergeInfo getHeaderMerge() {
        return headerMerge;
    }

    public void setHeaderMerge(MergeInfo headerMerge) {
        this.headerMerge = headerMerge;
    }

    public SubtotalInfo getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(SubtotalInfo subtotal) {
        this.subtotal = subtotal;
    }

    public DisplaySchemeInfo getDisplaySchemeInfo() {
        return displaySchemeInfo;
    }

    public void setDisplaySchemeInfo(DisplaySchemeInfo displaySchemeInfo) {
        this.displaySchemeInfo = displaySchemeInfo;
    }

    public List<ReportJumpConfigBo> getReportJumpConfigList() {
        return reportJumpConfigList;
    }

    public void setReportJumpConfigList(List<ReportJumpConfigBo> reportJumpConfigList) {
        this.reportJumpConfigList = reportJumpConfigList;
    }

    public DrillingInfo getDrillingInfo() {
        return drillingInfo;
    }

    public void setDrillingInfo(DrillingInfo drillingInfo) {
        this.drillingInfo = drillingInfo;
    }

    public List<FieldInfo> getLegend() {
        return legend;
    }

    public void setLegend(List<FieldInfo> legend) {
        this.legend = legend;
    }

    /**
     * Returns null when never set, so test it with Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean getShowDataLabel() {
        return showDataLabel;
    }

    public void setShowDataLabel(Boolean showDataLabel) {
        this.showDataLabel = showDataLabel;
    }

    public LocaleString getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(LocaleString categoryName) {
        this.categoryName = categoryName;
    }

    public LocaleString getCategoryUnit() {
        return categoryUnit;
    }

    public void setCategoryUnit(LocaleString categoryUnit) {
        this.categoryUnit = categoryUnit;
    }

    public LocaleString getValueName() {
        return valueName;
    }

    public void setValueName(LocaleString valueName) {
        this.valueName = valueName;
    }

    public LocaleString getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(LocaleString valueUnit) {
        this.valueUnit = valueUnit;
    }

    public Boolean getMo() {
        return mo;
    }

    public void setMo(Boolean mo) {
        this.mo = mo;
    }

    /**
     * Returns the live list, or null when none was set.
     */
    public List<ReferenceLineInfo> getReferenceLine() {
        return referenceLine;
    }

    public void setReferenceLine(List<ReferenceLineInfo> referenceLine) {
        this.referenceLine = referenceLine;
    }

    public Boolean getTo() {
        return to;
    }

    public void setTo(Boolean to) {
        this.to = to;
    }

    public Boolean getAc() {
        return ac;
    }

    public void setAc(Boolean ac) {
        this.ac = ac;
    }

    public LocaleString getCn() {
        return cn;
    }

    public void setCn(LocaleString cn) {
        this.cn = cn;
    }

    public LocaleString getCr() {
        return cr;
    }

    public void setCr(LocaleString cr) {
        this.cr = cr;
    }
}
