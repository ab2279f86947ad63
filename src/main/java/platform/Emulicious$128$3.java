package platform;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

class Emulicious$128$3 implements ActionListener {
  Emulicious$128$3(Emulicious$128 outer, Desktop desktop) {
    this.outer = outer;
    this.desktop = desktop;
  }

  final Emulicious$128 outer;

  private final Desktop desktop;

  @Override
  public void actionPerformed(ActionEvent arg0) {
    try {
      // Opens the system browser. Any failure, including an unsupported desktop, is only printed
      // and does not reach the user.
      desktop.browse(new URL("https://krikzz.com/pub/support/master-everdrive/v1/os-bin/").toURI());
    } catch(Exception e1) {
      e1.printStackTrace();
    }
  }
}
