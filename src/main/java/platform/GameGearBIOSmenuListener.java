/*
 * Builds the Game Gear BIOS submenu on every opening from the shared Emulicious.properties key
 * "GameGearBIOS": a file chooser entry, two fixed radio choices and the recent BIOS files. An
 * absent key means the built-in BIOS and the value "NO_BIOS" means none, and the two fixed items
 * clear or set the key to match.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu Item Choose BIOS Game Gear
 */
class GameGearBIOSmenuListener implements MenuListener {
  private final JMenu menu;

  GameGearBIOSmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    // Rebuilding on each opening keeps the radio states in line with the current key.
    this.menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's');
    selectFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showGameGearBIOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectFile);
    this.menu.addSeparator();
    JRadioButtonMenuItem emuliciousBIOS = new JRadioButtonMenuItem("Emulicious BIOS (high compatibility)", Emulicious.properties.getProperty("GameGearBIOS") == null);
    emuliciousBIOS.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("GameGearBIOS");
      }
    });
    this.menu.add(emuliciousBIOS);
    // If the key is set to anything but "NO_BIOS", neither fixed choice starts selected.
    JRadioButtonMenuItem noBIOS = new JRadioButtonMenuItem("No BIOS (low compatibility)", "NO_BIOS".equals(Emulicious.properties.getProperty("GameGearBIOS")));
    noBIOS.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.setProperty("GameGearBIOS", "NO_BIOS");
      }
    });
    this.menu.add(noBIOS);
    // Recent BIOS files follow the fixed choices; their own selection and actions come from
    // generateMenuItems.
    for (JRadioButtonMenuItem item : Emulicious.recentGameGearBIOSfiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
