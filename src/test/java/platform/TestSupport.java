/*
 * Helpers that run the program on the Swing event thread and operate it by text and type, as a
 * user would: they start it, write ROM files, open menus, pick popup items and find windows and
 * components. onEDT is the way in for all of them: it runs an action with invokeAndWait and
 * rethrows any checked exception on the calling thread. Lookups by text compare exact button text
 * and fail with an AssertionError. Lookups by type return null when nothing matches.
 */
package platform;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Starts the program as a user would and finds what it shows.
 */
public final class TestSupport {

  /**
   * Like Runnable, but it may throw checked exceptions, which onEDT carries back to the caller.
   */
  public interface Action {
    void run() throws Exception;
  }

  private TestSupport() {
  }

  public static void onEDT(Action action) throws Exception {
    Exception[] thrown = new Exception[1];
    // invokeAndWait blocks until the action ends and must not be called from the event thread
    // itself. Errors such as a failed assertion are not caught here, so invokeAndWait wraps them
    // in InvocationTargetException and they still fail the test.
    SwingUtilities.invokeAndWait(() -> {
      try {
        action.run();
      } catch(Exception e) {
        thrown[0] = e;
      }
    });
    if(thrown[0] != null)
      throw thrown[0];
  }

  /**
   * Starts with no settings.
   */
  public static void start(String... args) throws Exception {
    // The result of delete is ignored, so a missing settings file is not an error.
    Emulicious.SETTINGS_FILE.delete();
    restart(args);
  }

  /**
   * Starts with the settings that the last exit stored.
   */
  public static void restart(String... args) throws Exception {
    onEDT(() -> Emulicious.main(args));
  }

  /**
   * Exits as closing the main window does, without ending the process.
   */
  public static void exit() throws Exception {
    onEDT(() -> {
      // Settings are stored before the windows go, so restart can read what this run left.
      Emulicious.storeSettings();
      for(Window window : Window.getWindows())
        window.dispose();
    });
  }

  public static File rom(File folder, String name, int length) throws IOException {
    byte[] bytes = new byte[length];
    for(int i = 0; i < length; i++)
      bytes[i] = (byte) (i * 7 + i / 256);
    File file = new File(folder, name);
    // Files.write truncates an existing file of the same name.
    Files.write(file.toPath(), bytes);
    return file;
  }

  /**
   * The names of the loaded machine's extra memory views.
   */
  public static List<String> viewNames() {
    List<String> names = new ArrayList<>();
    for(MemoryEditorModel.MemoryModel view : Emulicious.memoryEditorModel.getAdditionalMemoryModels())
      names.add(view.getName());
    return names;
  }

  /**
   * Opens the menu at the path from the main window's menu bar, as hovering over it does.
   */
  public static JMenu openMenu(String... path) {
    JMenu menu = null;
    for(String name : path) {
      // The first name is looked up in the menu bar and each later one among the previous menu's
      // items. A match that is not a JMenu fails the cast.
      Component[] items = menu == null ? Emulicious.window.getJMenuBar().getComponents() : menu.getMenuComponents();
      menu = (JMenu) find(items, name);
      // Selecting and then deselecting fires the menu's selection listeners without leaving it
      // open, so items built on selection exist before item() looks for them.
      menu.setSelected(true);
      menu.setSelected(false);
    }
    return menu;
  }

  public static JMenuItem item(JMenu menu, String text) {
    return (JMenuItem) find(menu.getMenuComponents(), text);
  }

  /**
   * The item of the popup menu showing now.
   */
  public static JMenuItem popupItem(String text) {
    // With only a popup menu showing, element 0 of the selected path is that popup. With no menu
    // showing, the array is empty and the lookup throws.
    JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    JMenuItem item = (JMenuItem) find(popup.getComponents(), text);
    // The path is cleared before returning, so the popup is closed before the caller clicks the
    // item.
    MenuSelectionManager.defaultManager().clearSelectedPath();
    return item;
  }

  private static Component find(Component[] components, String text) {
    for(Component component : components) {
      // Only buttons count, and the match is exact and case-sensitive, so separators and other
      // components are passed over.
      if(component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
        return component;
    }
    throw new AssertionError("no " + text);
  }

  @SuppressWarnings("unchecked")
  public static <T extends Component> T find(Container container, Class<T> type) {
    // Searches depth first in component order, checking only descendants and never the container
    // itself.
    for(Component component : container.getComponents()) {
      if(type.isInstance(component))
        return (T) component;
      if(component instanceof Container) {
        T found = find((Container) component, type);
        if(found != null)
          return found;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  public static <T extends Window> T window(Class<T> type) {
    for(Window window : Window.getWindows()) {
      // Only visible windows count, so windows that exit() disposed are skipped. The first match
      // in Window.getWindows() order wins.
      if(type.isInstance(window) && window.isVisible())
        return (T) window;
    }
    return null;
  }
}
