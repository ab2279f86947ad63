package util.set;

/**
 * A set of primitive ints.
 */
public interface IntSet {

	int size();

	boolean isEmpty();

	/**
	 * Keys are primitive ints, so no key can be null.
	 */
	boolean contains(int key);

	void addAll(IntSet set);

	boolean add(int key);

	boolean remove(int key);

	void clear();

	/**
	 * Returns the keys of this set; the array may be shared and must not be changed.
	 */
	int[] keys();
}
