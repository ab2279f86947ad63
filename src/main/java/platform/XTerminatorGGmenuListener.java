/*
 * Builds the X-Terminator GG submenu on every opening: an enable check box, an action mode
 * submenu, an OS file chooser and the recent OS files. The check box reads and writes
 * "XTerminatorGGenabled" in the shared Emulicious.properties and can only be used once
 * "XTerminatorOS" holds a value.
 */
package platform;

import common.CheckBoxMenuItem;
import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu Item Enable X-Terminator GG Support
 */
class XTerminatorGGmenuListener implements MenuListener {
  private final JMenu menu;

  XTerminatorGGmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    // An absent key parses as false, so the box starts unchecked.
    final CheckBoxMenuItem enabled = new CheckBoxMenuItem("Run games via X-Terminator", Boolean.parseBoolean(Emulicious.properties.getProperty("XTerminatorGGenabled")));

    // Enabled once the X-Terminator's own OS file is chosen.
    enabled.setEnabled(Emulicious.properties.getProperty("XTerminatorOS") != null);
    enabled.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        // Unchecking deletes the key rather than storing "false"; the else branch always writes
        // "true".
        if (!enabled.isSelected()) Emulicious.properties.remove("XTerminatorGGenabled"); else
          Emulicious.properties.setProperty("XTerminatorGGenabled", "" + enabled.isSelected());
      }
    });
    this.menu.add(enabled);

    // Obtained from Emulicious on each opening and nested under the check box.
    JMenu actionMode = Emulicious.makeMenuXTerminatorGGactionMode();
    this.menu.add(actionMode);
    MenuItem selectOSfile = new MenuItem("Select OS File...", 'b');
    selectOSfile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showXTerminatorOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectOSfile);
    this.menu.addSeparator();
    // Recent OS files come after the separator, freshly generated on each opening.
    for (JRadioButtonMenuItem item : Emulicious.recentXTerminatorOSfiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
