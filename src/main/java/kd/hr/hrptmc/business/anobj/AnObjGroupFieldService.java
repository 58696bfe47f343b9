/*
 * Queries hrptmc_anobjgroupfieldentry for the rows whose groupfield equals a given id and turns
 * each row into a two-key number/name map, through one shared eager instance.
 */
package kd.hr.hrptmc.business.anobj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Reads the group fields of analysis objects.
 */
public class AnObjGroupFieldService {
    /**
     * Created once when the class loads; the class has no fields besides this one, so callers
     * share it freely.
     */
    private static final AnObjGroupFieldService INSTANCE = new AnObjGroupFieldService();

    public static AnObjGroupFieldService getInstance() {
        return INSTANCE;
    }

    /**
     * The entries of a group field, each a map with its number and name.
     */
    public List<Map<String, Object>> getGroupFieldEnums(long groupFieldId) {
        // An id with no entries yields an empty list. Entries keep the order the query returns
        // them in.
        return new HRBaseServiceHelper("hrptmc_anobjgroupfieldentry")
                .queryOriginalCollection("number,name", new QFilter[]{new QFilter("groupfield", "=", groupFieldId)})
                .stream().map(dy -> {
                    // Capacity 2 matches the two keys put below.
                    Map<String, Object> map = new HashMap<>(2);
                    map.put("number", dy.getString("number"));
                    // The name column is read as a plain string and wrapped in a new LocaleString.
                    map.put("name", new LocaleString(dy.getString("name")));
                    return map;
                }).collect(Collectors.toList());
    }
}
