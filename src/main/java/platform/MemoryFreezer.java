package platform;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the frozen locations and their values per area: RAM, "VRAM", "SRAM" or the name of an extra
 * memory view. Writing the values again frame after frame is the emulation loop's work.
 */
public class MemoryFreezer {
  public static final String RAM = "RAM";

  private final MemoryEditorModel model;
  /**
   * For each area, maps a location to its frozen value. An area's inner map is created on its
   * first freeze.
   */
  private final Map<String, util.map.HashMap<Integer>> frozen = new HashMap<>();

  public MemoryFreezer(MemoryEditorModel model) {
    this.model = model;
  }

  /**
   * Writes the value to the location and keeps it there.
   */
  public void freeze(String area, int location, int value) {
    // The value is written at once, so it takes effect before the next time frozen values are
    // written again.
    writeByte(area, location, value);
    frozen.computeIfAbsent(area, a -> new util.map.HashMap<>()).put(location, value);
  }

  public void unfreeze(String area, int location) {
    // Unfreezing in an area that was never frozen does nothing.
    if(frozen.containsKey(area))
      frozen.get(area).remove(location);
  }

  public boolean isMemoryFreezeRAM(int address) {
    return isMemoryFreezeLocation(RAM, address);
  }

  public boolean isMemoryFreezeVRAM(int address) {
    return isMemoryFreezeLocation("VRAM", address);
  }

  public boolean isMemoryFreezeSRAM(int address) {
    return isMemoryFreezeLocation("SRAM", address);
  }

  public boolean isMemoryFreezeLocation(String area, int location) {
    return frozen.containsKey(area) && frozen.get(area).containsKey(location);
  }

  int readByte(String area, int location) {
    int[] memory = MemoryEditor.getMemory(model, area);
    // Extra views are looked up by name. A name matching no view throws IllegalArgumentException.
    return memory != null ? memory[location] : getMemoryModel(area).readByte(location);
  }

  private void writeByte(String area, int location, int value) {
    int[] memory = MemoryEditor.getMemory(model, area);
    if(memory != null)
      memory[location] = value;
    else
      getMemoryModel(area).writeByte(location, value);
  }

  /**
   * Searches the model's views on every call, and the first view with a matching name wins.
   */
  private MemoryEditorModel.MemoryModel getMemoryModel(String name) {
    for(MemoryEditorModel.MemoryModel view : model.getAdditionalMemoryModels()) {
      if(view.getName().equals(name))
        return view;
    }
    throw new IllegalArgumentException(name);
  }
}
