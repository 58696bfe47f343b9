package kd.hr.hrptmc.business.repdesign.info;

/**
 * A style rule: type t ("1" a formula), operator o, value v and its display text dv.
 */
public class ReportStyleRuleInfo {
    private String t;
    private String o;
    private String v;
    private String dv;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getDv() {
        return dv;
    }

    public void setDv(String dv) {
        this.dv = dv;
    }
}
