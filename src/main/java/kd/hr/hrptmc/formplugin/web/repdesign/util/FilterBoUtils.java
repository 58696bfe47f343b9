/*
 * Builds FilterBo filter descriptors for report design. One routine stamps a fixed set of defaults
 * onto an existing filter. A second creates a new filter, applies those defaults, then sets its
 * type, alias and path. A third builds a separate base-data filter for a user display scheme with
 * its own settings.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.common.constants.newhismodel.EnumEntityTpl;
import kd.hr.hrptmc.common.constant.repdesign.filter.FilterType;
import kd.hr.hrptmc.common.model.repdesign.filter.FilterBo;

public class FilterBoUtils {
    /**
     * Overwrites these properties on the passed object whatever they held before, and returns that
     * same instance.
     */
    public static FilterBo handlerFilterBo(FilterBo filterBo) {
        filterBo.setHisDate("0");
        filterBo.setDateType("1");
        filterBo.setMustInput(true);
        filterBo.setEnable(true);
        filterBo.setDateScope("");
        filterBo.setBaseDataMul(true);
        filterBo.setHisData(false);
        filterBo.setOrgLevel(false);
        filterBo.setEntityInhRelation(EnumEntityTpl.COMMON_TPL.getNumber());
        filterBo.setContainSub("1");
        return filterBo;
    }

    public static FilterBo getFilterBo(String filterType, String fieldAlias, String fieldPath) {
        FilterBo filterBo = new FilterBo();
        // handlerFilterBo sets none of the three fields assigned next, so the defaults and the
        // caller's values never collide.
        handlerFilterBo(filterBo);
        filterBo.setFilterType(filterType);
        filterBo.setFieldAlias(fieldAlias);
        filterBo.setFieldPath(fieldPath);
        return filterBo;
    }

    /**
     * handlerFilterBo is not called here, so every property not set below keeps whatever
     * FilterBo's constructor gives it.
     */
    public static FilterBo getUserdispscmFilterBo() {
        FilterBo filterBo = new FilterBo();
        filterBo.setMustInput(false);
        filterBo.setBaseDataMul(false);
        filterBo.setBaseDataNum("hrptmc_userdispscm");
        filterBo.setEnable(false);
        filterBo.setFilterType(FilterType.BASE_DATA.getValue());
        filterBo.setFieldAlias("userdispscm");
        filterBo.setFilterAlias(new LocaleString(
                ResManager.loadKDString("用户显示方案", "ReportPreViewPlugin_9", "hrmp-hrptmc-formplugin", new Object[0])));
        filterBo.setIndex(999);
        filterBo.setCustomBo(true);
        filterBo.setCustomQFilter(true);
        return filterBo;
    }
}
