package platform;

/**
 * Takes the machine's memory areas from the machine.
 */
public abstract class AbstractMemoryEditorModel implements MemoryEditorModel {

  @Override
  public int[] getRAM() {
    // getSystem is asked on every call, and a null system makes these calls throw
    // NullPointerException.
    return getSystem().getRAM();
  }

  @Override
  public int[] getVRAM() {
    return getSystem().getVRAM();
  }

  @Override
  public int[] getSRAM() {
    return getSystem().getSRAM();
  }
}
