package platform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Emulicious$128$5 implements ActionListener {
  Emulicious$128$5(Emulicious$128 outer) {
    this.outer = outer;
  }

  final Emulicious$128 outer;

  @Override
  public void actionPerformed(ActionEvent arg0) {
    // Removing the key clears the chosen font instead of storing an empty value.
    Emulicious.properties.remove("MasterEverdriveFont");
  }
}
