/*
 * Builds the MSXDOS2 ROM submenu on every opening: a file chooser entry, a "Disabled" choice and
 * the recent ROM files. An absent "MSXDOS2ROM" property stands for disabled: the Disabled item
 * starts selected only then, and choosing it deletes the key.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MSXDOS2RomMenuListener implements MenuListener {
  private final JMenu menu;

  MSXDOS2RomMenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    // Each opening discards the previous items and rebuilds them, so the menu shows the current
    // property instead of the state from the first opening.
    this.menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's');
    selectFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMSXDOS2RomFileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectFile);
    this.menu.addSeparator();
    JRadioButtonMenuItem disabled = new JRadioButtonMenuItem("Disabled", Emulicious.properties.getProperty("MSXDOS2ROM") == null);
    disabled.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSXDOS2ROM");
      }
    });
    this.menu.add(disabled);
    for (JRadioButtonMenuItem item : Emulicious.recentMSXDOS2RomFiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
