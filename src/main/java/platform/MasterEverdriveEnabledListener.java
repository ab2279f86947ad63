/*
 * Mirrors a check box into the shared properties when it is toggled: checked stores the string
 * true under the enabled key, and unchecked removes the key, so an absent key means disabled.
 */
package platform;

import common.CheckBoxMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterEverdriveEnabledListener implements ActionListener {
  MasterEverdriveEnabledListener(CheckBoxMenuItem enabled) {
    this.enabled = enabled;
  }

  private final CheckBoxMenuItem enabled;

  @Override
  public void actionPerformed(ActionEvent arg0) {
    if(!enabled.isSelected())
      Emulicious.properties.remove("MasterEverdriveEnabled");
    else
      Emulicious.properties.setProperty("MasterEverdriveEnabled", "" + enabled.isSelected());
  }
}
