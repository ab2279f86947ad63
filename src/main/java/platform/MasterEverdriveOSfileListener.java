/*
 * Opens the OS file chooser over the main window when the action fires.
 */
package platform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterEverdriveOSfileListener implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent arg0) {
    Emulicious.showMasterEverdriveOSfileChooser(Emulicious.window);
  }
}
