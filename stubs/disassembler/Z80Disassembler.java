/*
 * Stand-in for the emulation core's disassembler, which is not rebuilt: the CPU core logs which
 * bytes run as code, and there is no CPU core here, so no byte is known as code.
 */
package disassembler;

public class Z80Disassembler {

  public static boolean isCode(int address) {
    return false;
  }

  /**
   * The address a RAM byte ran at as code, or -1.
   */
  public static int getRAMcodeAddress(int address) {
    return -1;
  }
}
