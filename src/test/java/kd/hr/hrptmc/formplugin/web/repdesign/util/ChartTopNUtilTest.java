/*
 * Tests how the TopN helper either opens the hrptmc_topnconfig modal or applies a rule at once,
 * and how it applies the rule returned when that form closes. Each test instance builds its own
 * Host and a config holding three columns; a test passes a JSON string naming the column alias and
 * the rule, then reads the shown forms, the tip notifications and the columns' rules. Setting a
 * rule on a column clears a rule held by another type-"2" column and posts a notice naming it, and
 * the rule lands only on the column whose alias and type both match, never on c.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.ext.form.control.CustomControl;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportHeadRowAndColCfgInfo;
import kd.hr.hrptmc.business.repdesign.info.TopNInfo;

public class ChartTopNUtilTest {
    private final Host host = new Host();
    private final ReportHeadRowAndColCfgInfo cfg = new ReportHeadRowAndColCfgInfo();
    // a: the column to set; b: another column holding a rule; c: alias "a" but not of type "2"
    private final FieldInfo a = column("a", "2", "Amount", null);
    private final FieldInfo b = column("b", "2", "Bonus", rule("n", 3));
    private final FieldInfo c = column("a", "1", "Other", null);

    /**
     * JUnit makes a new instance per test, so every test starts with the columns in this order and
     * only b holding a rule, n = 3.
     */
    public ChartTopNUtilTest() {
        cfg.getColumns().addAll(Arrays.asList(a, b, c));
    }

    private static TopNInfo rule(String key, Object value) {
        TopNInfo tn = new TopNInfo();
        tn.put(key, value);
        return tn;
    }

    private static FieldInfo column(String alias, String type, String name, TopNInfo tn) {
        FieldInfo f = new FieldInfo();
        f.setNumberAlias(alias);
        f.setType(type);
        f.setDisplayName(new LocaleString(name));
        f.setTn(tn);
        return f;
    }

    @Test
    public void opensTopNFormWithOtherColumnName() {
        // With showCustom true the helper only opens the form; its params carry the alias, the
        // rule JSON as given, and the display name of the other column that holds a rule, here
        // Bonus.
        ChartTopNUtil.showTopNConfigForm(host.plugin, "{'showCustom':true,'fieldAlias':'a','method':'{\"n\":5}'}", cfg);
        FormShowParameter form = host.view.getShownForms().get(0);
        assertEquals("hrptmc_topnconfig", form.getFormId());
        assertEquals(ShowType.Modal, form.getOpenStyle().getShowType());
        assertEquals("a", form.getCustomParam("numberAlias"));
        assertEquals("{\"n\":5}", form.getCustomParam("topNInfo"));
        assertEquals("Bonus", form.getCustomParam("displayName"));
        assertEquals("hrptmc_topnconfig", form.getCloseCallBack().getActionId());
        assertSame(host.plugin, form.getCloseCallBack().getPlugin());
        // nothing is applied yet
        assertNull(a.getTn());
        assertNotNull(b.getTn());
        assertTrue(host.view.getTipNotifications().isEmpty());

        // the column's own rule is not "another column"
        b.setTn(null);
        a.setTn(rule("n", 1));
        ChartTopNUtil.showTopNConfigForm(host.plugin, "{'showCustom':true,'fieldAlias':'a','method':'{}'}", cfg);
        // With only the column itself holding a rule, displayName is left out of the params
        // entirely.
        assertFalse(host.view.getShownForms().get(1).getCustomParams().containsKey("displayName"));
    }

    @Test
    public void appliesRuleAtOnceClearingAnotherColumn() {
        // Without showCustom the rule is applied at once and no form opens; b's rule is cleared
        // and the notice names Bonus.
        ChartTopNUtil.showTopNConfigForm(host.plugin, "{'fieldAlias':'a','method':'{\"n\":5}'}", cfg);
        assertTrue(host.view.getShownForms().isEmpty());
        // The rule JSON is parsed, so n holds the number 5 rather than a string.
        assertEquals(5, a.getTn().get("n"));
        assertNull(c.getTn());
        assertNull(b.getTn());
        assertEquals(Collections.singletonList("设置成功，Bonus的TopN规则已失效。"), host.view.getTipNotifications());

        // "{}" clears the column's rule; no other column holds one, so no notice
        ChartTopNUtil.showTopNConfigForm(host.plugin, "{'showCustom':false,'fieldAlias':'a','method':'{}'}", cfg);
        assertNull(a.getTn());
        // The count stays at one, so clearing the rule posted no second notice.
        assertEquals(1, host.view.getTipNotifications().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closePageAppliesReturnedRuleAndSendsSetTopN() {
        CustomControl control = host.view.getControl("reportdesign");
        // Returned data uses the numberAlias and topNInfo keys, unlike the fieldAlias and method
        // keys of the showCustom input.
        ChartTopNUtil.closePageSetTopN(host.plugin, "{'numberAlias':'a','topNInfo':'{\"n\":7}'}", cfg, control);
        assertEquals(7, a.getTn().get("n"));
        assertNull(b.getTn());
        assertNull(c.getTn());
        assertEquals(Collections.singletonList("设置成功，Bonus的TopN规则已失效。"), host.view.getTipNotifications());
        // After applying, the helper sends setTopN to the reportdesign control; the data map
        // carries the same TopNInfo instance now set on the column, plus a Date time stamp.
        Map<String, Object> data = (Map<String, Object>) control.getData();
        assertEquals("setTopN", data.get("method"));
        assertEquals("a", data.get("fieldAlias"));
        assertSame(a.getTn(), data.get("topNInfo"));
        assertTrue(data.get("time") instanceof Date);
    }

    @Test
    public void emptyReturnDataChangesNothing() {
        CustomControl control = host.view.getControl("reportdesign");
        // Empty and null return data both stop early: no control data, no rule change and no
        // notice.
        ChartTopNUtil.closePageSetTopN(host.plugin, "", cfg, control);
        ChartTopNUtil.closePageSetTopN(host.plugin, null, cfg, control);
        assertNull(control.getData());
        assertNull(a.getTn());
        assertEquals(3, b.getTn().get("n"));
        assertTrue(host.view.getTipNotifications().isEmpty());
    }
}
