/*
 * Runs the report held in the page cache and pushes its rows to the report design control. The
 * manage config and the report config are read from the cache under fixed keys. They are turned
 * into an unpaged query, which is run through ReportQueryUtil, and the body is built with one
 * column key per result column. The result goes out as an "updateData" payload.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.service;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kd.bos.form.plugin.AbstractFormPlugin;
import kd.hr.hrptmc.business.repcalculate.model.ReportResult;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportQueryParamInfo;
import kd.hr.hrptmc.formplugin.web.repdesign.util.ReportBodyUtils;
import kd.hr.hrptmc.formplugin.web.repdesign.util.ReportQueryUtil;

/**
 * Queries the report's data and sends it to the page.
 */
public class ReportQueryService extends ReportService {

    public ReportQueryService(AbstractFormPlugin plugin, ReportCacheService rptCacheService) {
        super(plugin, rptCacheService);
    }

    /**
     * Queries the cached report, with the cached drilling, and sends its body to the control.
     */
    public void updateData(boolean refresh) {
        ReportManageConfigInfo reportManageConfigInfo = (ReportManageConfigInfo) getPageCache("reportManageConfigInfo", ReportManageConfigInfo.class);
        // An empty ReportConfigInfo stands in when nothing is cached, so getDrillingInfo yields
        // null and the query runs without a drilling filter.
        ReportConfigInfo reportConfigInfo = (ReportConfigInfo) getPageCache("reportConfigInfo", ReportConfigInfo.class, new ReportConfigInfo());
        // Start 0 with limit -1 asks for all grouped rows, with no paging.
        ReportQueryParamInfo param = ReportQueryUtil.getReportQueryParamInfo(reportManageConfigInfo, 0, -1, reportConfigInfo.getDrillingInfo());
        ReportResult result = ReportQueryUtil.queryReport(param);
        // The column keys are just positions as strings: a result with three columns gives
        // ["0","1","2"].
        List<String> keyList = IntStream.range(0, result.getRowMeta().getFieldNames().length).mapToObj(String::valueOf).collect(Collectors.toList());
        Map<String, Object> dataMap = new HashMap<>(4);
        dataMap.put("method", "updateData");
        dataMap.put("body", ReportBodyUtils.getBody(result, param, keyList));
        // The caller's refresh flag is passed through to the control unchanged.
        dataMap.put("refresh", refresh);
        dataMap.put("time", new Date());
        invokeControl(dataMap);
    }
}
