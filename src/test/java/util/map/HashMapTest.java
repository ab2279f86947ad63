/*
 * Checks the int-keyed util.map.HashMap against java.util.HashMap: a long random mix of puts and
 * removes, removal through iterators in the middle of a run of entries, and key 0 and null values
 * handled like any other.
 */
package util.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Random;

import org.junit.Test;

public class HashMapTest {

	@Test
	public void removeKeepsTheEntriesThatFollowedTheRemovedOne() {
		HashMap<String> map = new HashMap<>();
		java.util.HashMap<Integer, String> expected = new java.util.HashMap<>();
		// A fixed seed repeats the same 20000 steps each run, and only 300 keys make repeated puts
		// and removes of the same key common.
		Random random = new Random(3);
		for (int i = 0; i < 20000; i++) {
			int key = random.nextInt(300);
			if (random.nextBoolean())
				assertEquals(expected.put(key, "v" + i), map.put(key, "v" + i));
			else
				assertEquals(expected.remove(key), map.remove(key));
			assertEquals(expected.size(), map.size());
		}
		for (int key = 0; key < 300; key++)
			assertEquals(expected.get(key), map.get(key));
		// keySet() returns an array, and its length must equal the number of entries.
		assertEquals(expected.size(), map.keySet().length);
	}

	@Test
	public void iteratorsRemoveTheEntryTheyReturnedAndGoOn() {
		HashMap<String> map = new HashMap<>();
		map.put(1, "one");
		map.put(2, "two");
		map.put(3, "three");
		Iterator<Map.Entry<String>> entries = map.entrySet().iterator();
		Map.Entry<String> first = entries.next();
		// Removes the entry just returned, then checks that the two remaining entries are still
		// visited.
		entries.remove();
		assertFalse(map.containsKey(first.getKey()));
		assertEquals(2, map.size());
		int seen = 0;
		while (entries.hasNext()) {
			assertTrue(map.containsKey(entries.next().getKey()));
			seen++;
		}
		assertEquals(2, seen);

		// a full run of colliding keys, removed one by one while iterating
		HashMap<Integer> collisions = new HashMap<>(64);
		for (int key = 0; key < 40; key++)
			collisions.put(key, key);
		int count = 0;
		// count reaching 40 shows each value is visited exactly once while others are removed. The
		// survivors are the multiples of 3 up to 39, 14 keys in all.
		for (Iterator<Integer> values = collisions.values().iterator(); values.hasNext(); count++) {
			int value = values.next();
			if (value % 3 != 0)
				values.remove();
		}
		assertEquals(40, count);
		assertEquals(14, collisions.size());
		for (int key = 0; key < 40; key++)
			assertEquals(key % 3 == 0, collisions.containsKey(key));
	}

	@Test
	public void zeroKeyIsAkeyLikeAnyOther() {
		HashMap<String> map = new HashMap<>();
		assertNull(map.put(0, "zero"));
		// A null value is stored like any other, so containsValue(null) is true.
		map.put(5, null);
		assertTrue(map.containsKey(0));
		assertTrue(map.containsValue("zero"));
		assertTrue(map.values().contains("zero"));
		assertTrue(map.containsValue(null));
		assertFalse(map.containsValue("five"));
		assertTrue(map.keyBitSet().get(0));
		Iterator<String> values = map.values().iterator();
		// Values come back with key 0's first and key 5's null second, and the iterator goes on
		// after a removal.
		assertEquals("zero", values.next());
		values.remove();
		assertFalse(map.containsKey(0));
		assertEquals(1, map.size());
		assertTrue(values.hasNext());
		assertNull(values.next());
		assertFalse(values.hasNext());
	}
}
