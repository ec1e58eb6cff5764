package app.ui3;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JEditorPane;
import javax.swing.UIManager;

/**
 * A read-only HTML text in the label font, whose caret never moves; activated
 * links open in the browser and the text can be drawn partly transparent.
 */
public class StyledText extends JEditorPane {
	private float opacity = 1f;

	public StyledText(String html) {
		super("text/html", html);
		setEditable(false);
		setOpaque(false);
		setBorder(null);
		setFont(UIManager.getFont("Label.font"));
		putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setNavigationFilter(new NoNavigationFilter(this));
		addHyperlinkListener(new HyperlinkOpener(this));
	}

	/**
	 * Sets the color of the text and its opacity, from 0 (invisible) to 1.
	 */
	public void setTextColor(Color color, float opacity) {
		this.opacity = opacity;
		setForeground(color);
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		super.paintComponent(g2);
		g2.dispose();
	}
}
