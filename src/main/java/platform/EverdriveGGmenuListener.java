/*
 * Builds the Everdrive GG submenu afresh each time it opens. It holds an enable check box, an OS
 * file chooser entry with its recent files, and a font file chooser entry with a "derive from
 * system font" choice plus recent font files. Every item reads its initial state from the shared
 * Emulicious.properties, and the action listeners write choices back there, so the settings rather
 * than the menu hold the state.
 */
package platform;

import common.CheckBoxMenuItem;
import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu Item Enable Everdrive GG Support
 */
class EverdriveGGmenuListener implements MenuListener {
  private final JMenu menu;

  EverdriveGGmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  /**
   * Clearing first keeps items from piling up across openings and lets each opening reflect the
   * current properties.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    // An absent key parses as false, so the box starts unchecked until the key holds "true".
    final CheckBoxMenuItem enabled = new CheckBoxMenuItem("Run games via Everdrive GG", Boolean.parseBoolean(Emulicious.properties.getProperty("EverdriveGGenabled")));

    enabled.setEnabled(Emulicious.canEnableMasterEverdrive());
    enabled.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        // Unchecking deletes the key instead of storing "false", and the else branch always stores
        // "true"; both cases read back correctly through parseBoolean.
        if (!enabled.isSelected()) Emulicious.properties.remove("EverdriveGGenabled"); else
          Emulicious.properties.setProperty("EverdriveGGenabled", "" + enabled.isSelected());
      }
    });
    this.menu.add(enabled);
    MenuItem selectOSfile = new MenuItem("Select OS File...", 'b');
    selectOSfile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMasterEverdriveOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectOSfile);
    this.menu.addSeparator();
    for (JRadioButtonMenuItem item : Emulicious.recentMasterEverdriveOSfiles.generateMenuItems()) {
      this.menu.add(item);
    }
    this.menu.addSeparator();
    MenuItem selectFontFile = new MenuItem("Select Font File...", 'f');
    selectFontFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMasterEverdriveFontFileChooser(Emulicious.window);
      }
    });
    this.menu.add(selectFontFile);
    this.menu.addSeparator();
    // Selected only while no "MasterEverdriveFont" key is set; choosing it deletes that key.
    JRadioButtonMenuItem deriveFont = new JRadioButtonMenuItem("Derive from system font", Emulicious.properties.getProperty("MasterEverdriveFont") == null);
    deriveFont.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MasterEverdriveFont");
      }
    });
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
