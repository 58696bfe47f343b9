/*
 * Tests the report body builders against a t_body table that is created and refilled before each
 * test. body() parses a row config, builds the query params, runs the query and hands the result
 * to getBody, then flattens each row into its cell values joined by "|", with any style key after
 * ":". Other tests call formatBody on a hand-made row to check number formatting, and getTreeBody
 * on a hand-made ReportResult to check nested rows, their ids, org ids and child lists.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.algo.DataType;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.business.repcalculate.model.CalResult;
import kd.hr.hrptmc.business.repcalculate.model.ReportResult;
import kd.hr.hrptmc.business.repdesign.info.ReportBodyRowInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;

public class ReportBodyUtilsTest {
    /**
     * dept names the table, region is an admin division, amt has two digits rounded down and two
     * style rules, and cnt is a plain decimal; a rule with t "0" compares with a constant (amt >
     * 3), one with t "1" compares with another indicator (amt < cnt).
     */
    private static final String ROWS = "'rows':[{'mergeType':'0','groupName':{'number':'dept','numberAlias':'dept','entityNumber':'t_body'}},"
            + "{'mergeType':'0','groupName':{'number':'region','numberAlias':'region','controlType':'admindivision'}},"
            + "{'mergeType':'0','groupName':{'number':'amt','numberAlias':'amt','valueType':'decimal','type':'2',"
            + "'dataFormat':{'decimalDigits':2,'roundMethod':'rounddown'},"
            + "'styleMaps':[{'k':'big','r':{'t':'0','o':'>','v':'3'}},{'k':'low','r':{'t':'1','o':'<','v':'cnt'}}]}},"
            + "{'mergeType':'0','groupName':{'number':'cnt','numberAlias':'cnt','valueType':'decimal','type':'2'}}]";

    @Before
    public void setUp() {
        new Host();
        Host.sql("CREATE TABLE IF NOT EXISTS t_body(dept VARCHAR(20), region VARCHAR(20), amt DECIMAL(10,4), cnt DECIMAL(10,2))");
        // Rows are cleared first so that rows left by an earlier test do not add to the sums.
        Host.sql("DELETE FROM t_body");
        // The two HR rows group into one: amt 1.5 + 1.555 = 3.055 and cnt 2 + 0.5 = 2.5.
        Host.sql("INSERT INTO t_body VALUES ('HR', '11', 1.5, 2), ('HR', '11', 1.555, 0.5), ('IT', '99', 0, 1), ('FI', '11', 3.5, 5)");
        // Only division 11 has a name, so the region 99 cell comes out empty.
        Host.sql("INSERT INTO bd_admindivision VALUES (11, 'CN_GD')");
    }

    private static List<String> body(String rows, String reportConfig) {
        ReportManageConfigInfo config = JSON.parseObject("{" + rows + ",'reportConfig':" + reportConfig + "}", ReportManageConfigInfo.class);
        ReportQueryParamInfo param = ReportQueryUtil.getReportQueryParamInfo(config, 0, -1, null);
        List<ReportBodyRowInfo> body = ReportBodyUtils.getBody(ReportQueryUtil.queryReport(param), param, Arrays.asList("0", "1", "2", "3"));
        return body.stream().map(row -> row.getNr().stream().map(c -> {
            Object[] cell = (Object[]) c;
            // Each cell is an array with the value at 0 and the style key at 1; a null style is
            // left off.
            return cell[0] + (cell[1] == null ? "" : ":" + cell[1]);
        }).collect(Collectors.joining("|"))).collect(Collectors.toList());
    }

    @Test
    public void getBodyFormatsNamesAndStylesTheCells() {
        // amt 3.055 rounded down, cnt 2.5 half up; zero amt cleared; last matching style rule wins
        assertEquals(Arrays.asList("HR|CN/GD|3.05:big|3", "IT||:|1", "FI|CN/GD|3.50:low|5"), body(ROWS, "{}"));
        // two rules on amt that both name the formula indicator cnt
        String twoFormulaRules = ROWS.replace("{'k':'big'", "{'k':'mid','r':{'t':'1','o':'>','v':'cnt'}},{'k':'big'");
        // For HR the added mid rule (3.05 > cnt) matches, but big also matches and comes later, so
        // big still wins; FI still ends on low.
        assertEquals(Arrays.asList("HR|CN/GD|3.05:big|3", "IT||:|1", "FI|CN/GD|3.50:low|5"), body(twoFormulaRules, "{}"));
    }

    @Test
    public void getBodyAppendsTheSubtotalOutsideAnAdminDivisionFirstColumn() {
        String rows = "'rows':[{'mergeType':'0','groupName':{'number':'region','numberAlias':'region','controlType':'admindivision','entityNumber':'t_body'}},"
                + "{'mergeType':'0','groupName':{'number':'cnt','numberAlias':'cnt','valueType':'decimal','type':'2'}}]";
        // Region 11 sums cnt to 7.5, shown rounded as 8, and region 99 shows 1; the appended
        // subtotal row has both cells styled t and shows the total 7.5 + 1 = 8.5 with two digits.
        assertEquals(Arrays.asList("CN/GD|8", "|1", ":t|8.50:t"), body(rows, "{'subtotal':{'fields':[{'numberAlias':'cnt'}]}}"));
    }

    private static Object format(String field, boolean merged, Object value) {
        String f = "{'numberAlias':'amt','type':'2','dataFormat':" + field + "}";
        ReportManageConfigInfo config = JSON.parseObject("{'rows':[" + (merged
                ? "{'mergeType':'1','groupName':{},'fields':[{'childFields':[" + f + "]}]}" : "{'mergeType':'0','groupName':" + f + "}")
                + "]}", ReportManageConfigInfo.class);
        Map<String, Object> row = new HashMap<>();
        row.put("0", value);
        row.put("1", value);
        RowMeta meta = new RowMeta(new String[]{"amt", "amtγx"}, new DataType[]{DataType.BigDecimalType, DataType.BigDecimalType});
        ReportBodyUtils.formatBody(config, Collections.singletonList(row), meta);
        // Both cells must come out equal, so the amt dataFormat reaches the second column too.
        assertEquals(row.get("0"), row.get("1"));
        return row.get("0");
    }

    @Test
    public void formatBodyByDataFormat() {
        // displayMode "2" shows a percent: 0.12341 is 12.341%, rounded up at one digit to 12.4%.
        assertEquals("12.4%", format("{'displayMode':'2','decimalDigits':1,'roundMethod':'roundup'}", false, "0.12341"));
        // In a merged row the format comes from the child field; 3.145 rounded half up at two
        // digits gives 3.15.
        assertEquals("3.15", format("{'decimalDigits':2,'roundMethod':'rounding'}", true, new BigDecimal("3.145")));
        // nullRule "2" shows zero as 0.00, whereas without it the string "0" is cleared to null;
        // text such as "--" passes through, and a null value with no format becomes "0".
        assertEquals("0.00", format("{'nullRule':'2','decimalDigits':2,'roundMethod':'rounding'}", false, 0));
        assertNull(format("{'decimalDigits':2,'roundMethod':'rounding'}", false, "0"));
        assertEquals("--", format("{'decimalDigits':2}", false, "--"));
        assertEquals("0", format("null", false, null));
    }

    private static CalResult result(RowMeta meta, String dept, String amt, Long orgId, CalResult... children) {
        CalResult result = new CalResult();
        result.setRowData(new Row(meta, new Object[]{dept, new BigDecimal(amt)}));
        result.setOrgId(orgId);
        result.setChildResultList(children.length == 0 ? null : Arrays.asList(children));
        return result;
    }

    private static Object[] cell(ReportBodyRowInfo row, int index) {
        return (Object[]) row.getNr().get(index);
    }

    /** The first cell's value, admin org id and tree id, and the second cell's value. */
    private static List<Object> tree(ReportBodyRowInfo row) {
        return Arrays.asList(cell(row, 0)[0], cell(row, 0)[2], cell(row, 0)[3], cell(row, 1)[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getTreeBodyNestsChildrenWithIds() {
        RowMeta meta = new RowMeta(new String[]{"dept", "amt"}, new DataType[]{DataType.StringType, DataType.BigDecimalType});
        ReportResult result = new ReportResult();
        result.setRowMeta(meta);
        // HR (org 100) has children A (org 200) and B (org 0, whose child list holds one null
        // result); IT (org 0) has no children.
        result.setCalResultList(Arrays.asList(result(meta, "HR", "1.5", 100L,
                result(meta, "A", "2.5", 200L), result(meta, "B", "0.4", 0L, (CalResult) null)), result(meta, "IT", "1", 0L)));
        ReportManageConfigInfo config = JSON.parseObject("{'rows':[{'mergeType':'0','groupName':{'numberAlias':'amt','type':'2'}}]}",
                ReportManageConfigInfo.class);
        List<String> keys = new ArrayList<>(Arrays.asList("0", "1"));
        List<ReportBodyRowInfo> body = ReportBodyUtils.getTreeBody(result, ReportQueryUtil.getReportQueryParamInfo(config, 0, -1, null), keys);

        // getTreeBody appends the id, adminOrgId and children keys to the caller's list, which is
        // why the list must be mutable.
        assertEquals(Arrays.asList("0", "1", "id", "adminOrgId", "children"), keys);
        // Ids follow position, "0" for the first root and "0-1" for its second child; an org id of
        // 0 comes out as null, and amt is shown as a whole number, so 1.5 becomes 2, 2.5 becomes 3
        // and 0.4 becomes 0.
        assertEquals(Arrays.asList("HR", "100", "0", "2"), tree(body.get(0)));
        assertEquals(Arrays.asList("IT", null, "1", "1"), tree(body.get(1)));
        // A result with no children gets null in its children cell.
        assertNull(cell(body.get(1), 0)[4]);
        List<ReportBodyRowInfo> children = (List<ReportBodyRowInfo>) cell(body.get(0), 0)[4];
        assertEquals(Arrays.asList("A", "200", "0-0", "3"), tree(children.get(0)));
        assertEquals(Arrays.asList("B", null, "0-1", "0"), tree(children.get(1)));
        // the child list of a null result goes out as is
        assertEquals(Collections.singletonList(new HashMap<>()), cell(children.get(1), 0)[4]);
    }
}
