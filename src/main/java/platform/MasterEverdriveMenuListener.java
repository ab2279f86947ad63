/*
 * Builds the Master Everdrive submenu on every opening: an enable check box, an OS file chooser, a
 * browser entry where supported, the recent OS files, a font file chooser, a "derive from system
 * font" choice and the recent font files. Unlike the neighbouring menus, each action is handed to
 * a separate listener class, while initial states still come from the shared
 * Emulicious.properties.
 */
package platform;

import common.CheckBoxMenuItem;
import common.MenuItem;

import java.awt.Desktop;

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

  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    // A missing "MasterEverdriveEnabled" key parses as false, so the box starts unchecked.
    final CheckBoxMenuItem enabled = new CheckBoxMenuItem("Run games via Master Everdrive", Boolean.parseBoolean(Emulicious.properties.getProperty("MasterEverdriveEnabled")));

    // The box stays greyed out unless Emulicious.canEnableMasterEverdrive() allows it, though it
    // still shows the stored value.
    enabled.setEnabled(Emulicious.canEnableMasterEverdrive());
    enabled.addActionListener(new MasterEverdriveEnabledListener(enabled));
    this.menu.add(enabled);
    MenuItem selectOSfile = new MenuItem("Select OS File...", 'o');
    selectOSfile.addActionListener(new MasterEverdriveOSfileListener());
    this.menu.add(selectOSfile);
    // The desktop handle is fetched once and handed to the browser item's listener.
    final Desktop desktop = Desktop.getDesktop();
    // The browser item is added only where the desktop can browse. Any failure while opening the
    // page is only printed.
    if (desktop.isSupported(Desktop.Action.BROWSE)) {
      MenuItem findOSfile = new MenuItem("Find OS File in Browser...");
      findOSfile.addActionListener(new MasterEverdriveFindOSfileListener(desktop));
      this.menu.add(findOSfile);
    }
    this.menu.addSeparator();
    for (JRadioButtonMenuItem item : Emulicious.recentMasterEverdriveOSfiles.generateMenuItems()) {
      this.menu.add(item);
    }
    this.menu.addSeparator();
    MenuItem selectFontFile = new MenuItem("Select Font File...", 'f');
    selectFontFile.addActionListener(new MasterEverdriveFontFileListener());
    this.menu.add(selectFontFile);
    this.menu.addSeparator();
    // Selected only while no "MasterEverdriveFont" key is set.
    JRadioButtonMenuItem deriveFont = new JRadioButtonMenuItem("Derive from system font", Emulicious.properties.getProperty("MasterEverdriveFont") == null);
    deriveFont.addActionListener(new MasterEverdriveDeriveFontListener());
    this.menu.add(deriveFont);
    for (JRadioButtonMenuItem item : Emulicious.recentMasterEverdriveFontFiles.generateMenuItems()) {
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
