package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MSXDOS2RomMenuListener implements MenuListener {
  private final JMenu menu;

  MSXDOS2RomMenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  /**
   * Rebuilds the MSX-DOS2 ROM submenu on each opening from the current MSXDOS2ROM value and recent
   * files.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    MenuItem localMenuItem = new MenuItem("Select File...", 115);
    localMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMSXDOS2RomFileChooser(Emulicious.window);
      }
    });
    this.menu.add(localMenuItem);
    this.menu.addSeparator();
    // "Disabled" is selected exactly when no MSXDOS2ROM key exists. Choosing it removes the key,
    // so absence means the ROM is off.
    JRadioButtonMenuItem localJRadioButtonMenuItem1 = new JRadioButtonMenuItem("Disabled", Emulicious.properties.getProperty("MSXDOS2ROM") == null);
    localJRadioButtonMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSXDOS2ROM");
      }
    });
    this.menu.add(localJRadioButtonMenuItem1);
    // Any recent ROM files follow, each added as its own radio item.
    Iterator localIterator = Emulicious.recentMSXDOS2RomFiles.generateMenuItems().iterator();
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
