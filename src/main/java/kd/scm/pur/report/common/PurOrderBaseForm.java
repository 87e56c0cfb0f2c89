/*
 * Base report form plug-in that refuses a query until at least one purchasing organization is
 * chosen in the purorg filter, showing a tip instead. Each getRptForm call wraps the same form
 * model in a new RptForm.
 */
package kd.scm.pur.report.common;

import java.util.logging.Logger;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.report.ReportQueryParam;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.scm.pur.report.util.RptForm;

// 采购报表表单基类
public class PurOrderBaseForm extends AbstractReportFormPlugin {

    protected static final Logger log = Logger.getLogger(PurOrderBaseForm.class.getName());

    protected RptForm getRptForm() {
        return new RptForm(this.getModel());
    }

    // 查询前校验
    @Override
    public boolean verifyQuery(ReportQueryParam queryParam) {
        DynamicObjectCollection orgs = queryParam.getFilter().getDynamicObjectCollection("purorg");
        // A missing collection and an empty one are both refused, and returning false stops the
        // query.
        if (orgs == null || orgs.isEmpty()) {
            this.getView().showTipNotification(
                    ResManager.loadKDString("请选择采购组织。", "PurOrderBaseForm_0", "scm-pur-report"));
            return false;
        }
        return true;
    }
}
