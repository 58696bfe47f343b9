/*
 * Tests RptStyleFormulaUtil, which edits style formulas through the calculated-field page and
 * keeps its state in the page cache under three keys. showStyleFormulaPage caches the rule index
 * and formula number before it opens form hrptmc_calfieldconfig with close callback
 * style_cal_callBack. closeCallBackStyleFormula later reads those two keys, sends a
 * backStyleFormula message to the reportdesign control, and clears both keys. The cached formula
 * list then drives the pruning of report calculated fields, and data maps of query and calculated
 * fields drive the display expressions of index fields.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IPageCache;
import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.business.repdesign.info.AnObjDetailInfo;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;
import kd.hr.hrptmc.business.repdesign.opt.RowStyleInfo;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;

public class RptStyleFormulaUtilTest {
    /**
     * Page-cache keys shared by the util's methods: the index of the rule being edited, its
     * formula number, and the JSON list of style calculated fields.
     */
    private static final String INDEX = "styleFormulaIndex";
    private static final String NUM = "styleFormulaNum";
    private static final String CAL = "styleCalculateFields";
    private Host host;
    private IPageCache cache;

    @Before
    public void setUp() {
        host = new Host();
        // Every test reads and writes this page cache of the host view, which the util reaches
        // through host.plugin.
        cache = host.view.getPageCache();
    }

    /**
     * Builds the data map the util reads: analysis object 7, optional calculated fields (null
     * stores a null entry), and one integer query field, alias amt, named Amount.
     */
    private static Map<String, Object> dataMap(String calFields) {
        Map<String, Object> map = new HashMap<>();
        map.put("anObjId", 7L);
        map.put("anObjCalFieldBos", calFields == null ? null : JSON.parseArray(calFields, CalculateFieldBo.class));
        map.put("queryFieldBos", JSON.parseArray("[{'fieldAlias':'amt','fieldName':'Amount','valueType':'integer'}]", QueryFieldBo.class));
        return map;
    }

    @Test
    public void showStyleFormulaPageForANewFormula() {
        // An empty value means a new formula, so a number of the form STYLE_ plus 8 hex digits is
        // generated. The index 2 is cached as the string "2".
        RptStyleFormulaUtil.showStyleFormulaPage("{'index':2,'value':''}", dataMap("[{'fieldNumber':'X'}]"), host.plugin);
        FormShowParameter form = host.view.getShownForms().get(0);
        String number = (String) form.getCustomParam("generateNumber");
        assertTrue(number, number.matches("STYLE_[0-9a-f]{8}"));
        assertEquals(number, cache.get(NUM));
        assertEquals("2", cache.get(INDEX));
        assertEquals("hrptmc_calfieldconfig", form.getFormId());
        assertEquals("style_cal_callBack", form.getCloseCallBack().getActionId());
        assertEquals("7", form.getCustomParam("anobj"));
        assertEquals(true, form.getCustomParam("hideCalField"));
        // The calculateFields parameter comes from the data map's anObjCalFieldBos, which is why
        // the number "X" appears in it.
        assertTrue(((String) form.getCustomParam("calculateFields")).contains("\"X\""));
    }

    @Test
    public void showStyleFormulaPageForAnExistingFormulaPrefersTheCachedList() {
        // The cached list holds STYLE_a but the data map's list is empty, so finding STYLE_a as
        // the current field shows the cache is read first.
        cache.put(CAL, "[{'fieldNumber':'STYLE_a','expr':'[amt]'}]");
        RptStyleFormulaUtil.showStyleFormulaPage("{'index':0,'value':'STYLE_a'}", dataMap("[]"), host.plugin);
        FormShowParameter form = host.view.getShownForms().get(0);
        assertEquals("STYLE_a", form.getCustomParam("generateNumber"));
        assertEquals("STYLE_a", JSON.parseObject((String) form.getCustomParam("currentCalField")).getString("fieldNumber"));
        // an unknown number opens nothing but is remembered
        RptStyleFormulaUtil.showStyleFormulaPage("{'index':1,'value':'STYLE_z'}", dataMap("[]"), host.plugin);
        // Still one shown form, the one from the first call.
        assertEquals(1, host.view.getShownForms().size());
        assertEquals("1", cache.get(INDEX));
        assertEquals("STYLE_z", cache.get(NUM));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closeCallBackStyleFormula() {
        CustomControl control = host.view.getControl("reportdesign");
        cache.put(CAL, "old");
        cache.put(INDEX, "3");
        cache.put(NUM, "STYLE_a");
        // An empty return sends no data to the control and only clears index and number; the
        // cached list "old" is kept.
        RptStyleFormulaUtil.closeCallBackStyleFormula("", host.plugin, control);
        assertNull(control.getData());
        assertNull(cache.get(INDEX));
        assertNull(cache.get(NUM));
        assertEquals("old", cache.get(CAL));

        // The message carries the cached "3" as the integer 3, the number, and the displayExpr of
        // the returned field with that number; the returned list replaces the cached one.
        String returned = "[{'fieldNumber':'STYLE_a','displayExpr':'[Amount]+1'}]";
        cache.put(INDEX, "3");
        cache.put(NUM, "STYLE_a");
        RptStyleFormulaUtil.closeCallBackStyleFormula(returned, host.plugin, control);
        Map<String, Object> data = (Map<String, Object>) control.getData();
        assertEquals("backStyleFormula", data.get("method"));
        assertEquals(3, data.get("index"));
        assertEquals("STYLE_a", data.get("value"));
        assertEquals("[Amount]+1", data.get("displayValue"));
        assertEquals("STYLE_a", JSON.parseArray(cache.get(CAL)).getJSONObject(0).get("fieldNumber"));
        assertNull(cache.get(INDEX));
        assertNull(cache.get(NUM));

        // STYLE_b is not in the returned list, so the message has no displayValue.
        cache.put(INDEX, "4");
        cache.put(NUM, "STYLE_b");
        RptStyleFormulaUtil.closeCallBackStyleFormula(returned, host.plugin, control);
        assertFalse(((Map<String, Object>) control.getData()).containsKey("displayValue"));
    }

    @Test
    public void removeStyleFormulaCache() {
        for (String key : new String[]{INDEX, NUM, CAL}) {
            cache.put(key, "x");
        }
        RptStyleFormulaUtil.removeStyleFormulaCache(host.plugin);
        for (String key : new String[]{INDEX, NUM, CAL}) {
            assertNull(key, cache.get(key));
        }
    }

    private static String numbers(AnObjDetailInfo info) {
        return info.getReportCalFields().stream().map(CalculateFieldBo::getFieldNumber).collect(Collectors.joining(" "));
    }

    @Test
    public void setStyleCalFieldsToReportCalFieldsPrunesUnusedStyleFormulas() {
        // The config already lists STYLE_b. The amt style rules use STYLE_a with t "1" and STYLE_c
        // with t "0".
        ReportManageConfigInfo config = JSON.parseObject("{'assignObj':{'reportCalFields':[{'fieldNumber':'STYLE_b'}]}}",
                ReportManageConfigInfo.class);
        RowStyleInfo style = JSON.parseObject("{'fieldStyleMap':{'amt':[{'k':'s','r':{'t':'1','v':'STYLE_a'}},"
                + "{'k':'s','r':{'t':'0','v':'STYLE_c'}}]}}", RowStyleInfo.class);
        AnObjDetailInfo target = JSON.parseObject("{'reportCalFields':[{'fieldNumber':'STYLE_d'},{'fieldNumber':'Y'}]}",
                AnObjDetailInfo.class);
        // With no cached list, STYLE_d is dropped and only the non-style field Y remains.
        RptStyleFormulaUtil.setStyleCalFieldsToReportCalFields(target, config, style, host.plugin);
        assertEquals("Y", numbers(target));
        cache.put(CAL, "[{'fieldNumber':'STYLE_a'},{'fieldNumber':'STYLE_b'},{'fieldNumber':'STYLE_c'},{'fieldNumber':'X'}]");
        // With the cached list, the target's fields are rebuilt, and Y is gone. STYLE_a stays
        // because a type "1" rule uses it. STYLE_b, which the config lists, also stays. STYLE_c
        // goes because its only rule has type "0". X is no STYLE_ number and stays.
        RptStyleFormulaUtil.setStyleCalFieldsToReportCalFields(target, config, style, host.plugin);
        assertEquals("STYLE_a STYLE_b X", numbers(target));
    }

    /**
     * Display value of the given rule in a field's styleMaps.
     */
    private static String dv(FieldInfo field, int rule) {
        return field.getStyleMaps().get(rule).getR().getDv();
    }

    @Test
    public void updateStyleFormulaDisplayNameOnIndexFields() {
        // Rule a (type "1") names formula STYLE_a with the stale display "old"; rule b (type "0")
        // holds the constant 5.
        String rules = "'styleMaps':[{'k':'a','r':{'t':'1','v':'STYLE_a','dv':'old'}},{'k':'b','r':{'t':'0','v':'5','dv':'5'}}]";
        // Three candidates: an integer group field, a text group field, and a decimal child field
        // nested in a mergeType 1 group.
        String rowsJson = "[{'mergeType':'0','groupName':{'valueType':'integer'," + rules + "}},"
                + "{'mergeType':'0','groupName':{'valueType':'text'," + rules + "}},"
                + "{'mergeType':'1','groupName':{},'fields':[{'childFields':[{'valueType':'decimal'," + rules + "}]}]}]";
        List<RowFieldInfo> rows = JSON.parseArray(rowsJson, RowFieldInfo.class);
        // STYLE_a's expr [amt]*[B] is displayed with each bracketed reference replaced by a name.
        // amt becomes Amount from the query fields, and B becomes Base from the calculated fields,
        // giving [Amount]*[Base].
        RptStyleFormulaUtil.updateStyleFormulaDisplayName(rows, dataMap("[{'fieldNumber':'STYLE_a','expr':'[amt]*[B]'},"
                + "{'fieldNumber':'B','fieldName':'Base','expr':'1'}]"));
        assertEquals("[Amount]*[Base]", dv(rows.get(0).getGroupName(), 0));
        assertEquals("5", dv(rows.get(0).getGroupName(), 1));
        // The text field is left alone, while integer and decimal fields are rewritten.
        assertEquals("old", dv(rows.get(1).getGroupName(), 0));
        assertEquals("[Amount]*[Base]", dv(rows.get(2).getFields().get(0).getChildFields().get(0), 0));

        rows = JSON.parseArray(rowsJson, RowFieldInfo.class);
        // With no calculated fields in the map, the stale display stays.
        RptStyleFormulaUtil.updateStyleFormulaDisplayName(rows, dataMap(null));
        assertEquals("old", dv(rows.get(0).getGroupName(), 0));
    }
}
