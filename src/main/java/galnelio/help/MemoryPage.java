/*
 * Copies a collection into its own list and serves it in fixed-size pages numbered from 1. The
 * constructor and dataSynchronize both go through init, which refills the list and recomputes the
 * page count. Changes to the source collection therefore show up only after dataSynchronize.
 */
package galnelio.help;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class MemoryPage 
{
	private ArrayList 데이터목록;         
	private int 페이지당출력자료수;
	private int 총페이지수;
	private Collection 얻은자료;
	
	
	public  MemoryPage(Collection c, int datasPerPage){
		얻은자료 = c;
		init(c.iterator(),datasPerPage);
	}
	
	private void init(Iterator i, int datasPerPages)
	{	
		데이터목록 =new ArrayList();
		while(i.hasNext())
		{
			데이터목록.add(i.next());
		}
		setDatasPerPage(datasPerPages);
	}
	
	public void setDatasPerPage(int datasPerPage)
	{
		페이지당출력자료수 = datasPerPage;
		// Page count rounds up: 25 items at 10 per page give 2, then 3 after the remainder check;
		// a datasPerPage of zero throws ArithmeticException here.
		총페이지수 =데이터목록.size()/페이지당출력자료수;
		if((데이터목록.size()%페이지당출력자료수) > 0)
			{
				총페이지수++;
			}	
	}
	
	/**
	 * 선택한 페이지(1부터 시작)의 자료(Iterator) 객체를 반환한다.
	 */
	public Iterator getPage(int whatPage){
		
		boolean isLastPage=false;
		ArrayList 임시리스트=new ArrayList();
		
		if(--whatPage <0)
		{
			whatPage=0;
		}
		
		// Page numbers are clamped into range, so 0 gives page 1 and anything past the end gives
		// the last page. The last page copies up to the list end rather than a full page.
		if(whatPage >= 총페이지수 -1)
		{
			whatPage = 총페이지수 -1;
			isLastPage = true;
		}
		
		if(총페이지수 ==(whatPage+1))
		{
			isLastPage = true;
		}
		
		if(총페이지수 < (whatPage+1)){
			return null;
		}
		
		if(총페이지수 == 0)
		{
			return null;	
		}
		
		if(isLastPage){
			for(int i=(whatPage * 페이지당출력자료수); i<데이터목록.size(); i++)
			{
				임시리스트.add(데이터목록.get(i));
			}
		}
		else
		{
			for(int i=(whatPage*페이지당출력자료수); i<((whatPage*페이지당출력자료수)+페이지당출력자료수) ; i++)
			{
				임시리스트.add(데이터목록.get(i));
			}
		}
	
		return 임시리스트.iterator();
	}
	
	public Iterator getList(){
		return 데이터목록.iterator();
	}
	
	public int getTotalPage(){
		return 총페이지수;
	}
	
	public int getSize(){
		return 데이터목록.size();
	}
	
	public void dataSynchronize(){
		// Rereads the original collection, so adds and removals made to it since construction
		// become visible.
		Collection 임시자료 = new ArrayList(얻은자료);
		init(임시자료.iterator(), 페이지당출력자료수);
	}
}
