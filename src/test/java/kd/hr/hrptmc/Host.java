package kd.hr.hrptmc;

import com.alibaba.fastjson.JSON;

import kd.bos.db.StubDatabase;
import kd.bos.form.FormView;
import kd.hr.hrptmc.formplugin.web.repdesign.filter.FilterSettingEdit;
import kd.hr.hrptmc.formplugin.web.repdesign.service.ReportCacheService;

/**
 * Plays the host in tests: a view, a plug-in bound to it, its page cache and the database.
 */
public class Host {
    private static final String[] TABLES = {"bd_admindivision", "bos_comboitem", "hrptmc_anobj", "hrptmc_anobjqueryfield",
            "hrptmc_anobjgroupfield", "hrptmc_anobjgroupfieldentry", "hrptmc_reportmanage"};

    public final FormView view = new FormView();
    public final FilterSettingEdit plugin = new FilterSettingEdit();
    public final ReportCacheService cache = new ReportCacheService(plugin);

    public Host() {
        plugin.setView(view);
        for (String table : TABLES) {
            sql("DELETE FROM " + table);
        }
    }

    public static void sql(String sql, Object... params) {
        StubDatabase.execute(sql, params);
    }

    /** Puts a value into the page cache as JSON (strings as they are). */
    public void cache(String key, Object value) {
        view.getPageCache().put(key, value instanceof String ? (String) value : JSON.toJSONString(value));
    }

    public <T> T cached(String key, Class<T> clazz) {
        return JSON.parseObject(view.getPageCache().get(key), clazz);
    }

    /** What the page's report design control last received. */
    @SuppressWarnings("unchecked")
    public java.util.Map<String, Object> control() {
        return (java.util.Map<String, Object>) view.getControl("reportdesign").getData();
    }
}
