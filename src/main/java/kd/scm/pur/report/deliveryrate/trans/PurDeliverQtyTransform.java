/*
 * Adds delivered quantities to report rows. It reads billdate, order-entry id and basic quantity
 * from the entity type in the report parameters, filtered by purchase orgs and optionally by
 * suppliers and materials. It left-joins those rows onto the source data by order-entry id, groups
 * them per order entry and reduces each group with a supplier delivery mapping function that also
 * gets the date type.
 */
package kd.scm.pur.report.deliveryrate.trans;

import java.util.List;

import kd.bos.algo.input.OrmInput;
import kd.bos.algox.DataSetX;
import kd.bos.orm.query.QFilter;
import kd.bplat.scmc.report.core.ReportDataCtx;
import kd.bplat.scmc.report.core.tpl.IDataXTransform;
import kd.scm.common.algox.SupplierDeliverQtyMapFunc;
import kd.scm.pur.report.deliveryrate.PurOrderDeliveryParam;

/**
 * 采购交货数量计算转换
 */
public class PurDeliverQtyTransform implements IDataXTransform {

    private ReportDataCtx ctx;
    private PurOrderDeliveryParam reportParam;
    private static final String[] GROUP_COLS = new String[]{
            "org",
            "supplier",
            "material",
            "materialnametext",
            "materialmodel",
            "orderqty",
            "poentryid"};

    public PurDeliverQtyTransform(ReportDataCtx ctx, PurOrderDeliveryParam reportParam) {
        this.ctx = ctx;
        this.reportParam = reportParam;
    }

    public DataSetX doTransform(final DataSetX srcData) {
        // The org filter is always applied; the supplier and material lists narrow it only when
        // non-null and non-empty, so an empty list means no restriction.
        final QFilter qFilter = new QFilter("materialentry.entrypurorg", "in", this.reportParam.getOrgs());

        final List<Long> spIds = this.reportParam.getSpIds();
        if (spIds != null && !spIds.isEmpty()) {
            qFilter.and(new QFilter("supplier", "in", spIds));
        }

        final List<Long> matIds = this.reportParam.getMatIds();
        if (matIds != null && !matIds.isEmpty()) {
            qFilter.and(new QFilter("materialentry.material", "in", matIds));
        }
        // Only for the pur_receipt entity type are return rows excluded.
        if ("pur_receipt".equals(reportParam.getEntitytype())) {
            qFilter.and(new QFilter("isreturn", "=", Boolean.FALSE));
        }

        final String purdatetype = this.reportParam.getPurdatetype();

        final String selectFields = "billdate,materialentry.poentryid poentryid_right,materialentry.basicqty basicqty";

        final OrmInput input = new OrmInput("PurDeliverTransform", this.reportParam.getEntitytype(), selectFields, qFilter.toArray());
        final String joinRightField = "poentryid_right";
        DataSetX subData = this.ctx.getCurrentJob().fromInput(input);
        // A left join keeps source rows that have no delivery. The right key is renamed to avoid
        // clashing with poentryid and is dropped after the join.
        subData = srcData.leftJoin(subData).on("poentryid", joinRightField).removeFields(new String[]{joinRightField});

        // poentryid is a group key, so each order entry forms its own group. The row metadata
        // passed is that of the joined set after the right key is removed.
        return subData.groupBy(GROUP_COLS).reduceGroup(new SupplierDeliverQtyMapFunc(subData.getRowMeta(), purdatetype));
    }
}
