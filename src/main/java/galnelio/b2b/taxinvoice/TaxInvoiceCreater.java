/*
 * Builds one tax invoice from a fixed number, supplier, buyer, write date and tax type, collects
 * its items, and writes it over a caller-supplied JDBC connection as one header row plus one
 * detail row per item. Items pass through add into both the item list and an issue policy, which
 * supplies the subject and the supply and tax amounts. getPreview turns that state into a
 * TaxInvoice object, and create reuses the preview's amounts before inserting. The two schemas and
 * the policy may each be set once, and the policy must be set before the first add.
 */
package galnelio.b2b.taxinvoice;

import galnelio.b2b.IBusinessCertificate;
import galnelio.b2b.taxinvoice.policy.DefaultTaxIssuePolicy;
import galnelio.b2b.taxinvoice.policy.ITaxIssuePolicy;
import galnelio.b2b.taxinvoice.schema.DefaultTaxInvoiceDetailsSchema;
import galnelio.b2b.taxinvoice.schema.DefaultTaxInvoiceSchema;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceDetailsSchema;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceSchema;
import galnelio.help.DataFormat;
import galnelio.help.Date;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TaxInvoiceCreater {
	
	/**
	 * Items in the order add received them; the size is the item count written to the header and
	 * drives the subject suffix.
	 */
	private List issueTargets;
	private ITaxInvoiceNumber invoiceNumber;
	private IBusinessCertificate supplierCertificate;
	private IBusinessCertificate buyerCertificate;
	
	private ITaxInvoiceSchema taxInvoiceSchema;
	private ITaxInvoiceDetailsSchema taxInvoiceDetailsSchema;
	
	/**
	 * Supplies the subject and the amounts; if still null at the first add, a
	 * DefaultTaxIssuePolicy is put in place.
	 */
	private ITaxIssuePolicy taxIssuePolicy;
	
	private String taxKind;
	
	private Date writeDate;
	
	/**
	 * Insert statements rebuilt by preCheck on every create call from the current schemas; query1
	 * has 22 placeholders for the header row and query2 has 6 for each detail row.
	 */
	private String query1;
	private String query2;
	
	/**
	 * 세금계산서 생성기를 만든다.
	 * @param taxInvoiceNumber
	 * @param supplier
	 * @param buyer
	 * @param makeDate
	 * @param taxType
	 */
	public TaxInvoiceCreater(
			ITaxInvoiceNumber taxInvoiceNumber, 
			IBusinessCertificate supplier, 
			IBusinessCertificate buyer, 
			Date makeDate, 
			String taxType) {
		
		// The fields are assigned first and checked afterwards, in this order: write date, tax
		// type, number, supplier, buyer, then the number's text.
		issueTargets = new ArrayList();
		
		this.invoiceNumber = taxInvoiceNumber;
		this.supplierCertificate = supplier;
		this.buyerCertificate = buyer;
		
		this.writeDate = makeDate;
		this.taxKind = taxType;
		
		if(makeDate == null) throw new NullPointerException("#makeDate is null");
		
		if(taxType == null) throw new NullPointerException("#taxType is null");
		else {
			// Only the FREE, LEVY and ZERO constants of TaxInvoice are accepted; any other string,
			// compared case-sensitively, throws IllegalArgumentException naming it.
			if(!taxType.equals(TaxInvoice.TAXTYPE_FREE) && !taxType.equals(TaxInvoice.TAXTYPE_LEVY) && !taxType.equals(TaxInvoice.TAXTYPE_ZERO)) {
				throw new IllegalArgumentException(new StringBuffer()
						.append("#taxType is invalid(")
						.append(taxType)
						.append(").")
						.toString());
			}
		}
		
		if(taxInvoiceNumber == null) throw new NullPointerException("#taxInvoiceNumber is null");
		if(supplier == null) throw new NullPointerException("#supplier is null");
		if(buyer == null) throw new NullPointerException("#buyer is null");
		// A number whose text is null, empty or only whitespace is rejected, so create has a
		// non-blank key for both tables.
		if(invoiceNumber.getTaxInvoiceNumber() == null || 
				invoiceNumber.getTaxInvoiceNumber().trim().equals("")) {
			throw new IllegalArgumentException(new StringBuffer()
					.append("#TaxInvoiceNumber is not Exist(")
					.append(invoiceNumber.getTaxInvoiceNumber())
					.append(").")
					.toString());
		}
	}
	
	public void setTaxInvoiceSchema(ITaxInvoiceSchema taxInvoiceSchema) {
		// Each setter takes one value: a second call after a value is set throws, while passing
		// null leaves the field unset so preCheck falls back to the default schema.
		if(this.taxInvoiceSchema == null) {
			this.taxInvoiceSchema = taxInvoiceSchema;
		} else {
			throw new IllegalArgumentException("#Already ITaxInvoiceSchema is Set!!");
		}
	}
	
	public void setTaxInvoiceDetailsSchema(ITaxInvoiceDetailsSchema taxTradeListSchema) {
		if(this.taxInvoiceDetailsSchema == null) {
			this.taxInvoiceDetailsSchema = taxTradeListSchema;
		} else {
			throw new IllegalArgumentException("#Already ITaxTradeListSchema is Set!!");
		}
	}
	
	public void setTaxInvoicePolicy(ITaxIssuePolicy taxIssuePolicy) {
		// Must run before the first add, since add installs the default policy and any later call
		// here then throws.
		if(this.taxIssuePolicy == null) {
			this.taxIssuePolicy = taxIssuePolicy;
		} else {
			throw new IllegalArgumentException("#Already ITaxInvoicePolicy is Set!!");
		}
	}
		
	/**
	 * 세금계산서 발행대상이 되는 항목을 추가하기 위해 호출된다. 
	 * @param item
	 */
	public void add(ITaxInvoiceItem item) {
		// The policy is created lazily here, so every item reaches the same instance that
		// getPreview later reads.
		if(taxIssuePolicy == null) {
			taxIssuePolicy = new DefaultTaxIssuePolicy();
		}
		
		this.issueTargets.add(item);
		// Each item goes to both places: the list becomes the detail rows in create, the policy
		// yields the amounts and subject.
		this.taxIssuePolicy.add(item);
	}
	
	/**
	 * Returns what create would write, without a database, so isExist() is false. Only LEVY
	 * carries tax, so its total is supply + tax. FREE and ZERO have a tax of 0 and a total equal
	 * to supply.
	 */
	public TaxInvoice getPreview() {
		double supplyAmount = taxIssuePolicy.getSupplyAmount();
		double taxAmount = taxKind.equals(TaxInvoice.TAXTYPE_LEVY) ? taxIssuePolicy.getTaxAmount() : 0D;
		
		// The blank count is taken from supply plus tax, so for LEVY it includes the tax; the item
		// count is the list size, not anything from the policy.
		return new TaxInvoice(invoiceNumber.getTaxInvoiceNumber(), taxKind, writeDate, getSubject(taxIssuePolicy), issueTargets.size(),
				getBlankCount(supplyAmount + taxAmount), supplyAmount, taxAmount, supplierCertificate, buyerCertificate);
	}
	
	public String create(Connection con) throws TaxInvoiceCreateException {
		PreparedStatement pstmt1 = null, pstmt2 = null;
		
		try {		
			// Schemas and queries are settled first, so a missing schema defaults before any
			// statement is prepared.
			preCheck();

			TaxInvoice preview = getPreview();
			double supplyAmount = preview.getSupplyAmount();
			
			// A zero supply amount throws before any statement is prepared; the catch below
			// rewraps it like any other failure.
			if(supplyAmount != 0) {
				
				pstmt1 = con.prepareStatement(query1);
				pstmt2 = con.prepareStatement(query2);
				
				// Parameter indices 1 to 22 must follow the column order built in preCheck; adding
				// a column means changing both places.
				pstmt1.setString(1, invoiceNumber.getTaxInvoiceNumber());
				pstmt1.setString(2, taxKind);
				pstmt1.setString(3, writeDate.getDate("/", "/", ""));
				pstmt1.setString(4, getSubject(taxIssuePolicy));
				pstmt1.setInt(5, issueTargets.size());
				
				// The amounts and the blank count are those of getPreview.
				pstmt1.setInt(6, preview.getEmptyCount());
				pstmt1.setDouble(7, preview.getSupplyAmount());
				pstmt1.setDouble(8, preview.getTaxAmount());
				pstmt1.setDouble(9, preview.getTotalAmount());
				
				// The issue timestamp is the moment of writing, separate from the write date given
				// to the constructor.
				pstmt1.setTimestamp(10, new Timestamp(System.currentTimeMillis()));
				pstmt1.setString(11, supplierCertificate.getRegistrationName());
				pstmt1.setString(12, supplierCertificate.getRegistrationNumber());
				pstmt1.setString(13, supplierCertificate.getBusinessProprietor());
				pstmt1.setString(14, supplierCertificate.getPlaceOfBusiness());
				pstmt1.setString(15, supplierCertificate.getTypeOfIndustry());
				pstmt1.setString(16, supplierCertificate.getBusinessConditions());				
				pstmt1.setString(17, buyerCertificate.getRegistrationName());
				pstmt1.setString(18, buyerCertificate.getRegistrationNumber());
				pstmt1.setString(19, buyerCertificate.getBusinessProprietor());
				pstmt1.setString(20, buyerCertificate.getPlaceOfBusiness());
				pstmt1.setString(21, buyerCertificate.getTypeOfIndustry());
				pstmt1.setString(22, buyerCertificate.getBusinessConditions());
				
				ITaxInvoiceItem item = null;
				
				// One batched detail row per item, in add order, each keyed by the same invoice
				// number as the header.
				for(int i=0; i<issueTargets.size(); i++) {
					item = (ITaxInvoiceItem) issueTargets.get(i);
					
					pstmt2.setString(1, invoiceNumber.getTaxInvoiceNumber());
					pstmt2.setString(2, item.getIssueDivisionCode());
					pstmt2.setString(3, item.getName());
					pstmt2.setDouble(4, item.getUnitPrice());
					pstmt2.setDouble(5, item.getQuantity());
					pstmt2.setString(6, item.getUnitOfMeasure());
					
					pstmt2.addBatch();
				}
			
				// The header row is inserted before the detail batch runs; commit and rollback are
				// left to the caller, who owns the connection.
				pstmt1.executeUpdate();
				pstmt2.executeBatch();
				
				return this.invoiceNumber.getTaxInvoiceNumber();
			} else {
				throw new Exception("#TaxInvoice Info is Invalid");
			}
		} catch(Exception e) {
			// Every failure, including SQL errors and the zero-supply case, becomes a
			// TaxInvoiceCreateException whose message is the original exception's toString text.
			throw new TaxInvoiceCreateException(e.toString());
		} finally {
			// Each statement is closed on its own, and close errors are swallowed so they cannot
			// replace the result or the thrown exception; the connection stays open.
			try { if(pstmt1 != null) pstmt1.close(); } catch(Exception e) {}
			try { if(pstmt2 != null) pstmt2.close(); } catch(Exception e) {}
		}
	}
	
	private void preCheck() {
		if(taxInvoiceSchema == null) {
			taxInvoiceSchema = new DefaultTaxInvoiceSchema();
		}

		// Twenty-two columns in a fixed order matching the setter indices in create; table and
		// column names come straight from the schema object.
		query1 = new StringBuffer()
			.append("INSERT INTO ")
			.append(taxInvoiceSchema.getTableTaxInvoice())
			.append("(")
			.append(taxInvoiceSchema.getColumnTaxInvoiceNumber()).append(",")
			.append(taxInvoiceSchema.getColumnTaxType()).append(",")
			.append(taxInvoiceSchema.getColumnMakeDate()).append(",")
			.append(taxInvoiceSchema.getColumnSubject()).append(",")
			.append(taxInvoiceSchema.getColumnTaxInvoiceItemCount()).append(",")
			.append(taxInvoiceSchema.getColumnBlankCount()).append(",")
			.append(taxInvoiceSchema.getColumnSupplyAmount()).append(",")
			.append(taxInvoiceSchema.getColumnTaxAmount()).append(",")
			.append(taxInvoiceSchema.getColumnTotalAmount()).append(",")
			.append(taxInvoiceSchema.getColumnIssueDate()).append(",")
			.append(taxInvoiceSchema.getColumnSupplierName()).append(",")
			.append(taxInvoiceSchema.getColumnSupplierRegistNumber()).append(",")
			.append(taxInvoiceSchema.getColumnSupplierBusinessProprietor()).append(",")
			.append(taxInvoiceSchema.getColumnSupplierPlaceOfBusiness()).append(",")
			.append(taxInvoiceSchema.getColumnSupplierTypeOfIndustry()).append(",")
			.append(taxInvoiceSchema.getColumnSupplierBusinessConditions()).append(",")
			.append(taxInvoiceSchema.getColumnBuyerName()).append(",")
			.append(taxInvoiceSchema.getColumnBuyerRegistNumber()).append(",")
			.append(taxInvoiceSchema.getColumnBuyerBusinessProprietor()).append(",")
			.append(taxInvoiceSchema.getColumnBuyerPlaceOfBusiness()).append(",")
			.append(taxInvoiceSchema.getColumnBuyerTypeOfIndustry()).append(",")
			.append(taxInvoiceSchema.getColumnBuyerBusinessConditions()).append(") ")
			.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
			.toString();
				
		if(taxInvoiceDetailsSchema == null) {
			taxInvoiceDetailsSchema = new DefaultTaxInvoiceDetailsSchema();
		}
		
		// Six columns matching pstmt2's indices; the order code column receives each item's issue
		// division code.
		query2 = new StringBuffer()
			.append("INSERT INTO ")
			.append(taxInvoiceDetailsSchema.getTableTaxInvoiceDetails())
			.append("(")
			.append(taxInvoiceDetailsSchema.getColumnTaxInvoiceNumber()).append(",")
			.append(taxInvoiceDetailsSchema.getColumnOrderCode()).append(",")
			.append(taxInvoiceDetailsSchema.getColumnItemName()).append(",")
			.append(taxInvoiceDetailsSchema.getColumnUnitPrice()).append(",")
			.append(taxInvoiceDetailsSchema.getColumnQuantity()).append(",")
			.append(taxInvoiceDetailsSchema.getColumnUnitOfMeasure()).append(") ")
			.append("VALUES(?,?,?,?,?,?)")
			.toString();
	}
	
	private String getSubject(ITaxIssuePolicy taxIssuePolicy) {
		// With more than one item the subject gets a suffix counting the rest: three items give
		// the policy subject followed by 외 2건, while one item, or none, gives the subject as is.
		if(issueTargets.size() > 1) {
			return new StringBuffer()
				.append(taxIssuePolicy.getSubject())
				.append("외 ")
				.append(issueTargets.size() - 1)
				.append("건")
				.toString();
		} else {
			return taxIssuePolicy.getSubject();
		}
	}
	
	/**
	 * Returns 14 minus the length of the amount's plain text with one decimal. For example, 1000 +
	 * 100 gives "1100.0", which is 6 chars, so 14 - 6 = 8, and 13,200,000 gives "13200000.0", so 4.
	 */
	private int getBlankCount(double amount) {
		// Nothing clamps the result, so formatted text longer than 14 chars gives a negative
		// count.
		return 14 - DataFormat.format(amount, "0.0").length();
	}
}
