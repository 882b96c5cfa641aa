/*
 * Supplies the fixed table name and column names for invoice line-item rows as string literals
 * behind ITaxInvoiceDetailsSchema, so query code reads names from here; no instance state is kept.
 */
package galnelio.b2b.taxinvoice.schema;

import java.io.Serializable;

/**
 * 기본 세금계산서 항목 스키마
 */
public class DefaultTaxInvoiceDetailsSchema 
	implements ITaxInvoiceDetailsSchema, Serializable
{	
	private static final long serialVersionUID = -4412806635212340921L;

	public String getTableTaxInvoiceDetails()
	{
		// The invoice-number column below uses the same name that the header schema returns for
		// its invoice number.
		return "tax_invoice_details";
	}
	
	/**
	 * 세금계산서 번호
	 */
	public String getColumnTaxInvoiceNumber()
	{
		return "tax_invoice_number";
	}
	
	/**
	 * 주문번호
	 */
	public String getColumnOrderCode()
	{
		return "order_code";
	}
	
	/**
	 * 품명
	 */
	public String getColumnItemName()
	{
		return "item_name";
	}
	
	/**
	 * 단가
	 */
	public String getColumnUnitPrice()
	{
		return "unit_price";
	}
	
	/**
	 * 수량
	 */
	public String getColumnQuantity()
	{
		return "quantity";
	}
	
	/**
	 * 규격
	 */
	public String getColumnUnitOfMeasure()
	{
		return "unit_of_measure";
	}
}
