/*
 * Starts the program: loads the settings file, builds one recent-file list per firmware setting
 * over the shared Properties, then builds the window and its menus and, given a path argument,
 * loads that game. Its static state is shared with the package's menu listeners and tool windows,
 * which reach it through the getters and the file chooser helpers. Loading a game picks the
 * machine from the file extension, swaps in a fresh cheat model and memory freezer, and enables
 * the memory editor item. Closing the window writes the settings before the process ends.
 */
package platform;

import cheats.CheatModel;

import common.MenuItem;
import common.Properties;
import common.RecentFiles;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Function;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuListener;

import platform.debugger.Debugger;

import system.Cartridge;
import system.EmulatableSystem;
import system.GameBoy;
import system.MSX;
import system.MasterSystem;

/**
 * The main window, its menus and the settings. Running the machine is the emulation core's work,
 * which this build does not hold: a loaded game's memory can be viewed and changed, but it does
 * not run.
 */
public class Emulicious {
  /**
   * Used as the window title, as the prefix of tool window titles, as the error dialog title and
   * in the settings file header.
   */
  public static final String TITLE = "Emulator";

  /**
   * The settings file, in the working directory.
   */
  static final File SETTINGS_FILE = new File("settings.properties");

  static JFrame window;
  static Properties properties = new Properties();
  static Cartridge cartridge;
  /**
   * Null until the first game loads; the memory editor item stays disabled until then.
   */
  static EmulatableSystem system;
  static MemoryFreezer memoryFreezer;
  /**
   * Replaced with a new, empty model on each load, so cheats do not carry over from one game to
   * the next.
   */
  private static CheatModel cheatModel = new CheatModel();
  /**
   * One model for the whole run, made before main; each load builds a new MemoryFreezer over it.
   */
  static final EmuliciousMemoryEditorModel memoryEditorModel = new EmuliciousMemoryEditorModel();
  /**
   * Kept so loadROM can enable the item once a game is in.
   */
  private static MenuItem memoryEditorItem;

  /**
   * Each list prefixes its keys with its setting's key; for example, GameBoyBootROMRecent0 holds
   * the newest boot ROM path.
   */
  static RecentFiles recentGameBoyBootROMfiles;
  static RecentFiles recentGameBoyColorBootROMfiles;
  static RecentFiles recentMasterSystemBIOSfiles;
  static RecentFiles recentMasterEverdriveOSfiles;
  static RecentFiles recentMasterEverdriveFontFiles;
  static RecentFiles recentGameGearBIOSfiles;
  static RecentFiles recentXTerminatorOSfiles;
  static RecentFiles recentMSXBIOSfiles;
  static RecentFiles recentMSX2BIOSfiles;
  static RecentFiles recentMSX2SubRomFiles;
  static RecentFiles recentMSXFMPACRomFiles;
  static RecentFiles recentMSXDOS2RomFiles;
  static RecentFiles recentMSXdiskROMfiles;

  public static void main(String[] args) {
    // The instance is created again here, so every RecentFiles built below wraps the instance that
    // holds the loaded keys.
    properties = new Properties();
    // If the file cannot be opened, properties stay empty. Loading happens before any RecentFiles
    // or menu reads a key.
    try(InputStream in = new FileInputStream(SETTINGS_FILE)) {
      properties.load(in);
    } catch(IOException e) {
      // no settings yet: the defaults hold
    }
    recentGameBoyBootROMfiles = new RecentFiles(properties, "GameBoyBootROM");
    recentGameBoyColorBootROMfiles = new RecentFiles(properties, "GameBoyColorBootROM");
    recentMasterSystemBIOSfiles = new RecentFiles(properties, "MasterSystemBIOS");
    recentMasterEverdriveOSfiles = new RecentFiles(properties, "MasterEverdriveOS");
    recentMasterEverdriveFontFiles = new RecentFiles(properties, "MasterEverdriveFont");
    recentGameGearBIOSfiles = new RecentFiles(properties, "GameGearBIOS");
    recentXTerminatorOSfiles = new RecentFiles(properties, "XTerminatorOS");
    recentMSXBIOSfiles = new RecentFiles(properties, "MSXBIOS");
    recentMSX2BIOSfiles = new RecentFiles(properties, "MSX2BIOS");
    recentMSX2SubRomFiles = new RecentFiles(properties, "MSX2SubROM");
    recentMSXFMPACRomFiles = new RecentFiles(properties, "MSXFMPACROM");
    recentMSXDOS2RomFiles = new RecentFiles(properties, "MSXDOS2ROM");
    recentMSXdiskROMfiles = new RecentFiles(properties, "MSXDiskROM");

    window = new JFrame(TITLE);
    // The menu bar is built while system is still null, which is why the memory editor item starts
    // disabled.
    window.setJMenuBar(createMenuBar());
    // The screen belongs to the video core, which is not in this build.
    JPanel screen = new JPanel();
    screen.setPreferredSize(new Dimension(480, 432));
    window.add(screen);
    // DO_NOTHING_ON_CLOSE keeps the frame from closing by itself, so the listener can write the
    // settings first and then end the process.
    window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        storeSettings();
        System.exit(0);
      }
    });
    // pack comes before setLocationRelativeTo(null), so the frame's size is known when it is
    // centred on the screen.
    window.pack();
    window.setLocationRelativeTo(null);
    window.setVisible(true);
    // Only the first argument is used. A refused or unreadable file shows its message and leaves
    // the window open with no game.
    if(args.length > 0) {
      try {
        loadROM(new File(args[0]));
      } catch(IOException e) {
        JOptionPane.showMessageDialog(window, e.getMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
      }
    }
    // The setting must be exactly the string "true".
    if("true".equals(properties.getProperty("WindowCheatsWindowOpen")))
      CheatsWindow.open(window, true);
  }

  private static JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    JMenu options = new JMenu("Options");
    JMenu gameBoy = new JMenu("Game Boy");
    // The constructor reference builds a listener around the very menu it is given, so that
    // listener can fill that menu.
    addSubmenu(gameBoy, "Boot ROM", GameBoyBootROMmenuListener::new);
    options.add(gameBoy);
    JMenu gameBoyColor = new JMenu("Game Boy Color");
    addSubmenu(gameBoyColor, "Boot ROM", GameBoyColorBootROMmenuListener::new);
    options.add(gameBoyColor);
    JMenu masterSystem = new JMenu("Master System");
    addSubmenu(masterSystem, "BIOS", MasterSystemBIOSmenuListener::new);
    addSubmenu(masterSystem, "Master Everdrive", MasterEverdriveMenuListener::new);
    options.add(masterSystem);
    JMenu gameGear = new JMenu("Game Gear");
    addSubmenu(gameGear, "BIOS", GameGearBIOSmenuListener::new);
    addSubmenu(gameGear, "Everdrive GG", EverdriveGGmenuListener::new);
    addSubmenu(gameGear, "X-Terminator GG", XTerminatorGGmenuListener::new);
    options.add(gameGear);
    JMenu msx = new JMenu("MSX");
    addSubmenu(msx, "BIOS", MSXBIOSmenuListener::new);
    addSubmenu(msx, "MSX2 BIOS", MSX2BIOSmenuListener::new);
    addSubmenu(msx, "FM-PAC ROM", MSXFMPACRomMenuListener::new);
    addSubmenu(msx, "MSX-DOS2 ROM", MSXDOS2RomMenuListener::new);
    addSubmenu(msx, "Disk ROM", MSXDiskROMmenuListener::new);
    options.add(msx);
    menuBar.add(options);

    JMenu tools = new JMenu("Tools");
    // MenuItem upper-cases the mnemonic, so 'c' becomes 'C', the key code for C.
    MenuItem cheats = new MenuItem("Cheats", 'c');
    cheats.addActionListener(e -> CheatsWindow.open(window, false));
    tools.add(cheats);
    memoryEditorItem = new MenuItem("Memory Editor", 'm');
    memoryEditorItem.setEnabled(system != null);
    // Each choice opens a fresh editor over the one shared model; MemoryEditor.open disposes of
    // any editor already open.
    memoryEditorItem.addActionListener(e -> MemoryEditor.open(window, memoryEditorModel));
    tools.add(memoryEditorItem);
    MenuItem debugger = new MenuItem("Debugger", 'd');
    debugger.addActionListener(e -> Debugger.open(window));
    tools.add(debugger);
    menuBar.add(tools);
    return menuBar;
  }

  /**
   * A submenu that stays empty until it opens; its listener fills it then.
   */
  private static void addSubmenu(JMenu parent, String name, Function<JMenu, MenuListener> listener) {
    JMenu menu = new JMenu(name);
    menu.addMenuListener(listener.apply(menu));
    parent.add(menu);
  }

  /**
   * Closes the cheats window, which stores its place in the settings, and writes the settings.
   */
  static void storeSettings() {
    CheatsWindow.close();
    try(OutputStream out = new FileOutputStream(SETTINGS_FILE)) {
      // A failed write shows the message and returns normally, so the window listener still exits
      // afterwards.
      properties.store(out, TITLE + " settings");
    } catch(IOException e) {
      JOptionPane.showMessageDialog(window, e.getMessage(), TITLE, JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Loads the game; the file's extension picks the machine. A refused file leaves the loaded game
   * as it was.
   */
  static void loadROM(File file) throws IOException {
    // The name is lower-cased first, so GAME.GB and game.gb are both accepted.
    String name = file.getName().toLowerCase();
    // For "game.sms", lastIndexOf gives 4 and the extension is "sms". With no dot, lastIndexOf is
    // -1 and the extension becomes the whole name, which is why the dot is checked separately.
    String extension = name.substring(name.lastIndexOf('.') + 1);
    if(name.lastIndexOf('.') < 0 || !List.of("gb", "gbc", "sms", "gg", "rom", "mx1", "mx2").contains(extension))
      throw new IOException("Unknown file type: " + file.getName());
    Cartridge newCartridge = new Cartridge(file);
    switch(extension) {
    case "gb":
    case "gbc":
      system = new GameBoy(newCartridge);
      break;
    case "sms":
      system = new MasterSystem(newCartridge, false);
      break;
    case "gg":
      system = new MasterSystem(newCartridge, true);
      break;
    // This covers rom, mx1 and mx2, the only extensions left after the check.
    default:
      system = new MSX(newCartridge);
    }
    cartridge = newCartridge;
    // CheatsWindow.modelChanged runs after the swap, when getCheatModel already returns the new,
    // empty model.
    cheatModel = new CheatModel();
    CheatsWindow.modelChanged();
    memoryFreezer = new MemoryFreezer(memoryEditorModel);
    // Symbols come from a file next to the game, with the last extension replaced by .sym:
    // game.v1.gb gives game.v1.sym. For a bare relative name the parent is null, and File then
    // resolves the .sym name against the working directory.
    Debugger.loadSymbols(new File(file.getParentFile(), file.getName().replaceFirst("\\.[^.]*$", "") + ".sym"));
    // The check lets loadROM run before a window exists; the title and the menu item are then left
    // as they are.
    if(window != null) {
      window.setTitle(TITLE + " - " + file.getName());
      memoryEditorItem.setEnabled(true);
    }
  }

  public static Properties getProperties() {
    return properties;
  }

  public static EmulatableSystem getEmulatedSystem() {
    return system;
  }

  static CheatModel getCheatModel() {
    return cheatModel;
  }

  static List<String> getVRAMlabels(int address) {
    return Debugger.getLabelProviderVRAM().getLabels(address);
  }

  /**
   * The value popup of the memory editor's freeze items, on top of the memory editor.
   */
  static MemoryFreezerEditorPopup createMemoryFreezerEditorPopup() {
    return new MemoryFreezerEditorPopup(MemoryEditor.window);
  }

  /**
   * A flash cart can be run once its OS file is chosen.
   */
  static boolean canEnableMasterEverdrive() {
    // Only checks that the key is set, not that the file exists.
    return properties.getProperty("MasterEverdriveOS") != null;
  }

  static JMenu makeMenuXTerminatorGGactionMode() {
    JMenu menu = new JMenu("Action Mode");
    ButtonGroup group = new ButtonGroup();
    // Normal is selected unless the setting is exactly "true". Choosing it removes the key instead
    // of storing "false", so a missing key means normal mode.
    JRadioButtonMenuItem normal = new JRadioButtonMenuItem("Normal", !"true".equals(properties.getProperty("XTerminatorGGactionMode")));
    normal.addActionListener(e -> properties.remove("XTerminatorGGactionMode"));
    JRadioButtonMenuItem action = new JRadioButtonMenuItem("Action", !normal.isSelected());
    action.addActionListener(e -> properties.setProperty("XTerminatorGGactionMode", "true"));
    group.add(normal);
    group.add(action);
    menu.add(normal);
    menu.add(action);
    return menu;
  }

  /**
   * Lets the user choose a file, starting in the folder kept under dirKey. When a key is given,
   * the chosen file is stored under it, added to the recent list and its folder kept.
   */
  private static File showFileChooser(Component parent, String key, String dirKey, RecentFiles recentFiles) {
    // When dirKey is missing the path is null, and JFileChooser then opens in the user's default
    // folder.
    JFileChooser chooser = new JFileChooser(properties.getProperty(dirKey));
    // Cancelling or closing the dialog returns null and changes no setting.
    if(chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
      return null;
    File file = chooser.getSelectedFile();
    // With a null key nothing is stored, not even the folder, so recentFiles is only read when a
    // key is given.
    if(key != null) {
      properties.setProperty(key, file.getAbsolutePath());
      properties.setProperty(dirKey, file.getParent());
      recentFiles.add(file);
    }
    return file;
  }

  static void showGameBoyBootROMfileChooser(Component parent) {
    showFileChooser(parent, "GameBoyBootROM", "GameBoyBootROMdir", recentGameBoyBootROMfiles);
  }

  static void showGameBoyColorBootROMfileChooser(Component parent) {
    showFileChooser(parent, "GameBoyColorBootROM", "GameBoyColorBootROMdir", recentGameBoyColorBootROMfiles);
  }

  static void showMasterSystemBIOSfileChooser(Component parent) {
    showFileChooser(parent, "MasterSystemBIOS", "MasterSystemBIOSdir", recentMasterSystemBIOSfiles);
  }

  static void showMasterEverdriveOSfileChooser(Component parent) {
    showFileChooser(parent, "MasterEverdriveOS", "MasterEverdriveOSdir", recentMasterEverdriveOSfiles);
  }

  static void showMasterEverdriveFontFileChooser(Component parent) {
    showFileChooser(parent, "MasterEverdriveFont", "MasterEverdriveFontdir", recentMasterEverdriveFontFiles);
  }

  static void showGameGearBIOSfileChooser(Component parent) {
    showFileChooser(parent, "GameGearBIOS", "GameGearBIOSdir", recentGameGearBIOSfiles);
  }

  static void showXTerminatorOSfileChooser(Component parent) {
    showFileChooser(parent, "XTerminatorOS", "XTerminatorOSdir", recentXTerminatorOSfiles);
  }

  static void showMSXBIOSfileChooser(Component parent) {
    showFileChooser(parent, "MSXBIOS", "MSXBIOSdir", recentMSXBIOSfiles);
  }

  /**
   * Only returns the file: the MSX2 BIOS menu stores it with its sub ROM.
   */
  static File showMSX2BIOSfileChooser(Component parent) {
    return showFileChooser(parent, null, "MSXBIOSdir", null);
  }

  static File showMSX2SubRomFileChooser(Component parent) {
    return showFileChooser(parent, null, "MSXBIOSdir", null);
  }

  /**
   * The chooser starts in MSXBIOSdir and, once a file is chosen, moves it to that file's folder.
   * The other MSX choosers with a key do the same, so each starts where the last one ended.
   */
  static void showMSXFMPACRomFileChooser(Component parent) {
    showFileChooser(parent, "MSXFMPACROM", "MSXBIOSdir", recentMSXFMPACRomFiles);
  }

  static void showMSXDOS2RomFileChooser(Component parent) {
    showFileChooser(parent, "MSXDOS2ROM", "MSXBIOSdir", recentMSXDOS2RomFiles);
  }

  static void showMSXDiskROMfileChooser(Component parent) {
    showFileChooser(parent, "MSXDiskROM", "MSXBIOSdir", recentMSXdiskROMfiles);
  }
}
