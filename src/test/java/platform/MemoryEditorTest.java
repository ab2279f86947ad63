/*
 * Tests of the memory editor that drive it as a user would: each test writes a 64 KiB ROM file,
 * starts the program on it on the Swing event thread, opens windows from the Tools menu and from
 * popup menus, and then checks the shared static model, freezer and machine. The file name's
 * extension is the only thing the tests change to get a GameBoy, MasterSystem or MSX, as the casts
 * below show. The @After step stores settings and disposes every window. start deletes the
 * settings file first, so no test inherits another's state through either.
 */
package platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.Cartridge;
import system.GameBoy;
import system.MSX;
import system.MasterSystem;

public class MemoryEditorTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Read when JUnit builds the test instance, before start runs, so every check through this field
   * sees whatever object the static field held at that moment.
   */
  private final EmuliciousMemoryEditorModel model = Emulicious.memoryEditorModel;

  @After
  public void exit() throws Exception {
    TestSupport.exit();
  }

  private void start(String rom) throws Exception {
    TestSupport.start(TestSupport.rom(folder.getRoot(), rom, 0x10000).getPath());
  }

  private MemoryEditor openEditor() throws Exception {
    // The click runs on the event thread. window() then returns the first visible MemoryEditor, or
    // null if the click opened none.
    TestSupport.onEDT(() -> TestSupport.item(TestSupport.openMenu("Tools"), "Memory Editor").doClick(0));
    return TestSupport.window(MemoryEditor.class);
  }

  /**
   * Looks a view up by exact name among the loaded machine's additional models. A missing name
   * fails with an AssertionError that carries the name.
   */
  private MemoryEditorModel.MemoryModel view(String name) {
    for(MemoryEditorModel.MemoryModel view : model.getAdditionalMemoryModels()) {
      if(view.getName().equals(name))
        return view;
    }
    throw new AssertionError(name);
  }

  private MemoryEditor.Area area(String area) {
    // Only names starting with "Block" get their additional view passed in. Every other name
    // passes null as the view.
    return new MemoryEditor.Area(model, area, area.startsWith("Block") ? view(area) : null);
  }

  private void showPopupMenu(String area, int first, int last) {
    // The popup is placed at (5, 5) on the main window's content pane. Only its items matter to
    // these tests, not where it shows.
    area(area).showPopupMenu(first, last, Emulicious.window.getContentPane(), new Point(5, 5));
  }

  /**
   * Chooses "Freeze Value" and types the value, or cancels when it is null.
   */
  private String freeze(String area, int first, int last, String value) throws Exception {
    // A one-element array carries the field's text out of the lambda, which can capture only
    // effectively final locals.
    String[] shown = new String[1];
    // The menu, the click and the popup's handling all run in one event-thread task, so window()
    // must find the popup already visible when doClick returns.
    TestSupport.onEDT(() -> {
      showPopupMenu(area, first, last);
      TestSupport.popupItem("Freeze Value").doClick(0);
      MemoryFreezerEditorPopup popup = TestSupport.window(MemoryFreezerEditorPopup.class);
      // on top of the memory editor, which covers the main window
      assertSame(TestSupport.window(MemoryEditor.class), popup.getOwner());
      // The field starts with the first address's byte in two hex digits. For example, RAM[0x10] =
      // 0x42 shows "42".
      shown[0] = popup.valueField.getText();
      if(value == null) {
        // Closing the window cancels. The check below shows that no address gets frozen after it.
        popup.dispatchEvent(new WindowEvent(popup, WindowEvent.WINDOW_CLOSING));
      } else {
        // The text is read as hex: "ab" freezes 0xAB and "5" freezes 5.
        popup.valueField.setText(value);
        popup.okButton.doClick(0);
      }
    });
    return shown[0];
  }

  private void unfreeze(String area, int first, int last) throws Exception {
    TestSupport.onEDT(() -> {
      showPopupMenu(area, first, last);
      TestSupport.popupItem("Unfreeze Value").doClick(0);
    });
  }

  @Test
  public void freezesAndUnfreezesAselectedRange() throws Exception {
    start("game.gb");
    openEditor();
    model.getRAM()[0x10] = 0x42;
    assertEquals("42", freeze("RAM", 0x10, 0x12, null));
    assertFalse(Emulicious.memoryFreezer.isMemoryFreezeRAM(0x10));
    assertEquals("42", freeze("RAM", 0x10, 0x12, "ab"));
    // The range is inclusive: 0x10, 0x11 and 0x12 all become 0xAB, while 0x13 keeps 0.
    assertArrayEquals(new int[] {0xAB, 0xAB, 0xAB, 0}, java.util.Arrays.copyOfRange(model.getRAM(), 0x10, 0x14));
    assertEquals(Color.CYAN, model.getBackgroundRAM(0x12));
    assertFalse(Color.CYAN.equals(model.getBackgroundRAM(0x13)));
    // Unfreezing 0x11..0x12 leaves 0x10 frozen, so only the given range is released.
    unfreeze("RAM", 0x11, 0x12);
    assertTrue(Emulicious.memoryFreezer.isMemoryFreezeRAM(0x10));
    assertFalse(Emulicious.memoryFreezer.isMemoryFreezeRAM(0x11));
    // the Game Boy's VRAM is on the CPU bus: its menu holds the debugger's items alone
    TestSupport.onEDT(() -> {
      showPopupMenu("VRAM", 0, 0);
      TestSupport.popupItem("Add Breakpoint");
    });

    start("game.sms");
    openEditor();
    for(String area : new String[] {"VRAM", "SRAM", "Block 2"}) {
      // The expected text is built from the freezer's own read of the area, formatted as two
      // upper-case hex digits.
      String shown = String.format("%02X", Emulicious.memoryFreezer.readByte(area, 0x20));
      assertEquals(shown, freeze(area, 0x20, 0x21, "5"));
      assertTrue(Emulicious.memoryFreezer.isMemoryFreezeLocation(area, 0x21));
      assertEquals(Color.CYAN, area(area).getBackground(0x20));
      unfreeze(area, 0x20, 0x21);
      assertFalse(Emulicious.memoryFreezer.isMemoryFreezeLocation(area, 0x20));
    }
    // Unfreezing keeps the frozen value, so 5 is still in each area. RAM at 0x20, which was never
    // frozen, stays 0.
    assertEquals(5, model.getVRAM()[0x20]);
    assertEquals(5, model.getSRAM()[0x21]);
    assertEquals(5, view("Block 2").readByte(0x20));
    assertEquals(0, model.getRAM()[0x20]);
    assertFalse(Emulicious.memoryFreezer.isMemoryFreezeRAM(0x20));
  }

  @Test
  public void gameBoyViewsShowTheRegisters() throws Exception {
    start("game.gb");
    GameBoy gameBoy = (GameBoy) Emulicious.system;
    assertEquals(List.of("I/O", "General Purpose", "Palette"), TestSupport.viewNames());
    MemoryEditorModel.MemoryModel io = view("I/O");
    // The I/O view's offset is added to 0xFF00 on the bus: offset 0x40 writes bus address 0xFF40.
    io.writeByte(0x40, 0x91);
    assertEquals(0x91, gameBoy.getByte(0xFF40));
    assertEquals(0x91, io.readByte(0x40));
    assertEquals(List.of("LCDC"), io.getLabels(0x40));
    // Offsets with no register name give null, not an empty list.
    assertNull(io.getLabels(0x03));
    assertEquals("FF40", io.addressToString(0x40));
    assertEquals(16, view("General Purpose").length());
    assertEquals(64, view("Palette").length());
  }

  @Test
  public void msxSlotViewsReadAndWriteTheirOwnSlot() throws Exception {
    start("game.rom");
    MSX msx = (MSX) Emulicious.system;
    assertEquals(List.of("Slot 0", "Slot 1", "Slot 3"), TestSupport.viewNames());
    MemoryEditorModel.MemoryModel slot0 = view("Slot 0");
    MemoryEditorModel.MemoryModel slot1 = view("Slot 1");
    // Slot 1's byte is read before slot 0 is written, to show afterwards that the write did not
    // reach slot 1.
    int cartridgeByte = msx.getByteFromSlot(1, 0x4005);
    // Writing 0x14005 lands on slot 0's 0x4005, so the bit above the 16-bit address plays no part
    // here.
    slot0.writeByte(0x14005, 0x99);
    assertEquals(0x99, msx.getByteFromSlot(0, 0x4005));
    assertEquals(0x99, slot0.readByte(0x4005));
    assertEquals(cartridgeByte, slot1.readByte(0x4005));
    // The CPU bus at 0x4005 still reads the cartridge byte, so that page comes from slot 1 and not
    // from the slot just written.
    assertEquals(cartridgeByte, msx.getByte(0x4005));
    view("Slot 3").writeByte(0xC000, 0x12);
    assertEquals(0x12, msx.getByte(0xC000));
    // Pages are white or this light grey. Slot 0 shows 0x0000 white and 0x4000 grey, and 0x4000 is
    // where the bus was just shown to read slot 1.
    Color unmapped = new Color(0xF0, 0xF0, 0xF0);
    assertEquals(Color.WHITE, slot0.getBackground(0x0000));
    assertEquals(unmapped, slot0.getBackground(0x4000));
    assertEquals(Color.WHITE, slot1.getBackground(0x8000));
    assertEquals(unmapped, view("Slot 3").getBackground(0x8000));
  }

  @Test
  public void masterSystemViewsShowTheBlocksAndFM() throws Exception {
    start("game.sms");
    int[] rom = Emulicious.cartridge.getRom();
    // Block 2 reads ROM from 0x8000 and Block 3 from 0xC000: offset 0x123 reads rom[0x8123] and
    // rom[0xC123].
    assertEquals(rom[0x8000 + 0x123], view("Block 2").readByte(0x123));
    assertEquals(rom[0xC000 + 0x123], view("Block 3").readByte(0x123));
    view("Block 3").writeByte(0x123, 0x77);
    assertEquals(0x77, view("Block 3").readByte(0x123));
    assertEquals(32768, view("FM").length());

    List<Integer> read = new ArrayList<>();
    // Replacing the static system with a subclass that records its calls shows that the FM view
    // reads through whichever system is current at each read.
    Emulicious.system = new MasterSystem(Emulicious.cartridge, false) {
      @Override
      public int getFMByte(int location) {
        read.add(location);
        return location & 0xFF;
      }
    };
    // The offset reaches getFMByte unchanged, and its result comes back as is: 0x7F05 & 0xFF =
    // 0x05.
    assertEquals(0x05, view("FM").readByte(0x7F05));
    assertEquals(List.of(0x7F05), read);
  }

  @Test
  public void editorShowsTheAreasAndTakesTypedBytes() throws Exception {
    start("game.gb");
    // SRAM is written before the editor opens, so the table's first read shows 0x3C.
    Emulicious.system.getSRAM()[0x21] = 0x3C;
    MemoryEditor editor = TestSupport.window(MemoryEditor.class);
    assertNull(editor);
    editor = openEditor();
    List<String> tabs = new ArrayList<>();
    for(int i = 0; i < editor.tabs.getTabCount(); i++)
      tabs.add(editor.tabs.getTitleAt(i));
    // The four base areas come first, then the additional views in the same order viewNames()
    // gives.
    assertEquals(List.of("ROM", "RAM", "VRAM", "SRAM", "I/O", "General Purpose", "Palette"), tabs);

    JTable rom = TestSupport.find((java.awt.Container) editor.tabs.getComponentAt(0), JTable.class);
    // Sixteen bytes per row: 0x10000 / 16 = 4096 rows.
    assertEquals(0x10000 / 16, rom.getRowCount());
    assertFalse(rom.isCellEditable(0, 1));
    JTable sram = TestSupport.find((java.awt.Container) editor.tabs.getComponentAt(3), JTable.class);
    // Column 0 holds the address, and column c of row r holds byte r * 16 + c - 1, so row 2,
    // column 2 is 0x21.
    assertEquals("3C", sram.getValueAt(2, 2));
    // Lower-case hex is accepted, and column 3 of row 2 is byte 0x22.
    sram.setValueAt("e7", 2, 3);
    assertEquals(0xE7, Emulicious.system.getSRAM()[0x22]);
    JTable io = TestSupport.find((java.awt.Container) editor.tabs.getComponentAt(4), JTable.class);
    // Row 4 starts at offset 0x40, which the I/O view prints as bus address FF40.
    assertEquals("FF40", io.getValueAt(4, 0));
    // The tooltip is the address string, a space, then the register's label.
    assertEquals("FF40 LCDC", ((MemoryEditor.Area) io.getModel()).getToolTip(0x40));
  }
}
