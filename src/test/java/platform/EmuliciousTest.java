/*
 * Checks ROM loading by file extension: the machine chosen, the window title and the memory views
 * offered. It also checks that a file which cannot be loaded throws IOException and leaves the
 * running game in place.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.EmulatableSystem;
import system.GameBoy;
import system.MSX;
import system.MasterSystem;

public class EmuliciousTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void exit() throws Exception {
    TestSupport.exit();
  }

  @Test
  public void startsWithTheROMandPicksTheMachineByExtension() throws Exception {
    TestSupport.start(TestSupport.rom(folder.getRoot(), "game.gb", 0x8000).getPath());
    assertEquals(Emulicious.TITLE + " - game.gb", Emulicious.window.getTitle());
    assertTrue(Emulicious.system instanceof GameBoy);
    assertEquals(0x8000, Emulicious.cartridge.getRom().length);
    // Item 1 of the Tools menu must be enabled with this game loaded.
    assertTrue(TestSupport.openMenu("Tools").getMenuComponent(1).isEnabled());

    TestSupport.onEDT(() -> Emulicious.loadROM(TestSupport.rom(folder.getRoot(), "game.sms", 0x10000)));
    assertTrue(Emulicious.system instanceof MasterSystem);
    // The 64 KiB .sms image gets an FM view besides the two blocks, but the .gg image after it
    // does not, so the views are rebuilt on each load. The upper-case .MX2 name then shows that
    // the extension is matched without regard to case.
    assertEquals(List.of("Block 2", "Block 3", "FM"), TestSupport.viewNames());
    TestSupport.onEDT(() -> Emulicious.loadROM(TestSupport.rom(folder.getRoot(), "game.gg", 0x8000)));
    assertTrue(Emulicious.system instanceof MasterSystem);
    assertEquals(List.of("Block 2", "Block 3"), TestSupport.viewNames());
    TestSupport.onEDT(() -> Emulicious.loadROM(TestSupport.rom(folder.getRoot(), "GAME.MX2", 0x8000)));
    assertTrue(Emulicious.system instanceof MSX);
  }

  @Test
  public void refusesOtherFilesAndLeavesTheLoadedGame() throws Exception {
    TestSupport.start(TestSupport.rom(folder.getRoot(), "game.gbc", 0x8000).getPath());
    EmulatableSystem system = Emulicious.system;
    // A text file, a file with no extension and a missing file are each tried. fail raises
    // AssertionError, not IOException, so a load that wrongly succeeds is not swallowed by the
    // catch.
    for(File file : new File[] {TestSupport.rom(folder.getRoot(), "notes.txt", 16), TestSupport.rom(folder.getRoot(), "noextension", 16),
        new File(folder.getRoot(), "missing.sms")}) {
      try {
        TestSupport.onEDT(() -> Emulicious.loadROM(file));
        fail(file.getName());
      } catch(IOException e) {
        assertSame(system, Emulicious.system);
        assertEquals(Emulicious.TITLE + " - game.gbc", Emulicious.window.getTitle());
      }
    }
  }
}
