/*
 * Tests of the debugger's symbol labels, its breakpoint popup items and its toolbar icons. start
 * writes game.sym next to each ROM it writes, and the checks show the symbols being read by that
 * shared base name. Labels are then looked up per area and per machine, in each case as an offset
 * into that area. Breakpoints are added and removed through the same popup items a user clicks,
 * and the icons are painted directly to check that they leave the Graphics state as they found it.
 */
package platform.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import platform.TestSupport;

public class DebuggerTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void exit() throws Exception {
    TestSupport.exit();
  }

  private void start(String rom) throws Exception {
    File sym = new File(folder.getRoot(), "game.sym");
    // Each line holds a bank, an address and a name, and text after ";" is left out of the name.
    // Bank 02 at 0x4010 shows up as ROM address 0x8010. Both names at C123 are kept, in file
    // order.
    Files.writeString(sym.toPath(), "; game symbols\n[labels]\n00:0150 Start\n02:4010 BankTwo ; far code\n"
        + "00:C123 playerX\n00:C123 lives\n00:8010 tiles\n00:A002 save\n00:E000 echo\n");
    TestSupport.start(TestSupport.rom(folder.getRoot(), rom, 0x10000).getPath());
  }

  @Test
  public void symbolsBesideTheROMgiveLabelsInEachArea() throws Exception {
    start("game.gb");
    // On the GameBoy, each area's labels are offsets into that area: C123 is RAM 0x123, 8010 is
    // VRAM 0x10 and A002 is SRAM 0x2.
    assertEquals(List.of("Start"), Debugger.getLabelProvider().getLabels(0x150));
    assertEquals(List.of("BankTwo"), Debugger.getLabelProvider().getLabels(0x8010));
    assertEquals(List.of("playerX", "lives"), Debugger.getLabelProviderRAM().getLabels(0x123));
    assertEquals(List.of("tiles"), Debugger.getLabelProviderVRAM().getLabels(0x10));
    assertEquals(List.of("save"), Debugger.getLabelProviderSRAM().getLabels(0x2));
    // E000 is not taken as RAM offset 0x2000.
    assertFalse(Debugger.getLabelProviderRAM().hasLabel(0x2000));

    // off the Game Boy, VRAM is not on the bus: 8000-BFFF is ROM
    start("game.sms");
    // Here 8010 and A002 come out 0x8000 lower in the ROM provider (0x10 and 0x2002), and the VRAM
    // and SRAM providers get no labels.
    assertEquals(List.of("tiles"), Debugger.getLabelProvider().getLabels(0x10));
    assertEquals(List.of("save"), Debugger.getLabelProvider().getLabels(0x2002));
    assertNull(Debugger.getLabelProviderVRAM().getLabels(0x10));
    assertFalse(Debugger.getLabelProviderSRAM().hasLabel(0x2));

    // the MSX's RAM tab is all of slot 3, by CPU address
    start("game.rom");
    // The MSX RAM provider is keyed by full CPU address, so C123 is found at 0xC123 and not at
    // 0x123.
    assertEquals(List.of("playerX", "lives"), Debugger.getLabelProviderRAM().getLabels(0xC123));
    assertFalse(Debugger.getLabelProviderRAM().hasLabel(0x123));
  }

  /**
   * Every call covers the range 0x10..0x12. ROM has its own popup method, while the other areas
   * fill a new, empty JPopupMenu.
   */
  private static void clickPopupItem(String area, String text) throws Exception {
    TestSupport.onEDT(() -> {
      Component source = platform.TestSupport.window(javax.swing.JFrame.class);
      if(area.equals("ROM"))
        Debugger.showPopupMenuROM(0x10, 0x12, source, new Point(1, 1));
      else
        Debugger.showPopupMenuMemoryLocation(new JPopupMenu(), area, 0x10, 0x12, source, new Point(1, 1));
      TestSupport.popupItem(text).doClick(0);
    });
  }

  @Test
  public void breakpointsAreAddedAndRemovedThroughThePopup() throws Exception {
    start("game.gb");
    for(String area : new String[] {"ROM", "I/O"}) {
      clickPopupItem(area, "Add Breakpoint");
      assertNull(Debugger.getBackgroundAdditionalMemoryModel(area, 0x0F));
      // Each address in the breakpoint range is shaded light red, and 0x0F, just before it, is
      // not.
      assertEquals(new Color(0xFF, 0xC0, 0xC0), Debugger.getBackgroundAdditionalMemoryModel(area, 0x12));
      clickPopupItem(area, "Remove Breakpoint");
      assertNull(Debugger.getBackgroundAdditionalMemoryModel(area, 0x10));
    }
    // With no breakpoint at 0, the ROM and RAM lookups return the very same object.
    assertSame(Debugger.getBackgroundROM(0), Debugger.getBackgroundRAM(0));
  }

  @Test
  public void iconsRestoreTheColourAndStroke() throws Exception {
    List<Icon> icons = new ArrayList<>();
    // Reads every static Icon field of DebuggerIcons by reflection.
    for(Field field : DebuggerIcons.class.getDeclaredFields()) {
      if(field.getType() == Icon.class)
        icons.add((Icon) field.get(null));
    }
    icons.add(DebuggerIcons.SkipBreakpointsIcon.SELECTED);
    icons.add(DebuggerIcons.SkipBreakpointsIcon.UNSELECTED);
    Graphics2D g = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB).createGraphics();
    Stroke stroke = new BasicStroke(1f);
    JButton button = new JButton();
    for(Icon icon : icons) {
      for(boolean enabled : new boolean[] {true, false}) {
        // Each icon is painted both enabled and disabled, and afterwards the colour and stroke set
        // before painting must still be in place, so an icon that changes them has to put them
        // back.
        button.setEnabled(enabled);
        g.setColor(Color.MAGENTA);
        g.setStroke(stroke);
        icon.paintIcon(button, g, 4, 4);
        assertEquals(icon.toString(), Color.MAGENTA, g.getColor());
        assertSame(icon.toString(), stroke, g.getStroke());
      }
    }
    // Counts the Icon fields plus the two skip-breakpoint icons, so there must be 21 fields.
    assertEquals(23, icons.size());
  }

  @Test
  public void windowShowsAbuttonPerIcon() throws Exception {
    start("game.gb");
    TestSupport.onEDT(() -> TestSupport.item(TestSupport.openMenu("Tools"), "Debugger").doClick(0));
    JToolBar toolBar = TestSupport.find(Debugger.window, JToolBar.class);
    // Each toolbar component is cast to AbstractButton below, so the toolbar must hold buttons
    // only.
    assertEquals(22, toolBar.getComponentCount());
    AbstractButton skipBreakpoints = (AbstractButton) toolBar.getComponent(8);
    assertEquals("Skip Breakpoints", skipBreakpoints.getToolTipText());
    // The skip-breakpoints toggle swaps between two shared icon instances, one for each state.
    assertSame(DebuggerIcons.SkipBreakpointsIcon.UNSELECTED, skipBreakpoints.getIcon());
    assertSame(DebuggerIcons.SkipBreakpointsIcon.SELECTED, skipBreakpoints.getSelectedIcon());
    for(Component button : toolBar.getComponents())
      assertEquals(((AbstractButton) button).getToolTipText(), button instanceof JToggleButton, button.isEnabled());
    assertTrue(toolBar.getComponent(6) instanceof JToggleButton);
  }
}
