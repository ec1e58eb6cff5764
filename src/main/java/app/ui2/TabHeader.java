/*
 * Tab component that pairs a title label with a close button. Each header registers its own motion
 * and exit listeners on the whole tabbed pane, so its button can show a hover background while its
 * tab is under the pointer.
 */
package app.ui2;

import java.awt.FlowLayout;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabHeader extends JPanel
{
	final JTabbedPane tabbedPane;
	final TabCloseListener closeListener;
	JButton closeButton;
	
	public TabHeader(JTabbedPane tabbedPane, TabCloseListener closeListener)
	{
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		if (tabbedPane == null)
			throw new NullPointerException("TabbedPane is null");
		
		this.tabbedPane = tabbedPane;
		this.closeListener = closeListener;

		tabbedPane.addMouseMotionListener(new TabHeaderMotionListener(this, tabbedPane));
		tabbedPane.addMouseListener(new TabHeaderExitListener(this));
		
		setOpaque(false);

		JLabel title = new TabTitleLabel(this, tabbedPane);

		add(title);
		// The right padding keeps the title from touching the button.
		title.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		closeButton = new TabCloseButton(this);
		add(closeButton);
		setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));						
	}
	
	final static MouseListener closeButtonListener = new TabButtonMouseListener();
}
