/*
 * Tests the filter defaults: handlerFilterBo writes a fixed set of default values onto an existing
 * filter in place, getFilterBo builds a new filter carrying those defaults plus the given type,
 * alias and path, and getUserdispscmFilterBo builds the user display scheme basedata filter, which
 * carries its own flags and none of the defaults.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;

public class FilterBoUtilsTest {

    /**
     * The values every stamped filter ends up with, whatever it held before.
     */
    private static void assertDefaults(FilterBo bo) {
        assertEquals("0", bo.getHisDate());
        assertEquals("1", bo.getDateType());
        assertTrue(bo.isMustInput());
        assertTrue(bo.getEnable());
        assertEquals("", bo.getDateScope());
        assertTrue(bo.getBaseDataMul());
        assertFalse(bo.isHisData());
        assertFalse(bo.isOrgLevel());
        assertEquals("1", bo.getEntityInhRelation());
        assertEquals("1", bo.getContainSub());
    }

    @Test
    public void stampsDefaultsOverEarlierValues() {
        FilterBo bo = new FilterBo();
        // Each of these differs from its default, so the assertions show that stamping overwrites,
        // for example hisDate "1" becoming "0" and containSub "0" becoming "1".
        bo.setHisDate("1");
        bo.setDateType("0");
        bo.setDateScope("x");
        bo.setHisData(true);
        bo.setOrgLevel(true);
        bo.setEntityInhRelation("2");
        bo.setContainSub("0");
        bo.setFieldAlias("keep");
        // The same instance comes back, and a field outside the defaults, such as the alias, keeps
        // its value.
        assertSame(bo, FilterBoUtils.handlerFilterBo(bo));
        assertDefaults(bo);
        assertEquals("keep", bo.getFieldAlias());
    }

    @Test
    public void newTypedFilter() {
        FilterBo bo = FilterBoUtils.getFilterBo("date", "hd", "hiredate");
        assertDefaults(bo);
        assertEquals("date", bo.getFilterType());
        assertEquals("hd", bo.getFieldAlias());
        assertEquals("hiredate", bo.getFieldPath());
    }

    @Test
    public void userDisplaySchemeFilter() {
        // Unlike a stamped filter it is not required, not multi-select and not enabled, and it is
        // flagged both as a custom filter and as one with a custom query filter.
        FilterBo bo = FilterBoUtils.getUserdispscmFilterBo();
        assertFalse(bo.isMustInput());
        assertFalse(bo.getBaseDataMul());
        assertFalse(bo.getEnable());
        assertEquals("hrptmc_userdispscm", bo.getBaseDataNum());
        assertEquals("basedata", bo.getFilterType());
        assertEquals("userdispscm", bo.getFieldAlias());
        assertEquals("用户显示方案", bo.getFilterAlias().getLocaleValue());
        assertEquals(999, bo.getIndex());
        assertTrue(bo.isCustomBo());
        assertTrue(bo.isCustomQFilter());
        // the defaults are not stamped on it
        assertNull(bo.getHisDate());
        assertNull(bo.getDateType());
        assertNull(bo.getContainSub());
    }
}
