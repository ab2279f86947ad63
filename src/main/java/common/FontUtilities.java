package common;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public final class FontUtilities {
  private static final FontRenderContext CONTEXT = new FontRenderContext(null, false, false);

  private FontUtilities() {
  }

  /**
   * The font itself when its characters all have one width, else the monospaced family in the
   * same style and size.
   */
  public static Font ensureMonospaceFont(Font font) {
    // Equal widths for "i" and "W" count as monospaced. The context has no transform, no
    // antialiasing and no fractional metrics.
    if(font.getStringBounds("i", CONTEXT).getWidth() == font.getStringBounds("W", CONTEXT).getWidth())
      return font;
    return new Font(Font.MONOSPACED, font.getStyle(), font.getSize());
  }
}
