/*
 * Handles chart requests from the report design page in two ways: it applies single chart-setting
 * edits to the cached report configuration, and it builds the list of series that a reference line
 * can target. setChartConfig reads the ReportConfigInfo from the page cache under
 * reportConfigInfo, changes one property chosen by the operate type, and writes it back.
 * getRefFields reads ReportManageConfigInfo from the page cache and looks at the kind of the first
 * legend field to pick one of four handlers. Each handler appends name and number pairs that
 * combine a legend value with each index column. The result goes to the client control together
 * with the current reference lines, and the only state the handlers share is the refFields list
 * they append to.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.service.complexobj.util.MainEntityTypeUtil;
import kd.hr.hbp.business.service.labelandreport.AnalyseObjectUtil;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.model.complexobj.FieldControlType;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.anobj.AnObjEnumFieldHandler;
import kd.hr.hrptmc.business.anobj.AnObjGroupFieldService;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.ReferenceLineInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportConfigInfo;
import kd.hr.hrptmc.business.repdesign.info.ReportManageConfigInfo;
import kd.hr.hrptmc.business.repdesign.opt.RptChtCfgOptInfo;
import kd.hr.hrptmc.formplugin.web.repdesign.util.ReportManagePopUtil;

/**
 * Page cache access, the plugin and invokeControl all come from ReportService, and this class
 * keeps no fields of its own.
 */
public class ReportChartService extends ReportService {
    public ReportChartService(AbstractFormPlugin plugin, ReportCacheService rptCacheService) {
        super(plugin, rptCacheService);
    }
    /**
     * Applies one chart edit given as a JSON RptChtCfgOptInfo: operateType picks the property and
     * value carries the new setting, which is a Boolean, a locale map turned into a LocaleString,
     * or a list of reference lines. Every branch except showRemark falls through to the cache
     * write at the end, so an operate type that matches no branch still writes the unchanged
     * config back.
     */
    public void setChartConfig(String param){
        final RptChtCfgOptInfo rptChtCfgOptInfo = SerializationUtils.fromJsonString(param,RptChtCfgOptInfo.class);
        final ReportConfigInfo reportConfigInfo = (ReportConfigInfo) this.getPageCache("reportConfigInfo", ReportConfigInfo.class);
        final String opt = rptChtCfgOptInfo.getOperateType();
        final Object value = rptChtCfgOptInfo.getValue();
        if (opt.equals("setDataLabel")) {
            reportConfigInfo.setShowDataLabel((Boolean)value);
        }
        else if (opt.equals("categoryName")) {
            reportConfigInfo.setCategoryName(LocaleString.fromMap((Map)value));
        }
        else if (opt.equals("categoryUnit")) {
            reportConfigInfo.setCategoryUnit(LocaleString.fromMap((Map)value));
        }
        else if (opt.equals("valueName")) {
            reportConfigInfo.setValueName(LocaleString.fromMap((Map)value));
        }
        else if (opt.equals("valueUnit")) {
            reportConfigInfo.setValueUnit(LocaleString.fromMap((Map)value));
        }
        else if (opt.equals("mergeOther")) {
            // mergeOther only opens a popup with the current mo value and leaves the config
            // unchanged, although the config is still written back below.
            ReportManagePopUtil.openMergeOtherPop(this.plugin, reportConfigInfo.getMo());
        }
        else if (opt.equals("upadteMarkLine")) {
            // The list starts empty so that a null value clears the reference lines: value null
            // stores an empty list instead of keeping the old lines.
            List<ReferenceLineInfo> referenceLineInfoList = Lists.newArrayListWithExpectedSize(10);
            if (value != null) {
                // The value arrives as generic deserialized JSON made of maps and lists, so it is
                // serialized again and parsed into typed ReferenceLineInfo objects.
                final String valueStr = SerializationUtils.toJsonString(value);
                referenceLineInfoList = JSON.parseArray(valueStr, ReferenceLineInfo.class);
            }
            reportConfigInfo.setReferenceLine(referenceLineInfoList);
        }
        else if (opt.equals("setLabelOverlap")) {
            reportConfigInfo.setTo((Boolean)value);
        }
        else if (opt.equals("setDoughnut")) {
            reportConfigInfo.setAc((Boolean)value);
        }
        else if (opt.equals("chartName")) {
            reportConfigInfo.setCn(LocaleString.fromMap((Map)value));
        }
        else if (opt.equals("showRemark")) {
            // Returns before the cache write, because opening the chart notes popup changes
            // nothing in the config.
            ReportManagePopUtil.openChartNotes(this.plugin, reportConfigInfo.getCr());
            return;
        }
        this.putPageCache("reportConfigInfo", reportConfigInfo);
    }

    /**
     * params is never read; all input comes from the cached ReportManageConfigInfo. Only the first
     * legend field counts, and its checks run in order, so a group field or enum type takes the
     * first branch even if it would also match the checkbox or base-data test.
     */
    public void getRefFields(final String params) {
        final ReportManageConfigInfo reportManageConfigInfo = (ReportManageConfigInfo)this.getPageCache("reportManageConfigInfo", ReportManageConfigInfo.class);
        final List<ReferenceLineInfo> referenceLine = reportManageConfigInfo.getReportConfig().getReferenceLine();
        final List<FieldInfo> indexes = reportManageConfigInfo.getColumns();
        final List<FieldInfo> legendList = reportManageConfigInfo.getReportConfig().getLegend();
        final List<Map<String, String>> refFields = Lists.newArrayListWithCapacity(10);
        if (legendList != null && !legendList.isEmpty()) {
            final FieldInfo legend = legendList.get(0);
            if (legend.getGroupField() || AnalyseObjectUtil.isEnumType(legend.getControlType())) {
                this.handleEnumLegend(legend, indexes, reportManageConfigInfo, refFields);
            }
            else if (HRStringUtils.equals(legend.getControlType(), FieldControlType.CHECKBOX.getValue())) {
                this.handleBooleanLegend(indexes, refFields);
            }
            else if (AnalyseObjectUtil.isBaseDataType(legend.getComplexType())) {
                this.handleBaseDataLegend(legend, indexes, refFields);
            }
            else {
                this.handleNormalLegend(legend, indexes, refFields);
            }
        }
        else {
            // With no legend, each index column is its own series, so entries use the column's
            // display name and alias directly; two columns give two entries.
            for (final FieldInfo index : indexes) {
                final Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
                map.put("name", index.getDisplayName().getLocaleValue());
                map.put("number", index.getNumberAlias());
                refFields.add(map);
            }
        }
        // Sends the reference line settings and the candidate fields to the client control under
        // method showRefLineConfig, with time set to the current date on every call.
        final Map<String, Object> dataMap = Maps.newHashMapWithExpectedSize(3);
        dataMap.put("method", "showRefLineConfig");
        dataMap.put("refLineConfigList", referenceLine);
        dataMap.put("refFields", refFields);
        dataMap.put("time", new Date());
        this.invokeControl(dataMap);
    }

    /**
     * Builds the cross product of legend values and index columns, outer loop over values, so 3
     * values and 2 columns give 6 entries grouped value by value. A name is the value's localized
     * name, a dash and the column name. A number is the value's number, a dash and the column
     * alias. A group field takes its values from AnObjGroupFieldService using the parsed group
     * field id, and any other enum field takes them from the handler built for the analysis
     * object.
     */
    private void handleEnumLegend(final FieldInfo legend, final List<FieldInfo> indexes, final ReportManageConfigInfo reportManageConfigInfo, final List<Map<String, String>> refFields) {
        // The analysis object id is held as a string and parsed here, so a non-numeric id throws
        // NumberFormatException.
        final long anObjId = Long.parseLong(reportManageConfigInfo.getAssignObj().getAnObj().getId());
        final MainEntityTypeUtil mainEntityTypeUtil = new MainEntityTypeUtil();
        final AnObjEnumFieldHandler handler = new AnObjEnumFieldHandler(anObjId, mainEntityTypeUtil);
        if (legend.getGroupField()) {
            final List<Map<String, Object>> groupFieldEnums = AnObjGroupFieldService.getInstance().getGroupFieldEnums(Long.parseLong(legend.getGroupFieldId()));
            for (final Map<String, Object> groupFieldEnum : groupFieldEnums) {
                for (final FieldInfo index : indexes) {
                    final Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
                    map.put("name", ((LocaleString)groupFieldEnum.get("name")).getLocaleValue() + "-" + index.getName().getLocaleValue());
                    map.put("number", groupFieldEnum.get("number") + "-" + index.getNumberAlias());
                    refFields.add(map);
                }
            }
        }
        else {
            final List<AnObjEnumFieldHandler.AnObjEnumItem> enumItems = handler.getEnumItems(legend.getNumber(), legend.getEntityNumber());
            for (final AnObjEnumFieldHandler.AnObjEnumItem enumItem : enumItems) {
                for (final FieldInfo index : indexes) {
                    final Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
                    map.put("name", enumItem.getName().getLocaleValue() + "-" + index.getName().getLocaleValue());
                    map.put("number", enumItem.getValue() + "-" + index.getNumberAlias());
                    refFields.add(map);
                }
            }
        }
    }

    /**
     * A checkbox legend has exactly two values, so each index column yields two entries, true
     * first with number prefix 1- and false second with 0-; for alias amt that gives 1-amt and
     * then 0-amt. The name prefixes are localized labels loaded by the keys ReportChartService_1
     * and ReportChartService_2.
     */
    private void handleBooleanLegend(final List<FieldInfo> indexes, final List<Map<String, String>> refFields) {
        for (final FieldInfo index : indexes) {
            Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
            final String trueName = ResManager.loadKDString("\u662f", "ReportChartService_1", "hrmp-hrptmc-formplugin", new Object[0]);
            map.put("name", trueName + "-" + index.getName().getLocaleValue());
            map.put("number", "1-" + index.getNumberAlias());
            refFields.add(map);
            map = Maps.newHashMapWithExpectedSize(2);
            final String falseName = ResManager.loadKDString("\u5426", "ReportChartService_2", "hrmp-hrptmc-formplugin", new Object[0]);
            map.put("name", falseName + "-" + index.getName().getLocaleValue());
            map.put("number", "0-" + index.getNumberAlias());
            refFields.add(map);
        }
    }

    /**
     * Lists the records of the base data entity named by the legend and pairs each distinct
     * display value with every index column, using the record's id as the number prefix.
     */
    private void handleBaseDataLegend(final FieldInfo legend, final List<FieldInfo> indexes, final List<Map<String, String>> refFields) {
        final HRBaseServiceHelper helper = new HRBaseServiceHelper(legend.getBaseDataNum());
        final MainEntityType dataEntityType = EntityMetadataCache.getDataEntityType(legend.getBaseDataNum());
        // Keeps the text after the last dot of the legend number, so org.name gives name; with no
        // dot, lastIndexOf returns -1 and the whole number is kept.
        String prop = legend.getNumber().substring(legend.getNumber().lastIndexOf(".") + 1);
        try {
            // The returned property is not used; the call only tests whether prop can be resolved
            // on the entity before prop goes into the query.
            dataEntityType.getProperty(prop);
        }
        catch (Exception e) {
            // fall back to the name property when the base data entity cannot resolve it
            prop = "name";
        }
        // The query has no filter, so every row of the entity is read and the entry count is the
        // number of distinct values times the number of index columns.
        final DynamicObjectCollection dys = helper.queryOriginalCollection("id," + prop, new QFilter[0]);
        // Duplicate display values are emitted once, for the first record that holds them, so the
        // id in the number comes from that first matching row.
        final Set<String> repeatSet = Sets.newHashSetWithExpectedSize(16);
        for (final DynamicObject dy : dys) {
            final String val = dy.getString(prop);
            if (!repeatSet.contains(val)) {
                repeatSet.add(val);
                for (final FieldInfo index : indexes) {
                    final Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
                    map.put("name", val + "-" + index.getName().getLocaleValue());
                    map.put("number", dy.getString("id") + "-" + index.getNumberAlias());
                    refFields.add(map);
                }
            }
        }
    }

    private void handleNormalLegend(final FieldInfo legend, final List<FieldInfo> indexes, final List<Map<String, String>> refFields) {
        final HRBaseServiceHelper helper = new HRBaseServiceHelper(legend.getEntityNumber());
        String prop = legend.getNumber();
        // Only a dotted number is cut down to its last segment, so a.b.c becomes c, while a plain
        // number is used as it is.
        if (legend.getNumber().contains(".")) {
            prop = legend.getNumber().substring(legend.getNumber().lastIndexOf(".") + 1);
        }
        final DynamicObjectCollection dys = helper.queryOriginalCollection("id," + prop, new QFilter[0]);
        final Set<String> repeatSet = Sets.newHashSetWithExpectedSize(16);
        for (final DynamicObject dy : dys) {
            // Rows that share a value are collapsed through repeatSet, so a value found on three
            // rows yields one set of entries, one per index column.
            final String val = dy.getString(prop);
            if (!repeatSet.contains(val)) {
                repeatSet.add(val);
                for (final FieldInfo index : indexes) {
                    final Map<String, String> map = Maps.newHashMapWithExpectedSize(2);
                    map.put("name", val + "-" + index.getName().getLocaleValue());
                    map.put("number", dy.getString("id") + "-" + index.getNumberAlias());
                    refFields.add(map);
                }
            }
        }
    }

}
