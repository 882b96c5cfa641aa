/*
 * Checks how MemoryPage splits a list into fixed-size pages numbered from 1 and clamps page
 * requests that fall outside the range.
 */
package galnelio.help;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class MemoryPageTest {

	/**
	 * Drains an iterator into a list so a page can be compared with subList.
	 */
	private static List pageOf(Iterator iterator) {
		List list = new ArrayList();
		while(iterator.hasNext()) list.add(iterator.next());
		return list;
	}

	@Test
	public void pagesAndClampsOutOfRangePages() {
		List items = new ArrayList();
		for(int i=1; i<=25; i++) items.add(new Integer(i));
		MemoryPage page = new MemoryPage(items, 10);

		// 25 items at 10 per page round up to 3 pages, the last holding items 21 to 25.
		assertEquals(3, page.getTotalPage());
		assertEquals(items.subList(20, 25), pageOf(page.getPage(3)));
		// Page 0 falls back to the first page, and page 9 falls back to the last.
		assertEquals(items.subList(0, 10), pageOf(page.getPage(0)));
		assertEquals(items.subList(20, 25), pageOf(page.getPage(9)));
	}

	@Test
	public void emptyCollectionGivesNull() {
		assertNull(new MemoryPage(new ArrayList(), 10).getPage(1));
	}
}
