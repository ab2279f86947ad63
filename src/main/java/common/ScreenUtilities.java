package common;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public final class ScreenUtilities {

  private ScreenUtilities() {
  }

  /**
   * The screen whose bounds hold the point, or null when it lies on none.
   */
  public static GraphicsDevice getScreenAt(int x, int y) {
    // Screens are tried in the order the environment lists them. Where bounds overlap, the first
    // one wins.
    for(GraphicsDevice screen : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
      if(screen.getDefaultConfiguration().getBounds().contains(x, y))
        return screen;
    }
    return null;
  }
}
