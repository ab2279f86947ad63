package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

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

  /**
   * Rebuilds the Game Gear BIOS submenu on each opening from the current GameGearBIOS value and
   * recent files. Clearing first prevents duplicates.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    MenuItem localMenuItem = new MenuItem("Select File...", 115);
    localMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showGameGearBIOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(localMenuItem);
    this.menu.addSeparator();
    // A missing GameGearBIOS key selects the built-in BIOS, and choosing it removes the key again.
    JRadioButtonMenuItem localJRadioButtonMenuItem1 = new JRadioButtonMenuItem("Emulicious BIOS (high compatibility)", Emulicious.properties.getProperty("GameGearBIOS") == null);
    localJRadioButtonMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("GameGearBIOS");
      }
    });
    this.menu.add(localJRadioButtonMenuItem1);
    // This item is selected only when GameGearBIOS holds exactly "NO_BIOS". A file path stored
    // there leaves both fixed options unselected.
    JRadioButtonMenuItem localJRadioButtonMenuItem2 = new JRadioButtonMenuItem("No BIOS (low compatibility)", "NO_BIOS".equals(Emulicious.properties.getProperty("GameGearBIOS")));
    localJRadioButtonMenuItem2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.setProperty("GameGearBIOS", "NO_BIOS");
      }
    });
    this.menu.add(localJRadioButtonMenuItem2);
    Iterator localIterator = Emulicious.recentGameGearBIOSfiles.generateMenuItems().iterator();
    while (localIterator.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem3 = (JRadioButtonMenuItem)localIterator.next();
      this.menu.add(localJRadioButtonMenuItem3);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
