/* Stand-in for the platform's language codes. */
package kd.bos.lang;

public enum Lang {
    zh_CN,
    en_US;

    public static Lang from(String code) {
        if (code != null) {
            for (Lang lang : values()) {
                if (lang.name().equals(code)) {
                    return lang;
                }
            }
        }
        return zh_CN;
    }
}
