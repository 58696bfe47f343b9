/* Stand-in for the HR base layer's month values of a split date. */
package kd.hr.hbp.common.model.report;

public enum MonthTypeEnum {
    M01,
    M02,
    M03,
    M04,
    M05,
    M06,
    M07,
    M08,
    M09,
    M10,
    M11,
    M12;

    public String getValue() {
        return name();
    }

    public String getName() {
        return (ordinal() + 1) + "月";
    }
}
