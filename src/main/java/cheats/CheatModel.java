/*
 * Keeps the loaded game's cheats in one list and their active flags in a second list of the same
 * length, and tells registered listeners after each addition, removal and change. Cheats are
 * looked up with indexOf, which compares by equals. Cheats offer getters only, so each setter
 * builds a ChangedCheat with one field swapped and puts it at the same index. The copy now sits at
 * that index, so a later edit should pass getCheat(index) rather than the old object.
 */
package cheats;

import java.util.ArrayList;
import java.util.List;

/**
 * The cheats of the loaded game, each active or not. Applying them to memory is the emulation
 * loop's work.
 */
public class CheatModel {

	/**
	 * Index i in cheats and in active always describes the same cheat; every method below grows,
	 * shrinks or sets both lists at one index.
	 */
	private final List<Cheat> cheats = new ArrayList<>();
	private final List<Boolean> active = new ArrayList<>();
	/**
	 * Listeners are told in the order they were added; one added twice is told twice.
	 */
	private final List<CheatModelListener> listeners = new ArrayList<>();

	public int getCheatCount() {
		return cheats.size();
	}

	public Cheat getCheat(int index) {
		return cheats.get(index);
	}

	public boolean isActive(Cheat cheat) {
		// The cheat must be in the model: for an unknown cheat indexOf gives -1 and the get throws
		// IndexOutOfBoundsException.
		return active.get(cheats.indexOf(cheat));
	}

	public void setActive(Cheat cheat, boolean isActive) {
		int index = cheats.indexOf(cheat);
		active.set(index, isActive);
		// Listeners are told even when the flag was already set to that value.
		fireCheatChanged(index);
	}

	/**
	 * A new cheat is active.
	 */
	public void addCheat(Cheat cheat) {
		cheats.add(cheat);
		// The new cheat sits at index getCheatCount() - 1; listeners get the cheat itself, not
		// that index.
		active.add(true);
		for (CheatModelListener listener : listeners)
			listener.cheatAdded(cheat);
	}

	/**
	 * An index past the last cheat, such as the table's "Add Cheat" row, removes nothing.
	 */
	public void removeCheat(int index) {
		if (index >= cheats.size())
			return;
		// Both lists drop the entry at the same index, so later cheats shift down one in each;
		// listeners get the old index.
		cheats.remove(index);
		active.remove(index);
		for (CheatModelListener listener : listeners)
			listener.cheatRemoved(index);
	}

	public void setName(Cheat cheat, String name) {
		// Only name, address, value, compare and comparator can change. Editing an already changed
		// cheat wraps the copy, so its domain, size, byte order and display type still come from
		// the first cheat.
		replace(cheat, new ChangedCheat(cheat, name, cheat.getAddress(), cheat.getValue(), cheat.getCompare(), cheat.getComparator()));
	}

	public void setAddress(Cheat cheat, int address) {
		replace(cheat, new ChangedCheat(cheat, cheat.getName(), address, cheat.getValue(), cheat.getCompare(), cheat.getComparator()));
	}

	public void setValue(Cheat cheat, int value) {
		replace(cheat, new ChangedCheat(cheat, cheat.getName(), cheat.getAddress(), value, cheat.getCompare(), cheat.getComparator()));
	}

	public void setCompare(Cheat cheat, int compare) {
		replace(cheat, new ChangedCheat(cheat, cheat.getName(), cheat.getAddress(), cheat.getValue(), compare, cheat.getComparator()));
	}

	public void setComparator(Cheat cheat, Cheat.Comparator comparator) {
		replace(cheat, new ChangedCheat(cheat, cheat.getName(), cheat.getAddress(), cheat.getValue(), cheat.getCompare(), comparator));
	}

	/**
	 * A cheat has getters only, so a change puts a changed copy in its place; it keeps its active
	 * state.
	 */
	private void replace(Cheat cheat, Cheat changed) {
		int index = cheats.indexOf(cheat);
		// active is left alone, so the flag at this index carries over to the copy.
		cheats.set(index, changed);
		fireCheatChanged(index);
	}

	private void fireCheatChanged(int index) {
		for (CheatModelListener listener : listeners)
			listener.cheatChanged(index);
	}

	public void addCheatModelListener(CheatModelListener listener) {
		listeners.add(listener);
	}

	public void removeCheatModelListener(CheatModelListener listener) {
		listeners.remove(listener);
	}

	private static final class ChangedCheat implements Cheat {
		/**
		 * Source of the four values that cannot be edited here.
		 */
		private final Cheat original;
		private final String name;
		private final int address;
		private final int value;
		private final int compare;
		private final Comparator comparator;

		ChangedCheat(Cheat original, String name, int address, int value, int compare, Comparator comparator) {
			this.original = original;
			this.name = name;
			this.address = address;
			this.value = value;
			this.compare = compare;
			this.comparator = comparator;
		}

		@Override
		public int getAddress() {
			return address;
		}

		@Override
		public int getValue() {
			return value;
		}

		@Override
		public int getCompare() {
			return compare;
		}

		@Override
		public Comparator getComparator() {
			return comparator;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getDomain() {
			return original.getDomain();
		}

		@Override
		public int getSize() {
			return original.getSize();
		}

		@Override
		public boolean isBigEndian() {
			return original.isBigEndian();
		}

		@Override
		public String getDisplayType() {
			return original.getDisplayType();
		}
	}
}
