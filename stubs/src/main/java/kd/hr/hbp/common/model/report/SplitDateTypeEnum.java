/* Stand-in for the HR base layer's date split types: a date field split into quarter, month or day,
   shown as a short (SN) or full (FN) name. */
package kd.hr.hbp.common.model.report;

import kd.bos.lang.Lang;

public enum SplitDateTypeEnum {
    SN_QUARTER("季度(简称)", "Quarter (short)"),
    FN_QUARTER("季度", "Quarter"),
    SN_MONTH("月份(简称)", "Month (short)"),
    FN_MONTH("月份", "Month"),
    SN_DAY("日(简称)", "Day (short)"),
    FN_DAY("日", "Day");

    private final String zhName;
    private final String enName;

    SplitDateTypeEnum(String zhName, String enName) {
        this.zhName = zhName;
        this.enName = enName;
    }

    public String getKey() {
        return name();
    }

    public int getIndex() {
        return ordinal();
    }

    public String getLocaleName(Lang lang) {
        return lang == Lang.en_US ? enName : zhName;
    }

    public static SplitDateTypeEnum getEnum(String key) {
        for (SplitDateTypeEnum type : values()) {
            if (type.name().equals(key)) {
                return type;
            }
        }
        return null;
    }
}
