/*
 * Maps each header field of a tax invoice to a fixed column name in the tax_invoice table, behind
 * ITaxInvoiceSchema. Covered fields are supplier and buyer identity, number, dates, amounts, tax
 * type, subject, and item and blank-row counts. Every method returns a string literal and there
 * are no instance fields, so any two instances give identical answers.
 */
package galnelio.b2b.taxinvoice.schema;

import java.io.Serializable;

public class DefaultTaxInvoiceSchema 
	implements ITaxInvoiceSchema, Serializable
{	
	private static final long serialVersionUID = 2614785140316985537L;

	public String getTableTaxInvoice()
	{
		return "tax_invoice";
	}
	
	//---------------------------------------------------------
	//공급자 Col
	//---------------------------------------------------------
	public String getColumnSupplierName(){
		return "supplier_name";
	}
	public String getColumnSupplierRegistNumber(){
		return "supplier_regist_number";
	}
	public String getColumnSupplierBusinessProprietor(){
		return "supplier_business_proprietor";
	}
	public String getColumnSupplierPlaceOfBusiness(){
		// These literals are written with "placeof" and "typeof" joined; a literal is the exact
		// column name callers query, so editing one renames it for all of them.
		return "supplier_placeof_business";
	}
	public String getColumnSupplierTypeOfIndustry(){
		return "supplier_typeof_industry";
	}
	public String getColumnSupplierBusinessConditions(){
		return "supplier_business_conditions";
	}
	
	//---------------------------------------------------------
	//공급받는자 Col
	//---------------------------------------------------------
	public String getColumnBuyerName(){
		return "buyer_name";
	}
	public String getColumnBuyerRegistNumber(){
		return "buyer_regist_number";
	}
	public String getColumnBuyerBusinessProprietor(){
		return "buyer_business_proprietor";
	}
	public String getColumnBuyerPlaceOfBusiness(){
		// The buyer names mirror the supplier names above with the prefix changed, so both groups
		// must be kept in step with the table.
		return "buyer_placeof_business";
	}
	public String getColumnBuyerTypeOfIndustry(){
		return "buyer_typeof_industry";
	}
	public String getColumnBuyerBusinessConditions(){
		return "buyer_business_conditions";
	}
	
	//---------------------------------------------------------
	/**
	 * 세금계산서 번호
	 */
	public String getColumnTaxInvoiceNumber()
	{
		// Returns the same name as the details schema's invoice-number getter, so both tables
		// carry the number under one column name.
		return "tax_invoice_number";
	}
	
	/**
	 * 작성연월일
	 */
	public String getColumnMakeDate()
	{
		return "make_date";
	}
	
	/**
	 * 발급일자
	 */
	public String getColumnIssueDate()
	{
		return "issue_date";
	}
	
	/**
	 * 공급가액
	 */
	public String getColumnSupplyAmount()
	{
		// Supply, tax and total amounts are three separate columns; nothing here derives one from
		// another.
		return "supply_amount";
	}
	
	/**
	 * 세액
	 */
	public String getColumnTaxAmount()
	{
		return "tax_amount";
	}
	
	/**
	 * 합계금액
	 */
	public String getColumnTotalAmount()
	{
		return "total_amount";
	}
	
	/**
	 * 세종류
	 */
	public String getColumnTaxType()
	{
		return "tax_type";
	}
	
	/**
	 * 제목
	 */
	public String getColumnSubject()
	{
		return "subject";
	}
	
	
	/**
	 * 세금계산서의 품목 수
	 */
	public String getColumnTaxInvoiceItemCount(){
		// Item count and blank-row count are only named here; this class does not compute them.
		return "tax_invoice_item_count";
	}
	
	/**
	 * 추가 빈 행의 수
	 */
	public String getColumnBlankCount(){
		return "blank_count";
	}
}
