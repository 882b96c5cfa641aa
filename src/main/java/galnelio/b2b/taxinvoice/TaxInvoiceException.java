/*
 * Checked exception declared by TaxInvoiceManager.getTaxInvoice, with empty, message and cause
 * constructors.
 */
package galnelio.b2b.taxinvoice;

public class TaxInvoiceException extends Exception {
	private static final long serialVersionUID = 3396410692643830350L;

	public TaxInvoiceException() {
		
	}
	
	public TaxInvoiceException(String message) {
		super(message);
	}
	
	public TaxInvoiceException(Throwable t) {
		super(t);
	}
}
