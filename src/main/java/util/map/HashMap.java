/*
 * Maps int keys to objects in an open-addressing table with linear probing. Key zero marks an
 * empty slot, so a zero key is held outside the table in hasFreeKey and freeValue, and size counts
 * it too. get, put and remove probe forward from hash(key) & mask until they reach an empty slot.
 * remove shifts later entries of the run back instead of leaving markers, so lookups can stop at
 * the first empty slot. Growth happens in addEntry, which calls resize to reinsert every entry
 * through put. The entry and value views both walk the map with EntryIterator, which yields the
 * zero key first and then the table slots.
 */
package util.map;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class HashMap<T> implements Map<T> {
	private static final int DEFAULT_INITIAL_CAPACITY = 16;
	private static final int MAXIMUM_CAPACITY = 1 << 30;
	private static final float DEFAULT_LOAD_FACTOR = 0.75f;
	/**
	 * A key of zero in keys means the slot is empty, so a real zero key cannot be stored there.
	 */
	private static final int KEY_FREE = 0;

	int[] keys;
	T[] values;

	boolean hasFreeKey;
	T freeValue;

	int size;
	/**
	 * The size at which addEntry doubles the table, e.g. 16 * 0.75 gives 12.
	 */
	private int threshold;
	/**
	 * Capacity is a power of two, so hash & mask always gives a valid index and also wraps probes
	 * past the array end.
	 */
	private int mask;

	private final float loadFactor;
	/**
	 * get returns this for absent keys, and containsKey compares against it.
	 */
	private final T nullValue;

	private Set<Entry<T>> entrySet;
	private Collection<T> valuesCollection;

	final class EntryIterator implements Iterator<Entry<T>> {

		/**
		 * The size seen at creation or at the last remove; next and remove throw when the map's
		 * size differs.
		 */
		private int knownSize;
		/**
		 * Offset from start of the next slot to inspect.
		 */
		private int cursor;
		/**
		 * Entries returned so far; hasNext compares it with the live size.
		 */
		private int counter;
		/**
		 * The walk starts at a free slot, so no probe run wraps past it: removing an entry only
		 * shifts entries of its run that lie ahead of the cursor.
		 */
		private final int start = firstFreeSlot();
		/**
		 * The slot of the entry that next() returned, FREE_KEY_RETURNED for the zero key, or -1.
		 */
		private int last = -1;

		EntryIterator() {
			this.knownSize = size;
		}

		@Override
		public boolean hasNext() {
			if (counter < size) {
				return true;
			}
			return false;
		}

		@Override
		public Entry<T> next() {
			if (HashMap.this.size != knownSize) {
				throw new ConcurrentModificationException();
			}
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			// The zero key is yielded before any table slot.
			if (hasFreeKey && counter == 0) {
				++counter;
				last = FREE_KEY_RETURNED;
				return new HashMapEntry<>(KEY_FREE, freeValue);
			} else {
				// Skips empty slots; the masked offset lets the walk wrap past the array end.
				while (keys[(start + cursor) & mask] == KEY_FREE) {
					++cursor;
				}
				++counter;
				last = (start + cursor) & mask;
				Entry<T> entry = new HashMapEntry<>(keys[last],
						values[last]);
				++cursor;
				return entry;
			}

		}

		@Override
		public void remove() {
			if (HashMap.this.size != knownSize) {
				throw new ConcurrentModificationException();
			}
			if (last == FREE_KEY_RETURNED) {
				removeFreeKey();
			} else if (last >= 0) {
				// The map's remove may shift later entries of the run back into this slot.
				HashMap.this.remove(keys[last]);
				// An entry of the same run may have moved into the returned slot, so it is
				// visited again.
				--cursor;
			} else {
				throw new IllegalStateException();
			}
			// Steps back with the size, so hasNext stays consistent.
			--counter;
			// Takes in the map's own size change so the next call does not throw.
			knownSize = HashMap.this.size;
			last = -1;
		}

	}

	/**
	 * Differs from -1 and from every slot index.
	 */
	private static final int FREE_KEY_RETURNED = -2;

	private int firstFreeSlot() {
		int slot = 0;
		while (keys[slot] != KEY_FREE) {
			++slot;
		}
		return slot;
	}

	public HashMap(int initialCapacity, float loadFactor, T nullValue) {
		// Check arguments.
		if (initialCapacity < 0)
			throw new IllegalArgumentException(
					"Illegal initial capacity: " + initialCapacity);
		if (initialCapacity > MAXIMUM_CAPACITY)
			initialCapacity = MAXIMUM_CAPACITY;
		// A factor below 1 keeps threshold under capacity, so the table keeps empty slots where
		// probe loops stop.
		if (loadFactor <= 0 || loadFactor >= 1)
			throw new IllegalArgumentException(
					"Illegal load factor: " + loadFactor);

		// Find a power of 2 >= initialCapacity.
		int capacity = 1;
		// Rounds up, e.g. 10 gives 16 and 0 gives 1.
		while (capacity < initialCapacity) {
			capacity <<= 1;
		}

		this.mask = capacity - 1;
		this.loadFactor = loadFactor;
		this.nullValue = nullValue;
		this.threshold = (int) (capacity * loadFactor);
		this.keys = new int[capacity];
		this.values = (T[]) new Object[capacity];
		// Sets every key to KEY_FREE and size to zero.
		clear();
	}

	public HashMap(
			int initialCapacity,
			float loadFactor) {
		this(initialCapacity, loadFactor, null);
	}

	public HashMap(int initialCapacity) {
		this(initialCapacity, DEFAULT_LOAD_FACTOR);
	}

	/**
	 * Sizes the table so the copy does not resize, e.g. 30 entries give 30 / 0.75 + 1 = 41, so
	 * capacity 64 and threshold 48.
	 */
	public HashMap(Map<T> map) {
		this(
				Math.max((int) (map.size() / DEFAULT_LOAD_FACTOR) + 1,
						DEFAULT_INITIAL_CAPACITY), DEFAULT_LOAD_FACTOR);
		for (Entry<T> entry : map.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	public HashMap(T nullValue) {
		this(DEFAULT_INITIAL_CAPACITY, DEFAULT_LOAD_FACTOR, nullValue);
	}

	public HashMap() {
		this(DEFAULT_INITIAL_CAPACITY, DEFAULT_LOAD_FACTOR);
	}

	private static final int hash(int key) {
		// Multiplies by an odd constant and XORs the high half into the low half, so the low bits
		// taken by mask depend on the whole key.
		int h = key * 0x9E3779B9;
		return h ^ h >> 16;
	}

	public int size() {
		return size;
	}

	public boolean isEmpty() {
		if (size == 0) {
			return true;
		}
		return false;
	}

	public boolean containsKey(int key) {
		if (get(key) != nullValue) {
			return true;
		}
		return false;
	}

	public boolean containsValue(Object value) {
		// The zero key's value is kept outside the table.
		if (hasFreeKey && (value == null ? freeValue == null : value.equals(freeValue))) {
			return true;
		}
		if (value == null) {
			// A slot may keep a stale value after remove or clear, so it counts only when its key
			// is set.
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] != KEY_FREE && values[i] == null) {
					return true;
				}
			}
		} else {
			for (int i = 0; i < values.length; i++) {
				if (keys[i] != KEY_FREE && value.equals(values[i])) {
					return true;
				}
			}
		}
		return false;
	}

	public T get(int key) {
		if (key == KEY_FREE)
			return hasFreeKey ? freeValue : nullValue;

		// Probing stops at the first empty slot, which ends the key's run.
		int index = hash(key) & mask;
		int k = keys[index];
		while (k != KEY_FREE) {
			if (k == key) {
				return values[index];
			} else {
				index = (index + 1) & mask;
				k = keys[index];
			}
		}
		return nullValue;
	}

	public T put(int key, T value) {
		if (key == KEY_FREE) {
			return putFreeKey(value);
		} else {
			int index = hash(key) & mask;
			int k = keys[index];
			while (k != KEY_FREE) {
				if (k == key) {
					T oldValue = values[index];
					values[index] = value;
					return oldValue;
				} else {
					index = (index + 1) & mask;
					k = keys[index];
				}
			}
			// index is the empty slot that ended the run, where the new key goes.
			addEntry(key, value, index);
			// A new key gives null here, not nullValue.
			return null;
		}
	}

	private final void addEntry(int key, T value,
			int index) {
		keys[index] = key;
		values[index] = value;
		// Compares the size before the insert: with threshold 12, the insert made at size 12
		// doubles the table.
		if (this.size++ >= threshold) {
			resize(keys.length << 1);
		}
	}

	private final T putFreeKey(T value) {
		// A removed zero key leaves its old value behind, which is not handed back.
		T oldValue = hasFreeKey ? freeValue : null;
		if (!hasFreeKey) {
			this.size += 1;
		}
		hasFreeKey = true;
		freeValue = value;
		return oldValue;
	}

	/**
	 * Makes no change at MAXIMUM_CAPACITY. Otherwise it swaps in new arrays and reinserts every
	 * table entry with put, which counts size up again.
	 */
	private final synchronized void resize(int newCapacity) {

		if (keys.length == MAXIMUM_CAPACITY) {
			return;
		}

		int[] oldKeys = keys;
		T[] oldValues = values;

		keys = new int[newCapacity];
		values = (T[]) new Object[newCapacity];
		threshold = (int) (newCapacity * loadFactor);
		mask = newCapacity - 1;
		// The zero key lives outside the table, so it stays counted.
		if (hasFreeKey) {
			this.size = 1;
		} else {
			this.size = 0;
		}

		for (int i = 0; i < oldKeys.length; i++) {
			int k = oldKeys[i];
			if (k != KEY_FREE)
				put(k, oldValues[i]);
		}
	}

	public T remove(int key) {
		if (key == KEY_FREE) {
			return removeFreeKey();
		} else {
			int index = hash(key) & mask;
			int k = keys[index];
			while (k != KEY_FREE) {
				if (k == key) {
					T value = values[index];
					// Scans the rest of the run, which ends at the first empty slot, for entries
					// that can fill the hole.
					int i = (index + 1) & mask;
					int nextKey = keys[i];
					while (k != KEY_FREE && nextKey != KEY_FREE) {
						// With mask 7 and the hole at 2, an entry at 4 whose home is 3 stays,
						// because (4-3)&7 = 1 < (4-2)&7 = 2. An entry at 4 whose home is 1 moves,
						// because 3 >= 2.
						int desiredIndex = hash(nextKey) & mask;

						// An entry moves back only when its home slot is not cyclically between
						// the hole and the entry.
						if (((i - desiredIndex) & mask) >= ((i - index) & mask)) {
							keys[index] = nextKey;
							values[index] = values[i];
							// The moved entry's old slot becomes the new hole.
							index = i;
							k = nextKey;
						}
						i = (i + 1) & mask;
						nextKey = keys[i];
					}
					// Only the key is cleared; the old value stays in values.
					keys[index] = KEY_FREE;
					this.size--;
					return value;
				} else {
					index = (index + 1) & mask;
					k = keys[index];
				}
			}
		}
		// An absent key gives null, not nullValue.
		return null;
	}

	private final T removeFreeKey() {
		if (!hasFreeKey) {
			return null;
		}
		hasFreeKey = false;
		this.size -= 1;
		return freeValue;
	}

	public void clear() {
		// Values are left in place, and slots are judged by their key.
		Arrays.fill(keys, KEY_FREE);
		hasFreeKey = false;
		this.size = 0;
	}

	public int[] keySet() {
		// Holds the zero key first, then the keys in table order.
		int[] keySet = new int[size];
		int i = 0;
		if (hasFreeKey) {
			keySet[i++] = KEY_FREE;
		}
		for (int key : keys) {
			if (key != KEY_FREE) {
				keySet[i++] = key;
			}
		}
		return keySet;
	}
	
	/**
	 * BitSet.set throws IndexOutOfBoundsException for a negative index, so this needs non-negative
	 * keys.
	 */
	public BitSet keyBitSet() {
		BitSet bitSet = new BitSet();
		if (hasFreeKey) {
			bitSet.set(KEY_FREE);
		}
		for (int key : keys) {
			if (key != KEY_FREE) {
				bitSet.set(key);
			}
		}
		return bitSet;
	}

	public Collection<T> values() {
		// The view is created once and cached, and it reads the live map.
		if (valuesCollection == null)
			valuesCollection = new Values();
		return valuesCollection;
	}

	final class Values extends AbstractCollection<T> {
		public Iterator<T> iterator() {
			return new Iterator<T>() {

				// Delegates to an entry iterator, so order, removal and modification checks match
				// entrySet.
				private final EntryIterator entries = new EntryIterator();

				@Override
				public boolean hasNext() {
					return entries.hasNext();
				}

				@Override
				public T next() {
					return entries.next().getValue();
				}

				@Override
				public void remove() {
					entries.remove();
				}
			};

		}

		public int size() {
			return HashMap.this.size;
		}

		public boolean contains(Object o) {
			return containsValue(o);
		}

		public void clear() {
			HashMap.this.clear();
		}
	}

	public Set<Entry<T>> entrySet() {
		if (entrySet == null)
			entrySet = new EntrySet();
		return entrySet;
	}

	final class EntrySet extends AbstractSet<Entry<T>> {
		public Iterator<Entry<T>> iterator() {
			return new EntryIterator();
		}

		public int size() {
			return HashMap.this.size;
		}

		public void clear() {
			HashMap.this.clear();
		}
	}

	/**
	 * Holds a copy of the key and the value reference taken when it was made; later map changes do
	 * not show in it.
	 */
	public static class HashMapEntry<T> implements Entry<T> {

		private final int key;
		private final T value;

		public HashMapEntry(int key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public int getKey() {
			return key;
		}

		@Override
		public T getValue() {
			return value;
		}

		@Override
		public String toString() {
			return key + "=" + value;
		}
	}

	@Override
	public String toString() {
		// Formats through AbstractCollection, e.g. "[0=a, 5=b]".
		return entrySet().toString();
	}
}
