/*
 * Builds what the taxinvoice tests share: a new database holding the shipped tables, a row
 * counter, and a creator whose parties and make date are fixed. Only the number, tax type and
 * items vary between creators. Companies and items are anonymous implementations that return
 * constants or values built from their arguments.
 */
package galnelio.b2b.taxinvoice;

import galnelio.b2b.IBusinessCertificate;
import galnelio.help.Date;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Test helper: a new in-memory H2 database with the shipped tables, and the parties and items of
 * the tests.
 */
class TaxInvoiceFixture {

	static Connection open() throws SQLException {
		// An unnamed H2 in-memory URL gives each connection its own private database, so tests
		// never see each other's rows.
		Connection con = DriverManager.getConnection("jdbc:h2:mem:");
		con.createStatement().execute("RUNSCRIPT FROM 'classpath:/galnelio/b2b/taxinvoice/tax_invoice.sql'");
		return con;
	}

	static int count(Connection con, String table) throws SQLException {
		// COUNT(*) returns exactly one row, and its first column holds the count.
		ResultSet resultSet = con.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		resultSet.next();
		return resultSet.getInt(1);
	}

	static TaxInvoiceCreater creater(final String number, String taxType) {
		return new TaxInvoiceCreater(new ITaxInvoiceNumber() {
			public String getTaxInvoiceNumber() {return number;}
		}, company("Supplier Co", "123-45-67890"), company("Buyer Co", "210-98-76543"), new Date(2026, 12, 17), taxType);
	}

	static IBusinessCertificate company(final String name, final String number) {
		return new IBusinessCertificate() {
			public String getRegistrationName() {return name;}
			public String getRegistrationNumber() {return number;}
			// The proprietor is built from the name, so tests can tell the supplier from the buyer
			// by it.
			public String getBusinessProprietor() {return "Hong " + name;}
			public String getPlaceOfBusiness() {return "Seoul";}
			public String getTypeOfIndustry() {return "Retail";}
			public String getBusinessConditions() {return "Wholesale";}
		};
	}

	static ITaxInvoiceItem item(final String name, final double unitPrice, final double quantity) {
		return new ITaxInvoiceItem() {
			public String getIssueDivisionCode() {return "ORD-" + name;}
			public String getName() {return name;}
			public double getUnitPrice() {return unitPrice;}
			public double getQuantity() {return quantity;}
			public String getUnitOfMeasure() {return "EA";}
		};
	}
}
