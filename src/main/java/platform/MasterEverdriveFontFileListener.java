/*
 * Opens the font file chooser over the main window when the action fires.
 */
package platform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterEverdriveFontFileListener implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent arg0) {
    Emulicious.showMasterEverdriveFontFileChooser(Emulicious.window);
  }
}
