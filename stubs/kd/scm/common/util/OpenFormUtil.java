// Stand-in for the maker's shared library.
package kd.scm.common.util;

import java.util.*;

import kd.bos.form.*;
import kd.bos.list.*;
import kd.bos.orm.query.*;
import kd.bos.report.*;

public class OpenFormUtil {

    public static void openListPage(IReportView view, String formId, ShowType showType, Map<String, Object> params,
            QFilter filter, Object callBack) {
        view.showForm(new ListShowParameter(formId, showType, params, filter));
    }
}
