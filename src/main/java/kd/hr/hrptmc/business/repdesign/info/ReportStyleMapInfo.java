package kd.hr.hrptmc.business.repdesign.info;

/**
 * A style rule of a field and the style key it gives.
 */
public class ReportStyleMapInfo {
    private String k;
    private ReportStyleRuleInfo r;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public ReportStyleRuleInfo getR() {
        return r;
    }

    public void setR(ReportStyleRuleInfo r) {
        this.r = r;
    }
}
