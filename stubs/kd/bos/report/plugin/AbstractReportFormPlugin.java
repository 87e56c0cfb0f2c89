// Stand-in for the host platform.
package kd.bos.report.plugin;

import java.util.*;

import kd.bos.entity.datamodel.*;
import kd.bos.entity.datamodel.events.*;
import kd.bos.entity.report.*;
import kd.bos.form.events.*;
import kd.bos.report.*;

public abstract class AbstractReportFormPlugin implements IDataModelChangeListener, HyperLinkClickListener {

    private IReportView view;
    private IDataModel model;
    private ReportQueryParam queryParam;

    public void init(IReportView view, IDataModel model) {
        this.view = view;
        this.model = model;
        this.queryParam = new ReportQueryParam(new FilterInfo(model));
    }

    public IReportView getView() {
        return this.view;
    }

    public IDataModel getModel() {
        return this.model;
    }

    public ReportQueryParam getQueryParam() {
        return this.queryParam;
    }

    public void registerListener(EventObject e) {
    }

    public void afterCreateNewData(EventObject e) {
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
    }

    public boolean verifyQuery(ReportQueryParam queryParam) {
        return true;
    }

    @Override
    public void hyperLinkClick(HyperLinkClickEvent evt) {
    }
}
