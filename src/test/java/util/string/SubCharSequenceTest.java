/*
 * Checks SubCharSequence, a window onto a range of a CharSequence: reads and cuts stay within the
 * window, while begin indexes stay absolute into the original. Its equals and hashCode agree with
 * a String of the same chars. Appending adjacent windows gives another window, and a window built
 * with no text is empty.
 */
package util.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SubCharSequenceTest {

	@Test
	public void windowReadsAndCutsTheOriginalWithoutCopying() {
		String original = "hello world";
		SubCharSequence world = SubCharSequence.from(original, 6, 11);
		assertEquals(5, world.length());
		assertEquals('w', world.charAt(0));
		assertEquals("orl", world.substring(1, 4).toString());
		// Indexes stay absolute: world begins at 6, so substring(2) begins at 8.
		assertEquals(8, world.substring(2).getBeginIndex());
		// A subSequence covering the whole window returns the window itself.
		assertSame(world, world.subSequence(0, 5));
		assertEquals("world".hashCode(), world.hashCode());
		assertTrue(world.equals("world"));
		assertFalse(world.equals("worlds"));
		// assertTrue(false) fails the test if charAt(5) does not throw.
		try {
			world.charAt(5);
			assertTrue(false);
		} catch (IndexOutOfBoundsException e) {
			// only the window can be read
		}
		try {
			world.subSequence(0, 6);
			assertTrue(false);
		} catch (IndexOutOfBoundsException e) {
			// a window does not reach past its end
		}

		SubCharSequence hello = SubCharSequence.from(original, 0, 5);
		SubCharSequence space = SubCharSequence.from(original, 5, 6);
		// hello ends at 5 and space begins there, so they join into one window over "hello ".
		CharSequence joined = hello.append(space);
		assertTrue(joined instanceof SubCharSequence);
		assertEquals("hello ", joined.toString());
		// hello and world do not meet, yet appending them still reads "helloworld".
		assertEquals("helloworld", hello.append(world).toString());
		assertSame(world, SubCharSequence.from(world));

		// Built without text, a window over 3..5 has length 0, prints as "" and hashes to 0.
		SubCharSequence empty = new SubCharSequence(3, 5);
		assertEquals(0, empty.length());
		assertEquals("", empty.toString());
		assertEquals(0, empty.hashCode());
	}
}
