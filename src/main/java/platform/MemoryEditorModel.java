/*
 * Declares everything the memory editor asks of the machine: the arrays behind ROM, RAM, VRAM and
 * SRAM; labels, colours, traced data kinds and sources per address; the right-click menus for a
 * selected range; and the extra memory views. Each fixed area has its own methods, which the
 * editor picks by the tab's name. Extra views work through their MemoryModel and are passed by
 * name.
 */
package platform;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.List;

import system.EmulatableSystem;

/**
 * What the memory editor shows of the running machine: its memory areas, their labels, colours,
 * traced data kinds and sources, the right-click menus, and the machine's extra memory views.
 */
public interface MemoryEditorModel {

  /**
   * One extra memory view of a machine, such as a slot or a block of registers.
   */
  interface MemoryModel {
    String getName();

    /**
     * Locations run from 0 to length() - 1. The editor passes writeByte values already masked to
     * 0-255.
     */
    int length();

    int readByte(int location);

    void writeByte(int location, int value);

    boolean hasLabel(int location);

    List<String> getLabels(int location);

    /**
     * The view's own colour for a location, or null for none.
     */
    default Color getBackground(int location) {
      return null;
    }

    /**
     * False makes the editor show ?? instead of reading the byte.
     */
    boolean isInitialized(int location);

    /**
     * The text shown after "Source:" in the tooltip, or null for none.
     */
    String getSource(int location);

    default String addressToString(int location) {
      // Four hex digits, so location 0x1A shows as 001A.
      return String.format("%04X", location);
    }
  }

  EmulatableSystem getSystem();

  int[] getROM();

  int[] getRAM();

  int[] getVRAM();

  /**
   * An empty array makes the editor leave out the SRAM tab.
   */
  int[] getSRAM();

  boolean canFollowRegister(int reg);

  boolean isCode(int address);

  boolean hasLabel(int address);

  List<String> getLabels(int address);

  boolean hasRAMlabel(int address);

  List<String> getRAMlabels(int address);

  boolean hasSRAMlabel(int address);

  List<String> getSRAMlabels(int address);

  boolean hasVRAMlabel(int address);

  List<String> getVRAMlabels(int address);

  Color getBackgroundROM(int address);

  Color getBackgroundRAM(int address);

  Color getBackgroundVRAM(int address);

  Color getBackgroundSRAM(int address);

  /**
   * Called with the view's name for tabs after the four fixed ones; returning null lets the view's
   * own colour apply.
   */
  Color getBackgroundAdditionalMemoryModel(String model, int location);

  void showPopupMenuROM(int firstLocation, int lastLocation, Component source, Point point);

  void showPopupMenuRAM(int firstLocation, int lastLocation, Component source, Point point);

  void showPopupMenuVRAM(int firstLocation, int lastLocation, Component source, Point point);

  void showPopupMenuSRAM(int firstLocation, int lastLocation, Component source, Point point);

  /**
   * Both locations are inclusive and lie within the view.
   */
  void showPopupMenuAdditionalMemoryModel(String model, int firstLocation, int lastLocation, Component source, Point point);

  boolean isRAMcode(int address);

  boolean isTileData(int address);

  boolean isPaletteData(int address);

  boolean isTilemapData(int address);

  boolean isSpriteData(int address);

  boolean isSoundData(int address);

  boolean isTileDataInRAM(int address);

  boolean isPaletteDataInRAM(int address);

  boolean isTilemapDataInRAM(int address);

  boolean isSpriteDataInRAM(int address);

  boolean isSoundDataInRAM(int address);

  boolean isTileDataInSRAM(int address);

  boolean isPaletteDataInSRAM(int address);

  boolean isTilemapDataInSRAM(int address);

  boolean isSpriteDataInSRAM(int address);

  boolean isSoundDataInSRAM(int address);

  String traceToString(long trace);

  /**
   * Turns a value from getRAMsource, getSRAMsource or getVRAMsource into tooltip text; the editor
   * never passes -1.
   */
  String sourceToString(long source);

  long getRAMsource(int address);

  long getSRAMsource(int address);

  long getVRAMsource(int address);

  long getColorSource(int address);

  /**
   * Each view becomes one tab, titled by its getName.
   */
  MemoryModel[] getAdditionalMemoryModels();
}
