/*
 * JSpinner that stacks its next button, editor and previous button vertically in fixed scaled
 * cells, using TimeSpinnerUI for the icon buttons. It records the UI's buttons and editor as they
 * are added. Once all three are known, it styles the editor's text field and hooks it to the
 * picker through EditorChangeListener.
 */
package app.ui.field;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.UIManager;

class TimeSpinner extends JSpinner {

	final TimePicker picker;
	/**
	 * Each of the three stacked cells is width by height, with gap between cells.
	 */
	private final int width = TimePicker.scaled(35);
	private final int height = TimePicker.scaled(30);
	private final int gap = TimePicker.scaled(5);

	private JButton previousButton;
	private JButton nextButton;
	private JSpinner.DefaultEditor editor;

	public TimeSpinner(TimePicker picker, SpinnerModel model, Icon lt, Icon gt) {
		super(model);

		this.picker = picker;

		try {
			setUI(new TimeSpinnerUI(this, picker, lt, gt));
		} catch (Exception e) {
		}
	}

	@Override
	public void add(Component comp, Object constraints) {
		// BasicSpinnerUI adds its parts with the constraints "Previous", "Next" and "Editor".
		// Matching those constraints records each part for layout and styling.
		if (comp instanceof JButton) {
			JButton button = (JButton) comp;

			if ("Previous".equals(constraints))
				previousButton = button;
			else if ("Next".equals(constraints))
				nextButton = button;
		} else if (comp instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor ed = (JSpinner.DefaultEditor) comp;

			if ("Editor".equals(constraints))
				editor = ed;
		}

		// Styling is attempted on every add but takes effect only once all three parts are
		// recorded.
		styleEditor();
		super.add(comp, constraints);
	}

	@Override
	public void setEditor(JComponent editor) {
		// The new editor is recorded before the superclass swaps it in, so styleEditor can apply
		// to it straight away.
		if (editor instanceof JSpinner.DefaultEditor) {
			JSpinner.DefaultEditor ed = (JSpinner.DefaultEditor) editor;

			this.editor = ed;
		}

		styleEditor();

		super.setEditor(editor);
	}

	private void styleEditor() {
		if (hasAllParts()) {
			JFormattedTextField textField;

			textField = editor.getTextField();
			// The text field takes the look and feel's spinner border, and the spinner itself
			// drops its own border.
			textField.setBorder(UIManager.getBorder("Spinner.border"));
			textField.setHorizontalAlignment(JTextField.CENTER);
			textField.addPropertyChangeListener(
					"value",
					new EditorChangeListener(this));

			setBorder(null);
		}
	}

	public void setEditorFocusable(boolean flag) {
		if (hasAllParts()) {
			editor.getTextField().setFocusable(flag);
		}
	}

	private boolean hasAllParts() {
		return previousButton != null && nextButton != null && editor != null;
	}

	@Override
	public Dimension getPreferredSize() {
		if (hasAllParts()) {
			// Three cells and two gaps tall: with width 35, height 30 and gap 5, this gives 35 by
			// 100.
			return new Dimension(width, height * 3 + gap * 2);
		}

		return super.getPreferredSize();
	}

	@Override
	public void doLayout() {
		if (hasAllParts()) {
			int x;
			int y;

			x = 0;
			y = 0;
			// Next goes on top, the editor in the middle and previous at the bottom, each cell
			// starting height + gap below the one before.
			nextButton.setBounds(x, y, width, height);

			y += height + gap;
			editor.setBounds(x, y, width, height);

			y += height + gap;
			previousButton.setBounds(x, y, width, height);
		} else {
			super.doLayout();
		}
	}

}
