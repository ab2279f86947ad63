/*
 * Stand-in for the emulation core's MSX, which is not rebuilt: it holds the slots' memory and maps
 * them on the CPU bus, but runs no CPU, video or sound.
 */
package system;

public class MSX implements EmulatableSystem {
  private final int[][] slots = new int[4][0x10000];
  // the slot each 16 KiB page of the CPU bus is mapped to
  private final int[] pageSlots = {0, 1, 1, 3};
  private final int[] vram = new int[0x4000];

  public MSX(Cartridge cartridge) {
    int[] rom = cartridge.getRom();
    System.arraycopy(rom, 0, slots[1], 0x4000, Math.min(rom.length, 0xC000));
  }

  public int getByte(int address) {
    return slots[pageSlots[address >> 14]][address];
  }

  public void setByte(int address, int value) {
    // Only the RAM in slot 3 takes writes from the bus; slots 0 and 1 hold ROM.
    if(pageSlots[address >> 14] == 3)
      slots[3][address] = value & 0xFF;
  }

  public int getByteFromSlot(int slot, int address) {
    return slots[slot][address];
  }

  public void setByteInSlot(int slot, int address, int value) {
    slots[slot][address] = value & 0xFF;
  }

  public boolean isSlot0mapped(int address) {
    return pageSlots[address >> 14] == 0;
  }

  public boolean isSlot1mapped(int address) {
    return pageSlots[address >> 14] == 1;
  }

  public boolean isSlot3mapped(int address) {
    return pageSlots[address >> 14] == 3;
  }

  public String getCartridgeLabelSlot0(int address) {
    return null;
  }

  public boolean isInitialized(int address) {
    return true;
  }

  public String getSourceString(int address) {
    return null;
  }

  @Override
  public int[] getRAM() {
    return slots[3];
  }

  @Override
  public int[] getVRAM() {
    return vram;
  }

  @Override
  public int[] getSRAM() {
    return new int[0];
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
    return model.startsWith("Slot ");
  }
}
