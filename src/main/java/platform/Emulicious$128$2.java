package platform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Emulicious$128$2 implements ActionListener {
  Emulicious$128$2(Emulicious$128 outer) {
    this.outer = outer;
  }

  final Emulicious$128 outer;

  @Override
  public void actionPerformed(ActionEvent arg0) {
    // Opens the file chooser for the OS file, parented to the main window.
    Emulicious.showMasterEverdriveOSfileChooser(Emulicious.window);
  }
}
