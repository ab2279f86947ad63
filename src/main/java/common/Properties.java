package common;

/**
 * The settings, with numeric access.
 */
public class Properties extends java.util.Properties {

  /**
   * @throws NumberFormatException if the key is missing or its value is not a number
   */
  public int getInt(String key) {
    // A value with spaces or a decimal point also throws.
    return Integer.parseInt(getProperty(key));
  }
}
