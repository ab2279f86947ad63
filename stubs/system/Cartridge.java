/*
 * Stand-in for the emulation core's cartridge, which is not rebuilt: it holds the ROM file's bytes
 * and has no mapper.
 */
package system;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Cartridge {
  private final int[] rom;

  public Cartridge(File file) throws IOException {
    byte[] bytes = Files.readAllBytes(file.toPath());
    rom = new int[bytes.length];
    for(int i = 0; i < bytes.length; i++)
      rom[i] = bytes[i] & 0xFF;
  }

  public int[] getRom() {
    return rom;
  }
}
