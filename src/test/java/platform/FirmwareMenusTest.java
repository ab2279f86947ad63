/*
 * Checks the firmware choices in the Options menus. Each choice is a menu item, and clicking it
 * writes a key in Emulicious.properties or removes it. Files are offered from recent-file lists,
 * and a chosen file must still be selected after a restart. Every check reopens the menu along its
 * path, so it reads the state after the latest click.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import common.RecentFiles;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FirmwareMenusTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void start() throws Exception {
    TestSupport.start();
  }

  @After
  public void exit() throws Exception {
    TestSupport.exit();
  }

  /**
   * Opens the menu anew on each call, so the selection is read after the latest click.
   */
  private static boolean isSelected(String[] path, String text) {
    return TestSupport.item(TestSupport.openMenu(path), text).isSelected();
  }

  private static void click(String[] path, String text) {
    TestSupport.item(TestSupport.openMenu(path), text).doClick(0);
  }

  @Test
  public void plainMenusStoreBuiltInNoneAndRecentChoices() throws Exception {
    // menu path, key, built-in choice, "none" choice and the value it stores
    Object[][] menus = {
      {new String[] {"Options", "Game Boy", "Boot ROM"}, "GameBoyBootROM", "Emulicious Boot ROM (high compatibility)", "No Boot ROM (low compatibility)", "NO_BOOT_ROM"},
      {new String[] {"Options", "Game Boy Color", "Boot ROM"}, "GameBoyColorBootROM", "Emulicious Boot ROM (high compatibility)", "No Boot ROM (low compatibility)", "NO_BOOT_ROM"},
      {new String[] {"Options", "Master System", "BIOS"}, "MasterSystemBIOS", "Emulicious BIOS (high compatibility)", "No BIOS (low compatibility)", "NO_BIOS"},
      {new String[] {"Options", "Game Gear", "BIOS"}, "GameGearBIOS", "Emulicious BIOS (high compatibility)", "No BIOS (low compatibility)", "NO_BIOS"},
      {new String[] {"Options", "MSX", "BIOS"}, "MSXBIOS", "C-BIOS (only cartridges supported)", null, null},
      {new String[] {"Options", "MSX", "FM-PAC ROM"}, "MSXFMPACROM", "Disabled", null, null},
      {new String[] {"Options", "MSX", "MSX-DOS2 ROM"}, "MSXDOS2ROM", "Disabled", null, null},
      {new String[] {"Options", "MSX", "Disk ROM"}, "MSXDiskROM", "No Disk ROM (Does not support dsk images)", null, null},
    };
    // Each row holds a path, a property key, the built-in choice selected by default, an optional
    // "none" choice and the value that choice stores. The MSX rows have no "none" choice and skip
    // that step.
    for(Object[] menu : menus) {
      String[] path = (String[]) menu[0];
      String key = (String) menu[1];
      assertTrue(key, isSelected(path, (String) menu[2]));
      if(menu[3] != null) {
        click(path, (String) menu[3]);
        assertEquals(menu[4], Emulicious.properties.getProperty(key));
        // The "none" choice must become the only selected one, so the built-in item is checked as
        // deselected.
        assertTrue(isSelected(path, (String) menu[3]));
        assertFalse(isSelected(path, (String) menu[2]));
      }
      // a file as the chooser leaves it: in the recent list
      File file = folder.newFile(key + ".bin");
      // Adding the file to RecentFiles under the menu's key makes it appear as an item named by
      // its absolute path, not yet selected.
      new RecentFiles(Emulicious.properties, key).add(file);
      assertFalse(isSelected(path, file.getAbsolutePath()));
      click(path, file.getAbsolutePath());
      assertEquals(file.getAbsolutePath(), Emulicious.properties.getProperty(key));
      // The restart checks that the stored path reselects the file at start. The built-in choice
      // then removes the key rather than storing a value, and each later row is checked after this
      // restart.
      TestSupport.exit();
      TestSupport.restart();
      assertTrue(key, isSelected(path, file.getAbsolutePath()));
      click(path, (String) menu[2]);
      assertNull(Emulicious.properties.getProperty(key));
      assertFalse(isSelected(path, file.getAbsolutePath()));
    }
  }

  @Test
  public void msx2BIOSandItsSubROMareChosenAsApair() throws Exception {
    String[] path = {"Options", "MSX", "MSX2 BIOS"};
    File bios1 = folder.newFile("bios1.rom");
    File sub1 = folder.newFile("sub1.rom");
    File bios2 = folder.newFile("bios2.rom");
    File sub2 = folder.newFile("sub2.rom");
    File bios3 = folder.newFile("bios3.rom");
    // bios2 and bios3 share sub2
    File[][] pairs = {{bios1, sub1}, {bios2, sub2}, {bios3, sub2}};
    // Both recent lists are filled in the same order. Each click must store the BIOS and its own
    // sub ROM, including bios3, whose sub ROM is also bios2's.
    for(File[] pair : pairs) {
      Emulicious.recentMSX2BIOSfiles.add(pair[0]);
      Emulicious.recentMSX2SubRomFiles.add(pair[1]);
    }
    for(File[] pair : pairs) {
      click(path, pair[0].getAbsolutePath());
      assertEquals(pair[0].getAbsolutePath(), Emulicious.properties.getProperty("MSX2BIOS"));
      assertEquals(pair[1].getAbsolutePath(), Emulicious.properties.getProperty("MSX2SubROM"));
      assertTrue(isSelected(path, pair[0].getAbsolutePath()));
    }
    // Choosing C-BIOS removes both keys together.
    click(path, "C-BIOS (only cartridges supported)");
    assertNull(Emulicious.properties.getProperty("MSX2BIOS"));
    assertNull(Emulicious.properties.getProperty("MSX2SubROM"));
  }

  @Test
  public void flashCartsAreEnabledOnceAnOSfileIsChosen() throws Exception {
    String[] masterEverdrive = {"Options", "Master System", "Master Everdrive"};
    String[] everdriveGG = {"Options", "Game Gear", "Everdrive GG"};
    String[] xTerminator = {"Options", "Game Gear", "X-Terminator GG"};
    // The checkbox stays disabled while no OS file is set.
    assertFalse(TestSupport.item(TestSupport.openMenu(masterEverdrive), "Run games via Master Everdrive").isEnabled());
    File os = folder.newFile("os.bin");
    Emulicious.recentMasterEverdriveOSfiles.add(os);
    // The OS picked from the Everdrive GG menu is stored under MasterEverdriveOS. The Master
    // Everdrive checkbox then turns enabled as well, as the loop below asserts.
    click(everdriveGG, os.getAbsolutePath());
    assertEquals(os.getAbsolutePath(), Emulicious.properties.getProperty("MasterEverdriveOS"));
    // the X-Terminator has its own OS file
    assertFalse(TestSupport.item(TestSupport.openMenu(xTerminator), "Run games via X-Terminator").isEnabled());
    File xTerminatorOS = folder.newFile("xterminator.bin");
    Emulicious.recentXTerminatorOSfiles.add(xTerminatorOS);
    // The X-Terminator's OS goes under a key of its own.
    click(xTerminator, xTerminatorOS.getAbsolutePath());
    assertEquals(xTerminatorOS.getAbsolutePath(), Emulicious.properties.getProperty("XTerminatorOS"));

    Object[][] checkBoxes = {
      {masterEverdrive, "Run games via Master Everdrive", "MasterEverdriveEnabled"},
      {everdriveGG, "Run games via Everdrive GG", "EverdriveGGenabled"},
      {xTerminator, "Run games via X-Terminator", "XTerminatorGGenabled"},
    };
    // Each checkbox stores "true" when ticked. When unticked, it removes its key rather than
    // storing "false".
    for(Object[] checkBox : checkBoxes) {
      JMenuItem item = TestSupport.item(TestSupport.openMenu((String[]) checkBox[0]), (String) checkBox[1]);
      assertTrue(item.isEnabled());
      item.doClick(0);
      assertEquals("true", Emulicious.properties.getProperty((String) checkBox[2]));
      assertTrue(isSelected((String[]) checkBox[0], (String) checkBox[1]));
      click((String[]) checkBox[0], (String) checkBox[1]);
      assertNull(Emulicious.properties.getProperty((String) checkBox[2]));
    }

    File font = folder.newFile("font.bin");
    Emulicious.recentMasterEverdriveFontFiles.add(font);
    click(masterEverdrive, font.getAbsolutePath());
    assertEquals(font.getAbsolutePath(), Emulicious.properties.getProperty("MasterEverdriveFont"));
    // Deriving the font from the system font is the default and removes the key.
    click(masterEverdrive, "Derive from system font");
    assertNull(Emulicious.properties.getProperty("MasterEverdriveFont"));

    JMenu actionMode = (JMenu) TestSupport.item(TestSupport.openMenu(xTerminator), "Action Mode");
    assertTrue(TestSupport.item(actionMode, "Normal").isSelected());
    TestSupport.item(actionMode, "Action").doClick(0);
    assertEquals("true", Emulicious.properties.getProperty("XTerminatorGGactionMode"));
    // The submenu is fetched again after the click so the selection read reflects the stored key.
    // Normal is the default, and choosing it removes the key.
    actionMode = (JMenu) TestSupport.item(TestSupport.openMenu(xTerminator), "Action Mode");
    assertTrue(TestSupport.item(actionMode, "Action").isSelected());
    TestSupport.item(actionMode, "Normal").doClick(0);
    assertNull(Emulicious.properties.getProperty("XTerminatorGGactionMode"));
  }
}
