package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MSXDiskROMmenuListener implements MenuListener {
  private final JMenu menu;

  MSXDiskROMmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  /**
   * Rebuilds the MSX Disk ROM submenu on each opening from the current MSXDiskROM value and recent
   * files.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    MenuItem localMenuItem = new MenuItem("Select File...", 115); 
    localMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMSXDiskROMfileChooser(Emulicious.window);
      }
    });
    this.menu.add(localMenuItem);
    this.menu.addSeparator();

    // This option is selected exactly when no MSXDiskROM key exists. Choosing it removes the key,
    // so absence means no disk ROM.
    JRadioButtonMenuItem localJRadioButtonMenuItem1 = new JRadioButtonMenuItem("No Disk ROM (Does not support dsk images)", Emulicious.properties.getProperty("MSXDiskROM") == null);
    localJRadioButtonMenuItem1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSXDiskROM");
      }
    });
    this.menu.add(localJRadioButtonMenuItem1);

    // Any recent disk ROM files follow, each added as its own radio item.
    Iterator localIterator = Emulicious.recentMSXdiskROMfiles.generateMenuItems().iterator();
    while (localIterator.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem2 = (JRadioButtonMenuItem)localIterator.next();
      this.menu.add(localJRadioButtonMenuItem2);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
