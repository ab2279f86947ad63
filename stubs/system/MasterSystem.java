/*
 * Stand-in for the emulation core's Master System and Game Gear, which is not rebuilt: it holds the
 * machine's memory, but runs no CPU, video, sound or FM chip.
 */
package system;

public class MasterSystem implements EmulatableSystem {
  private static final int BLOCK_LENGTH = 0x4000;

  private final int[] ram = new int[0x2000];
  private final int[] vram = new int[0x4000];
  private final int[] sram = new int[0x8000];
  private final int[] block2 = new int[BLOCK_LENGTH];
  private final int[] block3 = new int[BLOCK_LENGTH];
  private final int[] fm = new int[0x8000];
  private final boolean gameGear;

  public MasterSystem(Cartridge cartridge, boolean gameGear) {
    this.gameGear = gameGear;
    int[] rom = cartridge.getRom();
    // The large blocks start out as ROM pages 2 and 3.
    for(int i = 0; i < BLOCK_LENGTH; i++) {
      block2[i] = 2 * BLOCK_LENGTH + i < rom.length ? rom[2 * BLOCK_LENGTH + i] : 0xFF;
      block3[i] = 3 * BLOCK_LENGTH + i < rom.length ? rom[3 * BLOCK_LENGTH + i] : 0xFF;
    }
  }

  public boolean hasFM() {
    return !gameGear;
  }

  public String getLargeBlockShortNameBlock2() {
    return "Block 2";
  }

  public int getLargeBlockLengthBlock2() {
    return BLOCK_LENGTH;
  }

  public int getLargeBlockBlock2(int location) {
    return block2[location];
  }

  public void setLargeBlockBlock2(int location, int value) {
    block2[location] = value & 0xFF;
  }

  public String getLargeBlockLabelBlock2(int location) {
    return null;
  }

  public String getLargeBlockShortNameBlock3() {
    return "Block 3";
  }

  public int getLargeBlockLengthBlock3() {
    return BLOCK_LENGTH;
  }

  public int getLargeBlockBlock3(int location) {
    return block3[location];
  }

  public void setLargeBlockBlock3(int location, int value) {
    block3[location] = value & 0xFF;
  }

  public int getFMByte(int location) {
    return fm[location];
  }

  public String getFMLabel(int location) {
    return null;
  }

  @Override
  public int[] getRAM() {
    return ram;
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
    return -1;
  }

  @Override
  public boolean isAdditionalRegister(int register) {
    return false;
  }

  @Override
  public boolean isAdditionalMemoryLocationMemoryMapped(String model) {
    return "Block 2".equals(model) || "Block 3".equals(model);
  }
}
