/*
 * Builds the MSX2 BIOS submenu on every opening: a file chooser that also gathers a sub ROM, a
 * C-BIOS choice and the recent BIOS files. The BIOS and sub ROM are kept as a pair in the
 * properties "MSX2BIOS" and "MSX2SubROM" and in two recent lists whose entries line up by index.
 * That alignment is how a recent BIOS item can pick its matching sub ROM.
 */
package platform;

import common.MenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MSX2BIOSmenuListener implements MenuListener {
  private final JMenu menu;

  MSX2BIOSmenuListener(JMenu paramJMenu)
  {
    this.menu = paramJMenu; }

  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    MenuItem selectFile = new MenuItem("Select File...", 's');
    selectFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        File bios = Emulicious.showMSX2BIOSfileChooser(Emulicious.window);
        // A cancelled chooser returns null, and returning before any write leaves the previous
        // pair untouched; the same holds if the sub ROM chooser is cancelled.
        if (bios == null) return;
        File subRom = bios;
        // smaller BIOS images need a separately chosen sub ROM
        if (bios.length() < 49152L) {
          subRom = Emulicious.showMSX2SubRomFileChooser(Emulicious.window);
          if (subRom == null) return;
        }
        Emulicious.properties.setProperty("MSX2BIOS", bios.getAbsolutePath());
        Emulicious.properties.setProperty("MSXBIOSdir", bios.getParent());
        Emulicious.recentMSX2BIOSfiles.add(bios);

        Emulicious.properties.setProperty("MSX2SubROM", subRom.getAbsolutePath());
        // This second write replaces the one above, so the remembered directory is the sub ROM's.
        Emulicious.properties.setProperty("MSXBIOSdir", subRom.getParent());
        Emulicious.recentMSX2SubRomFiles.add(subRom);
      }
    });
    this.menu.add(selectFile);
    this.menu.addSeparator();
    JRadioButtonMenuItem cBIOS = new JRadioButtonMenuItem("C-BIOS (only cartridges supported)", Emulicious.properties.getProperty("MSX2BIOS") == null);
    cBIOS.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        // Both keys are cleared together so no sub ROM is left behind without its BIOS.
        Emulicious.properties.remove("MSX2BIOS");
        Emulicious.properties.remove("MSX2SubROM");
      }
    });
    this.menu.add(cBIOS);

    List<JRadioButtonMenuItem> items = Emulicious.recentMSX2BIOSfiles.generateMenuItems();
    for (int i = 0; i < items.size(); i++) {
      JRadioButtonMenuItem item = items.get(i);
      final int j = i;
      // also select the sub ROM stored at the same position
      item.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent paramActionEvent) {
          Emulicious.recentMSX2SubRomFiles.generateMenuItems().get(j).doClick(0);
        }
      });
      this.menu.add(item);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
