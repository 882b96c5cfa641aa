package galnelio.help;

public class StringHelper 
{
	/**
	 * 문자열을 구분자로 나누어 배열로 반환한다. 나누는 규칙은 {@link StringTokenizer} 와 같다.
	 * @param str 나눌 문자열
	 * @param delim 구분자
	 * @return 나누어진 요소의 배열
	 */
	public static String[] stringTokenize(String str, String delim)
	{
		StringTokenizer tokenizer = new StringTokenizer(str, delim);
		String[] tokens = new String[tokenizer.countTokens()];
		for(int i=0; i<tokens.length; i++)
		{
			tokens[i] = tokenizer.nextToken();
		}
		return tokens;
	}
}
