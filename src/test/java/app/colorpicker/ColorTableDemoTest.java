package app.colorpicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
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
				assertTrue(table.editCellAt(0, 0));
				ColorCellEditor editor = (ColorCellEditor) table.getEditorComponent();
				find(editor, AbstractButton.class).doClick();

				ColorChooserPanel chooser = null;
				for (Window w : Window.getWindows()) {
					if (chooser == null) {
						chooser = find(w, ColorChooserPanel.class);
					}
				}
				chooser.getDefaultPanel().getList().setSelectedValue(StandardColors.findByColor(Color.red), false);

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
			} finally {
				demo.dispose();
			}
		});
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
