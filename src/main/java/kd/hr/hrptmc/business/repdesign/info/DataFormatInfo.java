/*
 * A plain bean of four format settings: three strings and the digit count as an int.
 */
package kd.hr.hrptmc.business.repdesign.info;

/**
 * How a numeric column is shown: null rule, percent display, decimal digits and rounding.
 */
public class DataFormatInfo {
    /**
     * The string settings are kept as given and are null when unset.
     */
    private String nullRule;
    private String displayMode;
    /**
     * An int, so it reads 0 when never set; that can't be told apart from an explicit 0.
     */
    private int decimalDigits;
    private String roundMethod;

    public String getNullRule() {
        return nullRule;
    }

    public void setNullRule(String nullRule) {
        this.nullRule = nullRule;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public String getRoundMethod() {
        return roundMethod;
    }

    public void setRoundMethod(String roundMethod) {
        this.roundMethod = roundMethod;
    }
}
