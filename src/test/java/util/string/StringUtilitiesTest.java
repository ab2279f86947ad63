/*
 * Checks StringUtilities' helpers on CharSequences: forward and backward searches with and without
 * case, with start indexes, counting, trimming, cutting and concatenation. In s = "aaAbABBa",
 * index 2 is 'A', 3 is 'b', 4 is 'A', 5 and 6 are 'B' and 7 is 'a'.
 */
package util.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilitiesTest {

	@Test
	public void searchesForwardAndBackward() {
		String s = "aaAbABBa";
		// For lastIndexOf, the from-index is the latest start allowed: "BB" starts at 5, so a
		// limit of 4 finds nothing.
		assertEquals(5, StringUtilities.lastIndexOf(s, "BB", 5));
		assertEquals(-1, StringUtilities.lastIndexOf(s, "BB", 4));
		assertEquals(5, StringUtilities.lastIndexOf(s, "BB"));
		assertEquals(5, StringUtilities.lastIndexOfIgnoreCase(s, "bb", 5));
		// From 4 backwards, ignoring case, "BA" first matches "bA" at 3.
		assertEquals(3, StringUtilities.lastIndexOfIgnoreCase(s, "BA", 4));
		assertEquals(4, StringUtilities.indexOf(s, "AB"));
		// Ignoring case, "Ab" at 2 matches before the exact "AB" at 4.
		assertEquals(2, StringUtilities.indexOfIgnoreCase(s, "AB"));
		// From 7 only one char is left, so the two-char "Ba" at 6 is missed.
		assertEquals(-1, StringUtilities.indexOf(s, "Ba", 7));
		// An empty needle gives -1, not 0 as String.indexOf would.
		assertEquals(-1, StringUtilities.indexOf(s, ""));
		assertEquals(2, StringUtilities.indexOf(s, 'A'));
		// A negative start is treated as 0, so 'b' at 3 is found.
		assertEquals(3, StringUtilities.indexOfIgnoreCase(s, 'B', -4));
		assertEquals(7, StringUtilities.lastIndexOf(s, 'a'));
		assertEquals(1, StringUtilities.lastIndexOf(s, 'a', 1));
		assertTrue(StringUtilities.contains(s, "bA"));
		assertTrue(StringUtilities.containsIgnoreCase(s, "BAB"));
		assertTrue(StringUtilities.startsWith(s, "AbA", 2));
		// A match that would run past the end is false, not an exception.
		assertFalse(StringUtilities.startsWith(s, "Ba", 7));
		assertTrue(StringUtilities.startsWithIgnoreCase(s, "AAAB"));
		assertTrue(StringUtilities.equalsIgnoreCase(s, "AAaBabbA"));
		assertFalse(StringUtilities.equalsIgnoreCase(s, "AAaBabb"));
	}

	@Test
	public void countsTrimsAndCutsSequences() {
		// Matches may overlap: "aa" is found at 0 and at 1 in "aaa".
		assertEquals(2, StringUtilities.count("aaa", "aa"));
		// A backslash and the char after it count as one escape, and an escaped backslash escapes
		// nothing more. So a\\b\c holds 2 escapes, and four backslashes hold 2.
		assertEquals(2, StringUtilities.countEscapedChars("a\\\\b\\c"));
		assertEquals(2, StringUtilities.countEscapedChars("\\\\\\\\"));
		assertEquals("x y", StringUtilities.trim("  x y\t\n").toString());
		assertTrue(StringUtilities.isEmpty(StringUtilities.trim("   ")));
		CharSequence cut = StringUtilities.subSequence("abcdef", 1, 4);
		assertEquals("bcd", cut.toString());
		assertEquals("c", StringUtilities.subSequence(cut, 1, 2).toString());
		// assertEquals calls "".equals on the result, so an empty range must give a String, not
		// just any empty sequence.
		assertEquals("", StringUtilities.subSequence("abc", 2, 2));
	}

	@Test
	public void concatKeepsReferencesToItsParts() {
		String abc = "abc";
		CharSequence joined = StringUtilities.concat(abc, new StringBuilder("defg"));
		// Joining a String and a StringBuilder gives a ConcatenatedCharSequence of length 3 + 4 =
		// 7.
		assertTrue(joined instanceof ConcatenatedCharSequence);
		assertEquals(7, joined.length());
		assertEquals('e', joined.charAt(4));
		assertEquals("bc", joined.subSequence(1, 3).toString());
		assertEquals("ef", joined.subSequence(4, 6).toString());
		// A cut across the join takes "c" from the first part and "de" from the second.
		assertEquals("cde", joined.subSequence(2, 5).toString());
		CharSequence nested = StringUtilities.concat(joined, StringUtilities.concat("hi", "jk"));
		assertEquals("abcdefghijk", nested.toString());
		// The nested join is "abcdefg" + "hi" + "jk", so index 9 is the first char of "jk".
		assertEquals('j', nested.charAt(9));
		// Concatenating with an empty part returns the other part itself, not a copy.
		assertSame(abc, StringUtilities.concat(abc, ""));
		assertSame(abc, StringUtilities.concat("", abc));
		SubCharSequence a = SubCharSequence.from(abc, 0, 1);
		// Two windows onto the same String that meet at index 1 join into one SubCharSequence.
		assertTrue(StringUtilities.concat(a, SubCharSequence.from(abc, 1, 2)) instanceof SubCharSequence);
	}
}
