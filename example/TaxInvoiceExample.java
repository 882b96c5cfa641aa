/*
 * Runs one tax invoice through its whole life against a named in-memory H2 database. It builds the
 * invoice with TaxInvoiceCreater from a number source, two parties, a make date, the levy tax type
 * and two items, then prints the preview and stores the invoice. It then reloads the invoice by
 * the returned number, edits and commits it, reloads it again and finally deletes it. The schema
 * script must run before create. Every reload goes through TaxInvoiceManager, so the printed
 * values are what the tables hold.
 */
import galnelio.b2b.IBusinessCertificate;
import galnelio.b2b.taxinvoice.EditTax;
import galnelio.b2b.taxinvoice.ITaxInvoiceItem;
import galnelio.b2b.taxinvoice.ITaxInvoiceNumber;
import galnelio.b2b.taxinvoice.TaxInvoice;
import galnelio.b2b.taxinvoice.TaxInvoiceCreater;
import galnelio.b2b.taxinvoice.TaxInvoiceManager;
import galnelio.help.Date;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Creates, previews, loads, edits and deletes one tax invoice in an in-memory H2 database.
 * Run it as the README says.
 */
public class TaxInvoiceExample {

	public static void main(String[] args) throws Exception {
		Connection con = DriverManager.getConnection("jdbc:h2:mem:example");
		// The tables come from the script on the classpath; create, load, commit and delete below
		// all need them to exist.
		con.createStatement().execute("RUNSCRIPT FROM 'classpath:/galnelio/b2b/taxinvoice/tax_invoice.sql'");

		TaxInvoiceCreater creater = new TaxInvoiceCreater(new ITaxInvoiceNumber() {
			public String getTaxInvoiceNumber() {return "2026-0001";}
		}, company("갈넬리오상사", "123-45-67890", "홍길동"), company("한빛유통", "210-98-76543", "김영희"),
				new Date(2026, 12, 17), TaxInvoice.TAXTYPE_LEVY);
		creater.add(item("볼펜", 1000, 20));
		creater.add(item("책상", 150000, 2));

		// The preview holds the computed header but writes nothing. Supply is 1000 x 20 + 150000 x
		// 2 = 320000, and levy tax is 10% of it, 32000, as the tests' numbers show.
		print("preview", creater.getPreview());
		// create stores one header row and one detail row per item, then returns the number from
		// the number source; every later lookup uses that number.
		String number = creater.create(con);

		TaxInvoiceManager manager = new TaxInvoiceManager();
		TaxInvoice taxInvoice = manager.getTaxInvoice(number, con);
		print("loaded", taxInvoice);

		// Setters on EditTax change nothing stored until commit runs with a connection.
		EditTax editTax = taxInvoice.editTaxInvoice();
		editTax.setSubject("사무용품");
		editTax.setSupplyAmount(300000);
		editTax.setTaxAmount(30000);
		editTax.commit(con);
		// Only the values set above change; as the tests show, the stored total becomes supply
		// plus tax, here 330000.
		print("edited", manager.getTaxInvoice(number, con));

		// The object loaded before the edit can still delete the stored rows.
		taxInvoice.delete(con);
		// getTaxInvoice returns null for a number with no row, so this prints true.
		System.out.println("deleted: " + (manager.getTaxInvoice(number, con) == null));
		con.close();
	}

	private static void print(String title, TaxInvoice taxInvoice) {
		System.out.println(title + ": " + taxInvoice.getTaxInvoiceNumber() + " " + taxInvoice.getTaxType()
				+ " " + taxInvoice.getMakeDate().getDate("/", "/", "") + " [" + taxInvoice.getSubject() + "]"
				+ " items " + taxInvoice.getTaxInvoiceItemCount() + " blanks " + taxInvoice.getEmptyCount()
				+ " supply " + taxInvoice.getSupplyAmount() + " tax " + taxInvoice.getTaxAmount()
				+ " total " + taxInvoice.getTotalAmount()
				+ " " + taxInvoice.getSupplier().getRegistrationName() + " -> " + taxInvoice.getBuyer().getRegistrationName());
	}

	private static IBusinessCertificate company(final String name, final String number, final String proprietor) {
		return new IBusinessCertificate() {
			public String getRegistrationName() {return name;}
			public String getRegistrationNumber() {return number;}
			public String getBusinessProprietor() {return proprietor;}
			public String getPlaceOfBusiness() {return "서울";}
			public String getTypeOfIndustry() {return "사무용품";}
			public String getBusinessConditions() {return "도소매";}
		};
	}

	private static ITaxInvoiceItem item(final String name, final double unitPrice, final double quantity) {
		return new ITaxInvoiceItem() {
			public String getIssueDivisionCode() {return "ORDER-1";}
			public String getName() {return name;}
			public double getUnitPrice() {return unitPrice;}
			public double getQuantity() {return quantity;}
			public String getUnitOfMeasure() {return "EA";}
		};
	}
}
