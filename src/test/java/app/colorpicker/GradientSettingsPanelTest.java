package app.colorpicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.i18n.TranslationManager;

class GradientSettingsPanelTest {

	@Test
	void fillChosenInPanelComesBackAsSettingsAndGivenSettingsShow() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ColorDialog dialog = new ColorDialog() {
				public Color[] getColors() { return new Color[0]; }
				public void addColor(Color color) {}
			};
			NamedColorSource themes = new NamedColorSource() {
				public NamedColorEntry[] getEntries() { return new NamedColorEntry[0]; }
				public void renameEntry(Object id, String newName) {}
				public void removeEntry(Object id) {}
				public NamedColorEntry addEntry(Color primary, Color secondary, String name) { return null; }
			};
			GradientSettingsPanel panel = new GradientSettingsPanel(dialog, themes);
			panel.setSettings(panel.getSettings());
			List<Object> fired = new ArrayList<Object>();
			panel.addPropertyChangeListener(GradientSettingsPanel.LEGACY_CODE_A, e -> fired.add(e.getNewValue()));

			panel.setSettings(new PaintSpec(PaintSpec.TYPE_2, Color.red, Color.blue, 30, 5));
			assertTrue(find(panel, TranslationManager.getInstance().translate("Gradient")).isSelected());
			assertEquals(30, panel.transparencySlider.getValue());
			assertTrue(panel.styleButtons[4].isSelected());

			panel.styleButtons[2].doClick();
			panel.transparencySlider.setValue(40);
			PaintSpec gradient = panel.getSettings();
			assertTrue(new PaintSpec(PaintSpec.TYPE_2, Color.red, Color.blue, 40, 3).matches(gradient));

			find(panel, TranslationManager.getInstance().translate("Solid")).doClick();
			ColorListPanel list = find(panel, ColorListPanel.class);
			list.getList().setSelectedValue(StandardColors.findByColor(Color.green), false);
			PaintSpec solid = panel.getSettings();
			assertEquals(PaintSpec.TYPE_1, solid.getType());
			assertEquals(Color.green, solid.getPrimary());
			assertEquals(40, solid.getParamA());
			assertEquals(List.of(Color.green), fired);
		});
	}

	private static JRadioButton find(Component c, String text) {
		for (JRadioButton b : findAll(c, JRadioButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	private static <T> T find(Component c, Class<T> type) {
		return findAll(c, type).get(0);
	}

	private static <T> List<T> findAll(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				found.addAll(findAll(child, type));
			}
		}
		return found;
	}
}
