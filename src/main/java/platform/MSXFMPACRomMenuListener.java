/*
 * Builds the MSX FMPAC ROM submenu on every opening: a file chooser entry, a "Disabled" choice and
 * the recent ROM files. An absent "MSXFMPACROM" property stands for disabled: the Disabled item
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

class MSXFMPACRomMenuListener implements MenuListener {
  private final JMenu menu;

  MSXFMPACRomMenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    // Rebuilding from scratch on each opening keeps the Disabled state in step with the property
    // and avoids duplicated entries.
    this.menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's');
    selectFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMSXFMPACRomFileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectFile);
    this.menu.addSeparator();
    JRadioButtonMenuItem disabled = new JRadioButtonMenuItem("Disabled", Emulicious.properties.getProperty("MSXFMPACROM") == null);
    disabled.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSXFMPACROM");
      }
    });
    this.menu.add(disabled);
    for (JRadioButtonMenuItem item : Emulicious.recentMSXFMPACRomFiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
