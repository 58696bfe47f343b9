/*
 * Tests the VP-flag checks of ReportFieldSetVpUtil against the in-memory host. Before each test,
 * table t_vp is emptied and analysis object 1 is inserted; configs are then built from
 * single-quoted JSON through f, row, cfg and head. The tests expect the rule below to decide
 * whether setting VP on "amt" passes. With a data filter, from the config or from the object's
 * datafilter column, the number of t_vp rows decides. Without one, the dimCount of the query field
 * decides. The last test finds and cancels VP flags in all three merge types.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static kd.hr.hrptmc.formplugin.web.repdesign.util.ReportFieldSetVpUtil.validateForDragDimField;
import static kd.hr.hrptmc.formplugin.web.repdesign.util.ReportFieldSetVpUtil.validateSetVp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.business.repdesign.info.ReportHeadRowAndColCfgInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;

public class ReportFieldSetVpUtilTest {
    /**
     * Two unflagged rows: the text dimension "dept" and the integer index "amt".
     */
    private static final String ROWS = row("dept", false) + "," + row("amt", false);

    @Before
    public void setUp() {
        new Host();
        Host.sql("CREATE TABLE IF NOT EXISTS t_vp(dept VARCHAR(20), amt INT)");
        // Removes rows from earlier tests, so each test counts only the departments it inserts
        // itself.
        Host.sql("DELETE FROM t_vp");
        // Id 1 is the object cfg points to through assignObj.anObj.id; only
        // dimensionCountOverFiftyFailsOnlyWithoutDataFilter later sets its datafilter.
        Host.sql("INSERT INTO hrptmc_anobj(id, number) VALUES (1, 'o')");
    }

    /**
     * The valueType comes from the alias prefix: aliases starting with "amt" become integer index
     * fields and all others text dimensions. For example, f("amt2", true) is an integer field with
     * vp true and an empty childFields list.
     */
    private static String f(String alias, boolean vp, String... children) {
        return "{'number':'" + alias + "','numberAlias':'" + alias + "','valueType':'" + (alias.startsWith("amt") ? "integer" : "text")
                + "','entityNumber':'t_vp','vp':" + vp + ",'childFields':[" + String.join(",", children) + "]}";
    }

    private static String row(String alias, boolean vp) {
        return "{'mergeType':'0','groupName':" + f(alias, vp) + "}";
    }

    private static ReportManageConfigInfo cfg(String rows, String dataFilter, String dimAlias, int dimCount) {
        // A null dataFilter is written as a bare JSON null, while any other value is quoted. The
        // single query field carries the alias and dimCount that the dimension check reads.
        return JSON.parseObject("{'dataFilter':" + (dataFilter == null ? null : "'" + dataFilter + "'") + ",'rows':[" + rows + "],"
                + "'assignObj':{'anObj':{'id':'1'},'queryFields':[{'fieldAlias':'" + dimAlias + "','dimCount':" + dimCount + "}]}}",
                ReportManageConfigInfo.class);
    }

    private static ReportHeadRowAndColCfgInfo head(String rows) {
        return JSON.parseObject("{'rows':[" + rows + "]}", ReportHeadRowAndColCfgInfo.class);
    }

    /**
     * Adds one row per i in [from, to) with dept "d" + i; for example, insertDepts(0, 50) adds d0
     * to d49.
     */
    private static void insertDepts(int from, int to) {
        for (int i = from; i < to; i++) {
            Host.sql("INSERT INTO t_vp VALUES (?, 1)", "d" + i);
        }
    }

    @Test
    public void validateSetVpAllowsAtMostFiftyRows() {
        // The filter "f" makes the row count decide, so dimCount 80 does not matter: exactly 50
        // rows pass, and the 51st row makes the same config fail.
        insertDepts(0, 50);
        ReportManageConfigInfo config = cfg(ROWS, "f", "dept", 80);
        assertTrue(validateSetVp("amt", true, config));
        insertDepts(50, 51);
        assertFalse(validateSetVp("amt", true, config));
    }

    @Test
    public void switchingOffOrAnotherVpFieldSkipsTheChecks() {
        assertTrue(validateSetVp("amt", false, cfg(ROWS, null, "dept", 80)));
        // the field's own flag does not count as another VP field
        assertFalse(validateSetVp("amt", true, cfg(row("dept", false) + "," + row("amt", true), null, "dept", 80)));
        // Each entry flags "amt2" in a different place: a plain row, a child field inside a
        // mergeType 1 group, and a field of a mergeType 2 group. Any one of them lets VP on "amt"
        // pass, even with dimCount 80 and no filter.
        String[] others = {row("amt2", true),
            "{'mergeType':'1','groupName':" + f("g", false) + ",'fields':[" + f("h", false, f("amt2", true)) + "]}",
            "{'mergeType':'2','groupName':" + f("g", false) + ",'fields':[" + f("amt3", false) + "," + f("amt2", true) + "]}"};
        for (String other : others) {
            assertTrue(other, validateSetVp("amt", true, cfg(ROWS + "," + other, null, "dept", 80)));
        }
    }

    @Test
    public void dimensionCountOverFiftyFailsOnlyWithoutDataFilter() {
        // 50 is the limit itself and passes; the 80 below passes only because the filter is
        // present.
        assertTrue(validateSetVp("amt", true, cfg(ROWS, null, "dept", 50)));
        assertTrue(validateSetVp("amt", true, cfg(ROWS, "f", "dept", 80)));
        // index fields are no dimensions
        assertTrue(validateSetVp("amt", true, cfg(ROWS, null, "amt", 80)));
        // A datafilter on the analysis object counts like the config's dataFilter, so dimCount 80
        // passes again while t_vp is empty.
        Host.sql("UPDATE hrptmc_anobj SET datafilter = 'x' WHERE id = 1");
        assertTrue(validateSetVp("amt", true, cfg(ROWS, null, "dept", 80)));
    }

    @Test
    public void validateForDragDimFieldChecksOnlyAnAddedDimension() {
        // 51 departments are over the 50-row limit whenever rows are counted.
        insertDepts(0, 51);
        ReportManageConfigInfo config = cfg(ROWS, null, "dept", 80);
        String amt = row("amt", false);
        String dept = row("dept", false);
        // Adding dept with no filter fails because of dimCount 80.
        assertFalse(validateForDragDimField(head(amt), head(amt + "," + dept), config));
        // the row inserted in front is the added one
        assertTrue(validateForDragDimField(head(dept), head(amt + "," + dept), config));
        // A pure reorder adds no dimension, so nothing is checked.
        assertTrue(validateForDragDimField(head(amt + "," + dept), head(dept + "," + amt), config));
        // With the filter, the 51 rows fail; deleting d0 leaves 50 rows, and the same drag then
        // passes.
        assertFalse(validateForDragDimField(head(amt), head(amt + "," + dept), cfg(ROWS, "f", "dept", 80)));
        Host.sql("DELETE FROM t_vp WHERE dept = 'd0'");
        assertTrue(validateForDragDimField(head(amt), head(amt + "," + dept), cfg(ROWS, "f", "dept", 80)));
    }

    @Test
    public void findAndCancelVpOverAllMergeTypes() {
        // Flags set: a true, x false; b true with child c true in a mergeType 1 group; d true and
        // e false in a mergeType 2 group. The expected list a,b,c,d shows rows are searched in
        // order and a field comes before its children.
        ReportHeadRowAndColCfgInfo head = head(row("a", true) + "," + row("x", false)
                + ",{'mergeType':'1','groupName':" + f("g", false) + ",'fields':[" + f("b", true, f("c", true)) + "]}"
                + ",{'mergeType':'2','groupName':" + f("g", false) + ",'fields':[" + f("d", true) + "," + f("e", false) + "]}");
        assertEquals(Arrays.asList("a", "b", "c", "d"), ReportFieldSetVpUtil.findAllSetVpIndexes(head));
        ReportFieldSetVpUtil.cancelAllIndexVp(head);
        assertEquals(Collections.emptyList(), ReportFieldSetVpUtil.findAllSetVpIndexes(head));
    }
}
