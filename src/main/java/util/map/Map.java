package util.map;

import java.util.Set;

/**
 * A map from primitive int keys to values.
 */
public interface Map<T> {

	int size();

	Set<Entry<T>> entrySet();

	/**
	 * A key and its value.
	 */
	interface Entry<T> {

		int getKey();

		T getValue();
	}
}
