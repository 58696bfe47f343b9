package kd.hr.hrptmc.business.anobj;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Reads analysis objects and tells index fields from dimensions.
 */
public class AnalyseObjectService {
    private static final AnalyseObjectService INSTANCE = new AnalyseObjectService();

    public static AnalyseObjectService getInstance() {
        return INSTANCE;
    }

    /**
     * Integer and decimal fields are indexes; any other value type is a dimension.
     */
    public boolean isIndexField(String valueType) {
        return "integer".equals(valueType) || "decimal".equals(valueType);
    }

    /**
     * The data filter of the analysis object, null when it has none.
     */
    public String getAnObjDataFilter(long anObjId) {
        DynamicObjectCollection collection = new HRBaseServiceHelper("hrptmc_anobj")
                .queryOriginalCollection("datafilter", new QFilter[]{new QFilter("id", "=", anObjId)});
        return collection.isEmpty() ? null : collection.get(0).getString("datafilter");
    }
}
