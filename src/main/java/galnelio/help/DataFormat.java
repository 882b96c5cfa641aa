package galnelio.help;

import java.text.DecimalFormat;

public class DataFormat 
{
	
	public static final int ALIGN_LEFT =0;
	public static final int ALIGN_RIGHT =1;
//=================================================아래는 숫자형에 관한 포맷팅

	public static String format(long num, String pattern)
	{
		DecimalFormat formatter=new DecimalFormat(pattern);
		return formatter.format(num);
	}

	/**
	 * A pattern of only '#' yields a whole number with no grouping, rounded half-even;
	 * Type2TaxIssuePolicy parses that result as a long.
	 */
	public static String format(double num, String pattern)
	{
		DecimalFormat formatter=new DecimalFormat(pattern);
		return formatter.format(num);
	}

//=========================================================아래는 문자열에 관한 포맷

/**   
 * 문자열을 pattern 의 길이에 맞추어 pattern 의 문자로 채운다.
 *
 * @param paramString 대상 문자열 
 * @param pattern 채움 문자열 (총 자리수) 
 * @param align 정렬 방식 (ALIGN_LEFT, ALIGN_RIGHT) 
 */
	public static String format(String paramString , String pattern, int align)
	{
		int length=pattern.length();    //총 자리수 지정
		
		int paramStringLength =paramString.length();

		if(length <= paramStringLength)
		{
			return paramString;
		}


		if(align == ALIGN_LEFT)
		{
			for(int i=paramStringLength; i<length; i++)
			{	
				// Left alignment pads from the tail of the pattern, so "abc" with "12345" gives
				// "abc45".
				paramString += pattern.charAt(i);	
			}
			return paramString;
		}


		if(align == ALIGN_RIGHT)
		{
			// Right alignment pads from the head of the pattern, so "abc" with "12345" gives
			// "12abc".
			int tempPatternLength = length - paramStringLength;
			String temp ="";
			for(int i=0; i<tempPatternLength ; i++)
			{
				temp += pattern.charAt(i);	
			}
			return temp+paramString;
		}
		else
		{
			throw new IllegalArgumentException("#align is invalid");
		}
	}
}
