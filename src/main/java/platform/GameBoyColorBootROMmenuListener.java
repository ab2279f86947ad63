/*
 * Rebuilds the Game Boy Color boot ROM submenu each time it is selected, so the radio marks always
 * reflect the GameBoyColorBootROM property. No property means the built-in boot ROM, the marker
 * NO_BOOT_ROM means none, and recent boot ROM files are listed last.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class GameBoyColorBootROMmenuListener implements MenuListener {
  GameBoyColorBootROMmenuListener(JMenu menu) {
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
        Emulicious.showGameBoyColorBootROMfileChooser(Emulicious.window);
      }
    });
    menu.add(selectFile);
    menu.addSeparator();
    {
      // Checked only while the property is absent; choosing it removes the key, which the next
      // rebuild shows.
      JRadioButtonMenuItem emuliciousBootROM = new JRadioButtonMenuItem("Emulicious Boot ROM (high compatibility)", Emulicious.properties.getProperty("GameBoyColorBootROM") == null);
      emuliciousBootROM.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Emulicious.properties.remove("GameBoyColorBootROM");
        }
      });
      menu.add(emuliciousBootROM);
    }
    {
      // Only the exact marker value checks this item; any other stored value leaves both built-in
      // items unchecked.
      JRadioButtonMenuItem noBootROM = new JRadioButtonMenuItem("No Boot ROM (low compatibility)", "NO_BOOT_ROM".equals(Emulicious.properties.getProperty("GameBoyColorBootROM")));
      noBootROM.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Emulicious.properties.setProperty("GameBoyColorBootROM", "NO_BOOT_ROM");
        }
      });
      menu.add(noBootROM);
    }
    // Recent-file entries are generated by the recent files list and appended unchanged.
    for(JRadioButtonMenuItem i : Emulicious.recentGameBoyColorBootROMfiles.generateMenuItems()) {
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
