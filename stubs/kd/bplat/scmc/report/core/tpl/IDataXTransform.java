// Stand-in for the host platform.
package kd.bplat.scmc.report.core.tpl;

import kd.bos.algox.*;

public interface IDataXTransform {

    DataSetX doTransform(DataSetX srcData);
}
