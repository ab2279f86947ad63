package platform;

import java.awt.FlowLayout;
import java.awt.Window;
import java.util.function.IntConsumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Asks for the value, in hex, to freeze memory at. OK or Enter hands the value on; Cancel or
 * closing the popup hands on nothing.
 */
public class MemoryFreezerEditorPopup extends JDialog {
  final JTextField valueField = new JTextField(4);
  final JButton okButton = new JButton("OK");
  private IntConsumer onValue;

  public MemoryFreezerEditorPopup(Window owner) {
    super(owner, Emulicious.TITLE + " - Freeze Value");
    setLayout(new FlowLayout());
    add(new JLabel("Value (hex):"));
    add(valueField);
    add(okButton);
    JButton cancelButton = new JButton("Cancel");
    add(cancelButton);
    valueField.addActionListener(e -> commit());
    okButton.addActionListener(e -> commit());
    cancelButton.addActionListener(e -> dispose());
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
  }

  /**
   * Shows the popup prefilled with the value; the value typed is handed to onValue.
   */
  public void edit(int value, IntConsumer onValue) {
    // Replaced on each call, so a reused popup hands the value to the latest caller only.
    this.onValue = onValue;
    // "%02X" pads to two digits, so 5 shows as "05".
    valueField.setText(String.format("%02X", value));
    valueField.selectAll();
    setLocationRelativeTo(getOwner());
    setVisible(true);
  }

  private void commit() {
    try {
      // Hex, cut to one byte: "1FF" gives FF, and "-1" parses to -1 and masks to FF. Empty or
      // non-hex text throws and keeps the popup open.
      int value = Integer.parseInt(valueField.getText().trim(), 16) & 0xFF;
      // The popup is gone before onValue runs. On bad input it stays open with the text selected
      // for retyping.
      dispose();
      onValue.accept(value);
    } catch(NumberFormatException e) {
      valueField.selectAll();
    }
  }
}
