/*
 * Exercises ReportDataOptService against the Host stub and tables seeded in setUp. There are three
 * reports: 1 and 3 on analysis object 10, and 2 on object 20. Object 20's query fields are the
 * candidate jump targets. Tests drive showJumpConfigPage, changeJumpReport, setJumpConfig and
 * jumpReport, and check the control payload, the shown forms, the tip notifications and the
 * rewritten cache. The last two tests cover openBaseDataF7, and drillingReport over a throwaway
 * table.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.service;

import static com.alibaba.fastjson.JSONPath.eval;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.business.repdesign.info.ReportBodyRowInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;

/**
 * The report jump, base data and drilling jobs on a report, its target reports and their fields in the database.
 */
public class ReportDataOptServiceTest {
    /**
     * The tip expected whenever a jump rule's target report is missing from hrptmc_reportmanage.
     */
    private static final String MISSING = "目标报表已被删除或调整，跳转功能已失效，请联系报表管理员处理。";
    /**
     * One rule targets report 2 with three entries. tyear, the target of the column col, is not
     * among object 20's query fields.
     */
    private static final String RULES = "[{'jumpReportId':'2','ruleGroup':'dept,job','jumpRuleEntry':[{'sourceField':'dept','targetField':'tdept'},"
            + "{'sourceField':'job','targetField':'tname'},{'sourceField':'col','targetField':'tyear'}]}]";
    /** Report 1 (analysis object 10): dept (group field) with child fields job and cnt, column col; one rule to report 2. */
    private static final String CONFIG = "{'id':1,'assignObj':{'anObj':{'id':'10'}},'curWorkRpt':{},"
            + "'rows':[{'groupName':{'numberAlias':'dept','valueType':'string','baseDataNum':'bos_org','displayName':{'zh_CN':'部门'}},"
            + "'fields':[{'numberAlias':'job','valueType':'string','displayName':{'zh_CN':'职位'}},"
            + "{'numberAlias':'cnt','valueType':'integer','displayName':{'zh_CN':'人数'}}]}],"
            + "'columns':[{'numberAlias':'col','displayName':{'zh_CN':'年度'}}],"
            + "'filter':[{'fieldAlias':'tdept','filterType':'basedata'},{'fieldAlias':'tname','filterType':'number'},{'fieldAlias':'nope','filterType':'string'}],"
            + "'reportConfig':{'reportJumpConfigList':" + RULES + "}}";

    private Host host;
    private ReportDataOptService service;

    @Before
    public void setUp() {
        host = new Host();
        service = new ReportDataOptService(host.plugin, host.cache);
        host.cache("reportManageConfigInfo", CONFIG);
        // Reports 1 and 3 share object 10; report 2 uses 20, so it is the only cross-object
        // target.
        Host.sql("INSERT INTO hrptmc_reportmanage VALUES (1, 'r1', 'Source', 10), (2, 'r2', 'Target', 20), (3, 'r3', 'Sibling', 10)");
        // Object 20 has the two string fields tdept (bos_org) and tname, plus the integer tamount;
        // dept belongs to object 10.
        Host.sql("INSERT INTO hrptmc_anobjqueryfield(id, anobj, fieldalias, valuetype, basedatanum) VALUES (1, 20, 'tdept', 'string', 'bos_org'),"
                + " (2, 20, 'tname', 'string', NULL), (3, 20, 'tamount', 'integer', NULL), (4, 10, 'dept', 'string', 'bos_org')");
    }

    @Test
    public void showJumpConfigPageSendsReportsAndCompletedRules() {
        service.showJumpConfigPage();
        Map<String, Object> data = host.control();
        assertEquals("showJumpConfigPage", data.get("method"));
        // Every report is offered as a target, but the current-object list holds only the reports
        // on object 10.
        assertEquals(Arrays.asList("1", "2", "3"), eval(data, "$.jumpReportList[*].id"));
        assertEquals(Arrays.asList("Source", "Sibling"), eval(data, "$.currentAnObjJumpReportList[*].name"));
        // Source names come from the displayNames of all three entries, including the column col.
        assertEquals(Arrays.asList("部门", "职位", "年度"), eval(data, "$.reportJumpConfigList[0].jumpRuleEntry[*].sourceFieldName"));
        // Of the three filters (tdept basedata, tname number, nope string), only tdept is mapped.
        assertEquals(Collections.singletonList("tdept"), eval(data, "$.reportJumpConfigList[0].fieldMap[*].targetField"));
        Map<?, ?> range = (Map<?, ?>) eval(data, "$.reportJumpConfigList[0].targetRange");
        // The range keys follow ruleGroup order, and col, absent from the group, gets none. dept,
        // a bos_org field, is offered only tdept. job, a string field, is offered both string
        // targets, while the integer tamount is never offered.
        assertEquals(Arrays.asList("dept", "job"), Arrays.asList(range.keySet().toArray()));
        assertEquals(Collections.singletonList("tdept"), eval(range, "$.dept[*].fieldAlias"));
        assertEquals(Arrays.asList("tdept", "tname"), eval(range, "$.job[*].fieldAlias"));
        assertTrue(host.view.getTipNotifications().isEmpty());
        // With all targets present, the cached config is left exactly as it was.
        assertEquals(CONFIG, host.view.getPageCache().get("reportManageConfigInfo"));
    }

    @Test
    public void showJumpConfigPageNoticesMissingTargetAndCopesWithoutRules() {
        Host.sql("DELETE FROM hrptmc_reportmanage WHERE id = 2");
        service.showJumpConfigPage();
        // Deleting report 2 gives exactly one missing-target tip. The config is still rewritten to
        // the cache with its names filled, and the rule's fieldMap comes back empty.
        assertEquals(Collections.singletonList(MISSING), host.view.getTipNotifications());
        ReportManageConfigInfo stored = host.cached("reportManageConfigInfo", ReportManageConfigInfo.class);
        assertEquals("部门", stored.getReportConfig().getReportJumpConfigList().get(0).getJumpRuleEntry().get(0).getSourceFieldName());
        assertEquals(Collections.emptyList(), eval(host.control(), "$.reportJumpConfigList[0].fieldMap"));

        host.cache("reportManageConfigInfo", CONFIG.replace(RULES, "null"));
        service.showJumpConfigPage();
        // Report 2 was deleted earlier in this test, so only 1 and 3 remain; with rules set to
        // null, no rule list is sent.
        assertEquals(Arrays.asList("1", "3"), eval(host.control(), "$.jumpReportList[*].id"));
        assertNull(host.control().get("reportJumpConfigList"));
    }

    @Test
    public void changeJumpReportSendsFieldMapAndTargetRange() {
        service.changeJumpReport("{'jumpReportId':'2'}");
        Map<String, Object> data = host.control();
        assertEquals("getJumpReportAllDimFields", data.get("method"));
        assertEquals(Collections.singletonList("tdept"), eval(data, "$.fieldMap[*].sourceField"));
        // The integer tamount is left out of the target fields.
        assertEquals(Arrays.asList("tdept", "tname"), eval(data, "$.allTargetFields[*].fieldAlias"));
        assertEquals(Collections.singletonList("tdept"), eval(data, "$.jumpRuleTargetRange.dept[*].fieldAlias"));
    }

    @Test
    public void changeJumpReportWithEmptyIdOrNumberFiltersOnly() {
        service.changeJumpReport("{'jumpReportId':''}");
        // An empty target id sends nothing to the control.
        assertNull(host.control());

        // Turning the basedata filter and the nope filter into number filters leaves no field
        // mapping, while the target fields are unchanged.
        host.cache("reportManageConfigInfo", CONFIG.replace("'basedata'", "'number'").replace("'string'}]", "'number'}]"));
        service.changeJumpReport("{'jumpReportId':'2'}");
        assertEquals(Collections.emptyList(), host.control().get("fieldMap"));
        assertEquals(Arrays.asList("tdept", "tname"), eval(host.control(), "$.allTargetFields[*].fieldAlias"));
    }

    @Test
    public void rulesSavedBySetJumpConfigAreShownAndJumpedBy() {
        host.cache("reportManageConfigInfo", CONFIG.replace(RULES, "null"));
        // The rule group comes in as a JSON array string and is stored as the plain alias "dept".
        service.setJumpConfig("[{'jumpReportId':'2','ruleGroup':'[\"dept\"]','jumpRuleEntry':[{'sourceField':'dept','targetField':'tdept'}]}]");
        assertEquals("dept", host.cached("reportConfigInfo", ReportConfigInfo.class).getReportJumpConfigList().get(0).getRuleGroup());
        service.showJumpConfigPage();
        assertEquals(Collections.singletonList("dept"), eval(host.control(), "$.reportJumpConfigList[*].ruleGroup"));
        service.jumpReport("{'type':'chart','value':{'dept':'B'}}");
        FormShowParameter form = host.view.getShownForms().get(0);
        assertEquals("hrptmc_reportpreview", form.getFormId());
        assertEquals("2", form.getCustomParam("reportId"));
        // Saved rules are shown again and used by a chart jump, so dept B becomes the target
        // filter tdept=B.
        assertEquals("B", ((Map<?, ?>) form.getCustomParam("jumpFilter")).get("tdept"));
    }

    @Test
    public void jumpReportFromTableCellOpensTarget() {
        // The clicked field is job, and two rows are passed. tdept is filled from the row that
        // holds dept, while tname takes "dev" from the second row rather than "x" from the first.
        service.jumpReport("{'type':'table','field':'job','value':[{'dept':'A','job':'x'},{'job':'dev'}]}");
        FormShowParameter form = host.view.getShownForms().get(0);
        assertEquals("hrptmc_reportpreview", form.getFormId());
        assertEquals(ShowType.Modal, form.getOpenStyle().getShowType());
        assertEquals("2", form.getCustomParam("reportId"));
        Map<?, ?> jumpFilter = (Map<?, ?>) form.getCustomParam("jumpFilter");
        assertEquals("A", jumpFilter.get("tdept"));
        assertEquals("dev", jumpFilter.get("tname"));
        // No filter values are carried to the target, so filterValues is an empty list.
        assertEquals(Collections.emptyList(), form.getCustomParam("filterValues"));
    }

    @Test
    public void jumpReportFromChartPointOpensTarget() {
        // cnt has no rule entry and is ignored; dept alone selects the rule.
        service.jumpReport("{'type':'chart','value':{'cnt':'3','dept':'B'}}");
        FormShowParameter form = host.view.getShownForms().get(0);
        assertEquals("2", form.getCustomParam("reportId"));
        assertEquals("B", ((Map<?, ?>) form.getCustomParam("jumpFilter")).get("tdept"));
    }

    @Test
    public void jumpReportFromChartPointWithoutRuleShowsMessage() {
        service.jumpReport("{'type':'chart','value':{'cnt':'3'}}");
        host.cache("reportManageConfigInfo", CONFIG.replace(RULES, "null"));
        service.jumpReport("{'type':'chart','value':{'dept':'A'}}");
        assertTrue(host.view.getShownForms().isEmpty());
        // A point with only cnt, and a point after the rules are removed, each produce the same
        // no-rule tip, and neither opens a form.
        assertEquals(Collections.nCopies(2, "该数据未设置跳转规则。"), host.view.getTipNotifications());
    }

    @Test
    public void jumpReportNoticesMissingTargetOrCellWithoutRule() {
        // A cnt cell is covered by no rule entry, yet it still gives the missing-target tip, as
        // does the chart jump after report 2 is deleted.
        service.jumpReport("{'type':'table','field':'cnt','value':[{'cnt':'3'}]}");
        Host.sql("DELETE FROM hrptmc_reportmanage WHERE id = 2");
        service.jumpReport("{'type':'chart','value':{'dept':'A'}}");
        assertTrue(host.view.getShownForms().isEmpty());
        assertEquals(Arrays.asList(MISSING, MISSING), host.view.getTipNotifications());
    }

    @Test
    public void openBaseDataF7KeepsIndexAndOpensBaseData() {
        service.openBaseDataF7("{'index':3,'baseDataNum':'bos_org'}");
        // The clicked index is kept in the page cache as the string "3", and the base-data number
        // serves as the form id.
        assertEquals("3", host.view.getPageCache().get("openBaseDataF7_index"));
        FormShowParameter form = host.view.getShownForms().get(0);
        assertEquals("bos_org", form.getFormId());
        assertEquals(ShowType.Modal, form.getOpenStyle().getShowType());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void drillingReportSendsDrilledGroupsWithColumnIndexesAndTotal() {
        Host.sql("CREATE TABLE IF NOT EXISTS t_drill(dept VARCHAR(20), gender VARCHAR(20), cnt INT)");
        Host.sql("DELETE FROM t_drill");
        Host.sql("INSERT INTO t_drill VALUES ('Sales', 'M', 1), ('IT', 'M', 5), ('Sales', 'F', 2), ('Sales', 'M', 4)");
        // Rows are dept, then gender, over t_drill, the entity of the first field, and cnt is both
        // an index column and the subtotal field.
        host.cache("reportManageConfigInfo", "{'rows':[{'groupName':{'number':'dept','numberAlias':'dept','valueType':'string','entityNumber':'t_drill'}},"
                + "{'groupName':{'number':'gender','numberAlias':'gender','valueType':'string'}}],"
                + "'columns':[{'number':'cnt','numberAlias':'cnt','valueType':'integer'}],"
                + "'reportConfig':{'subtotal':{'fields':[{'numberAlias':'cnt'}]}}}");
        // Drilling on Sales drops the IT row. The groups are (Sales,M)=1+4=5 and (Sales,F)=2, and
        // the total row holds the caption, an empty gender cell and 5+2=7.
        service.drillingReport("{'number':'t_drill.dept','value':'Sales'}");
        assertEquals("updateData", host.control().get("method"));
        // Each row is reduced to the first element of each cell array, joined with "|".
        List<String> body = ((List<ReportBodyRowInfo>) host.control().get("body")).stream()
                .map(row -> row.getNr().stream().map(cell -> String.valueOf(((Object[]) cell)[0])).collect(Collectors.joining("|")))
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("Sales|M|5", "Sales|F|2", "合计||7"), body);
    }
}
