/*
 * Covers the number and padding output of DataFormat, and the range checks of Date on month and
 * day.
 */
package galnelio.help;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataFormatTest {

	@Test
	public void formatsNumbers() {
		assertEquals("1,234,567", DataFormat.format(1234567L, "#,###"));
		// 12.5 under the pattern # gives 12, so the half is not rounded up here.
		assertEquals("12", DataFormat.format(12.5, "#"));
	}

	@Test
	public void padsStringsFromThePattern() {
		// The pattern's characters fill the places the value leaves free: left-aligned abc keeps
		// 45 after it, and right-aligned abc keeps 12 before it.
		assertEquals("abc45", DataFormat.format("abc", "12345", DataFormat.ALIGN_LEFT));
		assertEquals("12abc", DataFormat.format("abc", "12345", DataFormat.ALIGN_RIGHT));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsUnknownAlign() {
		DataFormat.format("abc", "12345", 7);
	}

	@Test
	public void datePadsMonthAndDay() {
		assertEquals("2026-01-05", new Date(2026, 1, 5).getDate("-", "-", ""));
	}

	@Test
	public void dateRejectsMonthAndDayOutOfScope() {
		try {
			new Date(2026, 13, 5);
			fail("month 13");
		} catch(IllegalArgumentException e) {
		}
		try {
			new Date(2026, 1, 0);
			fail("day 0");
		} catch(IllegalArgumentException e) {
		}
	}
}
