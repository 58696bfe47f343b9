/*
 * Wraps one mutable list of ReportField for a single transposition. The list starts empty, so
 * fields can be added right away.
 */
package kd.hr.hrptmc.business.repcalculate.model;

import java.util.ArrayList;
import java.util.List;

import kd.hr.hrptmc.business.repdesign.field.ReportField;

/**
 * One row/column transposition: the fields that are turned.
 */
public class TransposeConfigInfo {
    private List<ReportField> transposeFieldList = new ArrayList<>();

    /**
     * Returns the stored list; changes made through it show here.
     */
    public List<ReportField> getTransposeFieldList() {
        return transposeFieldList;
    }

    public void setTransposeFieldList(List<ReportField> transposeFieldList) {
        this.transposeFieldList = transposeFieldList;
    }
}
