/*
 * Exercises a stored invoice after creation. It covers loading through TaxInvoiceManager, editing
 * through EditTax or a caller-supplied IEditTaxInvoice, deleting, and surviving Java
 * serialization. Each test starts in its own fresh database from the same invoice T-1, holding Pen
 * 1000 x 2 and Desk 10000 x 1, so supply is 12000, tax 1200 and total 13200.
 */
package galnelio.b2b.taxinvoice;

import static galnelio.b2b.taxinvoice.TaxInvoiceFixture.*;
import static org.junit.Assert.*;

import galnelio.help.Date;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TaxInvoiceTest {

	private Connection con;

	@Before
	public void setUp() throws Exception {
		con = open();
		TaxInvoiceCreater creater = creater("T-1", TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("Pen", 1000, 2));
		creater.add(item("Desk", 10000, 1));
		creater.create(con);
	}

	@After
	public void tearDown() throws Exception {
		con.close();
	}

	/**
	 * Reloads from the database on each call, so assertions see stored values rather than the
	 * object that was edited.
	 */
	private TaxInvoice load() throws Exception {
		return new TaxInvoiceManager().getTaxInvoice("T-1", con);
	}

	@Test
	public void managerLoadsStoredValues() throws Exception {
		TaxInvoice taxInvoice = load();
		assertTrue(taxInvoice.isExist());
		assertEquals("T-1", taxInvoice.getTaxInvoiceNumber());
		assertEquals("LEVY", taxInvoice.getTaxType());
		assertEquals("2026-12-17", taxInvoice.getMakeDate().getDate("-", "-", ""));
		assertEquals("Desk외 1건", taxInvoice.getSubject());
		assertEquals(2, taxInvoice.getTaxInvoiceItemCount());
		assertEquals(12000, taxInvoice.getSupplyAmount(), 0);
		assertEquals(1200, taxInvoice.getTaxAmount(), 0);
		assertEquals(13200, taxInvoice.getTotalAmount(), 0);
		assertEquals("123-45-67890", taxInvoice.getSupplier().getRegistrationNumber());
		assertEquals("Hong Buyer Co", taxInvoice.getBuyer().getBusinessProprietor());
		// A number with no stored row gives null rather than an exception.
		assertNull(new TaxInvoiceManager().getTaxInvoice("T-9", con));
	}

	@Test
	public void editTaxCommitsChanges() throws Exception {
		// The setters only stage values; commit writes them with the given connection.
		EditTax editTax = load().editTaxInvoice();
		editTax.setSubject("Office furniture");
		editTax.setSupplyAmount(20000);
		editTax.setTaxAmount(2000);
		editTax.setMakeDate(new Date(2027, 1, 2));
		editTax.commit(con);

		TaxInvoice taxInvoice = load();
		assertEquals("Office furniture", taxInvoice.getSubject());
		assertEquals(20000, taxInvoice.getSupplyAmount(), 0);
		assertEquals(2000, taxInvoice.getTaxAmount(), 0);
		// The total was never set; the reload shows it as supply plus tax, 20000 + 2000.
		assertEquals(22000, taxInvoice.getTotalAmount(), 0);
		// Month and day come out zero-padded in the formatted date.
		assertEquals("2027/01/02", taxInvoice.getMakeDate().getDate("/", "/", ""));
	}

	@Test
	public void editStrategyGetsInvoiceAndConnection() throws Exception {
		final TaxInvoice taxInvoice = load();
		final Object[] handed = new Object[2];
		// The strategy receives the very invoice it was called on and the connection passed in, so
		// it can do its own writes.
		taxInvoice.editTaxInvoice(new IEditTaxInvoice() {
			public void edit(TaxInvoice target, Connection con) {
				handed[0] = target;
				handed[1] = con;
			}
		}, con);
		assertSame(taxInvoice, handed[0]);
		assertSame(con, handed[1]);
	}

	@Test
	public void deleteRemovesHeaderAndDetailsOnce() throws Exception {
		TaxInvoice taxInvoice = load();
		// One delete clears the header and all of its detail rows.
		taxInvoice.delete(con);
		assertEquals(0, count(con, "tax_invoice"));
		assertEquals(0, count(con, "tax_invoice_details"));
		// Deleting a second time fails with an exception, and committing an edit of the deleted
		// invoice throws TaxInvoiceException because no row remains.
		try {
			taxInvoice.delete(con);
			fail("second delete");
		} catch(Exception e) {
		}
		try {
			taxInvoice.editTaxInvoice().commit(con);
			fail("commit without row");
		} catch(TaxInvoiceException e) {
		}
	}

	@Test
	public void deserializedInvoiceKeepsValuesAndStillEditsAndDeletes() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// Writing to an object stream succeeds only if TaxInvoice and everything it holds are
		// serializable.
		out.writeObject(load());
		out.close();
		TaxInvoice taxInvoice = (TaxInvoice) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals("Desk외 1건", taxInvoice.getSubject());
		assertEquals(13200, taxInvoice.getTotalAmount(), 0);
		assertEquals("Supplier Co", taxInvoice.getSupplier().getRegistrationName());

		// Edit and delete take the connection as an argument, so the deserialized copy works with
		// the test's open connection.
		EditTax editTax = taxInvoice.editTaxInvoice();
		editTax.setSubject("Kept");
		editTax.commit(con);
		assertEquals("Kept", load().getSubject());
		taxInvoice.delete(con);
		assertEquals(0, count(con, "tax_invoice"));
	}
}
