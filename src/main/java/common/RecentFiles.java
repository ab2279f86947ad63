package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButtonMenuItem;

/**
 * The files recently chosen for one setting, newest first, kept in the settings under
 * key + "Recent" + index.
 */
public class RecentFiles {
  private static final int MAXIMUM = 10;

  private final Properties properties;
  private final String key;

  public RecentFiles(Properties properties, String key) {
    this.properties = properties;
    this.key = key;
  }

  private List<String> getPaths() {
    List<String> paths = new ArrayList<>();
    // Reading stops at the first missing index, so a gap hides every later entry.
    for(int i = 0; i < MAXIMUM && properties.getProperty(key + "Recent" + i) != null; i++)
      paths.add(properties.getProperty(key + "Recent" + i));
    return paths;
  }

  /**
   * Puts the file first, even when it is already in the list, so lists added to together stay in
   * step; the oldest beyond ten drops out.
   */
  public void add(File file) {
    List<String> paths = getPaths();
    paths.add(0, file.getAbsolutePath());
    // All ten keys are written or removed. With ten stored, the eleventh path is never written,
    // which drops the oldest.
    for(int i = 0; i < MAXIMUM; i++) {
      if(i < paths.size())
        properties.setProperty(key + "Recent" + i, paths.get(i));
      else
        properties.remove(key + "Recent" + i);
    }
  }

  /**
   * One item per file, selected when it is the one the setting holds; choosing it stores it.
   */
  public List<JRadioButtonMenuItem> generateMenuItems() {
    List<JRadioButtonMenuItem> items = new ArrayList<>();
    // The items share no ButtonGroup here.
    for(final String path : getPaths()) {
      // This is an exact string match, so the same file written another way is not shown selected.
      JRadioButtonMenuItem item = new JRadioButtonMenuItem(path, path.equals(properties.getProperty(key)));
      item.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          properties.setProperty(key, path);
        }
      });
      items.add(item);
    }
    return items;
  }
}
