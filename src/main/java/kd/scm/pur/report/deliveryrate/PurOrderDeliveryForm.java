/*
 * Backs the purchase order delivery rate report form: it checks and packages the filter values
 * before each query, clears dependent filters when the purchase org changes, and turns hyperlink
 * clicks on quantity cells into filtered list pages. verifyQuery builds a PurOrderDeliveryParam
 * from the current filters and stores it in the query's custom params, keyed by that class's name.
 * PurOrderDeliveryHandle.setupCtx reads it back under the same key. On a click,
 * openHyperLinkClickPage picks a target bill by column. The getQFilter overloads reduce the
 * clicked row to a set of order entry ids, using getHyperLinkQFilter as the shared base filter.
 */
package kd.scm.pur.report.deliveryrate;

import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.IReportListModel;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.ItemClickListener;
import kd.bos.form.events.HyperLinkClickEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.report.IReportView;
import kd.bos.report.ReportList;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.scm.common.util.DateUtil;
import kd.scm.common.util.OpenFormUtil;
import kd.scm.pur.report.common.PurOrderBaseForm;

public class PurOrderDeliveryForm extends PurOrderBaseForm implements ItemClickListener {

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        getRptForm().register(this, "purorg", "bdsupplier", "bdmaterial");
        ReportList reportlist = (ReportList) this.getView().getControl("reportlistap");
        // Routes hyperlink clicks on the report list's cells to hyperLinkClick below.
        reportlist.addHyperClickListener(this);
    }

    // 报表界面初始化
    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
    }

    // 超链接点击事件
    @Override
    public void hyperLinkClick(HyperLinkClickEvent evt) {
        ReportList reportList = (ReportList) evt.getSource();
        IDataModel model = this.getModel();
        IReportView view = this.getView();
        int rowIndex = evt.getRowIndex();
        String fieldName = evt.getFieldName();
        IReportListModel reportModel = reportList.getReportModel();
        // The clicked row's org, supplier and material objects are what the filters built below
        // match on.
        DynamicObject rowData = reportModel.getRowData(rowIndex);
        openHyperLinkClickPage(view, model, rowData, fieldName);
    }

    /**
     * Fills the list-page params shared by all three columns (date range, org id), then picks the
     * target bill and filter by the clicked column key; any other column opens nothing.
     */
    public void openHyperLinkClickPage(IReportView view, IDataModel model, DynamicObject rowData, String fieldName) {
        Map<String, Object> paramMap = new HashMap<>(2);
        // 订单日期类型
        String purdatetype = (String) model.getValue("purdatetype");
        paramMap.put("fromdate", DateUtil.date2str((Date)model.getValue("startdate"), "yyyy-MM-dd"));
        // The end date is moved one year later before it is formatted as the list's upper date
        // bound.
        paramMap.put("todate", DateUtil.date2str(DateUtil.addYear((Date)model.getValue("enddate"), 1), "yyyy-MM-dd"));
        DynamicObject org = rowData.getDynamicObject("org");
        // openHyperLinkClickPage reads org from every row without a null check, so each clickable
        // row must carry an org.
        paramMap.put("purOrgId", org.getString("id"));
        switch (fieldName) {
            case "orderqty":
                // 采购订单
                String billstatus = (String) model.getValue("billstatus");
                List<String> statusList = new ArrayList<>(4);
                // An empty or "A" status means all four statuses, so the param becomes "C,D,Z,E";
                // any other value is passed on alone.
                if (StringUtils.isEmpty(billstatus) || "A".equals(billstatus)) {
                    statusList.add("C");
                    statusList.add("D");
                    statusList.add("Z");
                    statusList.add("E");
                } else {
                    statusList.add(billstatus);
                }
                paramMap.put("billstatus", StringUtils.join(statusList.toArray(new String[statusList.size()]), ","));
                OpenFormUtil.openListPage(view, "pur_order", ShowType.MainNewTabPage, paramMap,
                        getQFilter(model, rowData, "pur_order"), null);
                break;
            case "ontimeqty":
                // The entitytype filter chooses which bill list opens. The on-time column calls
                // with delayFlag false and the delay column calls with true.
                OpenFormUtil.openListPage(view, (String) model.getValue("entitytype"), ShowType.MainNewTabPage, paramMap,
                        getQFilter(model, rowData, purdatetype, false, (String) model.getValue("entitytype")), null);
                break;
            case "delayqty":
                OpenFormUtil.openListPage(view, (String) model.getValue("entitytype"), ShowType.MainNewTabPage, paramMap,
                        getQFilter(model, rowData, purdatetype, true, (String) model.getValue("entitytype")), null);
                break;
            default:
                break;
        }
    }

    // 查询前校验
    @Override
    public boolean verifyQuery(ReportQueryParam queryParam) {
        // Base validation runs first, and its failure stops the query before the entity type is
        // checked.
        if (!super.verifyQuery(queryParam)) {
            return false;
        }
        FilterInfo filter = queryParam.getFilter();
        String entitytype = filter.getString("entitytype");
        // A statistics basis (entitytype) is required, because both the query and the
        // on-time/delay drill-downs read it.
        if (StringUtils.isEmpty(entitytype)) {
            this.getView().showTipNotification(
                    ResManager.loadKDString("请选择要统计的依据。", "PurOrderDeliveryForm_0", "scm-pur-report"));
            return false;
        }

        ReportQueryParam param = this.getQueryParam();
        PurOrderDeliveryParam orderParam = buildReportParam();
        // The key must match the one PurOrderDeliveryHandle.setupCtx reads, or the handle gets no
        // parameters.
        param.getCustomParam().put(PurOrderDeliveryParam.class.getName(), orderParam);
        return true;
    }

    // 字段值改变事件
    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        super.propertyChanged(e);
        IDataModel model = this.getModel();
        String key = e.getProperty().getName();
        ChangeData[] changeData = e.getChangeSet();
        // Only the first change entry is read.
        Object newValue = changeData[0].getNewValue();
        Object oldValue = changeData[0].getOldValue();
        switch (key) {
            case "purorg":
                // A new org that is null or different from the old one clears supplier and
                // material, so choices made under the previous org are not kept.
                if (newValue == null || !newValue.equals(oldValue)) {
                    model.setValue("bdsupplier", null);
                    model.setValue("bdmaterial", null);
                }
                break;
            default:
                break;
        }
    }

    private PurOrderDeliveryParam buildReportParam() {
        PurOrderDeliveryParam param = new PurOrderDeliveryParam();
        // The shared report filters are filled first, then the two values this report adds.
        this.getRptForm().buildRptParam(param);
        param.setEntitytype((String)this.getModel().getValue("entitytype"));
        param.setPurdatetype((String)this.getModel().getValue("purdatetype"));
        return param;
    }

    /**
     * 查询采购收货（或采购入库）单据上的过滤条件
     * @param model IDataModel
     * @param rowData 行数据
     * @param purdatetype 订单日期类型，"2" 为承诺交货日期，其余为预计交货日期
     * @param delayFlag 是否查询交货延迟数量，true 查交货延迟 false 查交货及时
     * @param entityKey 查询的单据标识
     * @return qfilter
     */
    public QFilter getQFilter(IDataModel model,DynamicObject rowData, String purdatetype, boolean delayFlag, String entityKey) {
        // Finds the order entries that match the clicked row, then loads the receipt or inbound
        // rows of the chosen entity that point at those entries. It compares each receipt date
        // with the entry's expected or promised date and keeps the entry ids that are late or on
        // time.
        QFilter qFilter = getHyperLinkQFilter(model, rowData, entityKey);
        log.info("采购订单条件：" + qFilter);
        // 采购订单分录行信息
        DynamicObjectCollection dynList = QueryServiceHelper.query("pur_order",
                "id,materialentry.poentryid poentryid,materialentry.entrydelidate entrydelidate,materialentry.promiseday promiseday",
                qFilter.toArray());
        // Keyed by entry id; if two rows share an id, the later one wins.
        Map<String, DynamicObject> poentryIdMap = new HashMap<>(10);
        dynList.forEach(t -> {
            poentryIdMap.put(t.getString("poentryid"), t);
        });

        // 采购收货（入库）单条件
        String billNumber = (String) model.getValue("entitytype");
        DynamicObjectCollection instockList =
                QueryServiceHelper.query(billNumber, "id,billdate,materialentry.poentryid poentryid",
                        new QFilter("materialentry.poentryid", "in", poentryIdMap.keySet()).toArray());
        Set<String> poentryIds = new HashSet<>(poentryIdMap.size());
        instockList.forEach(t -> {
            String poentryid = t.getString("poentryid");
            Date billdate = t.getDate("billdate");
            String purdatefield = "entrydelidate";
            if ("2".equals(purdatetype)) {
                purdatefield = "promiseday";
            }
            // Every receipt row was fetched by an entry id in this map's key set, so the lookup
            // finds the order row.
            Date entrydelidate = poentryIdMap.get(poentryid).getDate(purdatefield);
            if (billdate != null && entrydelidate != null) {
                // A format-and-parse round trip keeps only the day, so a receipt posted later on
                // the promised day still counts as on time.
                billdate = DateUtil.string2date(DateUtil.date2str(billdate, "yyyy-MM-dd"), "yyyy-MM-dd");
                entrydelidate = DateUtil.string2date(DateUtil.date2str(entrydelidate, "yyyy-MM-dd"), "yyyy-MM-dd");
                if (delayFlag) {
                    // Late means the receipt day is strictly after the expected day; on time means
                    // the same day or earlier. An entry with both kinds of receipts lands in
                    // either set, and a row missing either date lands in neither.
                    if (billdate.compareTo(entrydelidate) > 0) {
                        poentryIds.add(poentryid);
                    }
                } else {
                    if (billdate.compareTo(entrydelidate) <= 0) {
                        poentryIds.add(poentryid);
                    }
                }
            }
        });

        DynamicObject org = rowData.getDynamicObject("org");
        DynamicObject supplier = rowData.getDynamicObject("supplier");
        DynamicObject material = rowData.getDynamicObject("material");

        // The final filter on the target bill repeats the row's org, supplier and material and
        // limits rows to the selected entry ids.
        QFilter qFilters = new QFilter("purorg", "=", org.getLong("id"));
        qFilters.and("supplier", "=", supplier.getLong("id"));
        if (material != null) {
            qFilters.and("materialentry.material", "=", material.getLong("id"));
        } else {
            // A row without a material matches only entries whose material id is 0.
            qFilters.and("materialentry.material", "=", 0L);
        }
        qFilters.and("materialentry.poentryid", "in", poentryIds);
        log.info("采购收货/入库跳转条件：" + qFilters);
        return qFilters;
    }

    /**
     * 查询采购订单上的过滤条件
     * @param model IDataModel
     * @param rowData 行数据
     * @param entityKey 查询的单据 pur_order：采购订单
     * @return qfilter
     */
    private QFilter getQFilter(IDataModel model, DynamicObject rowData, String entityKey) {
        // For the order quantity column, the matching orders are reduced to their entry ids, and
        // only those ids are used as the list filter.
        QFilter qFilter = getHyperLinkQFilter(model, rowData, entityKey);
        // 采购订单分录行信息
        DynamicObjectCollection dynList = QueryServiceHelper.query("pur_order",
                "id,materialentry.poentryid poentryid", qFilter.toArray());
        Set<String> poentryIds = new HashSet<>(dynList.size());
        dynList.forEach(t -> {
            poentryIds.add(t.getString("poentryid"));
        });
        log.info("采购订单跳转条件：" + dynList);
        return new QFilter("materialentry.poentryid", "in", poentryIds);
    }

    private QFilter getHyperLinkQFilter(IDataModel model, DynamicObject rowData, String entityKey) {

        DynamicObject org = rowData.getDynamicObject("org");
        DynamicObject supplier = rowData.getDynamicObject("supplier");
        DynamicObject material = rowData.getDynamicObject("material");
        // A constant-true base lets every later condition be chained with and.
        QFilter qFilters = QFilter.of("1=1");
        // Purchase orders are matched on the header org; receipt and inbound bills are matched on
        // the entry-level purchase org.
        if ("pur_order".equals(entityKey)) {
            qFilters.and("org", "=", org.getLong("id"));
        } else {
            qFilters.and("materialentry.entrypurorg", "=", org.getLong("id"));
        }
        qFilters.and("supplier", "=", supplier.getLong("id"));
        if (material != null) {
            qFilters.and("materialentry.material", "=", material.getLong("id"));
        } else {
            qFilters.and("materialentry.material", "=", 0L);
        }
        Date startDate = (Date)model.getValue("startdate");
        Date endDate = (Date)model.getValue("enddate");
        String purdatetype = (String) model.getValue("purdatetype");
        String purdatefield = "materialentry.entrydelidate";
        // Order date type "2" filters on the promised date; any other value filters on the
        // expected delivery date, as in PurOrderDeliveryHandle.
        if ("2".equals(purdatetype)) {
            purdatefield = "materialentry.promiseday";
        }
        if (startDate != null) {
            qFilters.and(new QFilter(purdatefield, ">=", startDate));
        }

        if (endDate != null) {
            // The end bound goes through DateUtil.formatEndDate, as the report query's page filter
            // does.
            qFilters.and(new QFilter(purdatefield, "<=", DateUtil.formatEndDate(endDate)));
        }
        String billstatus = (String) model.getValue("billstatus");
        // The same status rule as the report query: empty or "A" means C, D, Z and E.
        if (StringUtils.isEmpty(billstatus) || "A".equals(billstatus)) {
            List<String> statusList = new ArrayList<>(4);
            statusList.add("C");
            statusList.add("D");
            statusList.add("Z");
            statusList.add("E");
            qFilters.and(new QFilter("billstatus", "in", statusList));
        } else{
            qFilters.and(new QFilter("billstatus", "=", billstatus));
        }
        return qFilters;
    }
}
