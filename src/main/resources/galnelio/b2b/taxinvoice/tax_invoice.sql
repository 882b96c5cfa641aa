-- Tables of DefaultTaxInvoiceSchema and DefaultTaxInvoiceDetailsSchema.
-- make_date is text "yyyy/mm/dd", as TaxInvoiceCreater and EditTax write it.

CREATE TABLE tax_invoice (
	tax_invoice_number VARCHAR(50) NOT NULL PRIMARY KEY,
	tax_type VARCHAR(4),
	make_date VARCHAR(10),
	subject VARCHAR(200),
	tax_invoice_item_count INT,
	blank_count INT,
	supply_amount DOUBLE PRECISION,
	tax_amount DOUBLE PRECISION,
	total_amount DOUBLE PRECISION,
	issue_date TIMESTAMP,
	supplier_name VARCHAR(100),
	supplier_regist_number VARCHAR(20),
	supplier_business_proprietor VARCHAR(50),
	supplier_placeof_business VARCHAR(200),
	supplier_typeof_industry VARCHAR(100),
	supplier_business_conditions VARCHAR(100),
	buyer_name VARCHAR(100),
	buyer_regist_number VARCHAR(20),
	buyer_business_proprietor VARCHAR(50),
	buyer_placeof_business VARCHAR(200),
	buyer_typeof_industry VARCHAR(100),
	buyer_business_conditions VARCHAR(100)
);

CREATE TABLE tax_invoice_details (
	tax_invoice_number VARCHAR(50),
	order_code VARCHAR(50),
	item_name VARCHAR(200),
	unit_price DOUBLE PRECISION,
	quantity DOUBLE PRECISION,
	unit_of_measure VARCHAR(50)
);
