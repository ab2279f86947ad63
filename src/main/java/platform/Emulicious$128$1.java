package platform;

import common.CheckBoxMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Emulicious$128$1 implements ActionListener {
  Emulicious$128$1(Emulicious$128 outer, CheckBoxMenuItem enabled) {
    this.outer = outer;
    this.enabled = enabled;
  }

  final Emulicious$128 outer;

  private final CheckBoxMenuItem enabled;

  @Override
  public void actionPerformed(ActionEvent arg0) {
    // An unchecked box removes the key instead of storing "false", so the property exists only
    // while the option is enabled, with the value "true".
    if(!enabled.isSelected())
      Emulicious.properties.remove("MasterEverdriveEnabled");
    else
      Emulicious.properties.setProperty("MasterEverdriveEnabled", "" + enabled.isSelected());
  }
}
