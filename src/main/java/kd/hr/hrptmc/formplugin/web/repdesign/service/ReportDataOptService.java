/*
 * Serves the report design page's requests for report jumps, drill-down and base data selection.
 * Jump setup runs in three steps: showJumpConfigPage sends candidate target reports and the
 * current jump rules to the client, changeJumpReport sends field mappings and target ranges for a
 * chosen target report, and setJumpConfig stores the edited rules. jumpReport turns a clicked
 * chart point or table cell into a form to open. State is kept in the page cache under
 * reportConfigInfo and reportManageConfigInfo, and drillingReport stores drill info and then
 * reloads data through its own ReportQueryService.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.FormShowParameter;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.repdesign.info.DrillingInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.jump.ReportCrossAnObjJumpService;
import kd.hr.hrptmc.business.repdesign.jump.ReportJumpConfigService;
import kd.hr.hrptmc.common.constant.repdesign.filter.FilterType;
import kd.hr.hrptmc.common.model.anobj.QueryFieldBo;
import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;
import kd.hr.hrptmc.common.model.repdesign.jump.ReportJumpConfigBo;
import kd.hr.hrptmc.formplugin.web.repdesign.util.ReportManagePopUtil;

public class ReportDataOptService  extends ReportService {
    /**
     * Built in the constructor with this service's plugin and cache service; only drillingReport
     * uses it, to reload data.
     */
    private ReportQueryService rptQueryService;
    private static final Log LOGGER = LogFactory.getLog(ReportDataOptService.class);

    public ReportDataOptService(AbstractFormPlugin plugin, ReportCacheService rptCacheService) {
        super(plugin, rptCacheService);
        this.rptQueryService = new ReportQueryService(plugin, rptCacheService);
    }
    /**
     * Any exception is logged and swallowed, so on failure the client control receives no call.
     * The two empty lists are handed to queryReportsForJump and sent afterwards, so whatever that
     * call adds to them reaches the client.
     */
    public void showJumpConfigPage() {
        try {
            final Map<String, Object> dataMap = Maps.newHashMapWithExpectedSize(16);
            dataMap.put("method", "showJumpConfigPage");
            final ReportManageConfigInfo reportManageConfigInfo = (ReportManageConfigInfo) this.getPageCache("reportManageConfigInfo", ReportManageConfigInfo.class);
            final String anObjId = reportManageConfigInfo.getAssignObj().getAnObj().getId();
            final List<Map<String, Object>> jumpReportList = Lists.newArrayListWithExpectedSize(10);
            final List<Map<String, Object>> currentAnObjJumpReportList = Lists.newArrayListWithExpectedSize(10);
            ReportJumpConfigService.getInstance().queryReportsForJump(Long.parseLong(anObjId), jumpReportList, currentAnObjJumpReportList);
            dataMap.put("jumpReportList", jumpReportList);
            dataMap.put("currentAnObjJumpReportList", currentAnObjJumpReportList);
            final ReportConfigInfo reportConfigInfo = reportManageConfigInfo.getReportConfig();
            final List<ReportJumpConfigBo> reportJumpConfigList = reportConfigInfo.getReportJumpConfigList();
            // The flag is true when some rule points at a report that is missing. The same list
            // object then goes through the two cross-analysis-object calls and is sent, so any
            // changes made to its rules reach the client.
            final boolean hasNotExistReportId = ReportJumpConfigService.getInstance().setJumpRuleSourceFieldDisplayName(reportJumpConfigList, reportManageConfigInfo);
            ReportCrossAnObjJumpService.getInstance().setJumpFieldMap(reportJumpConfigList, reportManageConfigInfo);
            ReportCrossAnObjJumpService.getInstance().setJumpRuleTargetRangeForCrossAnObj(reportJumpConfigList, reportManageConfigInfo);
            // The notice is shown and the config written back to the cache only when a target
            // report is missing; otherwise the rule list is sent to the client but not written
            // back here.
            if (hasNotExistReportId) {
                this.plugin.getView().showTipNotification(ResManager.loadKDString("\u76ee\u6807\u62a5\u8868\u5df2\u88ab\u5220\u9664\u6216\u8c03\u6574\uff0c\u8df3\u8f6c\u529f\u80fd\u5df2\u5931\u6548\uff0c\u8bf7\u8054\u7cfb\u62a5\u8868\u7ba1\u7406\u5458\u5904\u7406\u3002", "ReportManageEditPlugin_26", "hrmp-hrptmc-formplugin", new Object[0]));
                reportConfigInfo.setReportJumpConfigList(reportJumpConfigList);
                this.putPageCache("reportManageConfigInfo", reportManageConfigInfo);
            }
            dataMap.put("reportJumpConfigList", reportJumpConfigList);
            dataMap.put("time", new Date());
            this.invokeControl(dataMap);
        }
        catch (Exception exception) {
            LOGGER.error("ReportDataOptService.showJumpConfigPage error: ", exception);
        }
    }
    /**
     * args is JSON carrying a jumpReportId string, and an empty id does nothing. Field mappings
     * are queried only when the current report has filters other than number-type filters;
     * otherwise an empty list is sent. Exceptions are logged and swallowed.
     */
    public void changeJumpReport(final String args) {
        try {
            final Map<String, Object> argsMap = SerializationUtils.fromJsonString(args, Map.class);
            final String jumpReportIdStr = (String)argsMap.get("jumpReportId");
            if (HRStringUtils.isEmpty(jumpReportIdStr)) {
                return;
            }
            final ReportManageConfigInfo reportManageConfigInfo = (ReportManageConfigInfo) this.getPageCache("reportManageConfigInfo", ReportManageConfigInfo.class);
            // Keeps the dimension filters by dropping those whose type equals the number filter
            // type, so three filters with one of number type leave two.
            final List<FilterBo> dimFilterBos = reportManageConfigInfo.getFilter().stream().filter(filterBo -> !HRStringUtils.equals(filterBo.getFilterType(), FilterType.NUMBER.getValue())).collect(Collectors.toList());
            final long jumpReportId = Long.parseLong(jumpReportIdStr);
            List<ReportJumpConfigBo.ReportJumpFieldMapEntryBo> fieldMapBoList = Lists.newArrayListWithExpectedSize(10);
            if (!dimFilterBos.isEmpty()) {
                fieldMapBoList = ReportCrossAnObjJumpService.getInstance().queryJumpReportFields(jumpReportId, dimFilterBos);
            }
            final Map<String, Object> dataMap = Maps.newHashMapWithExpectedSize(16);
            dataMap.put("method", "getJumpReportAllDimFields");
            dataMap.put("fieldMap", fieldMapBoList);
            // Target ranges are built from the dimension fields of the chosen target report, and
            // the full field list is also sent as allTargetFields.
            final List<QueryFieldBo> dimQueryFieldBos = ReportCrossAnObjJumpService.getInstance().getDimQueryFieldBos(jumpReportId);
            final Map<String, List<QueryFieldBo>> jumpRuleTargetRange = ReportCrossAnObjJumpService.getInstance().buildJumpRuleTargetRange(reportManageConfigInfo, dimQueryFieldBos);
            dataMap.put("jumpRuleTargetRange", jumpRuleTargetRange);
            dataMap.put("allTargetFields", dimQueryFieldBos);
            dataMap.put("time", new Date());
            this.invokeControl(dataMap);
        }
        catch (Exception exception) {
            LOGGER.error("ReportDataOptService.changeJumpReport error: ", exception);
        }
    }

    /**
     * args is a JSON array of jump rules whose ruleGroup arrives as a JSON array string; each one
     * is rewritten as a comma-joined string, so ["a","b"] becomes a,b. The rules replace the list
     * in the cached reportConfigInfo, and that config is then set on the current working report
     * inside reportManageConfigInfo, so both cache entries hold the same rules.
     */
    public void setJumpConfig(final String args) {
        final List<ReportJumpConfigBo> reportJumpConfigBos = JSON.parseArray(args, ReportJumpConfigBo.class);
        // A new ReportConfigInfo is passed as the fallback value for this lookup.
        final ReportConfigInfo reportConfigInfo = (ReportConfigInfo) this.getPageCache("reportConfigInfo", ReportConfigInfo.class, new ReportConfigInfo());
        reportJumpConfigBos.forEach(configBo -> {
            final List<String> ruleGroups = JSON.parseArray(configBo.getRuleGroup(), String.class);
            configBo.setRuleGroup(String.join(",", ruleGroups));
        });
        reportConfigInfo.setReportJumpConfigList(reportJumpConfigBos);
        this.putPageCache("reportConfigInfo", reportConfigInfo);
        final ReportManageConfigInfo reportManageConfigInfo = (ReportManageConfigInfo) this.getPageCache("reportManageConfigInfo", ReportManageConfigInfo.class);
        reportManageConfigInfo.getCurWorkRpt().setReportConfig(reportConfigInfo);
        this.putPageCache("reportManageConfigInfo", reportManageConfigInfo);
    }
    /**
     * data is JSON with type and value. For type chart, value is a map of the clicked point's
     * field values, and any error text from chartClickLink is shown and ends the jump. Otherwise
     * value is a list of row maps and field names the clicked column. A null form parameter shows
     * the same missing-target notice as showJumpConfigPage, and exceptions are logged and
     * swallowed.
     */
    public void jumpReport(final String data) {
        try {
            final ReportManageConfigInfo reportManageConfigInfo = (ReportManageConfigInfo) this.getPageCache("reportManageConfigInfo", ReportManageConfigInfo.class);
            final Map<String, Object> dataMap = SerializationUtils.fromJsonString(data, Map.class);
            FormShowParameter formShowParameter;
            if ("chart".equals(dataMap.get("type"))) {
                final Map<String, String> allFieldData = (Map<String, String>)dataMap.get("value");
                final StringBuilder errorMsg = new StringBuilder();
                // An empty list and a fresh StringBuilder are passed in, and the builder is
                // checked after the call for any message written to it.
                formShowParameter = ReportJumpConfigService.getInstance().chartClickLink(allFieldData, reportManageConfigInfo, Collections.emptyList(), errorMsg);
                if (errorMsg.length() > 0) {
                    this.plugin.getView().showTipNotification(errorMsg.toString());
                    return;
                }
            }
            else {
                final List<Map<String, String>> allFieldData = (List<Map<String, String>>)dataMap.get("value");
                formShowParameter = ReportJumpConfigService.getInstance().clickLink((String)dataMap.get("field"), allFieldData, reportManageConfigInfo, Collections.emptyList());
            }
            if (formShowParameter == null) {
                this.plugin.getView().showTipNotification(ResManager.loadKDString("\u76ee\u6807\u62a5\u8868\u5df2\u88ab\u5220\u9664\u6216\u8c03\u6574\uff0c\u8df3\u8f6c\u529f\u80fd\u5df2\u5931\u6548\uff0c\u8bf7\u8054\u7cfb\u62a5\u8868\u7ba1\u7406\u5458\u5904\u7406\u3002", "ReportManageEditPlugin_26", "hrmp-hrptmc-formplugin", new Object[0]));
            }
            else {
                this.plugin.getView().showForm(formShowParameter);
            }
        }
        catch (Exception exception) {
            LOGGER.error("ReportDataOptService.jumpReport error: ", exception);
        }
    }

    public void openBaseDataF7(final String data) {
        final Map<String, Object> dataMap = SerializationUtils.fromJsonString(data, Map.class);
        // The index is stored as a string in the page cache under openBaseDataF7_index; a missing
        // index becomes the text null through String.valueOf.
        this.putPageCache("openBaseDataF7_index", String.valueOf(dataMap.get("index")));
        ReportManagePopUtil.openBaseDataF7(this.plugin, (String)dataMap.get("baseDataNum"));
    }

    /**
     * The drill info is written to the cache before updateData(true) is called, so any cache read
     * during that reload already includes the new drill info.
     */
    public void drillingReport(final String drillingInfoStr) {
        final DrillingInfo drillingInfo = SerializationUtils.fromJsonString(drillingInfoStr, DrillingInfo.class);
        final ReportConfigInfo reportConfigInfo = (ReportConfigInfo) this.getPageCache("reportConfigInfo", ReportConfigInfo.class, new ReportConfigInfo());
        reportConfigInfo.setDrillingInfo(drillingInfo);
        this.putPageCache("reportConfigInfo", reportConfigInfo);
        this.rptQueryService.updateData(true);
    }

}
