/*
 * Tests CalculateFieldPageUtil, which opens modal form hrptmc_calfieldconfig to add or edit a
 * calculated field for an analysis object or for a report. Field lists are passed as JSON custom
 * parameters, and null or empty lists are left out. shown() checks what every call shares and
 * returns the latest form. The edit variants take their status from the parent view, but
 * system-preset data opens in view status. The two field-map helpers turn query and calculated
 * fields into plain maps.
 */
package kd.hr.hrptmc.formplugin.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.bill.OperationStatus;
import kd.bos.entity.datamodel.DataModel;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;
import kd.hr.hrptmc.common.model.calfield.PreIndexBo;

public class CalculateFieldPageUtilTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own Host, callback and
     * fields.
     */
    private final Host host = new Host();
    private final CloseCallBack callBack = new CloseCallBack(host.plugin, "calfield");
    private final Set<String> hide = new HashSet<>(Collections.singletonList("h1"));
    private final CalculateFieldBo current = calField("c1");
    private final List<CalculateFieldBo> calFields = Collections.singletonList(calField("c2"));

    /**
     * A calculated field with the given number, name "<number> name" and valueType "2".
     */
    private static CalculateFieldBo calField(String number) {
        CalculateFieldBo bo = new CalculateFieldBo();
        bo.setFieldNumber(number);
        bo.setFieldName(number + " name");
        bo.setValueType("2");
        return bo;
    }

    /**
     * A query field with valueType "1". Its complexType and controlType decide which extra key its
     * field map gets.
     */
    private static QueryFieldBo queryField(String alias, String complexType, String controlType, String baseDataNum, String entityNumber) {
        QueryFieldBo bo = new QueryFieldBo();
        bo.setFieldAlias(alias);
        bo.setFieldName(alias + " name");
        bo.setValueType("1");
        bo.setComplexType(complexType);
        bo.setControlType(controlType);
        bo.setBaseDataNum(baseDataNum);
        bo.setEntityNumber(entityNumber);
        return bo;
    }

    /**
     * Checks the parameters common to every call on the most recently shown form and returns that
     * form.
     */
    private FormShowParameter shown() {
        List<FormShowParameter> forms = host.view.getShownForms();
        FormShowParameter form = forms.get(forms.size() - 1);
        assertEquals("hrptmc_calfieldconfig", form.getFormId());
        assertEquals(ShowType.Modal, form.getOpenStyle().getShowType());
        assertSame(callBack, form.getCloseCallBack());
        // assertSame requires the caller's set object itself as the hideFields parameter.
        assertSame(hide, form.getCustomParam("hideFields"));
        return form;
    }

    /**
     * Sets the two inputs that decide an edit form's status: the parent's EDIT status and its
     * issyspreset model value.
     */
    private void parentEditing(boolean sysPreset) {
        host.view.getFormShowParameter().setStatus(OperationStatus.EDIT);
        ((DataModel) host.view.getModel()).setValue("issyspreset", sysPreset);
    }

    @Test
    public void addNewForAnalysisObject() {
        List<Map<String, Object>> fields = Collections.singletonList(Collections.<String, Object>singletonMap("fieldNumber", "f1"));
        // The maps are serialized as given, and isReport is false. The analysis-object variant
        // never adds preIndexes.
        CalculateFieldPageUtil.showFormForAddNewForAnObj(host.view, fields, fields, calFields, hide, callBack);
        FormShowParameter form = shown();
        assertEquals(OperationStatus.ADDNEW, form.getStatus());
        assertEquals("[{\"fieldNumber\":\"f1\"}]", form.getCustomParam("fields"));
        assertEquals("[{\"fieldNumber\":\"f1\"}]", form.getCustomParam("reportCalFields"));
        assertEquals("c2", JSON.parseArray((String) form.getCustomParam("calculateFields")).getJSONObject(0).getString("fieldNumber"));
        assertEquals(false, form.getCustomParam("isReport"));
        assertFalse(form.getCustomParams().containsKey("preIndexes"));

        // null lists and an empty calculated field list are left out
        CalculateFieldPageUtil.showFormForAddNewForAnObj(host.view, null, null, new ArrayList<>(), hide, callBack);
        form = shown();
        assertFalse(form.getCustomParams().containsKey("fields"));
        assertFalse(form.getCustomParams().containsKey("reportCalFields"));
        assertFalse(form.getCustomParams().containsKey("calculateFields"));
    }

    @Test
    public void editForAnalysisObject() {
        // the parent's status is passed on
        host.view.getFormShowParameter().setStatus(OperationStatus.VIEW);
        // A VIEW parent gives VIEW both as the form status and as the enum name in the "status"
        // parameter.
        CalculateFieldPageUtil.showFormForEditForAnObj(host.view, current, null, null, calFields, hide, callBack);
        FormShowParameter form = shown();
        assertEquals(OperationStatus.VIEW, form.getStatus());
        assertEquals("VIEW", form.getCustomParam("status"));
        assertEquals("c1", JSON.parseObject((String) form.getCustomParam("currentCalField")).getString("fieldNumber"));
        assertEquals(false, form.getCustomParam("isReport"));

        parentEditing(false);
        CalculateFieldPageUtil.showFormForEditForAnObj(host.view, current, null, null, calFields, hide, callBack);
        form = shown();
        assertEquals(OperationStatus.EDIT, form.getStatus());
        assertEquals("EDIT", form.getCustomParam("status"));

        // system-preset data opens in view status
        parentEditing(true);
        CalculateFieldPageUtil.showFormForEditForAnObj(host.view, current, null, null, calFields, hide, callBack);
        form = shown();
        assertEquals(OperationStatus.VIEW, form.getStatus());
        assertEquals("VIEW", form.getCustomParam("status"));
    }

    @Test
    public void addNewForReport() {
        // The map holds only fieldAlias. The util writes fieldNumber into this same caller-owned
        // map as "rptdimcount", a separator character and the alias, as the assertion below shows.
        Map<String, String> dimCount = new HashMap<>();
        dimCount.put("fieldAlias", "dept");
        List<PreIndexBo> preIndexes = Collections.singletonList(new PreIndexBo());
        CalculateFieldPageUtil.showFormForAddNew(host.view, true, 42L, Collections.singletonList(queryField("f1", null, null, null, null)),
                calFields, preIndexes, Collections.singletonList(dimCount), hide, callBack);
        FormShowParameter form = shown();
        assertEquals(OperationStatus.ADDNEW, form.getStatus());
        // The long 42 is passed as the string "42".
        assertEquals("42", form.getCustomParam("anobj"));
        assertEquals("f1", JSON.parseArray((String) form.getCustomParam("fields")).getJSONObject(0).getString("fieldNumber"));
        assertEquals("rptdimcount\u03b4dept", dimCount.get("fieldNumber"));
        assertEquals("rptdimcount\u03b4dept", JSON.parseArray((String) form.getCustomParam("dimCountFields")).getJSONObject(0).getString("fieldNumber"));
        // One empty PreIndexBo serializes to [{}].
        assertEquals("[{}]", form.getCustomParam("preIndexes"));
        assertEquals(true, form.getCustomParam("isReport"));

        // An empty query-field list, null calculated fields, null pre-indexes and empty dim counts
        // are all left out, so only three keys remain.
        CalculateFieldPageUtil.showFormForAddNew(host.view, false, 1L, new ArrayList<>(), null, null, new ArrayList<>(), hide, callBack);
        form = shown();
        assertEquals(new HashSet<>(Arrays.asList("anobj", "hideFields", "isReport")), form.getCustomParams().keySet());
    }

    @Test
    public void editForReport() {
        parentEditing(false);
        CalculateFieldPageUtil.showFormForEdit(host.view, true, 42L, current, Collections.singletonList(queryField("f1", null, null, null, null)),
                calFields, null, null, hide, callBack);
        FormShowParameter form = shown();
        assertEquals(OperationStatus.EDIT, form.getStatus());
        assertEquals("EDIT", form.getCustomParam("status"));
        assertEquals("42", form.getCustomParam("anobj"));
        assertEquals("c1", JSON.parseObject((String) form.getCustomParam("currentCalField")).getString("fieldNumber"));
        assertTrue(form.getCustomParams().containsKey("fields"));
        assertEquals(true, form.getCustomParam("isReport"));

        // system-preset data opens in view status
        parentEditing(true);
        CalculateFieldPageUtil.showFormForEdit(host.view, true, 42L, current, null, calFields, null, null, hide, callBack);
        form = shown();
        assertEquals(OperationStatus.VIEW, form.getStatus());
        assertEquals("VIEW", form.getCustomParam("status"));
    }

    @Test
    public void fieldMapLists() {
        // plain keeps only number, name and valueType, although it has baseDataNum and
        // entityNumber. The basedata org gets baseDataNum. The combo sex, whose baseDataNum is
        // empty, gets entityNumber e1 as enumEntityNum. The mulcombo tags gets its baseDataNum bd2
        // instead of entityNumber e2.
        List<Map<String, Object>> maps = CalculateFieldPageUtil.getFieldMapListByQueryField(Arrays.asList(
                queryField("plain", "text", "text", "bd", "e0"),
                queryField("org", "basedata", null, "bos_org", null),
                queryField("sex", null, "combo", "", "e1"),
                queryField("tags", null, "mulcombo", "bd2", "e2")));
        Map<String, Object> plain = new HashMap<>();
        plain.put("fieldNumber", "plain");
        plain.put("fieldName", "plain name");
        plain.put("valueType", "1");
        assertEquals(plain, maps.get(0));
        assertEquals("bos_org", maps.get(1).get("baseDataNum"));
        assertFalse(maps.get(1).containsKey("enumEntityNum"));
        assertEquals("e1", maps.get(2).get("enumEntityNum"));
        assertFalse(maps.get(2).containsKey("baseDataNum"));
        assertEquals("bd2", maps.get(3).get("enumEntityNum"));
        // A null list gives an empty list.
        assertTrue(CalculateFieldPageUtil.getFieldMapListByQueryField(null).isEmpty());

        Map<String, Object> cal = new HashMap<>();
        cal.put("fieldNumber", "c2");
        cal.put("fieldName", "c2 name");
        cal.put("valueType", "2");
        // A calculated field maps to number, name and valueType only.
        assertEquals(Collections.singletonList(cal), CalculateFieldPageUtil.getFieldMapListByCal(calFields));
        assertTrue(CalculateFieldPageUtil.getFieldMapListByCal(null).isEmpty());
    }
}
