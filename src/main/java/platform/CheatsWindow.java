/*
 * Shows the emulator's cheats in an editable dialog table, with one row per cheat and a trailing
 * placeholder row for adding new ones. The inner table model reads and writes through the cheat
 * model from Emulicious.getCheatModel() and listens to it, so cheat additions, removals and
 * changes become table row events. A single dialog is kept in a static field: open builds it on
 * first use, modelChanged refreshes the table and registers it with the current cheat model, and
 * close saves visibility, position and size to the properties before disposing it. Typed hex text
 * is parsed after stripping every non-hex character.
 */
package platform;

import cheats.Cheat;
import cheats.CheatModel;
import cheats.CheatModelListener;

import common.FontUtilities;
import common.ScreenUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CheatsWindow extends JDialog {

	private class CheatsTableModel extends AbstractTableModel implements CheatModelListener {

		/**
		 * Index 0 is the untitled active checkbox; indices 1 to 6 match the cases in getValueAt
		 * and setValueAt.
		 */
		private final String[] COLUMNS = { "", "Name", "PAR Code", "Address", "Value", "Compare", "Comparator" };
		
		public CheatsTableModel() {
			getCheatModel().addCheatModelListener(this);
		}
		
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// In the placeholder row only Name and PAR Code can be typed into; every cell of an
			// existing cheat row is editable.
			if (rowIndex >= getCheatModel().getCheatCount() && columnIndex != 1 && columnIndex != 2) return false;
			return true;
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
			CheatModel model = getCheatModel();
			if (rowIndex >= model.getCheatCount()) {
				// The placeholder row gives an empty name, which the String renderer replaces with
				// the "Add Cheat" label; its other cells are blank.
				return columnIndex == 1 ? "" : null;
			}
			Cheat cheat = model.getCheat(rowIndex);
			switch (columnIndex) {
			case 0: return model.isActive(cheat);
			case 1: return cheat.getName();
			case 2: return toPAR(cheat);
			case 3: return String.format("%04X", cheat.getAddress());
			case 4: return String.format("%02X", cheat.getValue());
			// A negative compare means no compare, so -1 shows as an empty cell.
			case 5: return cheat.getCompare() >= 0 ? String.format("%02X", cheat.getCompare()) : "";
			case 6: return cheat.getComparator();
			}
			return null;
		}

		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			CheatModel model = getCheatModel();
			if (rowIndex >= model.getCheatCount()) {
				if (columnIndex == 1 || columnIndex == 2) {
					// An empty PAR code typed into the placeholder row creates nothing, as an empty name
					// does.
					if (columnIndex == 2 && aValue.toString().isEmpty()) return;
					// PAR text splits into address and value, e.g. "00C0 00FF" strips to
					// "00C000FF", parses to 0x00C000FF, giving address C000, value FF and the name
					// "Keep C000 at FF".
					final int value = columnIndex == 2 
							? Integer.parseInt(aValue.toString().replaceAll("[^a-fA-F0-9]", ""), 16)
									: -1;
					// When a name was typed instead, value is -1 and the new cheat starts at
					// address 0 with value 0.
					final int address = value >= 0 ? ((value >> 8) & 0xFFFF) : 0;
					final int cheatValue = value >= 0 ? (value & 0xFF) : 0;
					final String name = columnIndex == 1 ? aValue.toString() : "Keep " + Integer.toHexString(address).toUpperCase() + " at " + Integer.toHexString(cheatValue).toUpperCase();
					if (name.isEmpty()) return;
					// The added cheat is a one-byte, little-endian, hex-displayed write on the
					// "System Bus" domain with no compare.
					model.addCheat(new Cheat() {
						@Override
						public int getAddress() {
							return address;
						}
						@Override
						public int getValue() {
							return cheatValue;
						}
						@Override
						public int getCompare() {
							return -1;
						}
						@Override
						public Comparator getComparator() {
							return Cheat.Comparator.NONE;
						}
						@Override
						public String getName() {
							return name;
						};
						@Override
						public String getDomain() {
							return "System Bus";
						}
						@Override
						public int getSize() {
							return 1;
						}
						@Override
						public boolean isBigEndian() {
							return false;
						}
						@Override
						public String getDisplayType() {
							return "h";
						}
					});
					return;
				}
				return;
			}
			switch (columnIndex) {
			// The cast holds because column 0 reports Boolean.class and so gets a checkbox editor.
			case 0: model.setActive(model.getCheat(rowIndex), (Boolean) aValue);
				break;
			// Clearing a cheat's name deletes the cheat rather than leaving it unnamed.
			case 1: if (aValue.toString().isEmpty()) {
				model.removeCheat(rowIndex);
			} else model.setName(model.getCheat(rowIndex), aValue.toString());
				break;
			case 2: if (aValue.toString().isEmpty()) {
						model.removeCheat(rowIndex);
					}
				else {
					// Same split as for the placeholder row: bits 8 to 23 become the address and
					// the low byte the value.
					int value = Integer.parseInt(aValue.toString().replaceAll("[^a-fA-F0-9]", ""), 16);
					model.setAddress(model.getCheat(rowIndex), (value >> 8) & 0xFFFF);
					model.setValue(model.getCheat(rowIndex), value & 0xFF);
				}
				break;
			case 3: if (aValue.toString().isEmpty()) {
						model.removeCheat(rowIndex);
					}
					else model.setAddress(model.getCheat(rowIndex), Integer.parseInt(aValue.toString().replaceAll("[^a-fA-F0-9]", ""), 16));
				break;
			// An empty value leaves the value as it was.
			case 4: if (!aValue.toString().isEmpty()) model.setValue(model.getCheat(rowIndex), Integer.parseInt(aValue.toString().replaceAll("[^a-fA-F0-9]", ""), 16));
				break;
			// An empty compare stores -1, which getValueAt shows as an empty cell again.
			case 5: if (aValue.toString().isEmpty()) model.setCompare(model.getCheat(rowIndex), -1);
					else model.setCompare(model.getCheat(rowIndex), Integer.parseInt(aValue.toString().replaceAll("[^a-fA-F0-9]", ""), 16));
				break;
			// The combo box editor registered for Comparator.class supplies the value.
			case 6: model.setComparator(model.getCheat(rowIndex), (Cheat.Comparator) aValue);
				break;
			}
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		/**
		 * Boolean gives a checkbox, and Comparator routes to the combo box editor set up in the
		 * constructor.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (columnIndex == 0) return Boolean.class;
			if (columnIndex == 6) return Cheat.Comparator.class;
			return String.class;
		}

		public int getRowCount() {
			// One extra row for the placeholder that adds cheats.
			return getCheatModel().getCheatCount() + 1;
		}

		private String toPAR(Cheat cheat) {
			// "00", the address high byte, a space, then the low byte and value, e.g. address C000
			// and value FF give "00C0 00FF", which setValueAt parses back to the same pair.
			return String.format("00%02X %02X%02X", cheat.getAddress() >> 8, cheat.getAddress() & 0xFF, cheat.getValue());
		}
		
		private CheatModel getCheatModel() {
			return Emulicious.getCheatModel();
		}

		public void removeCheats(int rows[]) {
			if (rows == null) return;
			CheatModel model = getCheatModel();
			// Removing from the last index down keeps the indices still to be removed from
			// shifting.
			for (int i = rows.length - 1; i >= 0; i--) {
				model.removeCheat(rows[i]);
			}
		}

		public void cheatAdded(Cheat cheat) {
			// A cheat added always appears just before the placeholder row, and the cheat's row is
			// announced as inserted, so the placeholder row keeps its selection.
			fireTableRowsInserted(getRowCount() - 2, getRowCount() - 2);
		}
		
		/**
		 * Cheat model indices equal row indices, so events are forwarded unchanged.
		 */
		public void cheatRemoved(int index) {
			fireTableRowsDeleted(index, index);
		}

		public void cheatChanged(int index) {
			fireTableRowsUpdated(index, index);
		}
	}

	/**
	 * The one dialog instance; null until opened and again after close.
	 */
	private static CheatsWindow window;
	
	private final CheatsTableModel model = new CheatsTableModel();
	
	private CheatsWindow(JFrame frame) {
		super();
		setTitle(Emulicious.TITLE + " - Cheats");
		setIconImages(frame.getIconImages());
		// The table is subclassed to keep a monospace font and fixed column widths.
		final JTable table = new JTable(model) {
			public void setFont(Font f) {
				// The editor gets the same font so text being edited matches what the table shows.
				super.setFont(FontUtilities.ensureMonospaceFont(f));
				Component editor = getEditorComponent();
				if (editor == null) {
					editor = getDefaultEditor(Object.class).getTableCellEditorComponent(this, null, false, 0, 0);
				}
				editor.setFont(f);
			};
			public void updateUI() {
				super.updateUI();
				// Every column but Name is fixed to the wider of its header and a sample cell;
				// Name takes the remaining width.
				int rowHeight = 0;
				for (int i = 0; i < getColumnCount(); i++) {
					TableColumn column = getColumnModel().getColumn(i);
					TableCellRenderer renderer = column.getHeaderRenderer();
					if (renderer == null) renderer = getTableHeader().getDefaultRenderer();
					final Component component = renderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, i);
					final int headerWidth = component.getPreferredSize().width;
					renderer = getCellRenderer(0, i);
					// The PAR column is measured with a full-width sample, since row 0 may be the
					// empty placeholder.
					final Component cellComponent = renderer.getTableCellRendererComponent(this, i == 2 ? "00C000FF " : getValueAt(0, i), false, false, 0, i);
					final Dimension dim = cellComponent.getPreferredSize();
					rowHeight = Math.max(rowHeight, dim.height);
					int width = Math.max(headerWidth, dim.width) + getIntercellSpacing().width;
					if (i != 1) {
						// Opening the maximum first keeps the new minimum from exceeding an old
						// maximum; setting both to the same width then fixes the column.
						column.setMaxWidth(Integer.MAX_VALUE);
						column.setMinWidth(width);
						column.setMaxWidth(width);
					}
				}
				setRowHeight(rowHeight);
			};
		};
		((DefaultCellEditor) table.getDefaultEditor(Object.class)).setClickCountToStart(1);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setDefaultRenderer(String.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// Only the placeholder row's Name cell is relabelled; its stored value stays
				// empty.
				if (row == table.getRowCount() - 1 && column == 1 && cell instanceof JLabel) ((JLabel) cell).setText("Add Cheat");
				return cell;
			}
		});
		DefaultCellEditor editor = new DefaultCellEditor(new JComboBox(Cheat.Comparator.values()));
		table.setDefaultEditor(Cheat.Comparator.class, editor);
		// Delete and Backspace both remove the selected rows.
		table.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "delete");
		table.getInputMap().put(KeyStroke.getKeyStroke("BACK_SPACE"), "delete");
		table.getActionMap().put("delete", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				model.removeCheats(table.getSelectedRows());
			}
		});
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(8, 8, 8, 8), BorderFactory.createLoweredBevelBorder()));
		add(scroll);
		if (window == null || !window.isVisible()) {
			// Saved size and position are read under "Window" + class name keys; a
			// NumberFormatException falls back to packing and centring on the frame.
			try {
				setSize(Emulicious.getProperties().getInt("Window" + getClass().getSimpleName() + "Width"), 
						Emulicious.getProperties().getInt("Window" + getClass().getSimpleName() + "Height"));
			} catch (NumberFormatException e) {
				pack();
			}
			try {
				setLocation(Emulicious.getProperties().getInt("Window" + getClass().getSimpleName() + "X"), 
						Emulicious.getProperties().getInt("Window" + getClass().getSimpleName() + "Y"));
			} catch (NumberFormatException e) {
				setLocationRelativeTo(frame);
			}
		}
		// A saved position that lies on no screen is replaced by centring on the frame.
		if (ScreenUtilities.getScreenAt(getX(), getY()) == null) {
			setLocationRelativeTo(frame);
		}
	}

	/**
	 * With initialOpening true an existing hidden dialog stays hidden; only a first call creates
	 * and shows it.
	 */
	public static void open(JFrame frame, boolean initialOpening) {
		if (window == null) {
			window = new CheatsWindow(frame);
			window.setVisible(true);
		}
		else {
			if (!initialOpening) {			
				window.setVisible(true);
			}
		}
	}
	
	static void modelChanged() {
		if (window != null) {
			window.model.fireTableDataChanged();
			// The table registers with the cheat model now returned, since the constructor
			// registered it with the one current at that time.
			Emulicious.getCheatModel().addCheatModelListener(window.model);
		}
	}
	
	public static void close() {
		if (window != null) {
			// Saves under the same keys the constructor reads, before dispose.
			Emulicious.getProperties().setProperty("Window" + window.getClass().getSimpleName() + "Open", window.isVisible() + "");
			Emulicious.getProperties().setProperty("Window" + window.getClass().getSimpleName() + "X", window.getX() + "");
			Emulicious.getProperties().setProperty("Window" + window.getClass().getSimpleName() + "Y", window.getY() + "");
			Emulicious.getProperties().setProperty("Window" + window.getClass().getSimpleName() + "Width", window.getWidth() + "");
			Emulicious.getProperties().setProperty("Window" + window.getClass().getSimpleName() + "Height", window.getHeight() + "");
			window.dispose();
			// Unregistering stops the cheat model from sending events to the disposed table.
			Emulicious.getCheatModel().removeCheatModelListener(window.model);
			window = null;
		}
	}
}
