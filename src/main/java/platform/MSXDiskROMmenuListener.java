/*
 * Builds the MSX disk ROM submenu on every opening: a file chooser entry, a "No Disk ROM" choice
 * and the recent disk ROM files. The "No Disk ROM" item is selected only while the "MSXDiskROM"
 * property is absent, and choosing it deletes that property, so absence is the no-disk-ROM
 * setting.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MSXDiskROMmenuListener implements MenuListener {
  private final JMenu menu;

  MSXDiskROMmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's'); 
    selectFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMSXDiskROMfileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectFile);
    this.menu.addSeparator();

    JRadioButtonMenuItem noDiskROM = new JRadioButtonMenuItem("No Disk ROM (Does not support dsk images)", Emulicious.properties.getProperty("MSXDiskROM") == null);
    noDiskROM.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSXDiskROM");
      }
    });
    this.menu.add(noDiskROM);

    // Recent entries come from recentMSXdiskROMfiles and are appended after the fixed choice, each
    // opening building a fresh list.
    for (JRadioButtonMenuItem item : Emulicious.recentMSXdiskROMfiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
