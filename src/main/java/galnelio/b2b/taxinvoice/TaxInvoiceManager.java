/*
 * Looks up stored tax invoices by number through TaxInvoice, using header and detail schemas that
 * are either the Default implementations or supplied by the caller. getTaxInvoice builds a
 * TaxInvoice from the number, both schemas and the caller's connection, and returns it only when
 * isExist reports a match.
 */
package galnelio.b2b.taxinvoice;

import galnelio.b2b.taxinvoice.schema.DefaultTaxInvoiceDetailsSchema;
import galnelio.b2b.taxinvoice.schema.DefaultTaxInvoiceSchema;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceDetailsSchema;
import galnelio.b2b.taxinvoice.schema.ITaxInvoiceSchema;

import java.sql.Connection;

public class TaxInvoiceManager {
	private ITaxInvoiceSchema taxInvoiceSchema;
	private ITaxInvoiceDetailsSchema taxTradeListSchema;
	
	public TaxInvoiceManager() {
		taxInvoiceSchema = new DefaultTaxInvoiceSchema();
		taxTradeListSchema = new DefaultTaxInvoiceDetailsSchema();
	}
	
	/**
	 * Both schemas go through the setters, so a null argument throws NullPointerException instead
	 * of falling back to a default.
	 */
	public TaxInvoiceManager(
			ITaxInvoiceSchema taxInvoiceSchema, 
			ITaxInvoiceDetailsSchema taxTradeListSchema) {
		setTaxInvoiceSchema(taxInvoiceSchema);
		setTaxTradeListSchema(taxTradeListSchema);
	}
	
	public TaxInvoice getTaxInvoice(String taxInvoiceNumber, Connection con) throws TaxInvoiceException {

		TaxInvoice taxInvoice = new TaxInvoice(taxInvoiceNumber,  
				taxInvoiceSchema, 
				taxTradeListSchema, 
				con);
		
		if(taxInvoice.isExist()) {
			return taxInvoice;
		} else {
			// A missing invoice gives null rather than an exception, so callers must check the
			// result.
			return null;
		}
	}
	
	public void setTaxInvoiceSchema(ITaxInvoiceSchema taxInvoiceSchema) {
		if(taxInvoiceSchema == null) throw new NullPointerException("#ITaxInvoiceSchema is null");
		
		this.taxInvoiceSchema = taxInvoiceSchema;
	}
	
	public void setTaxTradeListSchema(ITaxInvoiceDetailsSchema taxTradeListSchema) {
		if(taxTradeListSchema == null) throw new NullPointerException("#ITaxTradeListSchema is null");
		
		this.taxTradeListSchema = taxTradeListSchema;
	}
}
