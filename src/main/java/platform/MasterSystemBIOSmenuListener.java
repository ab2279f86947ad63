/*
 * Rebuilds the Master System BIOS submenu each time it is selected, so the radio marks always
 * reflect the MasterSystemBIOS property. No property means the built-in BIOS, the marker NO_BIOS
 * means none, and recent BIOS files are listed after both.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MasterSystemBIOSmenuListener implements MenuListener {
  MasterSystemBIOSmenuListener(JMenu menu2) {
    this.menu = menu2;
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
        Emulicious.showMasterSystemBIOSfileChooser(Emulicious.window);
      }
    });
    menu.add(selectFile);
    menu.addSeparator();
    {
      // Checked only while the property is absent; choosing it removes the key, which the next
      // rebuild shows.
      JRadioButtonMenuItem emuliciousBootROM = new JRadioButtonMenuItem("Emulicious BIOS (high compatibility)", Emulicious.properties.getProperty("MasterSystemBIOS") == null);
      emuliciousBootROM.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Emulicious.properties.remove("MasterSystemBIOS");
        }
      });
      menu.add(emuliciousBootROM);
    }
    {
      // Only the exact value NO_BIOS checks this item; any other stored value leaves both built-in
      // items unchecked.
      JRadioButtonMenuItem noBootROM = new JRadioButtonMenuItem("No BIOS (low compatibility)", "NO_BIOS".equals(Emulicious.properties.getProperty("MasterSystemBIOS")));
      noBootROM.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Emulicious.properties.setProperty("MasterSystemBIOS", "NO_BIOS");
        }
      });
      menu.add(noBootROM);
    }
    // Recent-file entries are generated by the recent files list and appended unchanged.
    for(JRadioButtonMenuItem i : Emulicious.recentMasterSystemBIOSfiles.generateMenuItems()) {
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
