/*
 * These tests drive the cheats window through its JTable. Before each test, the emulator starts
 * with a 0x8000-byte "game.sms" image and Tools > Cheats is opened on the event thread. Cells are
 * changed with setValueAt and rows are read back as text. The last row is always the "Add Cheat"
 * row, and the third test checks the window's bounds and its open flag across restarts.
 */
package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cheats.Cheat;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheatsWindowTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private JTable table;

  @Before
  public void openCheats() throws Exception {
    TestSupport.start(TestSupport.rom(folder.getRoot(), "game.sms", 0x8000).getPath());
    TestSupport.onEDT(() -> {
      TestSupport.item(TestSupport.openMenu("Tools"), "Cheats").doClick(0);
      table = TestSupport.find(TestSupport.window(CheatsWindow.class), JTable.class);
    });
  }

  @After
  public void exit() throws Exception {
    TestSupport.exit();
  }

  /**
   * Joins every column with a trailing '|', so empty cells of the add row print as "null". As the
   * assertions show, the columns are enabled, name, code, address, value, compare value and
   * comparator.
   */
  private static String row(JTable table, int row) {
    StringBuilder text = new StringBuilder();
    for(int column = 0; column < table.getColumnCount(); column++)
      text.append(table.getValueAt(row, column)).append('|');
    return text.toString();
  }

  @Test
  public void addsCheatsByCodeAndByName() throws Exception {
    TestSupport.onEDT(() -> {
      table.changeSelection(0, 2, false, false);
      table.setValueAt("00C0 00FF", 0, 2);
      assertEquals("true|Keep C000 at FF|00C0 00FF|C000|FF||NONE|", row(table, 0));
      // the "Add Cheat" row stays selected after an add
      assertTrue(table.isRowSelected(1));
      table.setValueAt("Lives", 1, 1);
      assertEquals("true|Lives|0000 0000|0000|00||NONE|", row(table, 1));
      // A blank name and code in the add row create no cheat, so there are still two cheats plus
      // the add row.
      table.setValueAt("", 2, 1);
      table.setValueAt("", 2, 2);
      assertEquals(3, table.getRowCount());
      assertEquals("null||null|null|null|null|null|", row(table, 2));
    });
  }

  @Test
  public void editsAndRemovesCheats() throws Exception {
    TestSupport.onEDT(() -> {
      for(int i = 0; i < 5; i++)
        table.setValueAt("cheat" + i, i, 1);
      // Editing the address, value or compare value rebuilds the code. A later blank value leaves
      // 3F in place, while a blank compare value clears it.
      table.setValueAt("D012", 0, 3);
      table.setValueAt("3f", 0, 4);
      table.setValueAt("0A", 0, 5);
      table.setValueAt(Cheat.Comparator.LESS, 0, 6);
      table.setValueAt(false, 0, 0);
      table.setValueAt("", 0, 4);
      assertEquals("false|cheat0|00D0 123F|D012|3F|0A|LESS|", row(table, 0));
      table.setValueAt("00C1 2345", 0, 2);
      table.setValueAt("", 0, 5);
      assertEquals("false|cheat0|00C1 2345|C123|45||LESS|", row(table, 0));

      // Rows are cleared from the bottom up, so each index still points at the intended cheat.
      // Blanking an address, a code or a name each removes one row, and six rows become three.
      table.setValueAt("", 4, 3);
      table.setValueAt("", 3, 2);
      table.setValueAt("", 2, 1);
      assertEquals(3, table.getRowCount());
      assertEquals("cheat1", table.getValueAt(1, 1));
      // Delete with the "Add Cheat" row in the selection
      table.setRowSelectionInterval(1, 2);
      table.getActionMap().get("delete").actionPerformed(new ActionEvent(table, 0, "delete"));
      // The add row survives the delete, so only cheat1 is removed.
      assertEquals(2, table.getRowCount());
      assertEquals("cheat0", table.getValueAt(0, 1));
    });
  }

  @Test
  public void reopensWhereItWasAfterArestart() throws Exception {
    Rectangle bounds = new Rectangle(110, 120, 520, 310);
    TestSupport.onEDT(() -> TestSupport.window(CheatsWindow.class).setBounds(bounds));
    // Exit and restart must reopen the window at the bounds it had. After it is hidden, the next
    // restart leaves it closed and stores "false" for its open flag.
    TestSupport.exit();
    TestSupport.restart();
    CheatsWindow window = TestSupport.window(CheatsWindow.class);
    assertNotNull(window);
    assertEquals(bounds, window.getBounds());
    TestSupport.onEDT(() -> window.setVisible(false));
    TestSupport.exit();
    TestSupport.restart();
    assertTrue(TestSupport.window(CheatsWindow.class) == null);
    assertEquals("false", Emulicious.properties.getProperty("WindowCheatsWindowOpen"));
  }
}
