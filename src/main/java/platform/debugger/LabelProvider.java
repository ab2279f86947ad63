package platform.debugger;

import java.util.ArrayList;
import java.util.List;

import util.map.HashMap;

/**
 * The symbol names of one memory area, by offset.
 */
public class LabelProvider {
  private final HashMap<List<String>> labels = new HashMap<>();

  public boolean hasLabel(int address) {
    return labels.containsKey(address);
  }

  /**
   * The names at the address, or null when there are none.
   */
  public List<String> getLabels(int address) {
    return labels.get(address);
  }

  /**
   * Several names may share an address. They are kept in the order added, duplicates included.
   */
  void addLabel(int address, String label) {
    if(!labels.containsKey(address))
      labels.put(address, new ArrayList<>());
    labels.get(address).add(label);
  }

  void clear() {
    labels.clear();
  }
}
