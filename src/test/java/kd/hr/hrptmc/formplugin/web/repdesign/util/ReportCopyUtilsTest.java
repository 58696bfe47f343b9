/*
 * Tests clearId, which readies a report config for copying: it drops ids tied to the old report,
 * gives each work report a new numeric id, and remaps filter field ids onto the query and group
 * fields of the analysis object that assignObj names. setUp fills the query field and group field
 * tables for two objects with matching aliases so the remap can be checked. config() builds one
 * config that places a calculated field c1 and a plain field q1 in every field list it has.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.hr.hrptmc.Host;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.common.model.calfield.CalculateFieldBo;
import kd.hr.hrptmc.common.model.repdesign.jump.ReportJumpConfigBo;

public class ReportCopyUtilsTest {

    @Before
    public void setUp() {
        new Host();
        // Object 1 has age, sex and old; object 2 lacks old, so a filter on old finds no match
        // there.
        Host.sql("INSERT INTO hrptmc_anobjqueryfield(id, anobj, fieldalias) VALUES (101, 1, 'age'), (102, 1, 'sex'),"
                + " (103, 1, 'old'), (111, 2, 'age'), (112, 2, 'sex')");
        // Group field g exists on both objects, as 201 and 211.
        Host.sql("INSERT INTO hrptmc_anobjgroupfield(id, anobj, number) VALUES (201, 1, 'g'), (211, 2, 'g')");
    }

    private static ReportManageConfigInfo config(String anObjId) {
        // c1 is the id of a report calculated field, so clearId drops it, while q1 is not and
        // survives.
        String cal = "{'fieldId':'c1','rowFieldId':'r'}";
        String plain = "{'fieldId':'q1','rowFieldId':'r'}";
        // This rows structure is reused for the rows and for the headers and ref fields of both
        // header merge and transposition.
        String rows = "[{'groupName':" + plain + ",'fields':[{'fieldId':'c1','rowFieldId':'r','childFields':[" + cal + "]}]}]";
        return JSON.parseObject("{'id':9,'assignObj':{'anObj':{'id':'" + anObjId + "'},'reportCalFields':[{'id':'c1','reportId':'9',"
                + "'refCalculateFields':[{'id':'c1','reportId':'9'},{'id':'x','reportId':'9'}]}]},"
                + "'filter':[{'fieldId':'101','groupFieldId':'201'},{'fieldId':'102'},{'fieldId':'103'}],"
                + "'workRpt':[{'workRptId':'w1','rows':" + rows + ",'columns':[" + cal + "," + plain + "],'reportConfig':{"
                + "'subtotal':{'fields':[" + cal + "]},'headerMerge':{'headers':" + rows + ",'refFields':" + rows + "},"
                + "'rowColTransposition':{'headers':" + rows + ",'refFields':" + rows + "},'displaySchemeInfo':{'id':'d'},"
                + "'reportJumpConfigList':[{'id':'j','reportId':'9','jumpRuleEntry':[{'id':'e'}]}]}},"
                + "{'workRptId':'w2','reportConfig':{}}]}", ReportManageConfigInfo.class);
    }

    private static String filters(ReportManageConfigInfo config) {
        return config.getFilter().stream().map(f -> f.getFieldId() + "/" + f.getGroupFieldId()).collect(Collectors.joining(" "));
    }

    @Test
    public void clearIdClearsAndReplacesIds() {
        ReportManageConfigInfo config = config("2");
        ReportCopyUtils.clearId(config);

        // The report id 9 is reset to 0.
        assertEquals(0L, config.getId());
        CalculateFieldBo cal = config.getAssignObj().getReportCalFields().get(0);
        assertNull(cal.getId());
        assertNull(cal.getReportId());
        // Only the ref field whose id matches a report calculated field, c1, is cleared; x keeps
        // both its id and its report id.
        assertNull(cal.getRefCalculateFields().get(0).getId());
        assertEquals("x", cal.getRefCalculateFields().get(1).getId());
        assertEquals("9", cal.getRefCalculateFields().get(1).getReportId());

        String w1 = config.getWorkRpt().get(0).getWorkRptId();
        String w2 = config.getWorkRpt().get(1).getWorkRptId();
        // Both work reports get new, distinct ids that parse as longs, including w2 with its empty
        // reportConfig.
        assertFalse(w1.equals("w1") || w2.equals("w2"));
        assertNotEquals(w1, w2);
        Long.parseLong(w1);

        // fields of rows, columns, subtotal, merges: row field ids gone, only calculated field ids dropped
        String fields = JSON.toJSONString(config.getWorkRpt().get(0));
        assertFalse(fields.contains("rowFieldId"));
        assertFalse(fields.contains("c1"));
        // q1 appears six times: once in the rows, once in the columns, and once in each of the
        // four merge and transposition lists.
        assertEquals(6, fields.split("q1", -1).length - 1);

        ReportConfigInfo rc = config.getWorkRpt().get(0).getReportConfig();
        assertNull(rc.getDisplaySchemeInfo().getId());
        ReportJumpConfigBo jump = rc.getReportJumpConfigList().get(0);
        assertNull(jump.getId());
        assertNull(jump.getReportId());
        assertNull(jump.getJumpRuleEntry().get(0).getId());

        // remapped by alias and number to the new object's records; no match gives null
        assertEquals("111/211 112/null null/null", filters(config));
    }

    @Test
    public void filtersKeepTheirIdsWhenTheNewObjectIdIsNotNumeric() {
        // When the assigned object id is not numeric, filters keep their old field and group ids,
        // but work report ids are still replaced.
        ReportManageConfigInfo config = config("new");
        ReportCopyUtils.clearId(config);
        assertEquals("101/201 102/null 103/null", filters(config));
        assertNotEquals("w1", config.getWorkRpt().get(0).getWorkRptId());
    }
}
