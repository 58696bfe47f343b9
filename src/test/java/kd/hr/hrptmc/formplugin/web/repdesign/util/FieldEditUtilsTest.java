/*
 * Tests which form control is built for each filter type, multi-select flag and date type. Each
 * case builds a filter through FilterBoUtils.getFilterBo, overrides the flags, asks
 * FieldEditUtils.getEdit for the control, and checks its class, its key, its view and a few
 * settings that depend on the control class. Every case runs twice, once with the filter enabled
 * and once disabled, and the enable flag only changes whether basedata controls show used data.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;

import kd.bos.ext.hr.metadata.edit.HisModelBasedataEdit;
import kd.bos.ext.hr.metadata.edit.MulHisModelBasedataEdit;
import kd.bos.ext.hr.report.control.VestDate;
import kd.bos.form.field.AdminDivisionEdit;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.field.DateEdit;
import kd.bos.form.field.DecimalEdit;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.field.MulBasedataEdit;
import kd.bos.form.field.MulComboEdit;
import kd.bos.form.field.TextEdit;
import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;

public class FieldEditUtilsTest {

    @Test
    public void controlForEachFilterType() {
        // filter type, multi-select, date type, expected control
        Object[][] cases = {
                {"basedata", false, "1", BasedataEdit.class},
                {"basedata", true, "1", MulBasedataEdit.class},
                {"date", true, "0", VestDate.class},
                {"date", true, "1", DateEdit.class},
                {"enum", false, "1", ComboEdit.class},
                {"enum", true, "1", MulComboEdit.class},
                {"admindivision", true, "1", AdminDivisionEdit.class},
                {"hisbasedata", false, "1", HisModelBasedataEdit.class},
                {"hisbasedata", true, "1", MulHisModelBasedataEdit.class},
                {"adminorg", false, "1", HisModelBasedataEdit.class},
                {"adminorg", true, "1", MulHisModelBasedataEdit.class},
                {"string", true, "1", TextEdit.class},
                {"number", true, "1", DecimalEdit.class},
                {"boolean", true, "1", ComboEdit.class},
        };
        Host host = new Host();
        for (boolean enable : new boolean[]{true, false}) {
            for (Object[] c : cases) {
                // Labels each assertion so a failure names the case that broke.
                String what = c[0] + " mul=" + c[1] + " date=" + c[2] + " enable=" + enable;
                // The field alias "f_" plus the type becomes the control key checked below; the
                // path is not asserted.
                FilterBo bo = FilterBoUtils.getFilterBo((String) c[0], "f_" + c[0], "path");
                bo.setBaseDataMul((Boolean) c[1]);
                bo.setDateType((String) c[2]);
                bo.setEnable(enable);
                FieldEdit edit = FieldEditUtils.getEdit(bo, host.plugin);
                assertEquals(what, c[3], edit.getClass());
                assertEquals(what, "f_" + c[0], edit.getKey());
                assertSame(what, host.view, edit.getView());
                // Every BasedataEdit, subclasses included, gets the plugin as its only
                // before-F7-select listener and shows used data only when the filter is disabled.
                if (edit instanceof BasedataEdit) {
                    BasedataEdit basedata = (BasedataEdit) edit;
                    assertEquals(what, Collections.singletonList(host.plugin), basedata.getBeforeF7SelectListeners());
                    assertEquals(what, !enable, basedata.isShowUsed());
                }
                // An exact class check: only the plain single-select basedata control gets the
                // field key and the name display property.
                if (edit.getClass() == BasedataEdit.class) {
                    assertEquals(what, "f_basedata", edit.getFieldKey());
                    assertEquals(what, "name", ((BasedataEdit) edit).getDisplayProp());
                }
                // The multi-select history control has F7 multiple selection switched on.
                if (edit instanceof MulHisModelBasedataEdit) {
                    assertEquals(what, true, ((BasedataEdit) edit).isF7MultipleSelect());
                }
                // Combo controls are built to fire their events up.
                if (edit instanceof ComboEdit) {
                    assertEquals(what, true, ((ComboEdit) edit).isFireEvtUp());
                }
            }
        }
    }
}
