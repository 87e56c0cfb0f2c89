// Stand-in for the host platform.
package kd.bos.entity.report;

public abstract class AbstractReportColumn {
}
