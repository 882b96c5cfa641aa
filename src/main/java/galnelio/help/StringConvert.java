package galnelio.help;

import java.util.ArrayList;

public class StringConvert 
{
	private String[] data;
	private ArrayList list;
	private String lapperString;
	
	/** 
	 * @param 문장 나눌 문장
	 * @param delimeter 구분자
	 */
	public StringConvert(String 문장, String delimeter)
	{
		// Values added with set() are placed between these pieces by toString().
		data = StringHelper.stringTokenize(문장, delimeter);
		list=new ArrayList();		
	}

	/** 
	 * 새로운 값을 Data Index 중간에 끼워 넣는다. 만약 중복인덱스가 있을 경우, Data 를 추가하고 나머진 Index를 하나씩 뒤로 밀어냄.
	 * @param position 1부터 시작하는 위치
	 * @param string 끼워 넣을 문자열
	 */
	public void set(int position, String string)
	{
		try
		{
			// Positions are 1-based. An occupied slot pushes it and later values one place right;
			// size+1 appends, and anything beyond throws from the add in the catch.
			position--;
			String s=(String)list.get(position);
			if(s != null)
			{
				ArrayList data = new ArrayList();
				
				for(int i=0; i<position; i++)
				{
					data.add(i, list.get(i));
				}
				
				data.add(position, string);
				
				for(int i=position; i<list.size(); i++)
				{
					data.add((i+1), list.get(i));
				}
				list = data;
			}
			else
			{
				list.add(position, string);
			}
		}
		catch(IndexOutOfBoundsException e)
		{
			list.add(position, string);
		}
	}
	
	
    /**
     * 나누어진 문장 사이사이에 끼워 넣은 값을 차례로 붙여 문장을 만든다.
     *
     * @return 완성된 문장
     */
    public String toString() 
    {
    	// Each piece is followed by the value at the same index, and extra values are dropped.
    	// When lapperString is set, it wraps each value on both sides.
    	String s="";
    	int j=0;
    	
    	if(lapperString == null){
    		
	        for(int i=0; i<data.length; i++)
	        {
	        	s +=data[i];
	        	if(j<list.size())
	        	{
	        		s +=(String)list.get(j);
	        	}
	        	j++;
	        }
	        return s;
    	}
    	else
    	{
    		j=0;
	        for(int i=0; i<data.length; i++)
	        {
	        	s +=data[i];
	        	if(j<list.size())
	        	{
	        		s +=lapperString;
	        		s +=(String)list.get(j);
	        		s +=lapperString;
	        	}
	        	j++;
	        }
    	}
        return s;
    }	
}
