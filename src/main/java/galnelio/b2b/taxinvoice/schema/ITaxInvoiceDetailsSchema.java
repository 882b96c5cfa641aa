package galnelio.b2b.taxinvoice.schema;

/**
 * 세금계산서 항목 스키마
 */
public interface ITaxInvoiceDetailsSchema {
	/**
	 * 세금계산서 항목 테이블 이름
	 */
	public String getTableTaxInvoiceDetails();
	
	/**
	 * 세금계산서 번호
	 */
	public String getColumnTaxInvoiceNumber();
	
	/**
	 * 주문번호
	 */
	public String getColumnOrderCode();
	
	/**
	 * 품명
	 */
	public String getColumnItemName();
	
	/**
	 * 단가
	 */
	public String getColumnUnitPrice();
	
	/**
	 * 수량
	 */
	public String getColumnQuantity();
	
	/**
	 * 규격
	 */
	public String getColumnUnitOfMeasure();
}
