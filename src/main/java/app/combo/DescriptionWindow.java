/*
 * Borderless always-on-top window holding one label-styled, word-wrapping text area for a
 * description. Callers set the text first, then call fitToText, whose returned size
 * DescribedComboBox uses for the window bounds.
 */
package app.combo;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.TextUI;

import app.util.Logger;

final class DescriptionWindow extends JWindow {

	private JTextArea textArea;

	final DescribedComboBox combo;
	
	public DescriptionWindow(DescribedComboBox combo) {
		super();
		this.combo=combo;
		setAlwaysOnTop(true);
		textArea = new JTextArea();
		textArea.setBorder(new CompoundBorder(new LineBorder(UIManager
				.getColor("Label.foreground")), new EmptyBorder(5, 5, 5, 5)));
		textArea.setFont(UIManager.getFont("Label.font"));
		textArea.setForeground(UIManager.getColor("Label.foreground"));
		textArea.setBackground(UIManager.getColor("Label.background"));
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(textArea, BorderLayout.CENTER);
	}

	public void setText(String text) {
		textArea.setText(text);
	}

	public Dimension fitToText() {
		// adjust JTextArea to the maximum dimension
		textArea.setSize(300, 1000);

		// compute width
		try {
			TextUI ui = textArea.getUI();
			double min = 300.0;
			double max = 0;
			// Each character's rectangle, laid out at the trial 300-pixel width, widens the span
			// from the leftmost glyph edge to the rightmost.
			for (int pos = textArea.getText().length() - 1; pos >= 0; pos--) {
				Rectangle rect = ui.modelToView(textArea, pos);
				min = Math.min(min, rect.getMinX());
				max = Math.max(max, rect.getMaxX());
			}
			// Adding min twice mirrors the left inset on the right: min 6 and max 150 give a width
			// of 162. Empty text skips the loop, leaving 300 and 0, so 600.
			textArea.setSize((int) Math.ceil(min + max + min),
					1000);
		} catch (Exception e) {
			// A modelToView failure is only logged; the area keeps its 300-pixel trial width.
			Logger.error(e);
		}

		return getPreferredSize();
	}

}
