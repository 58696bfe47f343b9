/*
 * Exercises ReportChartService through the Host stub: a plug-in, its view, its page cache and the
 * stub database. Each test seeds the cached reportConfigInfo or reportManageConfigInfo and, where
 * needed, stub tables. It then calls setChartConfig or getRefFields and checks the rewritten
 * cache, the forms shown or the payload sent to the report design control. The refs helper reduces
 * the refFields payload to "name=number" pairs, so the legend tests compare both the labels and
 * the order.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.form.FormShowParameter;
import kd.hr.hrptmc.Host;

public class ReportChartServiceTest {
    private Host host;
    private ReportChartService service;

    @Before
    public void setUp() {
        host = new Host();
        service = new ReportChartService(host.plugin, host.cache);
        // These two tables are not in Host's cleanup list, so they are created on demand and
        // cleared here for each test.
        Host.sql("CREATE TABLE IF NOT EXISTS t_org(id BIGINT PRIMARY KEY, name VARCHAR(20))");
        Host.sql("CREATE TABLE IF NOT EXISTS t_emp(id BIGINT PRIMARY KEY, city VARCHAR(20))");
        Host.sql("DELETE FROM t_org");
        Host.sql("DELETE FROM t_emp");
    }

    private String cached() {
        return host.view.getPageCache().get("reportConfigInfo");
    }

    @Test
    public void setChartConfigAppliesEachOperateType() {
        host.cache("reportConfigInfo", "{}");
        // Each case gives the operateType, its JSON value and the key the value must land under in
        // the cached config; for example, setLabelOverlap true is stored as "to".
        String[][] cases = {{"setDataLabel", "true", "showDataLabel"}, {"categoryName", "{'zh_CN':'a'}", "categoryName"},
            {"categoryUnit", "{'zh_CN':'b'}", "categoryUnit"}, {"valueName", "{'zh_CN':'c'}", "valueName"},
            {"valueUnit", "{'zh_CN':'d'}", "valueUnit"}, {"setLabelOverlap", "true", "to"}, {"setDoughnut", "false", "ac"},
            {"chartName", "{'zh_CN':'e'}", "cn"}, {"upadteMarkLine", "[{'v':1}]", "referenceLine"}};
        for (String[] c : cases) {
            service.setChartConfig("{'operateType':'" + c[0] + "','value':" + c[1] + "}");
            // The operateType serves as the assertion message, so a failure names its case.
            assertEquals(c[0], JSON.parse(c[1]), JSON.parseObject(cached()).get(c[2]));
        }
        // A null mark line value is stored as an empty array rather than null.
        service.setChartConfig("{'operateType':'upadteMarkLine','value':null}");
        assertEquals(new JSONArray(), JSON.parseObject(cached()).get("referenceLine"));
    }

    @Test
    public void mergeOtherAndShowRemarkOpenTheirPopUps() {
        String config = "{'mo':true,'cr':{'zh_CN':'note'}}";
        host.cache("reportConfigInfo", config);
        service.setChartConfig("{'operateType':'showRemark'}");
        // showRemark leaves the cached config unchanged.
        assertEquals(config, cached());
        service.setChartConfig("{'operateType':'mergeOther'}");
        List<FormShowParameter> forms = host.view.getShownForms();
        assertEquals("hrptmc_chartnotes", forms.get(0).getFormId());
        assertEquals("note", ((LocaleString) forms.get(0).getCustomParam("cr")).getLocaleValue());
        assertEquals("hrptmc_mergeother", forms.get(1).getFormId());
        assertEquals(true, forms.get(1).getCustomParam("mo"));
        // Only the mergeOther pop-up's close callback is checked here; it must point back to the
        // host's plug-in.
        assertSame(host.plugin, forms.get(1).getCloseCallBack().getPlugin());
    }

    @SuppressWarnings("unchecked")
    private String refs(String legend) {
        // Two index columns, amt and cnt, and one reference line; the legend is optional and is
        // spliced into reportConfig.
        host.cache("reportManageConfigInfo", "{'assignObj':{'anObj':{'id':'1'}},'columns':["
                + "{'numberAlias':'amt','name':{'zh_CN':'Amt'},'displayName':{'zh_CN':'Amount'}},"
                + "{'numberAlias':'cnt','name':{'zh_CN':'Cnt'},'displayName':{'zh_CN':'Count'}}],"
                + "'reportConfig':{'referenceLine':[{'v':1}]" + (legend == null ? "" : ",'legend':[" + legend + "]") + "}}");
        service.getRefFields(null);
        return ((List<Map<String, String>>) host.control().get("refFields")).stream()
                .map(m -> m.get("name") + "=" + m.get("number")).collect(Collectors.joining(" "));
    }

    @Test
    public void getRefFieldsWithoutLegendListsTheIndexes() {
        // Without a legend, each index is listed by its displayName and numberAlias.
        assertEquals("Amount=amt Count=cnt", refs(null));
        assertEquals("showRefLineConfig", host.control().get("method"));
        assertEquals("[{\"v\":1}]", JSON.toJSONString(host.control().get("refLineConfigList")));
    }

    @Test
    public void groupFieldLegendTakesTheGroupEntriesFirst() {
        Host.sql("INSERT INTO hrptmc_anobjgroupfieldentry VALUES (1, 5, 'g1', 'G1'), (2, 5, 'g2', 'G2'), (3, 6, 'x', 'X')");
        // Only entries of group 5 are used, and group 6's "X" is left out. The loop runs legend
        // value outer and index inner, and the labels use each column's name, not its displayName.
        assertEquals("G1-Amt=g1-amt G1-Cnt=g1-cnt G2-Amt=g2-amt G2-Cnt=g2-cnt",
                refs("{'groupField':true,'groupFieldId':'5','controlType':'checkbox'}"));
    }

    @Test
    public void enumLegendComesBeforeBaseData() {
        Host.sql("INSERT INTO bos_comboitem VALUES ('emp', 'status', 'B', 'Blocked', 2), ('emp', 'status', 'A', 'Active', 1),"
                + " ('emp', 'kind', 'K', 'Kind', 1)");
        // Combo items are taken for entity emp and field status, the last segment of p.status.
        // They are ordered by the last column, so Active (1) precedes Blocked (2), and the kind
        // item is ignored.
        assertEquals("Active-Amt=A-amt Active-Cnt=A-cnt Blocked-Amt=B-amt Blocked-Cnt=B-cnt",
                refs("{'number':'p.status','entityNumber':'emp','controlType':'combo','complexType':'basedata','baseDataNum':'t_org'}"));
    }

    @Test
    public void checkboxLegendComesBeforeBaseData() {
        // A checkbox legend yields 1 and 0. Unlike the other cases, the pairs run index outer and
        // value inner.
        assertEquals("是-Amt=1-amt 否-Amt=0-amt 是-Cnt=1-cnt 否-Cnt=0-cnt",
                refs("{'number':'active','controlType':'checkbox','complexType':'basedata','baseDataNum':'t_org'}"));
    }

    @Test
    public void baseDataLegendListsDistinctValuesAndFallsBackToName() {
        Host.sql("INSERT INTO t_org VALUES (1, 'HR'), (2, 'IT'), (3, 'HR')");
        String expected = "HR-Amt=1-amt HR-Cnt=1-cnt IT-Amt=2-amt IT-Cnt=2-cnt";
        assertEquals(expected, refs("{'number':'org.name','complexType':'basedata','baseDataNum':'t_org'}"));
        // Both cases give the same output: names are de-duplicated keeping the first id, so HR
        // maps to 1, not 3, and the unknown field title falls back to name.
        assertEquals(expected, refs("{'number':'org.title','complexType':'basedata','baseDataNum':'t_org'}"));
    }

    @Test
    public void plainLegendListsDistinctValuesOfTheLastSegment() {
        Host.sql("INSERT INTO t_emp VALUES (1, 'SZ'), (2, 'SZ'), (3, 'BJ')");
        // Distinct cities appear in first-met order with the id of their first row, so SZ takes 1
        // and BJ takes 3.
        assertEquals("SZ-Amt=1-amt SZ-Cnt=1-cnt BJ-Amt=3-amt BJ-Cnt=3-cnt", refs("{'number':'p.city','entityNumber':'t_emp'}"));
    }
}
