/*
 * Maps each report filter kind to the lowercase string compared against a filter's filterType.
 */
package kd.hr.hrptmc.common.constant.repdesign.filter;

/**
 * The types of report filters, by the value stored in a filter.
 */
public enum FilterType {
    BASE_DATA("basedata"),
    DATE("date"),
    ENUM("enum"),
    ADMIN_DIVISION("admindivision"),
    HIS_BASE_DATA("hisbasedata"),
    ADMIN_ORG("adminorg"),
    STRING("string"),
    NUMBER("number"),
    BOOLEAN("boolean");

    private final String value;

    FilterType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Linear search over all nine constants by exact, case-sensitive value. Null or an unknown
     * string returns null rather than throwing.
     */
    public static FilterType getFilterTypeByValue(String value) {
        for (FilterType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
