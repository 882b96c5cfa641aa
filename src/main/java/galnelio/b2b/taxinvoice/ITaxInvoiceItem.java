/*
 * Describes one line item of a tax invoice through five read-only getters, with unit price and
 * quantity as doubles.
 */
package galnelio.b2b.taxinvoice;

public interface ITaxInvoiceItem {
	/**
	 * 발행분류(거래유형)
	 */
	public String getIssueDivisionCode();
	
	/**
	 * 품명
	 */
	public String getName();
	
	/**
	 * 단가
	 */
	public double getUnitPrice();
	
	/**
	 * 수량
	 */
	public double getQuantity();
	
	/**
	 * 단위
	 */
	public String getUnitOfMeasure();
	
}
