// Stand-in for the host platform: the only start. Loads a report's metadata, drives its plug-in and data handle as the
// host would, prints the report and fires the clicks. Usage: ReportRunner FORMID field=value ... click=ROW:FIELD ...
package kd.bos.report;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kd.bos.algo.input.OrmInput;
import kd.bos.algox.*;
import kd.bos.dataentity.entity.*;
import kd.bos.entity.datamodel.*;
import kd.bos.entity.report.*;
import kd.bos.orm.query.QFilter;
import kd.bos.report.plugin.AbstractReportFormPlugin;
import kd.bplat.scmc.report.core.ReportDataCtx;
import kd.bplat.scmc.report.core.tpl.*;
import kd.scm.common.util.DateUtil;

public class ReportRunner {

    public static void main(String[] args) throws Exception {
        Properties meta = new Properties();
        try (Reader reader = new InputStreamReader(ReportRunner.class.getResourceAsStream("/" + args[0] + ".properties"),
                StandardCharsets.UTF_8)) {
            meta.load(reader);
        }
        AbstractReportFormPlugin plugin = (AbstractReportFormPlugin) create(meta, "plugin");
        IReportDataHandle handle = (IReportDataHandle) create(meta, "handle");
        IDataModel model = new MapDataModel();
        ReportList reportList = new ReportList();
        plugin.init(new ReportView(reportList), model);
        plugin.registerListener(new EventObject(plugin));
        plugin.afterCreateNewData(new EventObject(plugin));
        List<String> clicks = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            if ("click".equals(kv[0])) {
                clicks.add(kv[1]);
            } else if (list(meta, "basedata").contains(kv[0])) {
                DynamicObjectCollection rows = new DynamicObjectCollection();
                for (String id : kv[1].split(",")) {
                    rows.add(new DynamicObject());
                    rows.get(rows.size() - 1).set("id", Long.valueOf(id));
                }
                model.setValue(kv[0], rows);
            } else {
                model.setValue(kv[0], list(meta, "dates").contains(kv[0]) ? DateUtil.string2date(kv[1], "yyyy-MM-dd") : kv[1]);
            }
        }
        if (!plugin.verifyQuery(plugin.getQueryParam())) {
            return;
        }

        ReportDataCtx ctx = new ReportDataCtx(plugin.getQueryParam());
        handle.setupCtx(ctx);
        List<String> columns = list(meta, "columns");
        List<String> qtyColumns = list(meta, "qtycolumns");
        Set<String> repoCols = new LinkedHashSet<>(columns);
        repoCols.retainAll(Arrays.asList(Job.aliases(meta.getProperty("select"))));
        handle.handleBigtableCols(repoCols, ctx);
        String fields = list(meta, "select").stream().filter(f -> repoCols.contains(Job.aliases(f)[0]))
                .collect(Collectors.joining(","));
        DataSetX data = ctx.getCurrentJob().fromInput(new OrmInput(args[0], meta.getProperty("entity"), fields,
                ctx.getPageFs().toArray(new QFilter[0])));
        data = transform(data, collector -> handle.transFormAfterUnion(collector, ctx));
        List<String> present = Arrays.asList(data.getRowMeta().getFieldNames());
        data = data.groupBy(columns.stream().filter(c -> present.contains(c) && !qtyColumns.contains(c)).toArray(String[]::new))
                .sum(qtyColumns.stream().filter(present::contains).toArray(String[]::new));
        data = transform(data, collector -> handle.transFormAfterGroup(collector, ctx));

        List<ReportColumn> shown = handle.buildShowColumn(columns.stream().map(ReportColumn::new).collect(Collectors.toList()), ctx)
                .stream().map(c -> (ReportColumn) c).filter(c -> !c.isHide()).collect(Collectors.toList());
        System.out.println("#" + shown.stream().map(c -> "\t" + c.getFieldKey() + (c.isHyperlink() ? "*" : "")).collect(Collectors.joining()));
        String[] names = data.getRowMeta().getFieldNames();
        List<DynamicObject> listRows = new ArrayList<>();
        for (Object[] row : data.getRows()) {
            DynamicObject obj = new DynamicObject();
            for (int i = 0; i < names.length; i++) {
                obj.set(names[i], row[i]);
            }
            System.out.println(listRows.size() + shown.stream().map(c -> obj.get(c.getFieldKey()))
                    .map(v -> "\t" + (v instanceof Date ? DateUtil.date2str((Date) v, "yyyy-MM-dd") : v == null ? "" : v))
                    .collect(Collectors.joining()));
            listRows.add(obj);
        }
        reportList.setRows(listRows);
        for (String click : clicks) {
            reportList.click(Integer.parseInt(click.split(":")[0]), click.split(":")[1]);
        }
    }

    private static Object create(Properties meta, String key) throws Exception {
        return Class.forName(meta.getProperty(key)).getDeclaredConstructor().newInstance();
    }

    private static DataSetX transform(DataSetX data, Consumer<List<IDataXTransform>> collect) {
        List<IDataXTransform> transforms = new ArrayList<>();
        collect.accept(transforms);
        for (IDataXTransform transform : transforms) {
            data = transform.doTransform(data);
        }
        return data;
    }

    private static List<String> list(Properties meta, String key) {
        return Arrays.asList(meta.getProperty(key).split(","));
    }
}
