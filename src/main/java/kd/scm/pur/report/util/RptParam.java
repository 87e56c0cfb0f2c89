/*
 * Serializable holder for the common purchase report query conditions: id lists for orgs, spIds,
 * matIds and billIds, a start and end date, a bill status and an entity type. Setters keep the
 * given list object itself, so later changes the caller makes to that list show here too.
 */
package kd.scm.pur.report.util;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description 报表通用查询参数
 */
public class RptParam implements Serializable {

    /**
     * The fixed value lets instances serialized earlier still be read after compatible changes
     * such as added fields. Changing it makes those older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private List<Long> orgs;
    private List<Long> spIds;
    private List<Long> matIds;
    private List<Long> billIds;
    private Date startdate;
    private Date enddate;
    private String billstatus;
    /**
     * RptForm.buildRptParam never fills this field, so it stays null until the caller sets it.
     */
    private String entitytype;

    public List<Long> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<Long> orgs) {
        this.orgs = orgs;
    }

    public List<Long> getSpIds() {
        return spIds;
    }

    public void setSpIds(List<Long> spIds) {
        this.spIds = spIds;
    }

    public List<Long> getMatIds() {
        return matIds;
    }

    public void setMatIds(List<Long> matIds) {
        this.matIds = matIds;
    }

    public List<Long> getBillIds() {
        return billIds;
    }

    public void setBillIds(List<Long> billIds) {
        this.billIds = billIds;
    }

    public Date getStartdate() {
        return startdate;
    }

    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    public Date getEnddate() {
        return enddate;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public String getEntitytype() {
        return entitytype;
    }

    public void setEntitytype(String entitytype) {
        this.entitytype = entitytype;
    }
}
