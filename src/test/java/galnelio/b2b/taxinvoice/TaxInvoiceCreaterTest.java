/*
 * Checks TaxInvoiceCreater against a fresh in-memory database per test. It covers the header and
 * detail rows that create writes and how tax, total, subject and blank count are derived. It also
 * checks that a zero supply writes nothing, which arguments and call orders are refused, and that
 * the preview matches what is stored. Each creator comes from the fixture, so the parties and make
 * date are fixed and only the number, tax type and items vary.
 */
package galnelio.b2b.taxinvoice;

import static galnelio.b2b.taxinvoice.TaxInvoiceFixture.*;
import static org.junit.Assert.*;

import galnelio.b2b.taxinvoice.policy.DefaultTaxIssuePolicy;
import galnelio.b2b.taxinvoice.policy.Type2TaxIssuePolicy;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TaxInvoiceCreaterTest {

	private Connection con;

	@Before
	public void setUp() throws Exception {
		con = open();
	}

	@After
	public void tearDown() throws Exception {
		con.close();
	}

	/**
	 * Reads the header row that create wrote; the assertTrue fails the test when the table is
	 * empty.
	 */
	private ResultSet header() throws Exception {
		ResultSet resultSet = con.createStatement().executeQuery("SELECT * FROM tax_invoice");
		assertTrue(resultSet.next());
		return resultSet;
	}

	@Test
	public void createsLevyHeaderAndDetailRows() throws Exception {
		TaxInvoiceCreater creater = creater("T-1", TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("Pen", 1000, 2));
		creater.add(item("Desk", 12345, 1));
		assertEquals("T-1", creater.create(con));

		ResultSet resultSet = header();
		assertEquals("LEVY", resultSet.getString("tax_type"));
		assertEquals("2026/12/17", resultSet.getString("make_date"));
		// The subject names Desk and counts the one other item.
		assertEquals("Desk외 1건", resultSet.getString("subject"));
		assertEquals(2, resultSet.getInt("tax_invoice_item_count"));
		// Supply is 1000 x 2 + 12345 = 14345; levy tax is 10%, with 1434.5 kept as 1434, and the
		// total is 14345 + 1434 = 15779.
		assertEquals(14345, resultSet.getDouble("supply_amount"), 0);
		assertEquals(1434, resultSet.getDouble("tax_amount"), 0);
		assertEquals(15779, resultSet.getDouble("total_amount"), 0);
		// A supply of 5 digits gives 7 blanks here, and 8 digits give 4 in the last test.
		assertEquals(7, resultSet.getInt("blank_count"));
		assertEquals("Supplier Co", resultSet.getString("supplier_name"));
		assertEquals("210-98-76543", resultSet.getString("buyer_regist_number"));
		assertFalse(resultSet.next());
		// One detail row is stored per added item.
		assertEquals(2, count(con, "tax_invoice_details"));
	}

	@Test
	public void freeStoresNoTax() throws Exception {
		TaxInvoiceCreater creater = creater("T-2", TaxInvoice.TAXTYPE_FREE);
		creater.add(item("Rice", 5000, 3));
		creater.create(con);

		ResultSet resultSet = header();
		assertEquals(15000, resultSet.getDouble("supply_amount"), 0);
		// A free invoice stores the whole 15000 as supply, with zero tax and a total equal to the
		// supply.
		assertEquals(0, resultSet.getDouble("tax_amount"), 0);
		assertEquals(15000, resultSet.getDouble("total_amount"), 0);
	}

	@Test
	public void zeroSupplyWritesNothing() throws Exception {
		TaxInvoiceCreater creater = creater("T-3", TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("Sample", 0, 1));
		// create throws TaxInvoiceCreateException when supply is zero, and the counts after it
		// show that neither table kept a row.
		try {
			creater.create(con);
			fail();
		} catch(TaxInvoiceCreateException e) {
		}
		assertEquals(0, count(con, "tax_invoice"));
		assertEquals(0, count(con, "tax_invoice_details"));
	}

	@Test
	public void constructorRejectsUnknownTaxTypeAndBlankNumber() {
		try {
			// The tax type and the number are both checked in the constructor, before any item is
			// added.
			creater("T-4", "NONE");
			fail("tax type");
		} catch(IllegalArgumentException e) {
		}
		try {
			creater("  ", TaxInvoice.TAXTYPE_LEVY);
			fail("number");
		} catch(IllegalArgumentException e) {
		}
	}

	/**
	 * The policy must be set before the first add; once an item is added, setTaxInvoicePolicy
	 * throws.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void policyCannotBeSetAfterAdd() {
		TaxInvoiceCreater creater = creater("T-5", TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("Pen", 1000, 1));
		creater.setTaxInvoicePolicy(new DefaultTaxIssuePolicy());
	}

	@Test
	public void type2PolicyTakesTaxOutOfUnitPrice() {
		TaxInvoiceCreater creater = creater("T-6", TaxInvoice.TAXTYPE_LEVY);
		creater.setTaxInvoicePolicy(new Type2TaxIssuePolicy());
		creater.add(item("Cup", 1000, 3));
		// Under Type2TaxIssuePolicy the 3000 of unit price x quantity already includes tax: 3000 /
		// 1.1 = 2727.27 gives supply 2727, and tax 273 keeps the sum at 3000.
		TaxInvoice preview = creater.getPreview();
		assertEquals(2727, preview.getSupplyAmount(), 0);
		assertEquals(273, preview.getTaxAmount(), 0);
	}

	@Test
	public void previewHoldsWhatCreateStores() throws Exception {
		TaxInvoiceCreater creater = creater("T-7", TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("Pen", 1000, 2));
		creater.add(item("Desk", 12345, 1));
		TaxInvoice preview = creater.getPreview();
		// The preview is built without a stored row, so isExist is false.
		assertFalse(preview.isExist());
		creater.create(con);

		// Loading by number through the TaxInvoice constructor gives the stored side of each
		// comparison.
		TaxInvoice stored = new TaxInvoice("T-7", con);
		assertEquals(stored.getTaxInvoiceNumber(), preview.getTaxInvoiceNumber());
		assertEquals(stored.getTaxType(), preview.getTaxType());
		assertEquals(stored.getMakeDate().getDate("/", "/", ""), preview.getMakeDate().getDate("/", "/", ""));
		assertEquals(stored.getSubject(), preview.getSubject());
		assertEquals(stored.getTaxInvoiceItemCount(), preview.getTaxInvoiceItemCount());
		assertEquals(stored.getEmptyCount(), preview.getEmptyCount());
		assertEquals(stored.getSupplyAmount(), preview.getSupplyAmount(), 0);
		assertEquals(stored.getTaxAmount(), preview.getTaxAmount(), 0);
		assertEquals(stored.getTotalAmount(), preview.getTotalAmount(), 0);
		assertEquals(stored.getSupplier().getBusinessProprietor(), preview.getSupplier().getBusinessProprietor());
		assertEquals(stored.getBuyer().getRegistrationName(), preview.getBuyer().getRegistrationName());
	}

	@Test
	public void blankCountUsesPlainTextOfLargeAmounts() throws Exception {
		TaxInvoiceCreater creater = creater("T-8", TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("Server", 12000000, 1));
		creater.create(con);
		// As a double, 12000000 prints as 1.2E7 through Double.toString, yet the blank count
		// follows its 8 plain digits and comes out as 4.
		assertEquals(4, header().getInt("blank_count"));
	}
}
