/*
 * Runs the report-designer library from main the way a host page would. It builds a view, binds a
 * filter-setting plug-in to it and writes two page-cache entries before it builds or calls any
 * service. It then runs a chart service, the top-N configuration form, a filter edit lookup and
 * the split-date combo items, printing the control data, the cache entry, the shown forms and the
 * results.
 */
import com.alibaba.fastjson.JSON;

import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.formplugin.web.repdesign.filter.FilterSettingEdit;
import kd.hr.hrptmc.formplugin.web.repdesign.service.ReportCacheService;
import kd.hr.hrptmc.formplugin.web.repdesign.service.ReportChartService;
import kd.hr.hrptmc.formplugin.web.repdesign.util.ChartTopNUtil;
import kd.hr.hrptmc.formplugin.web.repdesign.util.FieldEditUtils;
import kd.hr.hrptmc.formplugin.web.repdesign.util.FilterBoUtils;
import kd.hr.hrptmc.formplugin.web.repdesign.util.SplitDateUtil;

/**
 * Plays the host of the report designer: a view, a plug-in bound to it and a report configuration
 * in the page cache; then calls a few of the library's jobs and prints what reached the page.
 */
public class ReportDesignerExample {
    public static void main(String[] args) {
        FormView view = new FormView();
        FilterSettingEdit plugin = new FilterSettingEdit();
        plugin.setView(view);
        // Two columns, both of type '2'. Only headcount carries a tn object. The legend under
        // reportConfig holds one checkbox field numbered isactive.
        String config = "{'columns':[{'numberAlias':'amount','name':{'zh_CN':'Amount'},'displayName':{'zh_CN':'Amount'},'type':'2'},"
                + "{'numberAlias':'headcount','name':{'zh_CN':'Headcount'},'displayName':{'zh_CN':'Headcount'},'type':'2','tn':{'n':3}}],"
                + "'reportConfig':{'legend':[{'number':'isactive','controlType':'checkbox'}]}}";
        // The literal uses single quotes, which fastjson parses by default. toJSONString then
        // writes it back in standard double-quoted JSON before it is cached.
        view.getPageCache().put("reportManageConfigInfo", JSON.toJSONString(JSON.parseObject(config)));
        // Starts the entry as an empty JSON object, so the print after setChartConfig shows only
        // what that call left in it.
        view.getPageCache().put("reportConfigInfo", "{}");

        // Both services are given the same plug-in instance, which is bound to the view built
        // above.
        ReportChartService chartService = new ReportChartService(plugin, new ReportCacheService(plugin));
        chartService.getRefFields(null);
        System.out.println("control: " + JSON.toJSONString(view.getControl("reportdesign").getData()));
        chartService.setChartConfig("{'operateType':'setDataLabel','value':true}");
        System.out.println("reportConfigInfo: " + view.getPageCache().get("reportConfigInfo"));

        // Reads the cached JSON back and binds it to ReportManageConfigInfo, so the top-N form
        // gets a typed object and not the raw string.
        ReportManageConfigInfo configInfo = JSON.parseObject(view.getPageCache().get("reportManageConfigInfo"), ReportManageConfigInfo.class);
        // The method value is itself JSON, written with escaped double quotes inside the
        // single-quoted outer literal.
        ChartTopNUtil.showTopNConfigForm(plugin, "{'showCustom':true,'fieldAlias':'amount','method':'{\"n\":5}'}", configInfo);
        // Prints the id and custom parameters of each form the view reports as shown.
        for (FormShowParameter form : view.getShownForms()) {
            System.out.println("form shown: " + form.getFormId() + " " + form.getCustomParams());
        }
        // Only the simple class name of the returned edit is printed, not the edit itself.
        System.out.println("filter control: " + FieldEditUtils.getEdit(FilterBoUtils.getFilterBo("basedata", "org", "org.name"), plugin).getClass().getSimpleName());
        // SN_QUARTER is passed as the split-date type key, and the returned combo items are
        // printed as JSON.
        System.out.println("quarters: " + JSON.toJSONString(SplitDateUtil.getInstance().getComboItems("SN_QUARTER")));
    }
}
