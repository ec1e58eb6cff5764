/*
 * Text field that starts read-only and draws grey italic placeholder text while empty. A click or
 * F2 turns editing on, and losing focus turns it off again, through the three listeners below.
 * Field initializers run before either constructor body, so the listeners exist by the time they
 * are registered.
 */
package app.ui3;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.JTextField;

/**
 * A text-field to display fixed information in line with editable fields without looking like one.
 */
public class PlaceholderTextField extends JTextField {

	public PlaceholderTextField(String text) {
		super(text);
		setEditable(false);
		addFocusListener(focusHandler);
		addKeyListener(keyHandler);
		addMouseListener(mouseHandler);
	}

	public PlaceholderTextField() {
		setEditable(false);
		addFocusListener(focusHandler);
		addKeyListener(keyHandler);
		addMouseListener(mouseHandler);
	}

	private String placeholder = null;
	
	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawn only when a placeholder is set and the text is empty; the normal field painting
		// has already run.
		if (placeholder != null  &&  (getText() == null  ||  getText().length() == 0)) {
			int x = getInsets().left;
			int y = getInsets().top;
			
			final AntialiasedGraphics ag = new AntialiasedGraphics(g);
			final Font saved = g.getFont();
			final Color savedColor = g.getColor();
			g.setColor(new Color(0x606060));
			g.setFont(saved.deriveFont(Font.ITALIC));
			final FontMetrics fm = g.getFontMetrics();
			// Adding the ascent turns the top inset into a baseline, so the glyphs start just
			// inside the top-left inset.
			g.drawString(placeholder, x, y+fm.getAscent());
			// Restores font and colour so later painting with this Graphics is not grey italic.
			g.setFont(saved);
			g.setColor(savedColor);
			ag.restore();
		}
	}

	private FocusListener focusHandler =
			new FocusLostListener(this);
	private KeyListener keyHandler =
			new F2EditKeyListener(this);
	private MouseListener mouseHandler =
			new ClickEditListener(this);

}
