/* Stand-in for the HR base layer's day-of-month values of a split date. */
package kd.hr.hbp.common.model.report;

public enum DayTypeEnum {
    D01,
    D02,
    D03,
    D04,
    D05,
    D06,
    D07,
    D08,
    D09,
    D10,
    D11,
    D12,
    D13,
    D14,
    D15,
    D16,
    D17,
    D18,
    D19,
    D20,
    D21,
    D22,
    D23,
    D24,
    D25,
    D26,
    D27,
    D28,
    D29,
    D30,
    D31;

    public String getValue() {
        return name();
    }

    public String getName() {
        return (ordinal() + 1) + "日";
    }
}
