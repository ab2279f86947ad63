package platform;

import common.CheckBoxMenuItem;
import common.MenuItem;

import java.awt.Desktop;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu Item Enable Master Everdrive Support
 */
class MasterEverdriveMenuListener implements MenuListener {
  private final JMenu menu;

  MasterEverdriveMenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  /**
   * Rebuilds the submenu on every opening so each item reflects the current properties and
   * recent-file lists. Clearing first keeps repeated openings from stacking duplicate items.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    // parseBoolean treats a missing key as false, so the absence of MasterEverdriveEnabled means
    // off.
    final CheckBoxMenuItem localCheckBoxMenuItem = new CheckBoxMenuItem("Run games via Master Everdrive", Boolean.parseBoolean(Emulicious.properties.getProperty("MasterEverdriveEnabled")));

    localCheckBoxMenuItem.setEnabled(Emulicious.canEnableMasterEverdrive());
    localCheckBoxMenuItem.addActionListener(new MasterEverdriveEnabledListener(localCheckBoxMenuItem));
    this.menu.add(localCheckBoxMenuItem);
    MenuItem localMenuItem = new MenuItem("Select OS File...", 111);
    localMenuItem.addActionListener(new MasterEverdriveOSfileListener());
    this.menu.add(localMenuItem);
    final Desktop localDesktop = Desktop.getDesktop();
    // The browser item is added only where the desktop can browse. Any failure while opening the
    // page is only printed.
    if (localDesktop.isSupported(Desktop.Action.BROWSE)) {
      MenuItem localMenuItem1 = new MenuItem("Find OS File in Browser...");
      localMenuItem1.addActionListener(new MasterEverdriveFindOSfileListener(localDesktop));
      this.menu.add(localMenuItem1);
    }
    this.menu.addSeparator();
    Iterator localIterator = Emulicious.recentMasterEverdriveOSfiles.generateMenuItems().iterator();
    while (localIterator.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem = (JRadioButtonMenuItem)localIterator.next();
      this.menu.add(localJRadioButtonMenuItem);
    }
    this.menu.addSeparator();
    MenuItem localMenuItem2 = new MenuItem("Select Font File...", 102);
    localMenuItem2.addActionListener(new MasterEverdriveFontFileListener());
    this.menu.add(localMenuItem2);
    this.menu.addSeparator();
    // This item is selected exactly when no MasterEverdriveFont is stored, which is the state its
    // action restores.
    JRadioButtonMenuItem localJRadioButtonMenuItem1 = new JRadioButtonMenuItem("Derive from system font", Emulicious.properties.getProperty("MasterEverdriveFont") == null);
    localJRadioButtonMenuItem1.addActionListener(new MasterEverdriveDeriveFontListener());
    this.menu.add(localJRadioButtonMenuItem1);
    Iterator localIterator1 = Emulicious.recentMasterEverdriveFontFiles.generateMenuItems().iterator();
    while (localIterator1.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem2 = (JRadioButtonMenuItem)localIterator1.next();
      this.menu.add(localJRadioButtonMenuItem2);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
