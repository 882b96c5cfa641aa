/*
 * Checks galnelio.help.StringTokenizer, which splits on the whole delimiter string and keeps empty
 * tokens, and the array form of it in StringHelper.
 */
package galnelio.help;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringTokenizerTest {

	@Test
	public void splitsOnWholeDelimiterAndKeepsEmptyPieces() {
		StringTokenizer tokenizer = new StringTokenizer("a,,b", ",");
		assertEquals(3, tokenizer.countTokens());
		assertEquals("a", tokenizer.nextToken());
		assertEquals("", tokenizer.nextToken());
		assertEquals("b", tokenizer.nextToken());
		assertFalse(tokenizer.hasMoreTokens());
		// Past the end, nextToken returns an empty string instead of throwing.
		assertEquals("", tokenizer.nextToken());
	}

	@Test
	public void trailingDelimiterGivesEmptyLastToken() {
		assertArrayEquals(new String[] {"2026", "12", ""}, StringHelper.stringTokenize("2026::12::", "::"));
		// A delimiter that never occurs gives the whole input as one token.
		assertArrayEquals(new String[] {"2026/12/17"}, StringHelper.stringTokenize("2026/12/17", "-"));
	}
}
