package kd.hr.hrptmc.business.repdesign.info;

import java.util.List;

/**
 * A header merge or row/column transposition: the header rows and the rows they refer to.
 */
public class MergeInfo {
    private List<RowFieldInfo> headers;
    private List<RowFieldInfo> refFields;

    public List<RowFieldInfo> getHeaders() {
        return headers;
    }

    public void setHeaders(List<RowFieldInfo> headers) {
        this.headers = headers;
    }

    public List<RowFieldInfo> getRefFields() {
        return refFields;
    }

    public void setRefFields(List<RowFieldInfo> refFields) {
        this.refFields = refFields;
    }
}
