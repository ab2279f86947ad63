/*
 * Checks IntHashSet's add, remove and contains against java.util.HashSet, including negative keys,
 * growth from a small initial capacity and removal of a key that sits among others. It also checks
 * keys(), addAll, clear and isEmpty.
 */
package util.set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class IntHashSetTest {

	@Test
	public void removeKeepsTheKeysThatFollowedTheRemovedOne() {
		IntHashSet set = new IntHashSet();
		int[] keys = { 15, 4, 5, 48, 29, 40, 36, 51, 2, 37, 14 };
		for (int key : keys)
			assertTrue(set.add(key));
		// remove returns true only the first time, and every other key must survive the removal.
		assertTrue(set.remove(2));
		assertFalse(set.remove(2));
		for (int key : keys)
			assertEquals(key != 2, set.contains(key));
		assertEquals(10, set.size());
	}

	@Test
	public void behavesAsAsetThroughGrowthAndRemovals() {
		// An initial capacity of 4 makes the set grow many times over up to 300 distinct keys.
		IntHashSet set = new IntHashSet(4);
		Set<Integer> expected = new HashSet<>();
		Random random = new Random(7);
		for (int i = 0; i < 20000; i++) {
			// Keys run from -20 to 279, so negative keys are covered.
			int key = random.nextInt(300) - 20;
			if (random.nextBoolean())
				assertEquals(expected.add(key), set.add(key));
			else
				assertEquals(expected.remove(key), set.remove(key));
			assertEquals(expected.size(), set.size());
		}
		for (int key = -20; key < 280; key++)
			assertEquals(expected.contains(key), set.contains(key));
		// The clone is sorted, not the array that keys() returned. Matching the expected array
		// shows keys() holds exactly the members.
		int[] keys = set.keys().clone();
		Arrays.sort(keys);
		assertArrayEquals(expected.stream().mapToInt(Integer::intValue).sorted().toArray(), keys);

		IntHashSet copy = new IntHashSet();
		copy.addAll(set);
		assertEquals(set.size(), copy.size());
		set.clear();
		assertTrue(set.isEmpty());
		// After clear, even key 0 is absent.
		assertFalse(set.contains(0));
	}
}
