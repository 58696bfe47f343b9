/*
 * Tests the percent helpers: isValidPercent accepts only unsigned decimals ending in a percent
 * sign, from any CharSequence, and parseNumber turns a percent into its fraction and any other
 * value into a BigDecimal.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import org.junit.Test;

public class PercentUtilsTest {

    @Test
    public void recognisesOnlyUnsignedPercents() {
        assertTrue(PercentUtils.isValidPercent("12.5%"));
        assertTrue(PercentUtils.isValidPercent("5%"));
        assertTrue(PercentUtils.isValidPercent(new StringBuilder("7%")));
        // A sign, a leading or trailing dot, surrounding spaces, a missing percent sign or missing
        // digits each make the text invalid.
        for (String s : new String[]{"-5%", ".5%", "5.%", " 5%", "5% ", "5", "%", ""}) {
            assertFalse(s, PercentUtils.isValidPercent(s));
        }
        assertFalse(PercentUtils.isValidPercent((String) null));
        assertFalse(PercentUtils.isValidPercent((Object) null));
        // A non-text value such as an Integer is never a percent.
        assertFalse(PercentUtils.isValidPercent((Object) 5));
    }

    @Test
    public void parsesPercentsAndNumbers() {
        // 12.5% divided by 100 gives 0.125; BigDecimal equals also compares scale, so 5% must
        // yield exactly 0.05.
        assertEquals(new BigDecimal("0.125"), PercentUtils.parseNumber("12.5%"));
        assertEquals(new BigDecimal("0.05"), PercentUtils.parseNumber("5%"));
        assertEquals(new BigDecimal("3.5"), PercentUtils.parseNumber("3.5"));
        assertEquals(new BigDecimal("-2"), PercentUtils.parseNumber(-2));
        // Null parses to zero rather than failing.
        assertEquals(BigDecimal.ZERO, PercentUtils.parseNumber(null));
    }

    @Test
    public void nonNumberThrows() {
        // "-5%" and "5.%" are not valid percents, so they go to plain number parsing, which
        // throws.
        for (String s : new String[]{"abc", "-5%", "5.%"}) {
            try {
                PercentUtils.parseNumber(s);
                fail(s);
            } catch (NumberFormatException expected) {
                // neither a percent nor a number
            }
        }
    }
}
