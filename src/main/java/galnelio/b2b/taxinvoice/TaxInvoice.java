/*
 * Loads one tax invoice header row by its number and exposes it read-only; it can also delete the
 * invoice or hand out an editor for it. The database work uses two table descriptions:
 * ITaxInvoiceSchema for the header row and ITaxInvoiceDetailsSchema for the item rows. The public
 * constructor defaults these to DefaultTaxInvoiceSchema and DefaultTaxInvoiceDetailsSchema. init
 * runs the SELECT, copies each column into a field, and builds two inner Company objects for the
 * supplier and the buyer; isExist records whether a row was found. delete removes the item rows
 * and then the header. editTaxInvoice() builds an EditTax from the current field values, while the
 * other overload passes this object to the caller's IEditTaxInvoice.
 */
package galnelio.b2b.taxinvoice;

import galnelio.b2b.IBusinessCertificate;
import galnelio.b2b.taxinvoice.schema.DefaultTaxInvoiceDetailsSchema;
import galnelio.b2b.taxinvoice.schema.DefaultTaxInvoiceSchema;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceDetailsSchema;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceSchema;
import galnelio.help.Date;
import galnelio.help.StringHelper;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DB에 저장된 세금계산서 하나를 읽어 표현한다.
 */
public class TaxInvoice implements Serializable {

	/**
	 * The schema fields below are serialized with the invoice, so a deserialized instance can
	 * still delete() and editTaxInvoice(). A schema of the caller's own must be Serializable.
	 */
	private static final long serialVersionUID = -2338634063176550428L;

	/**
	 * <pre>
	 * 영세
	 * </pre>
	 */
	public static final String TAXTYPE_ZERO = "ZERO";
	
	
	/**
	 * <pre>
	 * 면세
	 * </pre>
	 */
	public static final String TAXTYPE_FREE = "FREE";
	
	
	/**
	 * <pre>
	 * 과세
	 * </pre>
	 */
	public static final String TAXTYPE_LEVY = "LEVY";

	/**
	 * Set from column 13 as read back from the row; delete and EditTax use it as the key.
	 */
	private String 세금계산서번호;
	private Company  공급자;	
	private Company  공급받는자;
	/**
	 * Stored as read, with no check against the TAXTYPE_ constants.
	 */
	private String   과면세구분;
	private Date     작성일;
	/**
	 * Kept as the raw column string; unlike the make date, it is not parsed.
	 */
	private String   발급일;
	private String   제목;
	
	
	/**
	 * The item count and the blank count are read from their own columns, not counted from the
	 * detail rows.
	 */
	private int 품목수;
	private int 공란수;
	private double 공급가액;
	private double 세액;
	/**
	 * Read from the total column in init rather than recomputed, so it holds whatever the database
	 * holds.
	 */
	private double 총액;

	/**
	 * Stays false unless init finds a row, and is always false for instances built by the preview
	 * constructor.
	 */
	private boolean isExist;
	
	/**
	 * Kept after loading, so delete and editTaxInvoice address the same tables that init read.
	 */
	private ITaxInvoiceSchema taxInvoiceSchema;
	private ITaxInvoiceDetailsSchema tradeListSchema;


	/**
	 * Uses the default schemas. A missing row does not throw; it only leaves isExist false.
	 */
	public TaxInvoice(String taxInvoiceNumber, Connection con) throws TaxInvoiceException {
		init(taxInvoiceNumber, new DefaultTaxInvoiceSchema(), new DefaultTaxInvoiceDetailsSchema(), con);
	}
	
	/**
	 * Package-private, so only code in this package can point the invoice at other table and
	 * column names.
	 */
	TaxInvoice(String taxInvoiceNumber, ITaxInvoiceSchema taxInvoiceSchema, ITaxInvoiceDetailsSchema tradeListSchema, Connection con) throws TaxInvoiceException {
		init(taxInvoiceNumber, taxInvoiceSchema, tradeListSchema, con);
	}
	
	/**
	 * Package-private: holds what TaxInvoiceCreater would write, without reading the database, so
	 * isExist() is false. The total is supply plus tax.
	 */
	TaxInvoice(String taxInvoiceNumber, String taxType, Date makeDate, String subject, int itemCount, int blankCount,
			double supplyAmount, double taxAmount, IBusinessCertificate supplier, IBusinessCertificate buyer) {
		세금계산서번호 = taxInvoiceNumber;
		과면세구분 = taxType;
		작성일 = makeDate;
		제목 = subject;
		품목수 = itemCount;
		공란수 = blankCount;
		공급가액 = supplyAmount;
		세액 = taxAmount;
		총액 = supplyAmount + taxAmount;
		// Company copies the six values at this moment, so later changes inside the given
		// certificates do not reach this preview.
		공급자 = new Company(supplier);
		공급받는자 = new Company(buyer);
	}
	
	protected void init(String taxInvoiceNumber, ITaxInvoiceSchema taxInvoiceSchema, ITaxInvoiceDetailsSchema tradeListSchema, Connection con) throws TaxInvoiceException {
		this.taxInvoiceSchema = taxInvoiceSchema;
		this.tradeListSchema = tradeListSchema;
		
		PreparedStatement pstmt1 = null;
		ResultSet resultSet1 = null;
		
		// The SELECT lists 22 columns, and their positions are the indexes read below. Adding or
		// moving a column means renumbering every later getX call.
		String 쿼리 = new StringBuffer("SELECT ").append(taxInvoiceSchema.getColumnSupplierName()).append(",") // 1
															  .append(taxInvoiceSchema.getColumnSupplierRegistNumber()).append(",") // 2
															  .append(taxInvoiceSchema.getColumnSupplierBusinessProprietor()).append(",") // 3
															  .append(taxInvoiceSchema.getColumnSupplierPlaceOfBusiness()).append(",") // 4
															  .append(taxInvoiceSchema.getColumnSupplierTypeOfIndustry()).append(",") // 5
															  .append(taxInvoiceSchema.getColumnSupplierBusinessConditions()).append(",") // 6
															  .append(taxInvoiceSchema.getColumnBuyerName()).append(",") // 7
															  .append(taxInvoiceSchema.getColumnBuyerRegistNumber()).append(",") // 8
															  .append(taxInvoiceSchema.getColumnBuyerBusinessProprietor()).append(",") // 9
															  .append(taxInvoiceSchema.getColumnBuyerPlaceOfBusiness()).append(",") // 10
															  .append(taxInvoiceSchema.getColumnBuyerTypeOfIndustry()).append(",") // 11
															  .append(taxInvoiceSchema.getColumnBuyerBusinessConditions()).append(",") // 12
															  .append(taxInvoiceSchema.getColumnTaxInvoiceNumber()).append(",")  // 13
															  .append(taxInvoiceSchema.getColumnTaxType()).append(",") // 14
															  .append(taxInvoiceSchema.getColumnMakeDate()).append(",") // 15
															  .append(taxInvoiceSchema.getColumnSubject()).append(",")  // 16
															  .append(taxInvoiceSchema.getColumnTaxInvoiceItemCount()).append(",")  // 17
															  .append(taxInvoiceSchema.getColumnBlankCount()).append(",") // 18
															  .append(taxInvoiceSchema.getColumnSupplyAmount()).append(",") // 19
															  .append(taxInvoiceSchema.getColumnTaxAmount()).append(",") // 20
															  .append(taxInvoiceSchema.getColumnTotalAmount()).append(",") // 21
															  .append(taxInvoiceSchema.getColumnIssueDate()).append(" ") // 22
											.append("FROM ").append(taxInvoiceSchema.getTableTaxInvoice()).append(" ")
											.append("WHERE ").append(taxInvoiceSchema.getColumnTaxInvoiceNumber()).append("=? ") // 1
											.toString();
		
		try {
			pstmt1 = con.prepareStatement(쿼리);
			pstmt1.setString(1, taxInvoiceNumber);
			
			resultSet1 = pstmt1.executeQuery();
			
			// Only the first matching row is read. With no row, every field keeps its default
			// (null or 0) and only isExist is set.
			if(resultSet1.next()) {
				공급자 = new Company();
				공급자.회사명 = resultSet1.getString(1);
				공급자.사업자등록번호 = resultSet1.getString(2);
				공급자.대표자명 = resultSet1.getString(3);
				공급자.사업장소재지 = resultSet1.getString(4);
				공급자.업종 = resultSet1.getString(5);
				공급자.업태 = resultSet1.getString(6);
				
				공급받는자 = new Company();
				공급받는자.회사명 = resultSet1.getString(7);
				공급받는자.사업자등록번호 = resultSet1.getString(8);
				공급받는자.대표자명 = resultSet1.getString(9);
				공급받는자.사업장소재지 = resultSet1.getString(10);
				공급받는자.업종 = resultSet1.getString(11);
				공급받는자.업태 = resultSet1.getString(12);
				
				세금계산서번호 = resultSet1.getString(13);
				
				과면세구분 = resultSet1.getString(14);

				// The stored date must be three "/"-separated numeric parts in year, month, day
				// order. Fewer parts or a non-number throws, and the catch below wraps that as
				// TaxInvoiceException.
				String[] temp = StringHelper.stringTokenize(resultSet1.getString(15), "/");
				
				
				작성일 = new Date(Integer.parseInt(temp[0]), // 년도
										Integer.parseInt(temp[1]),  // 월
										Integer.parseInt(temp[2])); // 일
				
				제목 = resultSet1.getString(16);
				
				품목수 = resultSet1.getInt(17);
				
				공란수 = resultSet1.getInt(18);
				
				공급가액 = resultSet1.getDouble(19);
				
				세액 = resultSet1.getDouble(20);
				
				총액 = resultSet1.getDouble(21);
				
				발급일 = resultSet1.getString(22);
				
				isExist = true;
			}
			else {isExist = false;}
			
		}
		catch(SQLException sqle) {
			// SQL errors and parse errors alike leave the constructor as TaxInvoiceException, so
			// no half-loaded instance is returned.
			throw new TaxInvoiceException(sqle);
		}
		catch(Exception e) {
			throw new TaxInvoiceException(e);
		}
		finally {
			try {
				// The result set is closed before its statement. Close errors are swallowed so
				// they cannot mask an exception from the try block.
				if(resultSet1 != null)
					resultSet1.close();
			}
			catch(Exception e) {
			}
			
			try {
				if(pstmt1 != null)
					pstmt1.close();
			}
			catch(Exception e) {
			}
		}
	}

	
	/**
	 * <pre>
	 * 이 세금계산서가 DB에 저장되어 있는지의 여부.
	 * 다시말해, DB에서 읽혀져서 생성된 객체인지의 여부.
	 * </pre>
	 */
	public boolean isExist() {
		return this.isExist;
	}

	
	/**
	 * <pre>
	 * <i>{@link TaxInvoice}</i> 객체로 지정된 세금계산서를 삭제한다.
	 * </pre>
	 */
	public void delete(Connection con) throws SQLException, Exception {
		// Removes the item rows keyed by this invoice's number and then the header row, using the
		// schemas that init stored.
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 = null;
		
		String query1 = new StringBuffer("DELETE FROM ").append(taxInvoiceSchema.getTableTaxInvoice()).append(" ")
											.append("WHERE ").append(taxInvoiceSchema.getColumnTaxInvoiceNumber()).append("=? ").toString();
		String query2 = new StringBuffer("DELETE FROM ").append(tradeListSchema.getTableTaxInvoiceDetails()).append(" ")
											.append("WHERE ").append(tradeListSchema.getColumnTaxInvoiceNumber()).append("=? ").toString();
		
		try {
			pstmt1 = con.prepareStatement(query1);
			pstmt2 = con.prepareStatement(query2);
			
			pstmt1.setString(1, this.세금계산서번호);
			pstmt2.setString(1, this.세금계산서번호);
			
			// The item rows go first, and any count of them, including zero, is accepted. Only the
			// header delete must hit exactly one row; otherwise a plain Exception is thrown.
			pstmt2.executeUpdate();
			if(pstmt1.executeUpdate() != 1)
				throw new Exception(new StringBuffer("#Occur exception during deleting TaxInvoice(").append(this.세금계산서번호).append(")").toString());
		}
		catch(SQLException e) {
			// Both arms rethrow unchanged, so unlike init and EditTax.commit, this method exposes
			// SQLException and Exception directly.
			throw e;
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			
			try {
				if(pstmt1 != null)
					pstmt1.close();
			}
			catch(Exception e) {
			}
			
			try {
				if(pstmt2 != null)
					pstmt2.close();
			}
			catch(Exception e) {
			}
		}
	}
	

	/**
	 * 「세금계산서 변경」기능을 제공한다.
	 * @see IEditTaxInvoice
	 */
	public void editTaxInvoice(IEditTaxInvoice editTaxInvoice, Connection con) throws TaxInvoiceException {
		// Hands this loaded invoice and the caller's connection to the strategy; what changes
		// depends entirely on the IEditTaxInvoice implementation.
		editTaxInvoice.edit(this, con);
	}
	
	/**
	 * 「세금계산서의 변경」기능을 제공한다.
	 */
	public EditTax editTaxInvoice() {
		// Copies the current values into a fresh EditTax. The supplier, buyer and make date are
		// passed as the same objects, not copies, and nothing edited or committed there updates
		// this instance.
		EditTax editTax = new EditTax();
		editTax.taxInvoiceSchema = this.taxInvoiceSchema;
		
		editTax.taxInvoiceNumber = this.세금계산서번호;
		
		editTax.buyer = this.공급받는자;
		editTax.supplier = this.공급자;
		
		editTax.makeDate = this.작성일;
		
		editTax.supplyAmount = this.공급가액;
		editTax.taxAmount = this.세액;
		
		editTax.subject = this.제목;
		
		return editTax;
	}
	
	/**
	 * These return the inner Company objects typed as IBusinessCertificate, or null when init
	 * found no row.
	 */
	public IBusinessCertificate getSupplier() {return 공급자;}
	public IBusinessCertificate getBuyer() {return 공급받는자;}

	/**
	 * <pre>
	 * 세금계산서번호
	 * </pre>
	 */
	public String getTaxInvoiceNumber() {return 세금계산서번호;}
	public String getTaxType() {return 과면세구분;}
	/**
	 * Null when no row was found, because init only builds the date from a found row.
	 */
	public Date getMakeDate() {return 작성일;}
	public String getSubject() {return 제목;}
	public int getTaxInvoiceItemCount() {return 품목수;}
	public int getEmptyCount() {return 공란수;}
	public double getSupplyAmount() {return 공급가액;}
	public double getTaxAmount() {return 세액;}
	public double getTotalAmount() {return 총액;}
	
	/**
	 * A non-static inner class. init fills its fields directly, a preview copies them from the
	 * creater's certificates, and callers see it only through IBusinessCertificate.
	 */
	private class Company implements IBusinessCertificate, Serializable {
		private static final long serialVersionUID = 5304402151416302431L;

		Company() {}

		/**
		 * Copies each getter's value into the fields; the preview constructor uses this so the
		 * invoice keeps its own snapshot of both parties.
		 */
		Company(IBusinessCertificate certificate) {
			회사명 = certificate.getRegistrationName();
			사업자등록번호 = certificate.getRegistrationNumber();
			대표자명 = certificate.getBusinessProprietor();
			사업장소재지 = certificate.getPlaceOfBusiness();
			업종 = certificate.getTypeOfIndustry();
			업태 = certificate.getBusinessConditions();
		}

		public String getRegistrationName() {return 회사명;}
		public String getRegistrationNumber() {return 사업자등록번호;}
		public String getBusinessProprietor() {return 대표자명;}
		public String getPlaceOfBusiness() {return 사업장소재지;}
		public String getTypeOfIndustry() {return 업종;}
		public String getBusinessConditions() {return 업태;}

		/**
		 * These fields are package-visible so the enclosing init can assign them directly; the
		 * getters above only read them.
		 */
		String 회사명;
		String 사업자등록번호;
		String 대표자명;
		String 사업장소재지;
		String 업종;
		String 업태;
	}
	
}
