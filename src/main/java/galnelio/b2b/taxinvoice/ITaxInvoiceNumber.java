package galnelio.b2b.taxinvoice;

/**
 * Anything that can report the number identifying one tax invoice.
 */
public interface ITaxInvoiceNumber {
	/**
	 * <pre>
	 * 얻는다.
	 * 세금계산서번호
	 * </pre>
	 */
	public String getTaxInvoiceNumber();
}
