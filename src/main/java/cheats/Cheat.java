package cheats;

/**
 * A cheat keeps a value at an address, optionally only while the byte there compares with the
 * compare byte as its comparator says.
 */
public interface Cheat {

	/**
	 * How the byte at the address is compared with the compare byte before the value is written.
	 */
	enum Comparator {
		NONE, EQUAL, NOT_EQUAL, LESS, GREATER, LESS_OR_EQUAL, GREATER_OR_EQUAL
	}

	int getAddress();

	int getValue();

	/**
	 * The compare byte, or -1 for none.
	 */
	int getCompare();

	Comparator getComparator();

	String getName();

	/**
	 * Domain, size, byte order and display type cannot be edited through the model. Changed copies
	 * carry them over from the cheat they were made from.
	 */
	String getDomain();

	int getSize();

	boolean isBigEndian();

	String getDisplayType();
}
