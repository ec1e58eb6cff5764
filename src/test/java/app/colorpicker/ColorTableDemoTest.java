package app.colorpicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.i18n.TranslationManager;

class ColorTableDemoTest {

	@Test
	void colorColumnEditsThroughPopupAndPaintsChosenColor() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ColorTableDemo demo = new ColorTableDemo();
			try {
				JTable table = (JTable) demo.getContentPane().getComponent(0);
				openChooser(table).getDefaultPanel().getList().setSelectedValue(StandardColors.findByColor(Color.red), false);

				assertFalse(table.isEditing());
				assertEquals(Color.red, table.getValueAt(0, 0));
				Component cell = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
				assertTrue(cell instanceof ColorTableCellRenderer);
				String text = null;
				for (Component c : ((Container) cell).getComponents()) {
					if (c instanceof JLabel && ((JLabel) c).getText() != null) {
						text = ((JLabel) c).getText();
					}
				}
				assertEquals(TranslationManager.getInstance().translate("Red"), text);

				// a swatch clicked among the custom colors lands in the cell as well
				ColorSwatch swatch = find(openChooser(table).getCustomPanel(), ColorSwatch.class);
				swatch.dispatchEvent(new MouseEvent(swatch, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false));
				assertFalse(table.isEditing());
				assertEquals(swatch.getColor(), table.getValueAt(0, 0));

				// the popup dismissed, the next editing is still cancelled by the table
				openChooser(table);
				MenuSelectionManager.defaultManager().clearSelectedPath();
				assertFalse(table.isEditing());
				assertTrue(table.editCellAt(0, 0));
				table.getCellEditor().cancelCellEditing();
				assertFalse(table.isEditing());
			} finally {
				demo.dispose();
			}
		});
	}

	@Test
	void colorMadeThroughOtherLandsInTheCellThoughThePopupClosesUnderTheDialog() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ColorTableDemo demo = new ColorTableDemo();
			try {
				JTable table = (JTable) demo.getContentPane().getComponent(0);
				ColorChooserPanel chooser = openChooser(table);
				Color other = new Color(0x3366CC);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						for (Window w : Window.getWindows()) {
							JColorChooser colors = w.isShowing() ? find(w, JColorChooser.class) : null;
							if (colors != null) {
								// the first click in the dialog closes the popup
								MenuSelectionManager.defaultManager().clearSelectedPath();
								colors.setColor(other);
								click(w, "OK");
								return;
							}
						}
						SwingUtilities.invokeLater(this);
					}
				});
				click(chooser.getCustomPanel(), TranslationManager.getInstance().translate("Other") + "...");

				assertFalse(table.isEditing());
				assertEquals(other, table.getValueAt(0, 0));
			} finally {
				demo.dispose();
			}
		});
	}

	/** Starts editing the first cell and opens its popup; the color chooser in it. */
	private static ColorChooserPanel openChooser(JTable table) {
		assertTrue(table.editCellAt(0, 0));
		find(table.getEditorComponent(), AbstractButton.class).doClick();
		ColorChooserPanel chooser = null;
		for (Window w : Window.getWindows()) {
			if (chooser == null) {
				chooser = find(w, ColorChooserPanel.class);
			}
		}
		return chooser;
	}

	private static void click(Component c, String text) {
		if (c instanceof JButton && text.equals(((JButton) c).getText())) {
			((JButton) c).doClick();
		} else if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				click(child, text);
			}
		}
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
