package common;

import javax.swing.JMenuItem;

/**
 * A plain menu item, with or without a mnemonic.
 */
public class MenuItem extends JMenuItem {

  public MenuItem(String text) {
    super(text);
  }

  /**
   * @param mnemonic a key code, or a letter in either case
   */
  public MenuItem(String text, int mnemonic) {
    // Letter key codes equal the uppercase character, so 'c' becomes the key code for C.
    super(text, Character.toUpperCase(mnemonic));
  }
}
