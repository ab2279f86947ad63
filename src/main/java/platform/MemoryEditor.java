/*
 * Shows each memory area of the machine as its own table inside one tabbed frame, keeping a single
 * static instance that open replaces. Each Area turns a row and column into a byte location. It
 * reads and writes either the array the editor model returns for the area's name or an extra
 * MemoryModel view. It asks the editor model for the colour, tooltip and right-click menu by that
 * same name. A quarter-second timer repaints the tabs while the frame is open and is stopped when
 * the frame is disposed.
 */
package platform;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The memory editor: one tab per memory area of the machine (ROM, RAM, VRAM, SRAM when there is
 * any, and each extra view), each a table of 16 hex bytes a row. A byte can be typed over, except
 * in ROM; a right click on a selection opens the area's menu.
 */
class MemoryEditor extends JFrame {
  /**
   * The order matches the kinds arrays in getToolTip: entry i is named when kinds[i] is true.
   */
  private static final String[] DATA_KINDS = {"Code", "Tile Data", "Palette Data", "Tilemap Data", "Sprite Data", "Sound Data"};

  /**
   * The editor opened last, possibly already disposed. Emulicious uses it as the owner of the
   * freeze value popup.
   */
  static MemoryEditor window;

  final JTabbedPane tabs = new JTabbedPane();
  // The machine changes its memory as it runs, so the shown tab is redrawn regularly.
  private final Timer repaintTimer = new Timer(250, e -> tabs.repaint());

  /**
   * One memory area as table rows of 16 bytes, with the address in the first column.
   */
  static class Area extends AbstractTableModel {
    final MemoryEditorModel model;
    final String name;
    /**
     * Null for ROM, RAM, VRAM and SRAM, which use the model's arrays by name. Extra views read and
     * write through the view.
     */
    final MemoryEditorModel.MemoryModel view;

    Area(MemoryEditorModel model, String name, MemoryEditorModel.MemoryModel view) {
      this.model = model;
      this.name = name;
      this.view = view;
    }

    private int[] getMemory() {
      // Looked up on every call and never cached, so the table follows whatever array the model
      // returns at that moment.
      return MemoryEditor.getMemory(model, name);
    }

    String addressToString(int location) {
      return view != null ? view.addressToString(location) : String.format("%04X", location);
    }

    int length() {
      return view != null ? view.length() : getMemory().length;
    }

    int location(int row, int column) {
      // Column 0 holds the address, so byte columns 1 to 16 give offsets 0 to 15; row 2, column 5
      // is 2*16 + 5 - 1 = 36 (0x24).
      return row * 16 + column - 1;
    }

    @Override
    public int getRowCount() {
      // Rounds up so a partial last row still shows: 40 bytes give (40 + 15) / 16 = 3 rows.
      return (length() + 15) / 16;
    }

    @Override
    public int getColumnCount() {
      return 17;
    }

    @Override
    public String getColumnName(int column) {
      return column == 0 ? "Address" : String.format("%X", column - 1);
    }

    @Override
    public Object getValueAt(int row, int column) {
      int location = location(row, column);
      if(column == 0)
        return addressToString(row * 16);
      // Cells past the end of the last row stay blank; with 40 bytes, row 2, column 10 is location
      // 41.
      if(location >= length())
        return "";
      if(view != null && !view.isInitialized(location))
        return "??";
      return String.format("%02X", view != null ? view.readByte(location) : getMemory()[location]);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      // ROM is read-only by its tab name, and blank cells past the end cannot be edited.
      return column > 0 && !name.equals("ROM") && location(row, column) < length();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
      int location = location(row, column);
      try {
        // The text is trimmed, parsed as hex and masked to one byte, so "1FF" parses to 511 and is
        // stored as 0xFF.
        int b = Integer.parseInt(value.toString().trim(), 16) & 0xFF;
        if(view != null)
          view.writeByte(location, b);
        else
          getMemory()[location] = b;
      } catch(NumberFormatException e) {
        // not a hex byte: the byte stays as it is
      }
      // Fired even when the text was refused, so the cell redraws with the byte it still holds.
      fireTableCellUpdated(row, column);
    }

    /**
     * The editor model's colour for the location, else the view's own, else white.
     */
    Color getBackground(int location) {
      Color color;
      switch(name) {
      case "ROM": color = model.getBackgroundROM(location); break;
      case "RAM": color = model.getBackgroundRAM(location); break;
      case "VRAM": color = model.getBackgroundVRAM(location); break;
      case "SRAM": color = model.getBackgroundSRAM(location); break;
      default: color = model.getBackgroundAdditionalMemoryModel(name, location);
      }
      if(color == null && view != null)
        color = view.getBackground(location);
      return color != null ? color : Color.WHITE;
    }

    /**
     * The labels, the kind of data and the source of the location, where they are known.
     */
    String getToolTip(int location) {
      List<String> labels;
      // Stays empty for VRAM and extra views, so they list no data kind. SRAM's first entry is
      // always false, so Code is never named there.
      boolean[] kinds = new boolean[0];
      // Stays -1 for ROM, so the model is never asked to format a ROM source.
      long source = -1;
      switch(name) {
      case "ROM":
        labels = model.getLabels(location);
        kinds = new boolean[] {model.isCode(location), model.isTileData(location), model.isPaletteData(location),
            model.isTilemapData(location), model.isSpriteData(location), model.isSoundData(location)};
        break;
      case "RAM":
        labels = model.getRAMlabels(location);
        kinds = new boolean[] {model.isRAMcode(location), model.isTileDataInRAM(location), model.isPaletteDataInRAM(location),
            model.isTilemapDataInRAM(location), model.isSpriteDataInRAM(location), model.isSoundDataInRAM(location)};
        source = model.getRAMsource(location);
        break;
      case "VRAM":
        labels = model.getVRAMlabels(location);
        source = model.getVRAMsource(location);
        break;
      case "SRAM":
        labels = model.getSRAMlabels(location);
        kinds = new boolean[] {false, model.isTileDataInSRAM(location), model.isPaletteDataInSRAM(location),
            model.isTilemapDataInSRAM(location), model.isSpriteDataInSRAM(location), model.isSoundDataInSRAM(location)};
        source = model.getSRAMsource(location);
        break;
      default:
        labels = view.getLabels(location);
      }
      // The address comes first, then the labels joined by commas, then each true data kind after
      // " - ", then the source.
      StringBuilder toolTip = new StringBuilder(addressToString(location));
      if(labels != null)
        toolTip.append(' ').append(String.join(", ", labels));
      for(int i = 0; i < kinds.length; i++) {
        if(kinds[i])
          toolTip.append(" - ").append(DATA_KINDS[i]);
      }
      // An extra view gives its source text directly; for a fixed area, the model formats the
      // numeric source only when it is not -1.
      String sourceString = view != null ? view.getSource(location) : source != -1 ? model.sourceToString(source) : null;
      if(sourceString != null)
        toolTip.append(" - Source: ").append(sourceString);
      return toolTip.toString();
    }

    void showPopupMenu(int firstLocation, int lastLocation, Component source, Point point) {
      switch(name) {
      case "ROM": model.showPopupMenuROM(firstLocation, lastLocation, source, point); break;
      case "RAM": model.showPopupMenuRAM(firstLocation, lastLocation, source, point); break;
      case "VRAM": model.showPopupMenuVRAM(firstLocation, lastLocation, source, point); break;
      case "SRAM": model.showPopupMenuSRAM(firstLocation, lastLocation, source, point); break;
      default: model.showPopupMenuAdditionalMemoryModel(name, firstLocation, lastLocation, source, point);
      }
    }
  }

  /**
   * The array behind ROM, RAM, VRAM or SRAM, or null for an extra view.
   */
  static int[] getMemory(MemoryEditorModel model, String area) {
    // Returns null for any other name; Area only calls this when view is null.
    switch(area) {
    case "ROM": return model.getROM();
    case "RAM": return model.getRAM();
    case "VRAM": return model.getVRAM();
    case "SRAM": return model.getSRAM();
    }
    return null;
  }

  private MemoryEditor(JFrame frame, MemoryEditorModel model) {
    super(Emulicious.TITLE + " - Memory Editor");
    setIconImages(frame.getIconImages());
    addTab(new Area(model, "ROM", null));
    addTab(new Area(model, "RAM", null));
    addTab(new Area(model, "VRAM", null));
    // Checked once, when the editor opens; the SRAM tab is left out when the array is empty.
    if(model.getSRAM().length > 0)
      addTab(new Area(model, "SRAM", null));
    // Extra views follow the fixed tabs, in the order the model returns them.
    for(MemoryEditorModel.MemoryModel view : model.getAdditionalMemoryModels())
      addTab(new Area(model, view.getName(), view));
    add(tabs);
    // DISPOSE_ON_CLOSE calls the overridden dispose, which stops the timer.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setSize(640, 480);
    setLocationRelativeTo(frame);
    repaintTimer.start();
  }

  private void addTab(final Area area) {
    final JTable table = new JTable(area);
    // A monospaced font keeps the hex columns lined up.
    table.setFont(new Font(Font.MONOSPACED, Font.PLAIN, table.getFont().getSize()));
    table.setCellSelectionEnabled(true);
    table.getTableHeader().setReorderingAllowed(false);
    table.getColumnModel().getColumn(0).setMinWidth(60);
    table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        int location = area.location(row, column);
        // The address column and the blank cells past the end take the header colour and get no
        // tooltip.
        boolean isByte = column > 0 && location < area.length();
        setBackground(isByte ? area.getBackground(location) : table.getTableHeader().getBackground());
        setToolTipText(isByte ? area.getToolTip(location) : null);
        setHorizontalAlignment(JLabel.CENTER);
        // The selection highlight is dropped in the address column, so only bytes show as
        // selected.
        return super.getTableCellRendererComponent(table, value, isSelected && column > 0, hasFocus, row, column);
      }
    });
    table.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        // Checked on both press and release because, depending on the platform, Swing reports the
        // popup trigger on one or the other.
        showPopupMenu(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        showPopupMenu(e);
      }

      private void showPopupMenu(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int column = table.columnAtPoint(e.getPoint());
        // Ordinary clicks, clicks in the address column and clicks below the last row show
        // nothing.
        if(!e.isPopupTrigger() || row < 0 || column < 1)
          return;
        if(!table.isCellSelected(row, column))
          table.changeSelection(row, column, false, false);
        int[] rows = table.getSelectedRows();
        int[] columns = table.getSelectedColumns();
        // The selection runs from its top left byte to its bottom right byte.
        int firstLocation = area.location(rows[0], Math.max(1, columns[0]));
        // Math.max keeps a selection that starts in the address column from beginning one byte
        // early. The min caps a selection that ends in blank cells at the last byte; with 40
        // bytes, the cap is 39.
        int lastLocation = Math.min(area.location(rows[rows.length - 1], columns[columns.length - 1]), area.length() - 1);
        area.showPopupMenu(firstLocation, lastLocation, table, e.getPoint());
      }
    });
    tabs.addTab(area.name, new JScrollPane(table));
  }

  static void open(JFrame frame, MemoryEditorModel model) {
    // Only one editor exists at a time: the old one is disposed, which stops its timer, before the
    // new one is made.
    if(window != null)
      window.dispose();
    window = new MemoryEditor(frame, model);
    window.setVisible(true);
  }

  @Override
  public void dispose() {
    // A running Swing Timer keeps firing after its frame is gone, so it is stopped here.
    repaintTimer.stop();
    super.dispose();
  }
}
