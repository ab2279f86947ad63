/*
 * Stand-in for the emulation core's memory tracer, which is not rebuilt: the video and sound cores
 * trace what data each byte holds and where it came from, and there are none here, so nothing is
 * traced.
 */
package platform;

public class MemoryTracer {
  private static final long NONE = -1;

  public static boolean isTileData(int address) { return false; }
  public static boolean isPaletteData(int address) { return false; }
  public static boolean isTilemapData(int address) { return false; }
  public static boolean isSpriteData(int address) { return false; }
  public static boolean isSoundData(int address) { return false; }
  public static boolean isTileDataInRAM(int address) { return false; }
  public static boolean isPaletteDataInRAM(int address) { return false; }
  public static boolean isTilemapDataInRAM(int address) { return false; }
  public static boolean isSpriteDataInRAM(int address) { return false; }
  public static boolean isSoundDataInRAM(int address) { return false; }
  public static boolean isTileDataInSRAM(int address) { return false; }
  public static boolean isPaletteDataInSRAM(int address) { return false; }
  public static boolean isTilemapDataInSRAM(int address) { return false; }
  public static boolean isSpriteDataInSRAM(int address) { return false; }
  public static boolean isSoundDataInSRAM(int address) { return false; }

  public static long getRAMsource(int address) { return NONE; }
  public static long getSRAMsource(int address) { return NONE; }
  public static long getVRAMsource(int address) { return NONE; }
  public static long getColorSource(int address) { return NONE; }

  public static String traceToString(long trace) {
    return trace == NONE ? "" : String.format("%X", trace);
  }

  public static String sourceToString(long source) {
    return source == NONE ? "" : String.format("%X", source);
  }
}
