/*
 * Stand-in for the emulation core, which is not rebuilt: a machine here holds its memory only and
 * runs no CPU, video or sound.
 */
package system;

/**
 * A machine whose memory the memory editor, the debugger and the freezer work on.
 */
public interface EmulatableSystem {

  int[] getRAM();

  int[] getVRAM();

  int[] getSRAM();

  /**
   * The address at which VRAM appears on the CPU bus, or -1 where the video chip keeps it apart.
   */
  int getVRAMaddress();

  boolean isAdditionalRegister(int register);

  boolean isAdditionalMemoryLocationMemoryMapped(String model);
}
