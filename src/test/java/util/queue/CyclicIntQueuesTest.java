/*
 * Checks CyclicIntBuffer and CyclicIntStack, fixed-size int rings in which adding past capacity
 * drops the oldest element. A requested capacity of 3 becomes 4, and 4 stays 4. The buffer indexes
 * from oldest to newest, with the newest at the last index, while the stack puts the newest at
 * index 0.
 */
package util.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CyclicIntQueuesTest {

	@Test
	public void bufferKeepsTheNewestElementsAndFindsEachOfThem() {
		CyclicIntBuffer buffer = new CyclicIntBuffer(3);
		assertEquals(4, buffer.capacity());
		// fill sets every slot, so the buffer is full at once. Adding 5 and 6 then drops two of
		// the -1s, leaving [-1, -1, 5, 6].
		buffer.fill(-1);
		buffer.add(5);
		buffer.add(6);
		assertTrue(buffer.isFull());
		assertEquals(4, buffer.size());
		assertEquals(-1, buffer.get(0));
		assertEquals(5, buffer.get(2));
		assertEquals(6, buffer.get(3));
		assertEquals(0, buffer.indexOf(-1));
		assertEquals(2, buffer.indexOf(5));
		assertEquals(3, buffer.indexOf(6));
		// The second argument is the first index searched: from 2, the -1s at 0 and 1 are not
		// found.
		assertEquals(3, buffer.indexOf(6, 3));
		assertEquals(-1, buffer.indexOf(-1, 2));
		assertEquals(-1, buffer.indexOf(7));

		CyclicIntBuffer fresh = new CyclicIntBuffer(4);
		fresh.add(5);
		// After one add to an empty buffer of 4, the element sits at the last index, 3.
		assertEquals(5, fresh.get(3));
		assertEquals(3, fresh.indexOf(5));
	}

	@Test
	public void stackPutsTheNewestElementFirst() {
		CyclicIntStack stack = new CyclicIntStack(3);
		// size() is already the capacity, 4, before anything is added.
		assertEquals(4, stack.size());
		stack.fill(-1);
		// Pushing 1 to 5 into four slots leaves [5, 4, 3, 2], so 1 is gone.
		for (int i = 1; i <= 5; i++)
			stack.add(i);
		assertEquals(5, stack.get(0));
		assertEquals(2, stack.get(3));
		assertEquals(0, stack.indexOf(5));
		assertEquals(3, stack.indexOf(2));
		assertEquals(-1, stack.indexOf(1));
		assertEquals(-1, stack.indexOf(5, 1));
	}
}
