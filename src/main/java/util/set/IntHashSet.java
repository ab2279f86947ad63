package util.set;

import java.util.Arrays;

/**
 * Open-addressing set of ints with linear probing; the table length is always a power of two so
 * that "hash & mask" picks a slot, and 0 marks a free slot, so the key 0 itself is kept in a
 * separate flag.
 */
public class IntHashSet implements IntSet {

	/**
	 * The initial capacity of the set, if none given.
	 */
	private static final int DEFAULT_INITIAL_CAPACITY = 16;

	/**
	 * The maximum capacity of the set, when limit is reached not anymore resizing.
	 */
	private static final int MAXIMUM_CAPACITY = 1 << 30;

	/**
	 * The load factor used when none specified.
	 */
	private static final float DEFAULT_LOAD_FACTOR = 0.75f;

	/**
	 * The key representing an empty slot.
	 */
	private static final int KEY_FREE = 0;

	/**
	 * Represents the key values of this set.
	 */
	private int[] keys;

	/**
	 * Flag for zero key.
	 */
	private boolean hasFreeKey;

	/**
	 * The number of elements in the set.
	 */
	private int size;

	/**
	 * The next size value at which to resize (capacity * load factor).
	 */
	private int threshold;

	/**
	 * The mask for hash codes.
	 */
	private int mask;

	/**
	 * The load factor of the set.
	 */
	private final float loadFactor;

	/**
	 * Cached keys of the set.
	 */
	private int[] cachedKeys;

	/**
	 * Constructs an empty set with the specified initial capacity and load
	 * factor.
	 *
	 * @param initialCapacity
	 *            The initial capacity.
	 * @param loadFactor
	 *            The load factor.
	 * @throws IllegalArgumentException
	 *             if the initial capacity is negative or the load factor is
	 *             not between 0 and 1 (exclusive)
	 */
	public IntHashSet(int initialCapacity, float loadFactor) {
		if (initialCapacity < 0)
			throw new IllegalArgumentException("Illegal initial capacity: " + initialCapacity);
		if (initialCapacity > MAXIMUM_CAPACITY)
			initialCapacity = MAXIMUM_CAPACITY;
		if (loadFactor <= 0 || loadFactor >= 1)
			throw new IllegalArgumentException("Illegal load factor: " + loadFactor);

		/*
		 * Find a power of 2 >= initialCapacity.
		 */
		int capacity = 1;
		// Round up to a power of two, e.g. 100 becomes 128 and 0 stays 1; the mask then is 127.
		while (capacity < initialCapacity)
			capacity <<= 1;
		this.mask = capacity - 1;
		this.loadFactor = loadFactor;
		// With capacity 16 and load factor 0.75 the threshold is 12; the check in addKey triggers
		// a resize once size reaches it.
		this.threshold = (int) (capacity * loadFactor);
		keys = new int[capacity];

		// Resets the flag, size and cache; the new array is already all zero.
		clear();
	}

	/**
	 * Constructs an empty set with the specified initial capacity and the default
	 * load factor (0.75).
	 *
	 * @param initialCapacity
	 *            The initial capacity.
	 * @throws IllegalArgumentException
	 *             if the initial capacity is negative.
	 */
	public IntHashSet(int initialCapacity) {
		this(initialCapacity, DEFAULT_LOAD_FACTOR);
	}

	/**
	 * Constructs an empty set with the default initial capacity (16) and the
	 * default load factor (0.75).
	 */
	public IntHashSet() {
		this(DEFAULT_INITIAL_CAPACITY, DEFAULT_LOAD_FACTOR);
	}

	/**
	 * Returns a hash code for int value.
	 *
	 * @param key
	 * 		The value for which the hash code should be calculated.
	 * @return A hash code for value key.
	 */
	private static final int hash(int key) {
		// Multiplicative scrambling spreads nearby keys; folding the high half into the low bits
		// matters because only the low bits survive the mask.
		int h = key * 0x9E3779B9;
		return h ^ (h >> 16);
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public boolean isEmpty() {
		return (size == 0) ? true : false;
	}

	@Override
	public boolean contains(int key) {
		// Zero cannot live in the table since it means an empty slot, so it is answered by the
		// flag.
		if (key == KEY_FREE)
			return hasFreeKey;
		int index = hash(key) & mask;
		int k = keys[index];
		// A probe chain ends at the first free slot, so the table must never be full; the load
		// factor below 1 keeps at least one slot free.
		while (k != KEY_FREE) {
			if (k == key)
				return true;
			index = (index + 1) & mask;
			k = keys[index];
		}

		return false;
	}

	@Override
	public void addAll(IntSet set) {
		// Iterating over the other set's key cache, which adding to this set does not touch unless
		// both are the same set.
		for (int k : set.keys())
			add(k);
	}

	@Override
	public boolean add(int key) {
		if (key == KEY_FREE) {
			return addFreeKey();
		}
		int index = hash(key) & mask;
		int k = keys[index];
		while (k != KEY_FREE) {
			if (k == key)
				return false;
			index = (index + 1) & mask;
			k = keys[index];
		}

		// The loop leaves index at the first free slot of the chain, which is where the key
		// belongs.
		addKey(key, index);
		return true;
	}

	/**
	 * Adds key to slot index of the set table.
	 *
	 * @param key
	 * 		The key that is added to the set.
	 * @param index
	 * 		The index slot into which the key is added.
	 */
	private final void addKey(int key, int index) {
		keys[index] = key;
		// The key is stored before the resize, so the rehash carries it over; size is compared
		// before it is incremented.
		if (size++ >= threshold)
			resize(keys.length << 1);
		// Any change drops the key array handed out by keys().
		cachedKeys = null;
	}

	/**
	 * Adds the empty flag to the set.
	 *
	 * @return True if empty flag was successfully added, otherwise false.
	 */
	private final boolean addFreeKey() {
		if (hasFreeKey)
			return false;
		size++;
		hasFreeKey = true;
		cachedKeys = null;
		return true;
	}

	/**
	 * Increases the size of the set and stores the entries in the new array.
	 *
	 * @param newCapacity
	 * 		The target size of the set.
	 */
	private final void resize(int newCapacity) {
		// At the maximum capacity the table stays as it is and only fills further.
		if (keys.length == MAXIMUM_CAPACITY)
			return;

		int[] oldKeys = keys;

		keys = new int[newCapacity];
		threshold = (int) (newCapacity * loadFactor);
		mask = newCapacity - 1;

		// Size is rebuilt by add() during rehashing, which counts only table keys, so the zero key
		// is counted here first.
		if (hasFreeKey)
			size = 1;
		else
			size = 0;

		// Re-inserting through add() places every key at its slot under the new mask.
		for (int i = 0; i < oldKeys.length; i++) {
			int k = oldKeys[i];
			if (k != KEY_FREE)
				add(k);
		}
	}

	@Override
	public boolean remove(int key) {
		if (key == KEY_FREE)
			return removeFreeKey();
		int index = hash(key) & mask;
		int k = keys[index];
		while (k != KEY_FREE) {
			if (k == key) {
				// shift entries down as necessary
				int i = (index + 1) & mask;
				int k2 = keys[i];
				while (k != KEY_FREE && k2 != KEY_FREE) {
					int desiredIndex = hash(k2) & mask;
					// A key moves back into the hole only when its home slot is not cyclically
					// between the hole and the key, else lookups from its home would miss it.
					if (((i - desiredIndex) & mask) >= ((i - index) & mask)) {
						keys[index] = k2;
						index = i;
						k = k2;
					}
					i = (i + 1) & mask;
					k2 = keys[i];
				}
				// The last hole left after shifting becomes free.
				keys[index] = KEY_FREE; // value of final shift location is no longer needed
				size--;
				cachedKeys = null;
				return true;
			}
			index = (index + 1) & mask;
			k = keys[index];
		}

		return false;
	}

	/**
	 * Removes empty flag from set table.
	 *
	 * @return True if empty flag was present and was removed successfully,
	 * otherwise false.
	 */
	private final boolean removeFreeKey() {
		if (!hasFreeKey)
			return false;
		hasFreeKey = false;
		size--;
		cachedKeys = null;
		return true;
	}

	@Override
	public void clear() {
		Arrays.fill(keys, KEY_FREE);
		hasFreeKey = false;
		size = 0;
		cachedKeys = null;
	}

	/**
	 * {@inheritDoc} WARNING: The returned array may only be used temporarily, it
	 * MIGHT be stored for internal purpose as cached keys, afterwards it is
	 * updated, when content of set is changed.
	 */
	@Override
	public int[] keys() {
		// The array is built lazily and reused until the next change, so callers share it and must
		// not modify it.
		if (cachedKeys == null) {
			cachedKeys = new int[size];

			int j = 0;
			if (hasFreeKey)
				cachedKeys[j++] = KEY_FREE;
			for (int i = 0; i < keys.length; i++) {
				int k = keys[i];
				if (k != KEY_FREE)
					cachedKeys[j++] = k;
			}
		}

		return cachedKeys;
	}

	@Override
	public String toString() {
		return Arrays.toString(keys());
	}
}
