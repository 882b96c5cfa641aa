/*
 * A checked exception for failures while creating a tax invoice, with message and cause
 * constructors.
 */
package galnelio.b2b.taxinvoice;

public class TaxInvoiceCreateException extends Exception {

	private static final long serialVersionUID = -2054289772655610681L;

	public TaxInvoiceCreateException() {
	}

	public TaxInvoiceCreateException(String message) {
		super(message);
	}

	public TaxInvoiceCreateException(Throwable t) {
		super(t);
	}

}
