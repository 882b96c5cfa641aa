package galnelio.help;

import java.util.Enumeration;
import java.util.Vector;

public class StringTokenizer 
							implements Enumeration
{
	private String [] tokens;
	private int position;
	
	
	/**
	 * Splits on the whole delimiter string and keeps empty pieces, so "a,,b" on "," gives "a", "",
	 * "b". A trailing delimiter adds an empty last token. Input without the delimiter becomes one
	 * token.
	 */
	public  StringTokenizer(String str, String delim) {
		
		Vector list = new Vector();
		
		int patternLength=delim.length();
		
		while(str.indexOf(delim) != -1)
		{	
			list.addElement(str.substring(0,str.indexOf(delim)));
			str = str.substring(str.indexOf(delim)+patternLength, str.length());
			if(str.indexOf(delim)==-1)
			{
				list.addElement(str);
			}
		}

		if(list.size()!=0)
		{
			tokens=new String[list.size()];
			for(int i=0; i<list.size(); i++)
			{
				tokens[i]= (list.elementAt(i) == null) ? "" : (String)list.elementAt(i);
			}
		}
		else
		{
			tokens=new String[1];
			tokens[0]=new String(str);
		}
		
		position=-1;
	}//end of StringTokenizer(Constructor)

/**
 * 나누어진 요소의 개수를 반환한다.
 * @return 요소의 개수
 */
	public int countTokens()
	{
		return (tokens.length);
	}
	
	
/**
 * hasMoreElements()와 동일한 기능을 한다.
 * @return ture or false
 */
	public boolean hasMoreTokens()
	{
		if(tokens.length>position+1)
		{
			return true;
		}
		return false;
	}
	
/**
 * 나누어진 문자열의 다음 요소를 반환한다.
 *@return 문자열 요소 
 */
	public String nextToken()
	{
		try
		{
			// Past the end this returns an empty string instead of throwing, and position still
			// advances.
			position +=1;
			return(tokens[position]);
		}
		catch(ArrayIndexOutOfBoundsException aiobe)
		{
			return "";
		}
	}	
	
/**
 * 나누어진 문자열이 더 있는지를 판별한다.
 * @return ture or false
 */	
	public boolean hasMoreElements()
	{
		if(tokens.length>position+1)
		{
			return true;
		}
		return false;
	}	
	
/**
 * 나누어진 문자열의 다음 요소를 반환한다.
 *@return 문자열 요소 
 */
	public Object nextElement()
	{
		try
		{
			position +=1;
			return(tokens[position]);
		}
		catch(ArrayIndexOutOfBoundsException aiobe)
		{
			return "";
		}
	}
}//end of StringTokenizer
