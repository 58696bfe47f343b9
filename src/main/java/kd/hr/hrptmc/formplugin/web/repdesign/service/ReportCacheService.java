package kd.hr.hrptmc.formplugin.web.repdesign.service;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * Keeps report design state in the plug-in's page cache as JSON.
 */
public class ReportCacheService {
    private final AbstractFormPlugin plugin;

    public ReportCacheService(AbstractFormPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The cached value parsed as the class, null when nothing is cached.
     */
    public <T> T get(String key, Class<T> clazz) {
        String value = plugin.getPageCache().get(key);
        return value == null ? null : SerializationUtils.fromJsonString(value, clazz);
    }

    /**
     * Strings are stored as they are, anything else as JSON.
     */
    public void put(String key, Object value) {
        plugin.getPageCache().put(key, value instanceof String ? (String) value : SerializationUtils.toJsonString(value));
    }
}
