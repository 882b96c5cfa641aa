package galnelio.b2b.taxinvoice;

import java.sql.Connection;

/**
 * <pre>
 * 세금계산서 수정(<i>{@link TaxInvoice}</i>) 기능을 제공한다.
 * </pre>
 * <pre>
 * 이 기능이 적용되는 대상:
 *   * {@link TaxInvoice}
 * </pre>
 */
public interface IEditTaxInvoice {
	
	/**
	 * 
	 * @param taxInvoice 편집할 대상.
	 */
	public void edit(TaxInvoice taxInvoice, Connection con) throws TaxInvoiceException;
	
}
