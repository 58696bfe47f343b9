/*
 * Tests AnObjPivotForReportUtil, which adapts a report config built on an analysis object to pivot
 * indexes and row-column transposition. Configs are parsed from single-quoted JSON. trans builds
 * the transposition map from a header alias, the aliases of the transposed fields, and fixed
 * position names A and B. aliases turns any list of fields, rows or sort fields into comma-joined
 * aliases for comparison. The tests cover dropping pivot source fields, building the pivot query
 * service with its sort and transposition data, and moving transposed rows into a header row.
 */
package kd.hr.hrptmc.formplugin.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.hr.hbp.common.model.complexobj.HRComplexObjContext;
import kd.hr.hrptmc.business.anobj.AnalyseObjectPivotService;
import kd.hr.hrptmc.business.repcalculate.algox.DetailPivotCalculateAlgoX;
import kd.hr.hrptmc.business.repcalculate.algox.parser.specific.RowFieldParser;
import kd.hr.hrptmc.business.repcalculate.model.ReportCalculateInfo;
import kd.hr.hrptmc.business.repcalculate.model.TransposeConfigInfo;
import kd.hr.hrptmc.business.repdesign.field.LatitudeField;
import kd.hr.hrptmc.business.repdesign.field.ReportField;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.MergeInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;

public class AnObjPivotForReportUtilTest {

    /**
     * Four rows: n and c are text, a and b are integer.
     */
    private static final String ROWS = "'rows':[" + row("n", "") + "," + row("a", "") + "," + row("b", "") + "," + row("c", "") + "]";

    private static String row(String alias, String extra) {
        // Aliases contained in "nc" get type text, the others integer. extra is inserted raw
        // inside groupName; for example, row("n", ",'sortord':'asc'") adds a sort order.
        return "{'mergeType':'0','groupName':{'numberAlias':'" + alias + "','valueType':'" + ("nc".contains(alias) ? "text" : "integer")
                + "'" + extra + "}}";
    }

    private static ReportManageConfigInfo config(String json) {
        return JSON.parseObject(json, ReportManageConfigInfo.class);
    }

    /**
     * name is the header alias and fields are the transposed aliases; the position names are
     * always A and B.
     */
    private static Map<String, Object> trans(String name, String... fields) {
        Map<String, Object> map = new HashMap<>();
        map.put("transNameAlias", name);
        map.put("transFieldAliasList", Arrays.asList(fields));
        map.put("transPositionNames", Arrays.asList("A", "B"));
        return map;
    }

    /** The aliases of fields, rows (their group field), report fields or sort fields. */
    private static String aliases(List<?> fields) {
        // Serializing and re-parsing gives one JSON shape for any class. The alias is read from
        // groupName.numberAlias for rows, otherwise numberAlias, otherwise fieldAlias.
        return JSON.parseArray(JSON.toJSONString(fields), JSONObject.class).stream()
                .map(f -> f.containsKey("groupName") ? f.getJSONObject("groupName").getString("numberAlias")
                        : f.containsKey("numberAlias") ? f.getString("numberAlias") : f.getString("fieldAlias"))
                .collect(Collectors.joining(","));
    }

    @Test
    public void removeOriginFieldForAnObjPivot() {
        // Index n is plain, r has calcFieldSrc report, and s has fieldSrc 2.
        String indexes = "{'fieldAlias':'n'},{'fieldAlias':'r','calcFieldSrc':'report'},{'fieldAlias':'s','fieldSrc':'2'}";
        String dims = "'dimensionList':[{'fieldAlias':'pd'},{'fieldAlias':'pi'},{'fieldAlias':'d'}]";
        ReportManageConfigInfo plain = config("{'assignObj':{'indexList':[" + indexes + "]," + dims + "}}");
        // With no pivot index, nothing is removed from either list.
        AnObjPivotForReportUtil.removeOriginFieldForAnObjPivot(plain);
        assertEquals("n,r,s", aliases(plain.getAssignObj().getIndexList()));
        assertEquals("pd,pi,d", aliases(plain.getAssignObj().getDimensionList()));

        // Index p names pi as its pivot index and pd as its pivot dimension. Afterwards only p,
        // the report-calculated r and s with fieldSrc 2 stay among the indexes, so plain n goes
        // along with pi. Among the dimensions only d stays.
        ReportManageConfigInfo pivot = config("{'assignObj':{'indexList':[{'fieldAlias':'p','pivotIndexAlias':'pi','pivotDimAlias':'pd'},"
                + "{'fieldAlias':'pi'}," + indexes + "]," + dims + "}}");
        AnObjPivotForReportUtil.removeOriginFieldForAnObjPivot(pivot);
        assertEquals("p,r,s", aliases(pivot.getAssignObj().getIndexList()));
        assertEquals("d", aliases(pivot.getAssignObj().getDimensionList()));
    }

    @Test
    public void generateAnObjPivotQueryServiceIsNullWithoutRows() {
        HRComplexObjContext context = new HRComplexObjContext();
        // A config with no rows gives no service and leaves the column sort list unset.
        assertNull(AnObjPivotForReportUtil.generateAnObjPivotQueryService(new ReportQueryParamInfo(), null, null,
                config("{'curWorkRpt':{}}"), context, null, Collections.emptyList(), null, null));
        assertNull(context.getColumnSortFieldInfoList());
    }

    @Test
    public void generateAnObjPivotQueryServiceCarriesTranspositionAndSorting() {
        // The rows are n (sorted asc), a, b, c (custom sort), t (an index with a pivot dimension)
        // and r (given as a report field). The columns are k1 (desc) and unsorted k2.
        ReportManageConfigInfo config = config("{'id':5,'curWorkRpt':{},'rows':[" + row("n", ",'sortord':'asc'") + ","
                + row("a", "") + "," + row("b", "") + "," + row("c", ",'customSort':['x']") + ","
                + row("t", "") + "," + row("r", "") + "],"
                + "'columns':[{'numberAlias':'k1','sortord':'desc'},{'numberAlias':'k2'}],"
                + "'assignObj':{'indexList':[{'fieldAlias':'t','pivotDimAlias':'pd'},{'fieldAlias':'a'}]}}");
        ReportQueryParamInfo param = new ReportQueryParamInfo();
        param.setAlgoX(true);
        ReportField fromReport = new ReportField();
        fromReport.setFieldAlias("r");
        HRComplexObjContext context = new HRComplexObjContext();

        AnalyseObjectPivotService service = AnObjPivotForReportUtil.generateAnObjPivotQueryService(param, null, null, config,
                context, trans("n", "a", "b"), Collections.singletonList(fromReport), null, null);

        ReportCalculateInfo info = service.getRepCalculateService().getReportCalculateInfo();
        // The calculation keeps rows n,a,b,c: t and r leave the row fields.
        assertEquals("n,a,b,c", aliases(info.getRowFieldList()));
        List<ReportField> transposed = info.getTransposeConfigInfoList().get(0).getTransposeFieldList();
        assertEquals("n,a,b", aliases(transposed));
        // The first transposed field is a LatitudeField carrying the map's position names.
        assertEquals(Arrays.asList("A", "B"), ((LatitudeField) transposed.get(0)).getTransPositionNames());
        assertEquals("t", aliases(service.getTransIndexFieldInfoList()));
        // Only rows with sortord or customSort are sort fields: n and c. k1 is the only sorted
        // column.
        assertEquals("n,c", aliases(context.getSortFieldInfoList()));
        assertEquals("k1", aliases(context.getColumnSortFieldInfoList()));
        RowFieldParser parser = ((DetailPivotCalculateAlgoX) service.getRepCalculateService().getCalculateContext().getCalculate())
                .getCalculateAlgoxParser().getRowFieldParser();
        assertEquals("n,c", aliases(parser.getRowOrderFieldList()));
        assertTrue(Stream.concat(parser.getRowOrderFieldList().stream(), parser.getQueryOrderFieldMap().values().stream())
                .noneMatch(ReportField::isOutputRemove));

        ReportConfigInfo workConfig = config.getCurWorkRpt().getReportConfig();
        // The working report config gets type "1", n as the transposition header, and a,b as its
        // reference fields.
        assertEquals("1", workConfig.getType());
        assertEquals("n", aliases(workConfig.getRowColTransposition().getHeaders()));
        assertEquals("a,b", aliases(workConfig.getRowColTransposition().getRefFields()));
        // a and b leave the config's rows for the transposition, while t and r remain.
        assertEquals("n,c,t,r", aliases(config.getRows()));
    }

    @Test
    public void buildReportConfigInfoKeepsRowOrder() {
        List<RowFieldInfo> rows = config("{" + ROWS + "}").getRows();
        // No transposition map means no transposition at all.
        assertNull(AnObjPivotForReportUtil.buildReportConfigInfo(rows, null).getRowColTransposition());
        // The reference fields follow row order, a then b, although the map lists b before a.
        MergeInfo merge = AnObjPivotForReportUtil.buildReportConfigInfo(rows, trans("n", "b", "a")).getRowColTransposition();
        assertEquals("n", aliases(merge.getHeaders()));
        assertEquals("a,b", aliases(merge.getRefFields()));
        // The unknown header "z" leaves headers null, but a is still collected.
        merge = AnObjPivotForReportUtil.buildReportConfigInfo(rows, trans("z", "a")).getRowColTransposition();
        assertNull(merge.getHeaders());
        assertEquals("a", aliases(merge.getRefFields()));
    }

    @Test
    public void handleTranspositionForReportManageMovesTransposedRowsIntoTheHeaderRow() {
        ReportManageConfigInfo config = config("{" + ROWS + "}");
        // A null map leaves the rows unchanged.
        AnObjPivotForReportUtil.handleTranspositionForReportManage(config, null);
        assertEquals("n,a,b,c", aliases(config.getRows()));
        AnObjPivotForReportUtil.handleTranspositionForReportManage(config, trans("n", "b", "a"));
        // After the call, the first row is a header row with mergeType "2" and type "4". It holds
        // a and b as merge reference fields, and only it and c remain.
        RowFieldInfo header = config.getRows().get(0);
        assertEquals("n,c", aliases(config.getRows()));
        assertEquals("2", header.getMergeType());
        assertEquals("4", header.getType());
        assertEquals("a,b", aliases(header.getFields()));
        assertTrue(header.getFields().stream().allMatch(FieldInfo::isMergeRef));

        config = config("{" + ROWS + "}");
        // With the unknown header "z", a still leaves the rows, but no header row is added.
        AnObjPivotForReportUtil.handleTranspositionForReportManage(config, trans("z", "a"));
        assertEquals("n,b,c", aliases(config.getRows()));
    }

    @Test
    public void handleAnObjTranspositionNamesTheLatitudeField() {
        ReportField index = new ReportField();
        index.setFieldAlias("n");
        LatitudeField latitude = new LatitudeField();
        latitude.setFieldAlias("n");
        TransposeConfigInfo transpose = new TransposeConfigInfo();
        // The index and the latitude field share alias n; the test expects only the latitude field
        // to get names.
        transpose.setTransposeFieldList(Arrays.asList(index, latitude));
        ReportCalculateInfo info = new ReportCalculateInfo();
        info.getTransposeConfigInfoList().add(transpose);
        // A null map leaves the names unset.
        AnObjPivotForReportUtil.handleAnObjTransposition(info, null);
        assertNull(latitude.getTransPositionNames());
        AnObjPivotForReportUtil.handleAnObjTransposition(info, trans("n"));
        assertEquals(Arrays.asList("A", "B"), latitude.getTransPositionNames());
    }
}
