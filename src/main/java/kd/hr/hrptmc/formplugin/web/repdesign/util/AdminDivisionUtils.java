/*
 * Loads administrative division records from bd_admindivision into maps keyed by the record id as
 * a string, with the full name as the value. getAllAdminDivisionMap reads every record, and
 * getAdminDivisionMap reads only the ids in the given set. Both use the same loop, and both return
 * an empty map when no row comes back.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 行政区域工具类
 */
public class AdminDivisionUtils {

    /**
     * 获取全量行政区域的名称
     * @return <行政区域id, 行政区域名称>
     */
    public static Map<String, String> getAllAdminDivisionMap() {
        // The initial capacity of 1000 is sized for the whole table, and the map still grows past
        // that if more rows exist.
        Map<String, String> adminDivisionMap = new HashMap<>(1000);
        HRBaseServiceHelper helper = new HRBaseServiceHelper("bd_admindivision");
        DynamicObjectCollection collection = helper.queryOriginalCollection("id,fullname", null);
        if (!collection.isEmpty()) {
            for (DynamicObject dy : collection) {
                String fullName = dy.getString("fullname");
                // Every underscore in the stored full name becomes a slash, so "A_B_C" is returned
                // as "A/B/C".
                fullName = StringUtils.replaceChars(fullName, '_', '/');
                adminDivisionMap.put(dy.getString("id"), fullName);
            }
        }
        return adminDivisionMap;
    }

    /**
     * 获取行政区域的名称
     * @param ids 包含的id
     * @return <行政区域id, 行政区域名称>
     */
    public static Map<String, String> getAdminDivisionMap(Set<Long> ids) {
        Map<String, String> adminDivisionMap = new HashMap<>(16);
        // The query keeps only rows whose id is in ids, so ids absent from the table have no entry
        // in the result.
        QFilter[] filters = {
                new QFilter("id", "in", ids)
        };
        HRBaseServiceHelper helper = new HRBaseServiceHelper("bd_admindivision");
        DynamicObjectCollection collection = helper.queryOriginalCollection("id,fullname", filters);
        if (!collection.isEmpty()) {
            for (DynamicObject dy : collection) {
                String fullName = dy.getString("fullname");
                fullName = StringUtils.replaceChars(fullName, '_', '/');
                adminDivisionMap.put(dy.getString("id"), fullName);
            }
        }
        return adminDivisionMap;
    }
}
