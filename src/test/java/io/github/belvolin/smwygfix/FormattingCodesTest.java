/*
 * Checks that strip drops each section sign together with the character after it, keeps a trailing
 * sign or one before a line break, and that contains reports even a lone sign.
 */
package io.github.belvolin.smwygfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FormattingCodesTest {
	@Test
	void stripsCodesButNotALoneSignOrALineBreak() {
		assertEquals("xy", FormattingCodes.strip("§Ax§ry"));
		assertEquals("a§", FormattingCodes.strip("a§"));
		assertEquals("§\nb", FormattingCodes.strip("§\nb"));
		assertTrue(FormattingCodes.contains("a§"));
		assertFalse(FormattingCodes.contains("abc"));
	}
}
