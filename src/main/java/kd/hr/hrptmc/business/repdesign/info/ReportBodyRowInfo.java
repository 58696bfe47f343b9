package kd.hr.hrptmc.business.repdesign.info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One row of the report body as the client shows it: its cells and the column key map.
 */
public class ReportBodyRowInfo {
    private List<Object> nr = new ArrayList<>();

    public List<Object> getNr() {
        return nr;
    }

    public void setNr(List<Object> nr) {
        this.nr = nr;
    }

    private Map<String, String> k;

    public Map<String, String> getK() {
        return k;
    }

    public void _setK(Map<String, String> k) {
        this.k = k;
    }

    public void addCell(Object[] cell) {
        nr.add(cell);
    }
}
