/*
 * Removes the stored font setting from the shared properties when the action fires.
 */
package platform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterEverdriveDeriveFontListener implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent arg0) {
    Emulicious.properties.remove("MasterEverdriveFont");
  }
}
