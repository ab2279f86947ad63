/*
 * Opens a fixed web page in the system browser through the given desktop when the action fires;
 * any failure, from a malformed address to an unsupported browse action, is printed and otherwise
 * ignored.
 */
package platform;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

class MasterEverdriveFindOSfileListener implements ActionListener {
  MasterEverdriveFindOSfileListener(Desktop desktop) {
    this.desktop = desktop;
  }

  private final Desktop desktop;

  @Override
  public void actionPerformed(ActionEvent arg0) {
    try {
      desktop.browse(new URL("https://krikzz.com/pub/support/master-everdrive/v1/os-bin/").toURI());
    } catch(Exception e1) {
      e1.printStackTrace();
    }
  }
}
