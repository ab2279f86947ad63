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
 * Menu Item Enable X-Terminator GG Support
 */
class XTerminatorGGmenuListener implements MenuListener {
  private final JMenu menu;

  XTerminatorGGmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  /**
   * Rebuilt on each opening so the checkbox shows the current XTerminatorGGenabled value. Clearing
   * first avoids duplicate items.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    final CheckBoxMenuItem localCheckBoxMenuItem = new CheckBoxMenuItem("Run games via X-Terminator", Boolean.parseBoolean(Emulicious.properties.getProperty("XTerminatorGGenabled")));

    // Enabled once the X-Terminator's own OS file is chosen.
    localCheckBoxMenuItem.setEnabled(Emulicious.properties.getProperty("XTerminatorOS") != null);
    localCheckBoxMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        // Unchecking removes the key rather than storing "false", so only "true" is ever
        // persisted.
        if (!localCheckBoxMenuItem.isSelected()) Emulicious.properties.remove("XTerminatorGGenabled"); else
          Emulicious.properties.setProperty("XTerminatorGGenabled", new StringBuilder().append(localCheckBoxMenuItem.isSelected()).toString());
      }
    });
    this.menu.add(localCheckBoxMenuItem);

    // The action-mode submenu is obtained on every opening and placed directly below the checkbox.
    JMenu localJMenu = Emulicious.makeMenuXTerminatorGGactionMode();
    this.menu.add(localJMenu);
    MenuItem localMenuItem = new MenuItem("Select OS File...", 98);
    localMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.showXTerminatorOSfileChooser(Emulicious.window);
      }
    });
    this.menu.add(localMenuItem);
    this.menu.addSeparator();
    Iterator localIterator = Emulicious.recentXTerminatorOSfiles.generateMenuItems().iterator();
    while (localIterator.hasNext()) {
      JRadioButtonMenuItem localJRadioButtonMenuItem = (JRadioButtonMenuItem)localIterator.next();
      this.menu.add(localJRadioButtonMenuItem);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
