package app.installer.finish;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

import app.product2.Product;

/**
 * A titled section of an installer page. The titles are framed or, by default,
 * only underlined; the installer picks the style once with {@link #setBordered}.
 */
public class BorderedPanel extends JPanel {
	private static boolean bordered = false;

	public static void setBordered(boolean value) {
		bordered = value;
	}

	public BorderedPanel(Product product) {
		this(product.getName(), null);
	}

	public BorderedPanel(String title) {
		this(title, null);
	}

	/**
	 * @param help run when the title is clicked; may be null
	 */
	public BorderedPanel(String title, Runnable help) {
		super(new BorderLayout());
		setOpaque(false);
		Border line = bordered ? BorderFactory.createEtchedBorder()
				: BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(line, title),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		if (help != null) {
			addMouseListener(new TitleClickListener(this, help));
		}
	}
}
