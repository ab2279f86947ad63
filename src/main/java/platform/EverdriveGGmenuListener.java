package platform;

import common.CheckBoxMenuItem;
import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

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
   * Builds the Everdrive GG submenu anew on each opening. The OS-file entries and the font section
   * use the same Master Everdrive properties, choosers and recent lists as that submenu.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    // A missing EverdriveGGenabled key parses as false, so its absence means the option is off.
    final CheckBoxMenuItem localCheckBoxMenuItem = new CheckBoxMenuItem("Run games via Everdrive GG", Boolean.parseBoolean(Emulicious.properties.getProperty("EverdriveGGenabled")));

    // Whether this checkbox can be used depends on the same check as the Master Everdrive option.
    localCheckBoxMenuItem.setEnabled(Emulicious.canEnableMasterEverdrive());
    localCheckBoxMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        // Unchecking removes the key rather than storing "false", so only "true" is ever written.
        if (!localCheckBoxMenuItem.isSelected()) Emulicious.properties.remove("EverdriveGGenabled"); else
          Emulicious.properties.setProperty("EverdriveGGenabled", new StringBuilder().append(localCheckBoxMenuItem.isSelected()).toString());
      }
    });
    this.menu.add(localCheckBoxMenuItem);
    MenuItem localMenuItem = new MenuItem("Select OS File...", 98);
    localMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMasterEverdriveOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(localMenuItem);
    this.menu.addSeparator();
    Iterator localIterator = Emulicious.recentMasterEverdriveOSfiles.generateMenuItems().iterator();
    while (localIterator.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem1 = (JRadioButtonMenuItem)localIterator.next();
      this.menu.add(localJRadioButtonMenuItem1);
    }
    this.menu.addSeparator();
    MenuItem localMenuItem1 = new MenuItem("Select Font File...", 102);
    localMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showMasterEverdriveFontFileChooser(Emulicious.window);
      }
    });
    this.menu.add(localMenuItem1);
    this.menu.addSeparator();
    // This item is selected only while no MasterEverdriveFont is stored, and its action removes
    // that key.
    JRadioButtonMenuItem localJRadioButtonMenuItem2 = new JRadioButtonMenuItem("Derive from system font", Emulicious.properties.getProperty("MasterEverdriveFont") == null);
    localJRadioButtonMenuItem2.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MasterEverdriveFont");
      }
    });
    this.menu.add(localJRadioButtonMenuItem2);
    Iterator localIterator1 = Emulicious.recentMasterEverdriveFontFiles.generateMenuItems().iterator();
    while (localIterator1.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem3 = (JRadioButtonMenuItem)localIterator1.next();
      this.menu.add(localJRadioButtonMenuItem3);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
