package util.string;

/**
 * A substring of a character sequence that does not copy character data but
 * instead stores an index window of the original sequence.
 * Operations like {@link #substring(int, int)}, {@link #substring(int)}, 
 * {@link #subSequence(int, int)} or {@link #append(CharSequence)} (the latter
 * only for an adjacent window of the same original) operate on the 
 * original data without copying it.
 * <p>
 * Nevertheless this may lead to unnecessary memory consumption, if large character
 * sequences are split in smaller parts, since the original character data is
 * kept referenced by every window.
 */
public class SubCharSequence implements CharSequence {
	/**
	 * The value is used for character storage. Do not access this directly.
	 */
	private final CharSequence value;

	/**
	 * The offset is the first index of the storage that is used.
	 */
	private final int beginIndex;
	
	/**
	 * The end index of the storage that is used.
	 */
	private final int endIndex;

	/**
	 * The length defines the string length.
	 */
	private final int length;

	/**
	 * Cache the hash code for the string
	 */
	private int hash;
	
	/**
	 * Avoid reconstruction of the String, if {@link #toString()}
	 * is called more than one time.
	 */
	protected String string;
	
	private SubCharSequence(CharSequence sequence) {
		this(sequence, 0, sequence.length());
		// Wraps the whole sequence and keeps its string form at once, so toString() and hashCode()
		// do not rebuild it.
		string = sequence.toString();
	}
	
	/**
	 * Construct an empty sequence with given position.
	 */
	protected SubCharSequence(int beginIndex, int endIndex) {
		// The window has a position but no characters; its length is 0 and its string is empty.
		this.value = "";
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
		this.length = 0;
		this.string = "";
	}
	
	/**
	 * Initializes a newly created SubCharSequence object so that it
	 * represents a window onto another character sequence handed to
	 * this window.  
	 * <p>
	 * Take care that only immutable input sequences are used, else
	 * features like {@link #hashCode()} cannot be used.
	 * 
	 * @param sequence the {@link CharSequence} to represent indexes to.
	 * @param fromIndex the begin index of window onto sequence.
	 * @param toIndex the end index of window onto sequence.
	 * @throws StringIndexOutOfBoundsException If fromIndex is negative,
	 *         toIndex is greater than the length of the sequence, or
	 *         toIndex is less than fromIndex.
	 */
	protected SubCharSequence(CharSequence sequence, int fromIndex, int toIndex) {
		// Checks mirror String.substring: negative start, end past the sequence and end before
		// start all throw.
		if (fromIndex < 0)
			throw new StringIndexOutOfBoundsException(fromIndex);
		if (toIndex > sequence.length())
			throw new StringIndexOutOfBoundsException(toIndex);
		int subLen = toIndex - fromIndex;
		if (subLen < 0)
			throw new StringIndexOutOfBoundsException(subLen);

		this.value = sequence;
		this.beginIndex = fromIndex;
		this.endIndex = toIndex;
		this.length = toIndex - fromIndex;
	}
	
	/**
	 * Converts some {@link CharSequence} instance to a {@link SubCharSequence}.
	 * 
	 * @param aSequence the {@link String} or other char sequence that
	 *        also can be accessed as a whole.
	 * @return a char sequence that can be weak referred using index
	 *         information (see {@link #getBeginIndex()} and 
	 *         {@link #getEndIndex()}).
	 */
	public static SubCharSequence from(CharSequence aSequence) {
		// A window is returned as it is; null input returns null.
		if (aSequence instanceof SubCharSequence)
			return (SubCharSequence) aSequence;
		if (aSequence == null)
			return null;
		return new SubCharSequence(aSequence);
	}
	
	/**
	 * Converts some {@link CharSequence} instance to a SubCharSequence and 
	 * references only a part (the window) of it using fromIndex and toIndex.
	 * 
	 * @param aSequence the {@link String} or other char sequence that
	 *        also can be accessed as a whole.
	 * @param fromIdx the inclusive index from which on the sub
	 *        string should be used.
	 * @param toIdx the exclusive end index of the sub string.
	 * @return a char sequence that can be weak referred using index
	 *         information (see {@link #getBeginIndex()} and 
	 *         {@link #getEndIndex()}).
	 */
	public static SubCharSequence from(CharSequence aSequence, int fromIdx, int toIdx) {
		// A window is reused only when the requested range covers it fully from 0; otherwise a new
		// window is built on it.
		if ((aSequence instanceof SubCharSequence) && 
				(((SubCharSequence) aSequence).getBeginIndex() ==
				 fromIdx && fromIdx == 0)) {
			SubCharSequence impl = (SubCharSequence) aSequence; 
			if (toIdx == aSequence.length())
				return impl;
		}
		return new SubCharSequence(aSequence, fromIdx, toIdx);
	}
	
	/**
	 * Appends the given character sequence to existing char sequence.
	 * For a SubCharSequence in some cases this will not cause copying
	 * the character data, if the appended sequence is the adjacent sequence
	 * of the same original data.
	 * 
	 * @param str the sequence to append.
	 * @return the resulting concatenated sequence.
	 */
	public CharSequence append(CharSequence str) {
		if (str.length() <= 0)
			return this;
		// An empty window adds nothing, so the appended sequence alone is returned, as a window.
		if (length() == 0)
			return from(str);
		if (str instanceof SubCharSequence) {
			SubCharSequence strImpl = (SubCharSequence) str;
			// Only windows on the very same original object whose start meets this end are joined
			// without copying; an equal but separate original still goes the String route.
			if (strImpl.value == value && strImpl.beginIndex == endIndex) {
				return new SubCharSequence(value, beginIndex, strImpl.endIndex);
			}
		}
		return toString() + str;
	}
	
	/**
	 * Defines a substring from this string starting from the given index.
	 * 
	 * @param fromIndex the begin position of the sub string defined.
	 * @return a new {@link SubCharSequence} as substring of the current string 
	 *         defined from the given begin index to the end of the string. 
	 */
	public SubCharSequence substring(int fromIndex) {
		return substring(fromIndex, length());
	}	

	/**
	 * Defines a substring from this string.
	 * 
	 * @param fromIndex the begin position of the sub string.
	 * @param toIndex the end position of the sub string.
	 * @return a new {@link SubCharSequence} of the current string defined by 
	 *         the given begin and end positions.
	 */
	public SubCharSequence substring(int fromIndex, int toIndex) {
		// The cast holds because subSequence here returns either this or a new window.
		return (SubCharSequence) subSequence(fromIndex, toIndex);
	}
	
	/**
	 * Returns the begin index of this subsequence in original sequence
	 * (see {@link #value}).
	 * @return the offset pointing to the subsequence start in original
	 * 			character data.
	 */
	public int getBeginIndex() {
		return beginIndex;
	}
	
	/**
	 * Returns the end index of this subsequence in original sequence
	 * (see {@link #value}).
	 * @return the end of the subsequence part in original
	 * 			character data.
	 */
	public int getEndIndex() {
		return endIndex;
	}

	@Override
	public int length() {
		return length;
	}

	@Override
	public char charAt(int index) {
		// The index is checked against the window, not the original, so chars outside the window
		// cannot be read.
		if ((index >= 0) && ((beginIndex + index) < endIndex))
			return value.charAt(beginIndex + index);
		throw new ArrayIndexOutOfBoundsException(index);
	}

	@Override
	public CharSequence subSequence(int fromIndex, int toIndex) {
		// Indexes are relative to this window and are moved onto the original.
		int fromIdx = beginIndex + fromIndex;
		int toIdx = beginIndex + toIndex;
		// The full range returns this window itself.
		if (fromIdx == beginIndex && toIdx == endIndex)
			return this;
		if (fromIndex < 0)
			throw new StringIndexOutOfBoundsException(fromIndex);
		// The end may not pass this window's end even if the original continues.
		if (toIdx > endIndex)
			throw new StringIndexOutOfBoundsException(toIndex);
		int subLen = toIdx - fromIdx;
		if (subLen < 0)
			throw new StringIndexOutOfBoundsException(subLen);
		
		return new SubCharSequence(value, fromIdx, toIdx);
	}
	
	/**
	 * Returns the string representation of the substring of the original
	 * string that is defined using begin and end index of the string window
	 * represented by this string.
	 */
	@Override
	public String toString() {
		if (string == null) {
			// Built once from the original and cached; changes to the original afterwards are not
			// seen.
			string = value.subSequence(beginIndex, endIndex).toString();
		}
		return string;
	}
	
	@Override
	public int hashCode() {
		int h = hash;
		// A hash of 0 is not cached, so a sequence whose hash really is 0 is recomputed on every
		// call.
		if (h == 0) {
			if (string != null) {
				h = string.hashCode();
				hash = h;
			}
			else {
				int n = length();
				
				int off = 0;
				for (int i = 0; i < n; i++) {
					// Same formula as String.hashCode, so a window and an equal String have the
					// same hash.
					h = 31*h + charAt(off++);
				}
				hash = h;
			}
		}
	    return h;
	}
	
	@Override
	public boolean equals(Object anObject) {
		if (this == anObject) {
			return true;
		}
		// Equal to any CharSequence with the same chars, so a String may equal a window while
		// String.equals does not return the favour.
		if (anObject instanceof CharSequence) {
			CharSequence anotherSeq = (CharSequence) anObject;
			int n = length();
			if (n == anotherSeq.length()) {
				for (int i = n - 1; i >= 0; i--) {
					if (charAt(i) != anotherSeq.charAt(i))
						return false;
				}
				return true;
			}
		}
		return false;
	}
}
