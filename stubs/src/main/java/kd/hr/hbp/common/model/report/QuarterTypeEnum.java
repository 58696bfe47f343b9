/* Stand-in for the HR base layer's quarter values of a split date. */
package kd.hr.hbp.common.model.report;

public enum QuarterTypeEnum {
    Q1("第一季度"),
    Q2("第二季度"),
    Q3("第三季度"),
    Q4("第四季度");

    private final String label;

    QuarterTypeEnum(String label) {
        this.label = label;
    }

    public String getValue() {
        return name();
    }

    public String getName() {
        return label;
    }
}
