package common;

import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item.
 */
public class CheckBoxMenuItem extends JCheckBoxMenuItem {

  /**
   * Starts checked or not, as selected says, and has no mnemonic.
   */
  public CheckBoxMenuItem(String text, boolean selected) {
    super(text, selected);
  }
}
