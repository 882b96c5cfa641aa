package galnelio.b2b.taxinvoice.policy;

import galnelio.b2b.taxinvoice.ITaxInvoiceItem;

/**
 * 세금계산서 명세서 작성 정책
 */
public interface ITaxIssuePolicy {
	/**
	 * 세금계산서 명세의 항목으로 추가한다.
	 * @param item 세금계산서 항목
	 */
	public void add(ITaxInvoiceItem item);

	/**
	 * 세금계산서 명세들을 참조하여 공급가액을 구한다.
	 * @return 세금계산서 명세들의 공급가액 합
	 */
	public double getSupplyAmount();
	
	/**
	 * 세금계산서 명세들을 참조하여 세액을 구한다.
	 * @return 세금계산서명세들의 세액 합
	 */
	public double getTaxAmount();
	
	/**
	 * Item name used as the invoice subject; both policies here pick the item with the largest
	 * supply amount, or null if none.
	 */
	public String getSubject();
}
