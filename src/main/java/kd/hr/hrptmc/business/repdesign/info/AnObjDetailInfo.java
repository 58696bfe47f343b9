/*
 * Groups, for a report's analysis object, the object reference and four lists: index fields,
 * dimension fields, query fields and report calculated fields. Every list starts empty; only the
 * object reference starts null.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.ArrayList;
import java.util.List;

import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;

/**
 * The analysis object a report is assigned to, with its fields.
 */
public class AnObjDetailInfo {
    private AnObjInfo anObj;
    /**
     * IndexFieldInfo and DimensionFieldInfo both extend AnObjFieldInfo, so every entry in either
     * list has a field alias.
     */
    private List<IndexFieldInfo> indexList = new ArrayList<>();
    private List<DimensionFieldInfo> dimensionList = new ArrayList<>();
    private List<QueryFieldBo> queryFields = new ArrayList<>();
    private List<CalculateFieldBo> reportCalFields = new ArrayList<>();

    /**
     * Null until setAnObj is called.
     */
    public AnObjInfo getAnObj() {
        return anObj;
    }

    public void setAnObj(AnObjInfo anObj) {
        this.anObj = anObj;
    }

    public List<IndexFieldInfo> getIndexList() {
        return indexList;
    }

    /**
     * Setters store the list they are given, so passing null replaces the empty default with null.
     */
    public void setIndexList(List<IndexFieldInfo> indexList) {
        this.indexList = indexList;
    }

    public List<DimensionFieldInfo> getDimensionList() {
        return dimensionList;
    }

    public void setDimensionList(List<DimensionFieldInfo> dimensionList) {
        this.dimensionList = dimensionList;
    }

    public List<QueryFieldBo> getQueryFields() {
        return queryFields;
    }

    public void setQueryFields(List<QueryFieldBo> queryFields) {
        this.queryFields = queryFields;
    }

    public List<CalculateFieldBo> getReportCalFields() {
        return reportCalFields;
    }

    public void setReportCalFields(List<CalculateFieldBo> reportCalFields) {
        this.reportCalFields = reportCalFields;
    }
}
