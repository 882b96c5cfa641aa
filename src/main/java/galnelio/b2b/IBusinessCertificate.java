package galnelio.b2b;

/**
 * A standard business license.
 * <pre>
 * 이 인터페이스가 적용되는 대상:
 *   * {@link galnelio.b2b.taxinvoice.EditTax}
 *   * {@link galnelio.b2b.taxinvoice.TaxInvoice}
 * </pre>
 */
public interface IBusinessCertificate {
	/**
	 * <pre>
	 * 얻는다.
	 * 사업자등록증의 「상호명」
	 * </pre>
	 */
	public String getRegistrationName();
	
	/**
	 * <pre>
	 * 얻는다.
	 * 사업자등록증의 「사업자등록번호」
	 * </pre>
	 */
	public String getRegistrationNumber();
	
	/**
	 * <pre>
	 * 얻는다.
	 * 사업자등록증의 「대표자성명」
	 * </pre>
	 */
	public String getBusinessProprietor();
	
	/**
	 * <pre>
	 * 얻는다.
	 * 사업자등록증의 「사업장소재지」
	 * </pre>
	 */
	public String getPlaceOfBusiness();
	
	/**
	 * <pre>
	 * 업종.
	 * </pre>
	 */
	public String getTypeOfIndustry();
	
	/**
	 * <pre>
	 * 얻는다.
	 * 사업자등록증의 「업태」
	 * </pre>
	 */
	public String getBusinessConditions();
	
}
