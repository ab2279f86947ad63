/*
 * Rebuilds the Game Boy boot ROM submenu from scratch each time it is selected, so its radio items
 * always show the current GameBoyBootROM property. A missing property selects the built-in boot
 * ROM, the marker NO_BOOT_ROM selects none, and recent files follow at the end.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class GameBoyBootROMmenuListener implements MenuListener {
  GameBoyBootROMmenuListener(JMenu menu) {
    this.menu = menu;
  }

  private final JMenu menu;
  
  @Override
  public void menuSelected(MenuEvent e) {
    // Clearing first keeps repeated openings from stacking duplicate items.
    menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's');
    selectFile.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        Emulicious.showGameBoyBootROMfileChooser(Emulicious.window);
      }
    });
    menu.add(selectFile);
    menu.addSeparator();
    {
      // Selection comes from the property alone; clicking only edits the property, and the next
      // opening redraws the marks.
      JRadioButtonMenuItem emuliciousBootROM = new JRadioButtonMenuItem("Emulicious Boot ROM (high compatibility)", Emulicious.properties.getProperty("GameBoyBootROM") == null);
      emuliciousBootROM.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Emulicious.properties.remove("GameBoyBootROM");
        }
      });
      menu.add(emuliciousBootROM);
    }
    {
      // Only the exact marker value checks this item; any other stored value leaves both built-in
      // items unchecked.
      JRadioButtonMenuItem noBootROM = new JRadioButtonMenuItem("No Boot ROM (low compatibility)", "NO_BOOT_ROM".equals(Emulicious.properties.getProperty("GameBoyBootROM")));
      noBootROM.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Emulicious.properties.setProperty("GameBoyBootROM", "NO_BOOT_ROM");
        }
      });
      menu.add(noBootROM);
    }
    // Recent-file entries are generated by the recent files list and appended unchanged.
    for(JRadioButtonMenuItem i : Emulicious.recentGameBoyBootROMfiles.generateMenuItems()) {
      menu.add(i);
    }
  }

  @Override
  public void menuDeselected(MenuEvent e) {
    
  }

  @Override
  public void menuCanceled(MenuEvent e) {
    
  }
}
