/*
 * A label whose painting is handed over entirely to StrokeEditor.paintPreview instead of the
 * label's own painting.
 */
package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

class PreviewLabel extends JLabel {

	final StrokeEditor editor;

	PreviewLabel(StrokeEditor strokeeditor) {
		super();
		editor = strokeeditor;
	}

	@Override
	public void paint(Graphics g) {
		editor.paintPreview(g);
	}
}
