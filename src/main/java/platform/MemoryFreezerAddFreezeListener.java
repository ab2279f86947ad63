package platform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Freeze Value" and "Unfreeze Value" items of the memory editor's menus: unfreezes the
 * selected locations when they are frozen, else asks for the value to keep and freezes them at it.
 */
public abstract class MemoryFreezerAddFreezeListener implements ActionListener {
  private final int firstLocation;
  private final int lastLocation;
  private final String model;
  /**
   * Fixed when the menu is built: true for the unfreeze item, false for the freeze item.
   */
  private final boolean frozen;

  /**
   * For locations in RAM.
   */
  public MemoryFreezerAddFreezeListener(int firstLocation, int lastLocation, boolean frozen) {
    this(firstLocation, lastLocation, MemoryFreezer.RAM, frozen);
  }

  public MemoryFreezerAddFreezeListener(int firstLocation, int lastLocation, String model, boolean frozen) {
    this.firstLocation = firstLocation;
    this.lastLocation = lastLocation;
    this.model = model;
    this.frozen = frozen;
  }

  protected abstract MemoryFreezer getMemoryFreezer();

  protected abstract MemoryFreezerEditorPopup createMemoryFreezerEditorPopup();

  @Override
  public void actionPerformed(ActionEvent e) {
    final MemoryFreezer memoryFreezer = getMemoryFreezer();
    if(frozen) {
      // The range is inclusive, and every location in it is unfrozen.
      for(int location = firstLocation; location <= lastLocation; location++)
        memoryFreezer.unfreeze(model, location);
      return;
    }
    // The popup starts from the first location's current byte. The chosen value is then frozen at
    // every location, so 0x10 to 0x13 all take it.
    createMemoryFreezerEditorPopup().edit(memoryFreezer.readByte(model, firstLocation), value -> {
      for(int location = firstLocation; location <= lastLocation; location++)
        memoryFreezer.freeze(model, location, value);
    });
  }
}
