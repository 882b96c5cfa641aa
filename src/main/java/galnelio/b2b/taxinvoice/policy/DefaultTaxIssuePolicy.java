package galnelio.b2b.taxinvoice.policy;

import galnelio.b2b.taxinvoice.ITaxInvoiceItem;

/**
 * 세금계산서 명세서 작성 정책 (공급가액과 세액이 계산서에 명시됨 : 과세계산서)
 * 단가는 세액을 제외한 금액이며, 세액은 공급가액의 10%로 계산한다.
 */
public class DefaultTaxIssuePolicy 
	implements ITaxIssuePolicy 
{
	private double 공급가액;
	private double 대표품명의공급가액;
	private String 제목;
	
	public void add(ITaxInvoiceItem item){
		
		double temp = item.getUnitPrice() * item.getQuantity();
		공급가액 += temp;
		
		// Strict greater-than keeps the first item on ties; the subject stays null until an item
		// with a positive amount is added.
		if(temp > 대표품명의공급가액)
		{
			제목 = item.getName();
			대표품명의공급가액 = temp;
		}
	}

	public double getSupplyAmount()
	{	
		return (long)공급가액;
	}
	
	public double getTaxAmount()
	{
		// Integer division truncates the tax, so a supply amount of 12,345 gives a tax of 1,234.
		return ((long)공급가액)/10;
	}
	
	public String getSubject(){
		return 제목;
	}
}
