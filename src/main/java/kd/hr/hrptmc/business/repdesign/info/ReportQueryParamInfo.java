/*
 * Bundles what one report query needs: the report's full designer config, a paging window, three
 * separate QFilter conditions, cache and routing switches, a page id, a userDispScmId, export and
 * storage flags, and per-field style rules. It is a plain mutable holder with no checks. Callers
 * fill it and query code reads it, so any field left unset keeps its Java default.
 */
package kd.hr.hrptmc.business.repdesign.info;

import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;

/**
 * The parameters of one report query.
 */
public class ReportQueryParamInfo {
    /**
     * Gives the query its rows, columns, filters and current work report. getReportConfig on this
     * object may return the current work report's settings rather than the report's own.
     */
    private ReportManageConfigInfo reportManageConfigInfo;
    private Map<String, Object> adminOrgSummaryInfo;
    /**
     * These five flags are Boolean objects, so each can be null as well as true or false. Unboxing
     * an unset one into a boolean throws NullPointerException.
     */
    private Boolean algoX;
    private Boolean fromCache;
    private Boolean queryCache;
    private Boolean routeByBigData;
    private Boolean algoXDetailOptimize;
    /**
     * Paging window: start and limit are 0 when never set, and nothing here checks that they are
     * non-negative.
     */
    private int start;
    private int limit;
    /**
     * Three independent QFilter conditions, each null until set; nothing in this class combines
     * them.
     */
    private QFilter whereQFilter;
    private QFilter onQFilter;
    private QFilter preIdxQFilter;
    private String pageId;
    /**
     * A boxed Long that stays null until set.
     */
    private Long userDispScmId;
    /**
     * These three primitive flags default to false.
     */
    private boolean exportOp;
    private boolean transferField;
    private boolean dataStore;
    /**
     * Style rules keyed by string, each key holding a list of ReportStyleMapInfo entries. It is
     * null until set, not an empty map.
     */
    private Map<String, List<ReportStyleMapInfo>> styleMap;

    public ReportManageConfigInfo getReportManageConfigInfo() {
        return reportManageConfigInfo;
    }

    public void setReportManageConfigInfo(ReportManageConfigInfo reportManageConfigInfo) {
        this.reportManageConfigInfo = reportManageConfigInfo;
    }

    public Map<String, Object> getAdminOrgSummaryInfo() {
        return adminOrgSummaryInfo;
    }

    public void setAdminOrgSummaryInfo(Map<String, Object> adminOrgSummaryInfo) {
        this.adminOrgSummaryInfo = adminOrgSummaryInfo;
    }

    public Boolean getAlgoX() {
        return algoX;
    }

    public void setAlgoX(Boolean algoX) {
        this.algoX = algoX;
    }

    public Boolean getFromCache() {
        return fromCache;
    }

    public void setFromCache(Boolean fromCache) {
        this.fromCache = fromCache;
    }

    public Boolean getQueryCache() {
        return queryCache;
    }

    public void setQueryCache(Boolean queryCache) {
        this.queryCache = queryCache;
    }

    public Boolean getRouteByBigData() {
        return routeByBigData;
    }

    public void setRouteByBigData(Boolean routeByBigData) {
        this.routeByBigData = routeByBigData;
    }

    public Boolean getAlgoXDetailOptimize() {
        return algoXDetailOptimize;
    }

    public void setAlgoXDetailOptimize(Boolean algoXDetailOptimize) {
        this.algoXDetailOptimize = algoXDetailOptimize;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public QFilter getWhereQFilter() {
        return whereQFilter;
    }

    public void setWhereQFilter(QFilter whereQFilter) {
        this.whereQFilter = whereQFilter;
    }

    public QFilter getOnQFilter() {
        return onQFilter;
    }

    public void setOnQFilter(QFilter onQFilter) {
        this.onQFilter = onQFilter;
    }

    public QFilter getPreIdxQFilter() {
        return preIdxQFilter;
    }

    public void setPreIdxQFilter(QFilter preIdxQFilter) {
        this.preIdxQFilter = preIdxQFilter;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Long getUserDispScmId() {
        return userDispScmId;
    }

    public void setUserDispScmId(Long userDispScmId) {
        this.userDispScmId = userDispScmId;
    }

    public boolean isExportOp() {
        return exportOp;
    }

    public void setExportOp(boolean exportOp) {
        this.exportOp = exportOp;
    }

    public boolean isTransferField() {
        return transferField;
    }

    public void setTransferField(boolean transferField) {
        this.transferField = transferField;
    }

    public boolean isDataStore() {
        return dataStore;
    }

    public void setDataStore(boolean dataStore) {
        this.dataStore = dataStore;
    }

    public Map<String, List<ReportStyleMapInfo>> getStyleMap() {
        return styleMap;
    }

    public void setStyleMap(Map<String, List<ReportStyleMapInfo>> styleMap) {
        this.styleMap = styleMap;
    }
}
