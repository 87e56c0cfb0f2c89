/*
 * Carries the report filters from PurOrderDeliveryForm to PurOrderDeliveryHandle and adds the
 * order date type, where "2" selects the promised date.
 */
package kd.scm.pur.report.deliveryrate;

import kd.scm.pur.report.util.RptParam;

/**
 * @Description 报表传参实体类
 */
public class PurOrderDeliveryParam extends RptParam {

    private static final long serialVersionUID = 4661540799192165776L;
    
    private String purdatetype;

    public String getPurdatetype() {
        return purdatetype;
    }

    public void setPurdatetype(String purdatetype) {
        this.purdatetype = purdatetype;
    }

}
