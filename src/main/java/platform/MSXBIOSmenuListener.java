/*
 * Builds the MSX BIOS submenu on every opening: a file chooser entry, a C-BIOS choice and the
 * recent BIOS files. The C-BIOS item starts selected only while the "MSXBIOS" property is absent,
 * and choosing it removes that property, so an absent key stands for C-BIOS.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MSXBIOSmenuListener implements MenuListener {
  private final JMenu menu;

  MSXBIOSmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    // Clearing first stops items from repeating across openings and lets the radio state follow
    // the current property.
    this.menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's');
    selectFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMSXBIOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectFile);
    this.menu.addSeparator();



    JRadioButtonMenuItem cBIOS = new JRadioButtonMenuItem("C-BIOS (only cartridges supported)", Emulicious.properties.getProperty("MSXBIOS") == null);
    cBIOS.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSXBIOS");
      }
    });
    this.menu.add(cBIOS);
    for (JRadioButtonMenuItem item : Emulicious.recentMSXBIOSfiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
