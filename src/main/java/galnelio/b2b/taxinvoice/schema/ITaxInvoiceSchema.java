/*
 * Declares the getters through which the tax_invoice table name and each header column name are
 * looked up, so code reading or writing invoice headers need not hard-code them.
 * DefaultTaxInvoiceSchema is one implementation returning fixed literals. Supplier and buyer
 * groups declare the same six fields in the same order.
 */
package galnelio.b2b.taxinvoice.schema;

public interface ITaxInvoiceSchema 
{
	/**
	 * 세금계산서 테이블 이름
	 */
	public String getTableTaxInvoice();
	
	//---------------------------------------------------------
	//공급자 Col
	//---------------------------------------------------------
	public String getColumnSupplierName();
	/**
	 * Each supplier getter has a buyer counterpart with the same suffix below, and an
	 * implementation must supply both.
	 */
	public String getColumnSupplierRegistNumber();
	public String getColumnSupplierBusinessProprietor();
	public String getColumnSupplierPlaceOfBusiness();
	public String getColumnSupplierTypeOfIndustry();
	public String getColumnSupplierBusinessConditions();
	
	//---------------------------------------------------------
	//공급받는자 Col
	//---------------------------------------------------------
	public String getColumnBuyerName();
	/**
	 * Adding a field to one party's group without the other would break that one-to-one pairing of
	 * supplier and buyer columns.
	 */
	public String getColumnBuyerRegistNumber();
	public String getColumnBuyerBusinessProprietor();
	public String getColumnBuyerPlaceOfBusiness();
	public String getColumnBuyerTypeOfIndustry();
	public String getColumnBuyerBusinessConditions();
	
	//---------------------------------------------------------
	/**
	 * 세금계산서 번호
	 */
	public String getColumnTaxInvoiceNumber();
	
	/**
	 * 작성연월일
	 */
	public String getColumnMakeDate();
	
	/**
	 * 발급일자
	 */
	public String getColumnIssueDate();
	
	/**
	 * 공급가액
	 */
	public String getColumnSupplyAmount();
	
	
	/**
	 * 세액
	 */
	public String getColumnTaxAmount();
	
	/**
	 * 합계금액
	 */
	public String getColumnTotalAmount();
	
	/**
	 * 세종류
	 */
	public String getColumnTaxType();
	
	/**
	 * 제목
	 */
	public String getColumnSubject();
	
	
	/**
	 * 세금계산서의 품목 수
	 */
	public String getColumnTaxInvoiceItemCount();

	/**
	 * 추가 빈 행의 수
	 */
	public String getColumnBlankCount();
}
