package kd.scm.pur.report.deliveryrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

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
}
