package util.string;

/**
 * Some helpful modifications of string and sequence methods are provided here.
 */
public final class StringUtilities {

	/**
	 * Constant that represents an empty string.
	 */
	private static final String EMPTY_STRING = "";

	/**
	 * StringUtilities constructor for building a StringUtilities class object, usually
	 * not used.
	 */
	private StringUtilities() {
		// nothing to do here
	}

	/**
	 * Concatenates the given {@link CharSequence} anotherSequence with
	 * {@link CharSequence} sequence, avoiding duplication of the string data
	 * where possible.
	 * 
	 * @param sequence
	 *            The {@link CharSequence} that is appended by anotherSequence.
	 * @param anotherSequence
	 *            The {@link CharSequence} that is appended to sequence.
	 * @return The new concatenated {@link CharSequence}.
	 */
	public static CharSequence concat(CharSequence sequence, CharSequence anotherSequence) {
		// Nothing to do if no suffix given.
		if (anotherSequence.length() <= 0)
			return sequence;
		// Return anotherSequence if sequence is empty.
		if (sequence.length() == 0)
			return anotherSequence;
		// SubCharSequence is using references - no duplication where adjacent.
		if (sequence instanceof SubCharSequence) {
			// Adjacent windows of the same original are joined without copying; other cases come
			// back as a String.
			return ((SubCharSequence) sequence).append(anotherSequence);
		}
		// Fallback is a concatenation that keeps references to both sequences.
		return new ConcatenatedCharSequence(sequence, anotherSequence);
	}

	/**
	 * Indicates whether the sequence is empty.
	 * 
	 * @param sequence
	 *            The {@link CharSequence} to be checked for emptiness.
	 * @return <code>true</code> if the sequence is empty; <code>false</code>
	 *         otherwise.
	 */
	public static boolean isEmpty(CharSequence sequence) {
		return (sequence.length() == 0) ? true : false;
	}

	/**
	 * Returns a subsequence of the given sequence without leading and trailing white
	 * space, using the weak definition of white space ('Space char or all controls
	 * <= 0x20').
	 *
	 * @param sequence
	 *            the sequence to trim.
	 * @return the subsequence of the given sequence having any leading and trailing
	 *         white space removed.
	 */
	public static CharSequence trim(CharSequence sequence) {
		// Every char up to and including the space counts as white space, as with String.trim.
		int length = sequence.length();
		int leadingIndex = 0;
		int trailingIndex = length;
		// Both loops stop at the other index, so an all-blank input yields the range 0..0 and not
		// a negative one.
		while (leadingIndex < trailingIndex && sequence.charAt(leadingIndex) <= ' ')
			leadingIndex++;
		while (trailingIndex > leadingIndex && sequence.charAt(trailingIndex - 1) <= ' ')
			trailingIndex--;
		// Returns the input's own subSequence, so the result type depends on the input.
		return sequence.subSequence(leadingIndex, trailingIndex);
	}

	/**
	 * Compares this sequence to specified another {@link CharSequence}, ignoring the
	 * case of the characters. Two sequences are considered equal ignoring case if
	 * they are of the same length, and corresponding characters in the two sequences
	 * are equal ignoring case.
	 * 
	 * @param sequence
	 *            the {@link CharSequence} to compare this {@link CharSequence} with.
	 * @param anotherSequence
	 *            the {@link CharSequence} to compare this {@link CharSequence} against.
	 * @return {@code true} the two {@link CharSequence}s represent the same
	 *         characters ignoring case, {@code false} otherwise.
	 */
	public static boolean equalsIgnoreCase(CharSequence sequence, CharSequence anotherSequence) {
		int n = sequence.length();
		if (n != anotherSequence.length())
			return false;
		// Compares from the end backwards; equal lengths are checked first so both indexes stay in
		// range.
		for (int i = n - 1; i >= 0; i--) {
			if (Character.toUpperCase(sequence.charAt(i)) != Character.toUpperCase(anotherSequence.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Tests if the {@link CharSequence} begins with the specified prefix.
	 *
	 * @param sequence
	 *            The {@link CharSequence} this will be checked for prefix.
	 * @param prefix
	 *            The {@link CharSequence} the prefix.
	 * @return <code>true</code> if the char sequence represented by the argument is
	 *         a prefix of the initial {@link CharSequence}; <code>false</code>
	 *         otherwise.
	 */
	public static boolean startsWith(CharSequence sequence, CharSequence prefix) {
		return startsWith(sequence, prefix, 0);
	}

	/**
	 * Tests if the substring of this {@link CharSequence} starting at the specified
	 * index begins with the specified prefix.
	 *
	 * @param sequence
	 *            The {@link CharSequence} this will be checked for prefix.
	 * @param prefix
	 *            The {@link CharSequence} the prefix.
	 * @param index
	 *            The index at which an advancement towards the end of given
	 *            sequence (see length) will be checked for being a prefix of
	 *            substring of initial {@link CharSequence}.
	 * @return <code>true</code> if the char sequence represented by the argument is
	 *         a prefix of the substring of initial {@link CharSequence} specified
	 *         by start index; <code>false</code> otherwise.
	 */
	public static boolean startsWith(CharSequence sequence, CharSequence prefix, int index) {
		int prefixLength = prefix.length();
		// Rejects offsets where the prefix would run past the end, e.g. length 5, prefix 3 allows
		// indexes 0 to 2.
		if (index < 0 || index > sequence.length() - prefixLength) {
			return false;
		}
		int i = index;
		int j = 0;
		do {
			// The count goes down before each comparison, so an empty prefix is true at once and
			// no char past the prefix is read.
			if (--prefixLength < 0) {
				return true;
			}
		} while (sequence.charAt(i++) == prefix.charAt(j++));
		return false;
	}

	/* -- indexOf[IgnoreCase] -- */

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified {@code char}, starting the search at the beginning of sequence.
	 * <p>
	 * If no such character occurs in this sequence, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to check for a character {@code ch}.
	 * @param ch
	 *            The character to search for.
	 * @return the index of the first occurrence of the character in the
	 *         {@link CharSequence}, or {@code -1} if not found.
	 */
	public static int indexOf(CharSequence sequence, char ch) {
		return indexOf(sequence, ch, 0);
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified {@code char}, starting the search at the specified index.
	 * <p>
	 * There is no restriction on the value of {@code fromIndex}. If it is negative,
	 * it has the same effect as if it were zero: this entire sequence may be
	 * searched. If it is greater than the length of this sequence, it has the same
	 * effect as if it were equal to the length of this sequence: {@code -1} is
	 * returned.
	 * <p>
	 * If no such character occurs in this sequence at an index no smaller than
	 * {@code fromIndex}, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to check for a character {@code ch}.
	 * @param ch
	 *            The character to search for.
	 * @param fromIndex
	 *            The index at which search should start.
	 * @return the index of the first occurrence of the character in the character
	 *         sequence represented by this object that is greater than or equal to
	 *         {@code fromIndex}, or {@code -1} if the character does not occur.
	 */
	public static int indexOf(CharSequence sequence, char ch, int fromIndex) {
		int length = sequence.length();
		// A negative start counts as 0, and a start past the end simply returns -1.
		int fromIndexTmp = Math.max(0, fromIndex);
		while (fromIndexTmp < length) {
			if (sequence.charAt(fromIndexTmp) == ch) {
				return fromIndexTmp;
			}
			fromIndexTmp++;
		}
		return -1;
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified {@code char}, starting the search at the beginning of sequence. The
	 * search is not case sensitive.
	 * <p>
	 * If no such character occurs in this sequence, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search for a character {@code ch}.
	 * @param ch
	 *            The character to search for.
	 * @return the index of the first occurrence of the character in the
	 *         {@link CharSequence}, or {@code -1} if not found.
	 */
	public static int indexOfIgnoreCase(CharSequence sequence, char ch) {
		return indexOfIgnoreCase(sequence, ch, 0);
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified {@code char}, starting the search at the specified index. The
	 * search is not case sensitive.
	 * <p>
	 * There is no restriction on the value of {@code fromIndex}. If it is negative,
	 * it has the same effect as if it were zero: this entire sequence may be
	 * searched. If it is greater than the length of this sequence, it has the same
	 * effect as if it were equal to the length of this sequence: {@code -1} is
	 * returned.
	 * <p>
	 * If no such character occurs in this sequence at an index no smaller than
	 * {@code fromIndex}, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search for a character {@code ch}.
	 * @param ch
	 *            The character to search for.
	 * @param fromIndex
	 *            The index at which search should start.
	 * @return the index of the first occurrence of the character in the character
	 *         sequence represented by this object that is greater than or equal to
	 *         {@code fromIndex}, or {@code -1} if the character does not occur.
	 */
	public static int indexOfIgnoreCase(CharSequence sequence, char ch, int fromIndex) {
		// Both sides are compared in upper case, so 'a' and 'A' match.
		ch = Character.toUpperCase(ch);
		int sequenceLength = sequence.length();
		int fromIndexTmp = Math.max(0, fromIndex);
		while (fromIndexTmp < sequenceLength) {
			if (Character.toUpperCase(sequence.charAt(fromIndexTmp)) == ch) {
				return fromIndexTmp;
			}
			fromIndexTmp++;
		}
		return -1;
	}

	/* -- lastIndexOf[IgnoreCase] -- */

	/**
	 * Searches the last index of the specified character from right to left.
	 * 
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param ch
	 *            The character to search the index for.
	 * @return The last index of the specified character, or -1 if the character was
	 *         not found.
	 */
	public static int lastIndexOf(CharSequence sequence, char ch) {
		return lastIndexOf(sequence, ch, sequence.length() - 1);
	}

	/**
	 * Searches the last index of the specified character from right to left,
	 * starting from specified given index (searching from length to zero).
	 * 
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param ch
	 *            The character to search the index for.
	 * @param fromIndex
	 *            The maximum allowed index to start search from.
	 * @return The index of the last occurrence of ch, or -1 if the character was not
	 *         found in boundaries up to maximum allow index.
	 */
	public static int lastIndexOf(CharSequence sequence, char ch, int fromIndex) {
		// A start past the end is moved to the last index; a negative start returns -1.
		int indexTmp = Math.min(fromIndex, sequence.length() - 1);
		while (indexTmp >= 0) {
			if (sequence.charAt(indexTmp) == ch) {
				return indexTmp;
			}
			indexTmp--;
		}
		return -1;
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified substring.
	 * 
	 * <p>
	 * The returned index is the smallest value <i>k</i> for which:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * this.substring(<i>k</i>, <i>k</i> + str.length()).equals(str)
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * <p>
	 * If no such value of <i>k</i> exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @return The index of the first occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int indexOf(CharSequence sequence, CharSequence str) {
		return indexOf(sequence, str, 0);
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified substring, starting at the specified index.
	 * 
	 * <p>
	 * The returned index is the smallest value <i>k</i> for which:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * <i>k</i> &gt;= fromIndex &amp;&amp; this.substring(k, k + str.length()).equals(str)
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * <p>
	 * If no such value of <i>k</i> exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @param fromIndex
	 *            The index to start the search from.
	 * @return The index of the first occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int indexOf(CharSequence sequence, CharSequence str, int fromIndex) {
		// An empty search string returns -1 here, not 0.
		if (str.length() == 0)
			return -1;

		char firstChar = str.charAt(0);
		int strLength = str.length();
		int sequenceLength = sequence.length();
		int fromIndexTmp = Math.max(0, fromIndex);
		while (fromIndexTmp < sequenceLength) {
			// check if first char of str is found in this
			while (fromIndexTmp < sequenceLength && sequence.charAt(fromIndexTmp) != firstChar)
				fromIndexTmp++;
			// str can't be found if not as long as this from current index
			if (fromIndexTmp + strLength > sequenceLength)
				return -1;
			// check if rest of str is found in this
			int j = fromIndexTmp + 1;
			int k = 1;
			// The fit check above keeps j within the sequence while comparing.
			while ((k < strLength) && (sequence.charAt(j++) == str.charAt(k)))
				k++;
			// if end of str reached, str was found
			if (k == strLength)
				return fromIndexTmp;
			// else advance
			fromIndexTmp++;
		}
		return -1;
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified substring. The search is in-sensitive of character case.
	 * 
	 * <p>
	 * The returned index is the smallest value <i>k</i> for which:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * this.substring(<i>k</i>, <i>k</i> + str.length()).toUpperCase().equals(str.toUpperCase())
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * <p>
	 * If no such value of <i>k</i> exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @return The index of the first occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int indexOfIgnoreCase(CharSequence sequence, CharSequence str) {
		return indexOfIgnoreCase(sequence, str, 0);
	}

	/**
	 * Returns the index within this sequence of the first occurrence of the
	 * specified substring, starting at the specified index. The search is in-
	 * sensitive of character case.
	 * 
	 * <p>
	 * The returned index is the smallest value <i>k</i> for which:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * <i>k</i> &gt;= fromIndex &amp;&amp; this.substring(k, k + str.length()).toUpperCase().equals(str.toUpperCase())
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * <p>
	 * If no such value of <i>k</i> exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @param fromIndex
	 *            The index to start the search from.
	 * @return The index of the first occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int indexOfIgnoreCase(CharSequence sequence, CharSequence str, int fromIndex) {
		if (str.length() == 0)
			return -1;

		// Only the first char is converted once; the rest is converted on each comparison.
		char firstChar = Character.toUpperCase(str.charAt(0));
		int strLength = str.length();
		int sequenceLength = sequence.length();
		int fromIndexTmp = Math.max(0, fromIndex);
		while (fromIndexTmp < sequenceLength) {
			// check if first char of str is found in this
			while (fromIndexTmp < sequenceLength && Character.toUpperCase(sequence.charAt(fromIndexTmp)) != firstChar)
				fromIndexTmp++;
			// str can't be found if not as long as this from current index
			if (fromIndexTmp + strLength > sequenceLength)
				return -1;
			// check if rest of str is found in this
			int j = fromIndexTmp + 1;
			int k = 1;
			while ((k < strLength)
					&& (Character.toUpperCase(sequence.charAt(j++)) == Character.toUpperCase(str.charAt(k))))
				k++;
			// if end of str reached, str was found
			if (k == strLength)
				return fromIndexTmp;
			// else advance
			fromIndexTmp++;
		}
		return -1;
	}

	/**
	 * Searches the last index of the specified character sequence from right to left.
	 * 
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @return The last index of the specified char sequence, or -1 if not found.
	 */
	public static int lastIndexOf(CharSequence sequence, CharSequence str) {
		return lastIndexOf(sequence, str, sequence.length() - 1);
	}

	/**
	 * Returns the index within this sequence of the last occurrence of the
	 * specified substring, searching backward. Only occurrences that start at
	 * or before {@code fromIndex} are found.
	 * 
	 * <p>
	 * If no such occurrence exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @param fromIndex
	 *            The latest index a match may start at.
	 * @return The index of the last occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int lastIndexOf(CharSequence sequence, CharSequence str, int fromIndex) {
		if (str.length() == 0)
			return -1;

		char lastChar = str.charAt(str.length() - 1);
		int indexLastStrChar = str.length() - 1;
		// fromIndex is the latest start of a match, as in lastIndexOfIgnoreCase, so the last char
		// of a match may lie up to str.length() - 1 after it.
		int fromIndexTmp = Math.min(fromIndex + str.length() - 1, sequence.length() - 1);
		while (fromIndexTmp >= 0) {
			// check if the lastChar of str is found in this
			while (fromIndexTmp >= 0 && sequence.charAt(fromIndexTmp) != lastChar)
				fromIndexTmp--;
			// str can't be found if not as long as this from current index
			if (fromIndexTmp - indexLastStrChar < 0)
				return -1;
			// check if rest of str is found in this
			int j = fromIndexTmp;
			int k = indexLastStrChar - 1;
			while (k >= 0) {
				j--;
				if (sequence.charAt(j) != str.charAt(k))
					break;
				k--;
			}
			// if string found, end is reached
			if (k < 0)
				return j;
			fromIndexTmp--;
		}
		return -1;
	}

	/**
	 * Returns the index within this sequence of the last occurrence of the
	 * specified substring, searching backward from the end. The search is
	 * in-sensitive of character case.
	 * 
	 * <p>
	 * The returned index is the largest value <i>k</i> for which:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * this.substring(<i>k</i>, <i>k</i> + str.length()).toUpperCase().equals(str.toUpperCase())
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * <p>
	 * If no such value of <i>k</i> exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @return The index of the last occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int lastIndexOfIgnoreCase(CharSequence sequence, CharSequence str) {
		return lastIndexOfIgnoreCase(sequence, str, sequence.length() - 1);
	}

	/**
	 * Returns the index within this sequence of the last occurrence of the
	 * specified substring, searching backward starting at the specified index. The
	 * search is in-sensitive of character case.
	 * 
	 * <p>
	 * The returned index is the largest value <i>k</i> for which:
	 * 
	 * <blockquote>
	 * 
	 * <pre>
	 * <i>k</i> &lt;= fromIndex &amp;&amp; this.substring(<i>k</i>, <i>k</i> + str.length()).toUpperCase().equals(str.toUpperCase())
	 * </pre>
	 * 
	 * </blockquote>
	 * 
	 * <p>
	 * If no such value of <i>k</i> exists, then {@code -1} is returned.
	 *
	 * @param sequence
	 *            The {@link CharSequence} to search in.
	 * @param str
	 *            The string to search for.
	 * @param fromIndex
	 *            The index to start the search from.
	 * @return The index of the last occurrence of str, or -1 if the String was not
	 *         found.
	 */
	public static int lastIndexOfIgnoreCase(CharSequence sequence, CharSequence str, int fromIndex) {
		if (str.length() == 0)
			return -1;

		char lastChar = Character.toUpperCase(str.charAt(str.length() - 1));
		int indexLastStrChar = str.length() - 1;
		// Here fromIndex is treated as the latest start of a match, so it is moved forward by the
		// length minus one to get the latest end; e.g. fromIndex 2 and a 3-char string allow the
		// last char at index 4.
		int fromIndexTmp = Math.min(fromIndex + str.length() - 1, sequence.length() - 1);
		while (fromIndexTmp >= 0) {
			// check if the lastChar of str is found in this
			while (fromIndexTmp >= 0 && Character.toUpperCase(sequence.charAt(fromIndexTmp)) != lastChar)
				fromIndexTmp--;
			// str can't be found if not as long as this from current index
			if (fromIndexTmp - indexLastStrChar < 0)
				return -1;
			// check if rest of str is found in this
			int j = fromIndexTmp;
			int k = indexLastStrChar - 1;
			while (k >= 0) {
				j--;
				if (Character.toUpperCase(sequence.charAt(j)) != Character.toUpperCase(str.charAt(k)))
					break;
				k--;
			}
			// if string found, end is reached
			if (k < 0)
				return j;
			fromIndexTmp--;
		}
		return -1;
	}

	/**
	 * Determines whether the specified part is part of the given string.
	 * 
	 * @param sequence
	 *            The {@link CharSequence} to be checked for containment.
	 * @param str
	 *            The part of the string.
	 * @return <code>true</code> if the str is found in the {@link CharSequence}; <code>false</code> otherwise.
	 */
	public static boolean contains(CharSequence sequence, CharSequence str) {
		// An empty search string gives false, since indexOf returns -1 for it.
		return (indexOf(sequence, str) >= 0) ? true : false;
	}

	/**
	 * Determines whether the specified part is part of the given string - IN-
	 * sensitive of character cases (lower case is same as upper case).
	 * 
	 * @param sequence
	 *            The {@link CharSequence} to be checked for containment.
	 * @param str
	 *            The part of the string.
	 * @return <code>true</code> if the str is found in the {@link CharSequence}; <code>false</code> otherwise.
	 */
	public static boolean containsIgnoreCase(CharSequence sequence, CharSequence str) {
		return (indexOfIgnoreCase(sequence, str) >= 0) ? true : false;
	}

	/**
	 * Method returns the number of escaped characters (they are indicated by first
	 * preceding backslash) in given string.
	 * 
	 * @param str
	 *            The string to search in.
	 * @return The number of escaped characters.
	 */
	public static int countEscapedChars(CharSequence str) {
		return countEscapedChars(str, 0);
	}

	/**
	 * Method returns the number of escaped characters (they are indicated by first
	 * preceding backslash) in given string starting with start index.
	 * 
	 * @param str
	 *            The string to search in.
	 * @param fromIndex
	 *            The starting index of the search.
	 * @return The number of escaped characters.
	 */
	public static int countEscapedChars(CharSequence str, int fromIndex) {
		return countEscapedChars(str, fromIndex, str.length());
	}

	/**
	 * Method returns the number of escaped characters (they are indicated by first
	 * preceding backslash) in given string starting with start index, searching
	 * only up to end index.
	 * 
	 * @param str
	 *            The string to search in.
	 * @param fromIndex
	 *            The starting index of the search.
	 * @param endIndex
	 *            The upper bound of the index for the search (is not inclusive).
	 * @return The number of escaped characters.
	 */
	public static int countEscapedChars(CharSequence str, int fromIndex, int endIndex) {
		int count = 0;
		int charIndex = fromIndex;
		// Counts escape backslashes in the range; the char after an escape backslash is escaped and
		// skipped, so four backslashes in a row are two escapes. The first char of the range is
		// always counted when it is a backslash.
		while (charIndex < endIndex) {
			// a backslash counts and escapes the char after it
			if (str.charAt(charIndex) == '\\') {
				count++;
				charIndex++;
			}
			charIndex++;
		}
		return count;
	}

	/**
	 * Counts the overall how often the given part is found in given string.
	 * Overlapping matches are counted.
	 * 
	 * @param str
	 *            The string to count in.
	 * @param part
	 *            The string pattern that should be counted in given string.
	 * @return The number of occurrences of given pattern in given string.
	 */
	public static int count(CharSequence str, CharSequence part) {
		// Overlapping hits count, e.g. "aa" occurs twice in "aaa"; an empty pattern throws on
		// part.charAt(0) unless str is empty too.
		int len = str.length();
		int patternLength = part.length();
		int hits = 0;
		for (int i = 0; i < len; i++) {
			if (str.charAt(i) == part.charAt(0)) {
				boolean foundPattern = true;
				for (int j = 1; (foundPattern && (j < patternLength)); j++) {
					// Checking i + j first keeps a match that would run past the end from reading
					// out of range.
					if (i + j >= len || str.charAt(i + j) != part.charAt(j)) {
						foundPattern = false;
					}
				}
				if (foundPattern) {
					hits++;
				}
			}
		}
		return hits;
	}

	/**
	 * Tests if this string starts with the specified prefix. The search is
	 * case-insensitive.
	 *
	 * @param sequence
	 *            The {@link CharSequence} this will be checked for prefix.
	 * @param prefix
	 *            The {@link CharSequence} the prefix.
	 * @return <code>true</code> if the char sequence represented by the argument is
	 *         a prefix of the character sequence represented by the initial char
	 *         sequence; <code>false</code> otherwise.
	 */
	public static boolean startsWithIgnoreCase(CharSequence sequence, CharSequence prefix) {
		return startsWithIgnoreCase(sequence, prefix, 0);
	}

	/**
	 * Tests if the substring of this string starting at the specified index begins
	 * with the specified prefix. The search is case-insensitive.
	 *
	 * @param sequence
	 *            The {@link CharSequence} this will be checked for prefix.
	 * @param prefix
	 *            The {@link CharSequence} the prefix.
	 * @param toffset
	 *            Where to begin looking in the string.
	 * @return <code>true</code> if the char sequence represented by the argument is
	 *         a prefix of the substring of initial {@link CharSequence} specified
	 *         by start index; <code>false</code> otherwise.
	 */
	public static boolean startsWithIgnoreCase(CharSequence sequence, CharSequence prefix, int toffset) {
		int prefixLength = prefix.length();
		// Rejects offsets where the prefix would run past the end, as startsWith does.
		if (toffset < 0 || toffset > sequence.length() - prefixLength) {
			return false;
		}
		int i = toffset;
		int j = 0;
		do {
			// The count goes down before each comparison, so an empty prefix matches at once.
			if (--prefixLength < 0) {
				return true;
			}
		} while (Character.toUpperCase(sequence.charAt(i++)) == Character.toUpperCase(prefix.charAt(j++)));
		return false;
	}

	/**
	 * Returns a new character sequence that is a subsequence of this sequence,
	 * starting with the character at the specified index and extending to the end of
	 * this sequence.
	 *
	 * @param sequence
	 *            The character sequence.
	 * @param fromIndex
	 *            The index to start the subsequence. May not be negative or
	 *            exceeding the length of this char sequence.
	 * @return the specified subsequence.
	 */
	public static CharSequence subSequence(CharSequence sequence, int fromIndex) {
		return subSequence(sequence, fromIndex, sequence.length());
	}

	/**
	 * Returns a new character sequence that is a subsequence of this sequence,
	 * starting with the character at the specified index and extending up to the
	 * character at the specified index minus end index. The starting and ending
	 * indexes must follow the rule {@code fromIndex <= i < toIndex}, where
	 * <code>i</code> is an element of that subsequence. In this case the length of
	 * the sequence is given by toIndex - fromIndex, the character sequence of the
	 * subsequence starts at the index fromIndex and ends at toIndex-1.
	 *
	 * @param sequence
	 *            The character sequence.
	 * @param fromIndex
	 *            The index to start the subsequence. May not be negative or
	 *            exceeding the length of this char sequence.
	 * @param toIndex
	 *            The index to end the subsequence. May not be negative or exceeding
	 *            the length of this char sequence.
	 * @return the specified subsequence.
	 */
	public static CharSequence subSequence(CharSequence sequence, int fromIndex, int toIndex) {
		CharSequence subSeq = null;

		// An empty range gives the shared empty string, whatever the indexes.
		if (fromIndex == toIndex)
			subSeq = EMPTY_STRING;
		else if (fromIndex == 0 && toIndex == sequence.length())
			subSeq = sequence;
		else if (sequence instanceof SubCharSequence) {
			// A window of a window is taken on the original data, with no nesting.
			subSeq = ((SubCharSequence) sequence).subSequence(fromIndex, toIndex);
		} else {
			subSeq = SubCharSequence.from(sequence, fromIndex, toIndex);
		}

		return subSeq;
	}
}
