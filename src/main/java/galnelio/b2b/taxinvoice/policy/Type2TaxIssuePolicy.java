package galnelio.b2b.taxinvoice.policy;

import galnelio.b2b.taxinvoice.ITaxInvoiceItem;
import galnelio.help.DataFormat;

/**
 * 세금계산서 명세서 작성 정책 (공급가액과 세액이 계산서에 명시됨 : 과세계산서)
 * 단가는 세액을 포함한 금액이며, 단가를 1.1로 나누어 반올림한 값을 세액제외단가로 사용한다.
 */
public class Type2TaxIssuePolicy 
	implements ITaxIssuePolicy 
{
	private double 총공급가액;
	private double 총세액;
	private double 대표품명의공급가액;
	private String 제목;
	
	public void add(ITaxInvoiceItem item){
		
		// Rounds to a whole number with DecimalFormat's default half-even mode, so a unit price of
		// 1,000 gives 909 net and 91 tax per unit.
		double 세액제외단가 = Long.parseLong(DataFormat.format(item.getUnitPrice() / 1.1, "####################"));
		double 세액 = item.getUnitPrice() - 세액제외단가;
		double 공급가액 = 세액제외단가 * item.getQuantity();
		
		총공급가액 += 공급가액;
		// Tax is rounded per unit and then multiplied, so the totals agree with the rounded net
		// price.
		총세액 += 세액 * item.getQuantity(); 
		
		if(공급가액 > 대표품명의공급가액)
		{
			제목 = item.getName();
			대표품명의공급가액 = 공급가액; 
		}
	}

	public double getSupplyAmount()
	{	
		return (long)총공급가액;
	}
	
	public double getTaxAmount()
	{
		return (long)총세액;
	}
	
	public String getSubject(){
		return 제목;
	}
	
	/**
	 * Same rounding as add(), for callers that need the net unit price on its own.
	 */
	public static double getUnitPrice(double unitPrice){
		return Long.parseLong(DataFormat.format(unitPrice / 1.1, "####################"));
	}
}
