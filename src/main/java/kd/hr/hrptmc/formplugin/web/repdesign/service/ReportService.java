package kd.hr.hrptmc.formplugin.web.repdesign.service;

import java.util.Map;

import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * The base of the report design services: the plug-in, its page cache and its custom control.
 */
public class ReportService {
    public static final String REPORT_DESIGN_CONTROL = "reportdesign";

    protected AbstractFormPlugin plugin;
    protected ReportCacheService rptCacheService;

    public ReportService(AbstractFormPlugin plugin, ReportCacheService rptCacheService) {
        this.plugin = plugin;
        this.rptCacheService = rptCacheService;
    }

    protected Object getPageCache(String key, Class<?> clazz) {
        return rptCacheService.get(key, clazz);
    }

    protected Object getPageCache(String key, Class<?> clazz, Object defaultValue) {
        Object value = rptCacheService.get(key, clazz);
        return value == null ? defaultValue : value;
    }

    protected void putPageCache(String key, Object value) {
        rptCacheService.put(key, value);
    }

    /**
     * Sends the data to the page's report design control.
     */
    protected void invokeControl(Map<String, Object> data) {
        plugin.getView().getControl(REPORT_DESIGN_CONTROL).setData(data);
    }
}
