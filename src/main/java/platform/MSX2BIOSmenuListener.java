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

  /**
   * In the MSX2 BIOS submenu, the BIOS and its sub ROM are chosen and cleared as a pair.
   */
  public void menuSelected(MenuEvent paramMenuEvent) {
    this.menu.removeAll();
    MenuItem localMenuItem = new MenuItem("Select File...", 115);
    localMenuItem.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        File localFile1 = Emulicious.showMSX2BIOSfileChooser(Emulicious.window);
        // Cancelling the BIOS chooser leaves every property unchanged.
        if (localFile1 == null) return;
        File localFile2 = localFile1;
        // smaller BIOS images need a separately chosen sub ROM
        if (localFile1.length() < 49152L) {
          // For example, a 32768-byte image asks for a sub ROM here, while a 65536-byte image
          // serves as its own. Cancelling returns before anything is written.
          localFile2 = Emulicious.showMSX2SubRomFileChooser(Emulicious.window);
          if (localFile2 == null) return;
        }
        Emulicious.properties.setProperty("MSX2BIOS", localFile1.getAbsolutePath());
        Emulicious.properties.setProperty("MSXBIOSdir", localFile1.getParent());
        // Both recent lists are appended in the same action, which the index lookup below relies
        // on.
        Emulicious.recentMSX2BIOSfiles.add(localFile1);

        Emulicious.properties.setProperty("MSX2SubROM", localFile2.getAbsolutePath());
        // This overwrites the directory set above, so MSXBIOSdir ends up as the sub ROM's folder.
        Emulicious.properties.setProperty("MSXBIOSdir", localFile2.getParent());
        Emulicious.recentMSX2SubRomFiles.add(localFile2);
      }
    });
    this.menu.add(localMenuItem);
    this.menu.addSeparator();
    JRadioButtonMenuItem localJRadioButtonMenuItem1 = new JRadioButtonMenuItem("C-BIOS (only cartridges supported)", Emulicious.properties.getProperty("MSX2BIOS") == null);
    localJRadioButtonMenuItem1.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent paramActionEvent) {
        Emulicious.properties.remove("MSX2BIOS");
        // The sub ROM key goes with the BIOS key, so no stale sub ROM remains once C-BIOS is
        // chosen.
        Emulicious.properties.remove("MSX2SubROM");
      }
    });
    this.menu.add(localJRadioButtonMenuItem1);

    List localList = Emulicious.recentMSX2BIOSfiles.generateMenuItems();
    for (int i = 0; i < localList.size(); i++) {
      JRadioButtonMenuItem localJRadioButtonMenuItem2 = (JRadioButtonMenuItem)localList.get(i);
      // The value of i is copied into j for the listener. The sub ROM list needs at least j+1
      // items in matching order, or get(j) fails.
      final int j = i;
      // also select the sub ROM stored at the same position
      localJRadioButtonMenuItem2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent paramActionEvent) {
          ((JRadioButtonMenuItem)Emulicious.recentMSX2SubRomFiles.generateMenuItems().get(j)).doClick(0);
        }
      });
      this.menu.add(localJRadioButtonMenuItem2);
    }
  }

  public void menuDeselected(MenuEvent paramMenuEvent)
  {
  }

  public void menuCanceled(MenuEvent paramMenuEvent) {
  }
}
