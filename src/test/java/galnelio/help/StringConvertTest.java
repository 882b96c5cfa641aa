/*
 * Checks that StringConvert fills positions, numbered from 1, between the pieces its marker splits
 * the template into.
 */
package galnelio.help;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringConvertTest {

	@Test
	public void fillsValuesBetweenPieces() {
		StringConvert convert = new StringConvert("Hello ?, you owe ? won.", "?");
		convert.set(1, "Kim");
		convert.set(2, "5000");
		assertEquals("Hello Kim, you owe 5000 won.", convert.toString());
	}

	@Test
	public void setOnTakenPositionPushesLaterValuesRight() {
		StringConvert convert = new StringConvert("Hello ?, you owe ? won.", "?");
		convert.set(1, "5000");
		// set inserts rather than replaces: 5000 moves from position 1 to position 2 when Kim
		// takes position 1.
		convert.set(1, "Kim");
		assertEquals("Hello Kim, you owe 5000 won.", convert.toString());
	}
}
