/*
 * Callbacks the cheat model makes after each add, removal or change.
 */
package cheats;

public interface CheatModelListener {

	void cheatAdded(Cheat cheat);

	void cheatRemoved(int index);

	void cheatChanged(int index);
}
