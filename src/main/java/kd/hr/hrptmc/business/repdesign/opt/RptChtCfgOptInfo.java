package kd.hr.hrptmc.business.repdesign.opt;

/**
 * One chart setting edit: which setting and its new value.
 */
public class RptChtCfgOptInfo {
    private String operateType;
    private Object value;

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
