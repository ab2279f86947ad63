package util.string;

/**
 * An implementation of {@link CharSequence}, which allows to concatenate one
 * {@link CharSequence} to another.
 */
@SuppressWarnings("javadoc")
class ConcatenatedCharSequence implements CharSequence {
	private final CharSequence sequence1;
	private final CharSequence sequence2;
	private final int length1;
	private final int totalLength;
	private String string;

	/**
	 * Construct concatenated {@link CharSequence}.
	 * 
	 * @param sequence1
	 *            The first sequence that should be appended by second sequence.
	 * @param sequence2
	 *            The second sequence that should be appended to first sequence.
	 */
	ConcatenatedCharSequence(CharSequence sequence1, CharSequence sequence2) {
		this.sequence1 = sequence1;
		this.sequence2 = sequence2;
		// Lengths are taken once here, so the parts must not change length afterwards.
		this.length1 = sequence1.length();
		this.totalLength = length1 + sequence2.length();
	}

	@Override
	public char charAt(int index) {
		// Once the joined string exists, reads go to it instead of through the parts.
		if (string != null)
			return string.charAt(index);
		// Indexes from length1 on belong to the second part, e.g. with lengths 3 and 4, index 5 is
		// index 2 of the second.
		if (index >= length1)
			return sequence2.charAt(index - length1);
		return sequence1.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		int aLength = this.length1;

		/*
		 * The cases for start and end position are handled separately:
		 * 1. Subsequence lies entirely within the second sequence.
		 * 2. Subsequence lies entirely within the first sequence.
		 * 3. Subsequence spans both sequences, taken from the built string.
		 */
		if (start >= aLength && end >= aLength ) { // 1.
			// With start equal to the first length the range lies wholly in the second part, e.g.
			// start 3, end 5 with length1 3 maps to 0..2.
			return sequence2.subSequence(start - aLength, end - aLength);
		} else if (start < aLength && end < aLength) { // 2.
			return sequence1.subSequence(start, end);
		} else { // 3.
			// A range crossing the boundary needs the joined string, which is built here and kept
			// for later calls.
			return new SubCharSequence(toString(), start, end);
		}
	}

	/**
	 * Method builds the concatenated string chain as char array, recursively
	 * appending the contents of nested concatenated sequences to current chain of
	 * strings.
	 * 
	 * @param result
	 *            The resulting chain of concatenated strings.
	 * @param i
	 *            The index of the result buffer.
	 * @return The result array with the concatenated content of the string chain.
	 */
	private char[] buildString(char[] result, int i) {
		CharSequence seq1 = sequence1;
		CharSequence seq2 = sequence2;

		// Nested joins write directly into the same buffer, so the whole tree is copied into one
		// array without building strings in between.
		if (!(seq1 instanceof ConcatenatedCharSequence)) {
			int length = length1;
			for (int j = 0; j < length; i++, j++)
				result[i] = seq1.charAt(j);
		} else {
			((ConcatenatedCharSequence) seq1).buildString(result, i);
			// The nested call's own index does not come back, so the position is advanced here by
			// the part's length.
			i += length1;
		}

		if (!(seq2 instanceof ConcatenatedCharSequence)) {
			for (int j = 0, length = seq2.length(); j < length; i++, j++)
				result[i] = seq2.charAt(j);
		} else {
			((ConcatenatedCharSequence) seq2).buildString(result, i);
		}

		return result;
	}

	@Override
	public int length() {
		return totalLength;
	}

	@Override
	public String toString() {
		if (string == null)
			string = new String(buildString(new char[length()], 0));
		return string;
	}
}
