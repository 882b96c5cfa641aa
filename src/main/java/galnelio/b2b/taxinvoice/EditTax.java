/*
 * Updates one stored tax invoice row in place. TaxInvoice.editTaxInvoice() creates an EditTax
 * already filled with the invoice's current number, parties, date, subject, amounts and schema.
 * The caller changes what it needs through the setters, then calls commit with a connection.
 * commit rewrites every editable column in one UPDATE, recomputes the total from supply and tax,
 * and keys the update on the invoice number, which no public method here can change. The EditTax
 * holds no connection of its own, and nothing it does is written back into the TaxInvoice it came
 * from.
 */
package galnelio.b2b.taxinvoice;

import galnelio.b2b.IBusinessCertificate;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceSchema;
import galnelio.help.Date;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class EditTax {
	
	/**
	 * Package-private, so outside the package an EditTax is obtained from
	 * TaxInvoice.editTaxInvoice(), which fills every field commit reads.
	 */
	EditTax() {}
	
	public void commit(Connection con) throws TaxInvoiceException {
		PreparedStatement pstmt1 = null;
		
		// Column names come from the schema, so the placeholders built here must stay in the same
		// order as the index numbers in the try block. The 17 SET placeholders plus the key in the
		// WHERE clause make 18.
		String query = new StringBuffer("UPDATE ").append(taxInvoiceSchema.getTableTaxInvoice()).append(" ")
										.append("SET ").append(taxInvoiceSchema.getColumnSupplierName()).append("=?,")  // 1
										               .append(taxInvoiceSchema.getColumnSupplierRegistNumber()).append("=?,")  // 2
										               .append(taxInvoiceSchema.getColumnSupplierBusinessProprietor()).append("=?,")  // 3
										               .append(taxInvoiceSchema.getColumnSupplierPlaceOfBusiness()).append("=?,")  // 4
										               .append(taxInvoiceSchema.getColumnSupplierTypeOfIndustry()).append("=?,")  // 5
										               .append(taxInvoiceSchema.getColumnSupplierBusinessConditions()).append("=?,")  // 6
										               .append(taxInvoiceSchema.getColumnBuyerName()).append("=?,")  // 7
										               .append(taxInvoiceSchema.getColumnBuyerRegistNumber()).append("=?,")  // 8
										               .append(taxInvoiceSchema.getColumnBuyerBusinessProprietor()).append("=?,")  // 9
										               .append(taxInvoiceSchema.getColumnBuyerPlaceOfBusiness()).append("=?,")  // 10
										               .append(taxInvoiceSchema.getColumnBuyerTypeOfIndustry()).append("=?,")  // 11
										               .append(taxInvoiceSchema.getColumnBuyerBusinessConditions()).append("=?,")  // 12
										               .append(taxInvoiceSchema.getColumnMakeDate()).append("=?,")  // 13
										               .append(taxInvoiceSchema.getColumnSubject()).append("=?,")  // 14
										               .append(taxInvoiceSchema.getColumnSupplyAmount()).append("=?,")  // 15
										               .append(taxInvoiceSchema.getColumnTaxAmount()).append("=?,")  // 16
										               .append(taxInvoiceSchema.getColumnTotalAmount()).append("=? ")  // 17
										.append("WHERE ").append(taxInvoiceSchema.getColumnTaxInvoiceNumber()).append("=? ").toString(); // 18
		
		try {
			pstmt1 = con.prepareStatement(query);

			pstmt1.setString(1, supplier.getRegistrationName());
			pstmt1.setString(2, supplier.getRegistrationNumber());
			pstmt1.setString(3, supplier.getBusinessProprietor());
			pstmt1.setString(4, supplier.getPlaceOfBusiness());
			pstmt1.setString(5, supplier.getTypeOfIndustry());
			pstmt1.setString(6, supplier.getBusinessConditions());

			pstmt1.setString(7, buyer.getRegistrationName());
			pstmt1.setString(8, buyer.getRegistrationNumber());
			pstmt1.setString(9, buyer.getBusinessProprietor());
			pstmt1.setString(10, buyer.getPlaceOfBusiness());
			pstmt1.setString(11, buyer.getTypeOfIndustry());
			pstmt1.setString(12, buyer.getBusinessConditions());
			
			// TaxInvoice.init splits this column on "/" into year, month and day, so the
			// separators given here keep the stored form readable. A null makeDate throws here,
			// and the catch below wraps it as TaxInvoiceException.
			pstmt1.setString(13, makeDate.getDate("/", "/", ""));
			pstmt1.setString(14, subject);
			pstmt1.setDouble(15, supplyAmount);
			pstmt1.setDouble(16, taxAmount);
			// The total never comes from a setter: for supply 10000 and tax 1000 the column gets
			// 11000.
			pstmt1.setDouble(17, (supplyAmount + taxAmount));
			pstmt1.setString(18, taxInvoiceNumber);

			int result = pstmt1.executeUpdate();
			// Zero rows means no invoice has this number, and more than one means the number is
			// not unique. Either way, this plain Exception is caught below and wrapped.
			if(result != 1)
				throw new Exception(new StringBuffer("#Occur exception during editing TaxInvoice(").append(taxInvoiceNumber).append(")").toString());
		}
		catch(SQLException e) {
			// Both catch arms wrap the cause, so callers see failures from commit as
			// TaxInvoiceException.
			throw new TaxInvoiceException(e);
		}
		catch(Exception e) {
			throw new TaxInvoiceException(e);
		}
		finally {
			// Close failures are swallowed so they cannot replace an exception already thrown from
			// the try block.
			try {
				if(pstmt1 != null)
					pstmt1.close();
			}
			catch(Exception e) {
			}
		}
	}

	/**
	 * The key of the WHERE clause; TaxInvoice sets it, and no public method of this class changes
	 * it.
	 */
	String taxInvoiceNumber;
	
	/**
	 * At first these are the same certificate objects the source TaxInvoice holds, not copies.
	 */
	IBusinessCertificate supplier;
	IBusinessCertificate buyer;
	
	Date makeDate;
	
	String subject;
	
	/**
	 * Only these two amounts are kept; commit derives the total column from them.
	 */
	double supplyAmount;
	double taxAmount;
	
	/**
	 * Taken from the source TaxInvoice, so the update addresses the same table and column names
	 * the invoice was read from.
	 */
	ITaxInvoiceSchema taxInvoiceSchema;
	
	
	//################################
	//# Property
	//################################
	
	/**
	 * <pre>
	 * 세금계산서의 「공급자」
	 * </pre>
	 */
	public void setSupplier(IBusinessCertificate supplier) {
		// A null party would otherwise fail only later, inside commit, so it is rejected here at
		// once.
		if(supplier == null)
			throw new NullPointerException("#supplier is null");
		this.supplier = supplier;
	}

	/**
	 * <pre>
	 * 세금계산서의 「공급받는자」
	 * </pre>
	 */
	public void setBuyer(IBusinessCertificate buyer) {
		if(buyer == null)
			throw new NullPointerException("#buyer is null");
		this.buyer = buyer;
	}

	/**
	 * <pre>
	 * 세금계산서의 「제목」
	 * </pre>
	 */
	public void setSubject(String subject) {
		// There is no null check here: a null subject is written to the column as SQL NULL.
		this.subject = subject;
	}

	/**
	 * <pre>
	 * 세금계산서의 「작성일」
	 * </pre>
	 */
	public void setMakeDate(Date date) {
		this.makeDate = date;
	}
	
	/**
	 * <pre>
	 * 세금계산서의 「공급가액」
	 * </pre>
	 */
	public void setSupplyAmount(double supplyAmount) {
		this.supplyAmount = supplyAmount;
	}
	
	/**
	 * <pre>
	 * 세금계산서의 「세액」
	 * </pre>
	 */
	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	
}
