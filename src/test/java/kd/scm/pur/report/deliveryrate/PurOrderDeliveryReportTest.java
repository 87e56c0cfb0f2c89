package kd.scm.pur.report.deliveryrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import kd.bos.report.ReportRunner;

// Runs the report as the host does, with the real form and handle, on stubs/data.
public class PurOrderDeliveryReportTest {

    private static final String ROW0 = "\n0\t1001\t2001\t3001\t螺栓\tM8\t120\t";

    private static String run(String... fields) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            String[] args = new String[fields.length + 1];
            args[0] = "pur_orderdelivery";
            System.arraycopy(fields, 0, args, 1, fields.length);
            ReportRunner.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    private static List<String> listed(String opened, String key) {
        return Arrays.stream(opened.split("\n")).filter(line -> line.startsWith("ROW "))
                .map(line -> line.replaceAll(".*[{ ]" + key + "=([^,}]*).*", "$1")).collect(Collectors.toList());
    }

    // Entries 11 and 61: bill 101 at 15:00 on the due day is on time, 102 is late, return 103 is left out.
    @Test
    public void reportsQuantitiesAndRate() throws Exception {
        String out = run("purorg=1001", "entitytype=pur_receipt");
        assertTrue(out.startsWith("#\torg\tsupplier\tmaterial\tmaterialnametext\tmaterialmodel\torderqty*\tontimeqty*\tdelayqty*\tontimerate\n"));
        assertTrue(out.contains(ROW0 + "80\t40\t66.67\n"));
    }

    @Test
    public void refusesWithoutOrgOrEntityType() throws Exception {
        assertEquals("TIP 请选择采购组织。\n", run("entitytype=pur_receipt"));
        assertEquals("TIP 请选择要统计的依据。\n", run("purorg=1001"));
    }

    // Entry 11 is promised for 03-05, so 101 and 102 are late; status "A" expands and still leaves out order 3 (A).
    @Test
    public void dueDateTypeAndStatusRules() throws Exception {
        assertTrue(run("purorg=1001", "entitytype=pur_receipt", "purdatetype=2").contains(ROW0 + "20\t100\t16.67\n"));
        assertTrue(run("purorg=1001", "entitytype=pur_receipt", "billstatus=A").contains(ROW0 + "80\t40\t66.67\n"));
    }

    @Test
    public void orderQtyClickListsCountedEntries() throws Exception {
        String[] opened = run("purorg=1001", "entitytype=pur_receipt", "enddate=2026-12-31",
                "click=0:orderqty", "click=3:orderqty").split("OPEN ");
        assertTrue(opened[1].startsWith("pur_order MainNewTabPage {billstatus=C,D,Z,E, fromdate=null, purOrgId=1001, todate=2027-12-31}"));
        assertEquals(Arrays.asList("11", "61"), listed(opened[1], "materialentry.poentryid"));
        // Row 3 has no material: it drills to entries with material 0.
        assertEquals(Arrays.asList("51"), listed(opened[2], "materialentry.poentryid"));
    }

    // Entry 11 has bills on both sides, so both lists hold all its bills; 108 (entry 61) is on time only.
    @Test
    public void billQtyClicksListOnTimeAndLateBills() throws Exception {
        String[] opened = run("purorg=1001", "entitytype=pur_receipt",
                "click=0:ontimeqty", "click=0:delayqty", "click=0:ontimerate").split("OPEN ");
        assertEquals(3, opened.length);
        assertTrue(opened[1].startsWith("pur_receipt MainNewTabPage {fromdate=null, purOrgId=1001, todate=null}"));
        assertEquals(Arrays.asList("101", "102", "103", "108"), listed(opened[1], "id"));
        assertEquals(Arrays.asList("101", "102", "103"), listed(opened[2], "id"));
    }

    @Test
    public void orgChangeClearsSupplierAndMaterial() throws Exception {
        assertEquals(5, run("bdsupplier=2001", "bdmaterial=3001", "purorg=1001", "entitytype=pur_receipt").split("\n").length);
        assertEquals(3, run("purorg=1001", "bdsupplier=2001", "entitytype=pur_receipt").split("\n").length);
    }
}
