/*
 * Stand-in for the emulation core's Game Boy, which is not rebuilt: it holds the machine's memory
 * and maps it on the CPU bus, but runs no CPU, video or sound.
 */
package system;

import java.util.HashMap;
import java.util.Map;

public class GameBoy implements EmulatableSystem {
  private static final Map<Integer, String> IO_NAMES = new HashMap<>();

  static {
    String[] names = {
      "FF00", "P1", "FF01", "SB", "FF02", "SC", "FF04", "DIV", "FF05", "TIMA", "FF06", "TMA",
      "FF07", "TAC", "FF0F", "IF", "FF10", "NR10", "FF11", "NR11", "FF12", "NR12", "FF13", "NR13",
      "FF14", "NR14", "FF16", "NR21", "FF17", "NR22", "FF18", "NR23", "FF19", "NR24", "FF1A", "NR30",
      "FF1B", "NR31", "FF1C", "NR32", "FF1D", "NR33", "FF1E", "NR34", "FF20", "NR41", "FF21", "NR42",
      "FF22", "NR43", "FF23", "NR44", "FF24", "NR50", "FF25", "NR51", "FF26", "NR52", "FF40", "LCDC",
      "FF41", "STAT", "FF42", "SCY", "FF43", "SCX", "FF44", "LY", "FF45", "LYC", "FF46", "DMA",
      "FF47", "BGP", "FF48", "OBP0", "FF49", "OBP1", "FF4A", "WY", "FF4B", "WX", "FF4D", "KEY1",
      "FF4F", "VBK", "FF51", "HDMA1", "FF52", "HDMA2", "FF53", "HDMA3", "FF54", "HDMA4", "FF55", "HDMA5",
      "FF56", "RP", "FF68", "BCPS", "FF69", "BCPD", "FF6A", "OCPS", "FF6B", "OCPD", "FF70", "SVBK",
      "FFFF", "IE",
    };
    for(int i = 0; i < names.length; i += 2)
      IO_NAMES.put(Integer.parseInt(names[i], 16), names[i + 1]);
  }

  private final int[] rom;
  private final int[] vram = new int[0x2000];
  private final int[] sram = new int[0x2000];
  private final int[] wram = new int[0x2000];
  // FE00-FFFF: sprite attributes, I/O registers and high RAM
  private final int[] high = new int[0x200];
  private final int[] generalPurposeRegisters = new int[16];
  private final int[] palette = new int[64];

  public GameBoy(Cartridge cartridge) {
    rom = cartridge.getRom();
  }

  public int getByte(int address) {
    address &= 0xFFFF;
    if(address < 0x8000)
      return address < rom.length ? rom[address] : 0xFF;
    if(address >= 0xFE00)
      return high[address - 0xFE00];
    int[] memory = memoryAt(address);
    return memory[address & 0x1FFF];
  }

  public void setByte(int address, int value) {
    address &= 0xFFFF;
    // ROM is not writable; a mapper would take these writes, and there is none here.
    if(address < 0x8000)
      return;
    if(address >= 0xFE00)
      high[address - 0xFE00] = value & 0xFF;
    else
      memoryAt(address)[address & 0x1FFF] = value & 0xFF;
  }

  /**
   * VRAM at 8000, SRAM at A000, work RAM at C000 and its echo at E000.
   */
  private int[] memoryAt(int address) {
    if(address < 0xA000)
      return vram;
    if(address < 0xC000)
      return sram;
    return wram;
  }

  public String getMemoryName(int address) {
    return IO_NAMES.get(address);
  }

  public int getGeneralPurposeRegister(int index) {
    return generalPurposeRegisters[index];
  }

  public int getPaletteByte(int index) {
    return palette[index];
  }

  @Override
  public int[] getRAM() {
    return wram;
  }

  @Override
  public int[] getVRAM() {
    return vram;
  }

  @Override
  public int[] getSRAM() {
    return sram;
  }

  @Override
  public int getVRAMaddress() {
    return 0x8000;
  }

  @Override
  public boolean isAdditionalRegister(int register) {
    return false;
  }

  @Override
  public boolean isAdditionalMemoryLocationMemoryMapped(String model) {
    return "I/O".equals(model);
  }
}
