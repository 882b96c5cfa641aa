/*
 * Holds a calendar date as zero-padded text and joins its parts with separators chosen by the
 * caller.
 */
package galnelio.help;

import java.io.Serializable;

public class Date implements Serializable
{
	private static final long serialVersionUID = -7915020431529640866L;

	private String yyyy;
	private String mm;
	private String dd;

	
	public Date(int yyyy, int mm, int dd)
	{
		this.yyyy = new String(""+yyyy+"");
		
		if(mm < 1 || mm > 12)
			throw new IllegalArgumentException("#Month's scope is 0<month<13("+mm+")");
		
		// Values below 10 get a leading zero, so 3 becomes "03"; the year is never padded.
		if(mm < 10)
		{
			this.mm= new String("0"+mm+"");
		}
		else
		{
			this.mm= new String(""+mm+"");
		}
		
		if(dd < 1 || dd > 31)
			throw new IllegalArgumentException("#Day's scope is 0<day<32("+dd+")");
		
		if(dd < 10)
		{
			this.dd= new String("0"+dd+"");
		}
		else
		{
			this.dd= new String(""+dd+"");
		}
		
	}
	
	
	/**
	 * For year 7, month 3, day 5 and separators "-", "-", "" this gives "7-03-05".
	 */
	public String getDate(String sep1, String sep2, String sep3)
	{
		return this.yyyy+sep1+this.mm+sep2+this.dd+sep3;
	}
	
}
