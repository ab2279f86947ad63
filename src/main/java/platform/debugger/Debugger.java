/*
 * Debugger state is all static and shared by every caller: loadSymbols sorts each symbol of a file
 * into one of four label providers by its CPU address, and breakpoints are sets of locations kept
 * per area name. The background getters and the popup menus read the same live sets, so a
 * breakpoint added from a menu colors its location at the next repaint. open builds the toolbar
 * window on the first call and only shows it again after that.
 */
package platform.debugger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import common.MenuItem;

import platform.Emulicious;

import system.EmulatableSystem;

import util.set.IntHashSet;

/**
 * The debugger's labels, loaded from a symbol file, its breakpoints per memory area, and its
 * window. Stopping at a breakpoint and stepping are the CPU core's work.
 */
public class Debugger {
  private static final Color BREAKPOINT_COLOR = new Color(0xFF, 0xC0, 0xC0);
  /**
   * matches() tests the whole cleaned line, so a line with text after the name, or with a bank or
   * address that is not hex, is skipped. Group 1 is the bank, group 2 the address and group 3 the
   * name.
   */
  private static final Pattern SYMBOL = Pattern.compile("([0-9A-Fa-f]+):([0-9A-Fa-f]+)\\s+(\\S+)");

  /**
   * ROM labels are keyed by bank * 0x4000 plus the offset inside the 16 KiB bank; the other three
   * providers are keyed by the offset into their own area.
   */
  private static final LabelProvider labelProvider = new LabelProvider();
  private static final LabelProvider labelProviderRAM = new LabelProvider();
  private static final LabelProvider labelProviderSRAM = new LabelProvider();
  private static final LabelProvider labelProviderVRAM = new LabelProvider();

  // breakpoints by area: "ROM", "RAM", "VRAM", "SRAM" or the name of an extra memory view
  private static final Map<String, IntHashSet> breakpoints = new HashMap<>();

  /**
   * Created on the first open and kept, so every later open shows the same frame.
   */
  static JFrame window;

  /**
   * Has only static members, so no instance is ever made.
   */
  private Debugger() {
  }

  public static LabelProvider getLabelProvider() {
    return labelProvider;
  }

  public static LabelProvider getLabelProviderRAM() {
    return labelProviderRAM;
  }

  public static LabelProvider getLabelProviderSRAM() {
    return labelProviderSRAM;
  }

  public static LabelProvider getLabelProviderVRAM() {
    return labelProviderVRAM;
  }

  /**
   * Replaces the labels by those of the symbol file, when there is one. Lines read "BB:AAAA name"
   * with the bank and address in hex; comments after ';' and "[section]" lines are skipped.
   */
  public static void loadSymbols(File file) throws IOException {
    // These are cleared before the file check, so a missing file leaves no labels at all rather
    // than the previous ones.
    labelProvider.clear();
    labelProviderRAM.clear();
    labelProviderSRAM.clear();
    labelProviderVRAM.clear();
    if(!file.isFile())
      return;
    EmulatableSystem system = Emulicious.getEmulatedSystem();
    // When no system is running or it reports a negative VRAM address, symbols in 8000–BFFF fall
    // through to the ROM labels instead of VRAM and SRAM.
    boolean vramOnBus = system != null && system.getVRAMaddress() >= 0;
    // RAM is by CPU address on the MSX (64 KiB), from C000 on the Game Boy and Master System (8 KiB)
    int ramMask = system != null ? system.getRAM().length - 1 : 0x1FFF;
    // try-with-resources closes the reader even when parsing throws. A hex field too long for an
    // int throws NumberFormatException out of the method, which leaves only the labels read so
    // far.
    try(BufferedReader reader = new BufferedReader(new FileReader(file))) {
      for(String line; (line = reader.readLine()) != null;) {
        // Text from the first ';' on is dropped before trimming. A line with no ';' yields the
        // whole line.
        Matcher matcher = SYMBOL.matcher(line.split(";", 2)[0].trim());
        if(!matcher.matches())
          continue;
        int bank = Integer.parseInt(matcher.group(1), 16);
        int address = Integer.parseInt(matcher.group(2), 16);
        String name = matcher.group(3);
        // The RAM test comes first, so C000–DFFF never reaches the ROM branch. For example, D123
        // masks to 0x1123 with 8 KiB of RAM; 8123 becomes VRAM offset 0x123; 02:4567 becomes 2 *
        // 0x4000 + 0x567 = 0x8567. Addresses from E000 up match no branch and are dropped.
        if(address >= 0xC000 && address < 0xE000)
          labelProviderRAM.addLabel(address & ramMask, name);
        else if(vramOnBus && address >= 0x8000 && address < 0xA000)
          labelProviderVRAM.addLabel(address - 0x8000, name);
        else if(vramOnBus && address >= 0xA000 && address < 0xC000)
          labelProviderSRAM.addLabel(address - 0xA000, name);
        else if(address < 0xC000)
          labelProvider.addLabel(bank * 0x4000 + (address & 0x3FFF), name);
      }
    }
  }

  /**
   * Creates the area's set on first use, so callers always get the live set that the menu actions
   * change. Even a color query adds an empty set.
   */
  private static IntHashSet getBreakpoints(String area) {
    return breakpoints.computeIfAbsent(area, a -> new IntHashSet());
  }

  /**
   * Null means there is no breakpoint, so the caller keeps its usual background.
   */
  private static Color getBackground(String area, int location) {
    return getBreakpoints(area).contains(location) ? BREAKPOINT_COLOR : null;
  }

  public static Color getBackgroundROM(int address) {
    return getBackground("ROM", address);
  }

  public static Color getBackgroundRAM(int address) {
    return getBackground("RAM", address);
  }

  public static Color getBackgroundVRAM(int address) {
    return getBackground("VRAM", address);
  }

  public static Color getBackgroundSRAM(int address) {
    return getBackground("SRAM", address);
  }

  public static Color getBackgroundAdditionalMemoryModel(String model, int location) {
    return getBackground(model, location);
  }

  /**
   * Adds "Add Breakpoint", or "Remove Breakpoint" when a location in the range has one, for the
   * range and shows the menu at the point.
   */
  private static void showPopupMenu(JPopupMenu menu, String area, int firstLocation, int lastLocation, Component source, Point point) {
    final IntHashSet set = getBreakpoints(area);
    // The scan stops at the first breakpoint found. The add-or-remove choice is fixed here, when
    // the menu opens, and is copied into a final value for the lambda.
    boolean hasBreakpoint = false;
    for(int a = firstLocation; !hasBreakpoint && a <= lastLocation; a++)
      hasBreakpoint = set.contains(a);
    final boolean remove = hasBreakpoint;
    MenuItem item = new MenuItem(remove ? "Remove Breakpoint" : "Add Breakpoint");
    // The action covers the whole range. With a breakpoint at 11 in 10–12, the item removes 10, 11
    // and 12, and removing an absent one does nothing; with none, it adds all three.
    item.addActionListener(e -> {
      for(int a = firstLocation; a <= lastLocation; a++) {
        if(remove)
          set.remove(a);
        else
          set.add(a);
      }
    });
    menu.add(item);
    menu.show(source, point.x, point.y);
  }

  /**
   * ROM gets a fresh menu. The other areas pass the caller's menu, which may already hold items,
   * and the breakpoint item is appended to it.
   */
  public static void showPopupMenuROM(int firstLocation, int lastLocation, Component source, Point point) {
    showPopupMenu(new JPopupMenu(), "ROM", firstLocation, lastLocation, source, point);
  }

  public static void showPopupMenuRAM(JPopupMenu menu, int firstLocation, int lastLocation, Component source, Point point) {
    showPopupMenu(menu, "RAM", firstLocation, lastLocation, source, point);
  }

  public static void showPopupMenuVRAM(JPopupMenu menu, int firstLocation, int lastLocation, Component source, Point point) {
    showPopupMenu(menu, "VRAM", firstLocation, lastLocation, source, point);
  }

  public static void showPopupMenuSRAM(JPopupMenu menu, int firstLocation, int lastLocation, Component source, Point point) {
    showPopupMenu(menu, "SRAM", firstLocation, lastLocation, source, point);
  }

  public static void showPopupMenuMemoryLocation(JPopupMenu menu, String model, int firstLocation, int lastLocation, Component source, Point point) {
    showPopupMenu(menu, model, firstLocation, lastLocation, source, point);
  }

  /**
   * The debugger window: a toolbar with one button per icon. Skip Exceptions and Skip Breakpoints
   * toggle; the other buttons need the CPU core or a tool that is not in this build and are
   * disabled.
   */
  public static void open(JFrame frame) {
    // Only the first call builds the window; its icons are copied from the frame passed in then.
    if(window == null) {
      window = new JFrame(Emulicious.TITLE + " - Debugger");
      window.setIconImages(frame.getIconImages());
      JToolBar toolBar = new JToolBar();
      toolBar.setFloatable(false);
      addButton(toolBar, new JButton(DebuggerIcons.RESUME_ICON), "Resume");
      addButton(toolBar, new JButton(DebuggerIcons.SUSPEND_ICON), "Suspend");
      addButton(toolBar, new JButton(DebuggerIcons.STEP_INTO_ICON), "Step Into");
      addButton(toolBar, new JButton(DebuggerIcons.STEP_OVER_ICON), "Step Over");
      addButton(toolBar, new JButton(DebuggerIcons.STEP_RETURN_ICON), "Step Return");
      addButton(toolBar, new JButton(DebuggerIcons.ADVANCE_FRAME_ICON), "Advance Frame");
      addButton(toolBar, new JToggleButton(DebuggerIcons.SKIP_EXCEPTIONS_ICON), "Skip Exceptions");
      addButton(toolBar, new JButton(DebuggerIcons.BREAKPOINTS_ICON), "Breakpoints");
      // Skip Breakpoints shows one icon when unselected and another when selected.
      JToggleButton skipBreakpoints = new JToggleButton(DebuggerIcons.SkipBreakpointsIcon.UNSELECTED);
      skipBreakpoints.setSelectedIcon(DebuggerIcons.SkipBreakpointsIcon.SELECTED);
      addButton(toolBar, skipBreakpoints, "Skip Breakpoints");
      addButton(toolBar, new JButton(DebuggerIcons.TRACE_LOGGER_ICON), "Trace Logger");
      addButton(toolBar, new JButton(DebuggerIcons.PROFILER_ICON), "Profiler");
      addButton(toolBar, new JButton(DebuggerIcons.HEATMAP_ICON), "Heatmap");
      addButton(toolBar, new JButton(DebuggerIcons.PLOTTER_ICON), "Plotter");
      addButton(toolBar, new JButton(DebuggerIcons.RAM_WATCH_ICON), "RAM Watch");
      addButton(toolBar, new JButton(DebuggerIcons.RAM_SEARCH_ICON), "RAM Search");
      addButton(toolBar, new JButton(DebuggerIcons.ASSEMBLER_ICON), "Assembler");
      addButton(toolBar, new JButton(DebuggerIcons.GO_TO_CURRENT_INSTRUCTION_ICON), "Go To Current Instruction");
      addButton(toolBar, new JButton(DebuggerIcons.GO_TO_DESTINATION_ICON), "Go To Destination");
      addButton(toolBar, new JButton(DebuggerIcons.PREVIOUS_IN_TRACE_ICON), "Previous In Trace");
      addButton(toolBar, new JButton(DebuggerIcons.NEXT_IN_TRACE_ICON), "Next In Trace");
      addButton(toolBar, new JButton(DebuggerIcons.NAVIGATE_BACK_ICON), "Navigate Back");
      addButton(toolBar, new JButton(DebuggerIcons.NAVIGATE_FORWARD_ICON), "Navigate Forward");
      window.add(toolBar, BorderLayout.NORTH);
      window.setSize(640, 400);
      window.setLocationRelativeTo(frame);
    }
    window.setVisible(true);
  }

  private static void addButton(JToolBar toolBar, AbstractButton button, String name) {
    button.setToolTipText(name);
    // The instanceof test alone sets the enabled state, so any toggle button added here is enabled
    // and any JButton is not. No listener is attached to either kind.
    button.setEnabled(button instanceof JToggleButton);
    toolBar.add(button);
  }
}
