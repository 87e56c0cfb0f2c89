/*
 * Prepares data loading for the delivery rate report. setupCtx must run first: it takes the
 * PurOrderDeliveryParam that PurOrderDeliveryForm stored and adds page filters built from it. A
 * quantity transform is queued after the union step and a rate transform after grouping. The
 * big-table column filter gains the entry id and the chosen date field. The three quantity columns
 * become hyperlinks that feed PurOrderDeliveryForm.hyperLinkClick, and the base unit column is
 * hidden.
 */
package kd.scm.pur.report.deliveryrate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.report.AbstractReportColumn;
import kd.bos.entity.report.ReportColumn;
import kd.bos.orm.query.QFilter;
import kd.bplat.scmc.report.core.ReportDataCtx;
import kd.bplat.scmc.report.core.tpl.IDataXTransform;
import kd.bplat.scmc.report.core.tpl.IReportDataHandle;
import kd.scm.common.util.DateUtil;
import kd.scm.pur.report.deliveryrate.trans.PurDeliverQtyTransform;
import kd.scm.pur.report.deliveryrate.trans.PurDeliverRateTransform;

public class PurOrderDeliveryHandle implements IReportDataHandle {

    /**
     * Set in setupCtx; handleBigtableCols and getPageFilter read it without a null check.
     */
    private PurOrderDeliveryParam reportParam;

    @Override
    public void setupCtx(ReportDataCtx ctx) {
        this.reportParam = (PurOrderDeliveryParam) ctx.getParam(PurOrderDeliveryParam.class.getName());
        this.setPageFs(ctx);
    }

    @Override
    public void transFormAfterUnion(List<IDataXTransform> transCollector, ReportDataCtx ctx) {
        transCollector.add(new PurDeliverQtyTransform(ctx, this.reportParam));
    }

    @Override
    public void transFormAfterGroup(List<IDataXTransform> transCollector, ReportDataCtx ctx) {
        transCollector.add(new PurDeliverRateTransform());
    }

    @Override
    public void handleBigtableCols(Set<String> repoColFilter, ReportDataCtx ctx) {
        repoColFilter.add("poentryid");
        String purdatetype = this.reportParam.getPurdatetype();
        String purdatefield = "entrydelidate";
        // Order date type "2" keeps the promised date column; otherwise the expected delivery date
        // column is kept, matching the field getPageFilter filters on.
        if ("2".equals(purdatetype)) {
            purdatefield = "promiseday";
        }
        repoColFilter.add(purdatefield);
    }

    @Override
    public List<AbstractReportColumn> buildShowColumn(List<AbstractReportColumn> columns, ReportDataCtx ctx) {
        // 配置超链接列，隐藏基本单位列
        for (AbstractReportColumn col : columns) {
            ReportColumn reportCol = (ReportColumn) col;
            String field = reportCol.getFieldKey();
            // These keys are exactly the cases that PurOrderDeliveryForm.openHyperLinkClickPage
            // handles.
            if ("orderqty".equals(field) || "ontimeqty".equals(field) || "delayqty".equals(field)) {
                reportCol.setHyperlink(true);
            }
            // 前端隐藏基本单位
            if ("basicunit".equals(field)) {
                reportCol.setHide(true);
            }
        }
        return columns;
    }

    private void setPageFs(ReportDataCtx ctx) {
        List<QFilter> pageFs = ctx.getPageFs();
        // Creates the list when the context has none; otherwise appends to it, so filters already
        // present are kept.
        if (pageFs == null) {
            pageFs = new ArrayList<>();
            ctx.setPageFs(pageFs);
        }
        pageFs.addAll(this.getPageFilter());
    }

    private List<QFilter> getPageFilter() {
        List<QFilter> qFilters = new ArrayList<>();
        // The org filter is always added; the supplier, bill and material lists are added only
        // when they are non-null and non-empty.
        qFilters.add(new QFilter("org", "in", this.reportParam.getOrgs()));
        // 排除分录ID为0的行
        qFilters.add(new QFilter("poentryid", "!=", "0"));
        List<Long> spIds = this.reportParam.getSpIds();
        if (spIds != null && !spIds.isEmpty()) {
            qFilters.add(new QFilter("supplier", "in", spIds));
        }
        String purdatetype = this.reportParam.getPurdatetype();
        String purdatefield = "entrydelidate";
        if ("2".equals(purdatetype)) {
            purdatefield = "promiseday";
        }
        Date startDate = this.reportParam.getStartdate();
        if (startDate != null) {
            qFilters.add(new QFilter(purdatefield, ">=", startDate));
        }
        Date endDate = this.reportParam.getEnddate();
        if (endDate != null) {
            qFilters.add(new QFilter(purdatefield, "<=", DateUtil.formatEndDate(endDate)));
        }
        List<Long> billids = this.reportParam.getBillIds();
        if (billids != null && !billids.isEmpty()) {
            qFilters.add(new QFilter("id", "in", billids));
        }
        List<Long> matIds = this.reportParam.getMatIds();
        if (matIds != null && !matIds.isEmpty()) {
            qFilters.add(new QFilter("material", "in", matIds));
        }
        String billstatus = this.reportParam.getBillstatus();
        // An empty or "A" status expands to C, D, Z and E; any other value is matched exactly.
        if (StringUtils.isEmpty(billstatus) || "A".equals(billstatus)) {
            List<String> statusList = new ArrayList<>(4);
            statusList.add("C");
            statusList.add("D");
            statusList.add("Z");
            statusList.add("E");
            qFilters.add(new QFilter("billstatus", "in", statusList));
        } else {
            qFilters.add(new QFilter("billstatus", "=", billstatus));
        }
        return qFilters;
    }

}
