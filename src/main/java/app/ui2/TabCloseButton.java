/*
 * Small transparent close button in a TabHeader that paints its own rounded grey background and
 * white cross, and asks the header's TabCloseListener to close whichever tab holds the header. The
 * borderPainted flag, switched by the tab header listeners, marks that the pointer is over this
 * tab. Rollover and pressed states darken the background.
 */
package app.ui2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

import app.i18n.TranslationManager;

class TabCloseButton extends JButton implements ActionListener
{
	/**
	 * The same grey at rising opacity for tab hover, button hover and pressed.
	 */
	private Color baseColor = new Color(128, 128, 128, 128);
	private Color hoverColor = new Color(128, 128, 128, 192);
	private Color pressedColor = new Color(128, 128, 128, 224);
	final TabHeader header;
	
	public TabCloseButton(TabHeader header)
	{
		super();
		this.header = header;
		int size = 16;
		setPreferredSize(new Dimension(size, size));
		setToolTipText("close this tab");
		// Make the button look the same for all Laf's
		setUI(new BasicButtonUI());
		// Make it transparent
		setContentAreaFilled(false);
		// No need to be focusable		
		setFocusable(false);
		setBorder(null);
		// Making nice rollover effect		
		setBorderPainted(false);				
		addMouseListener(TabHeader.closeButtonListener);
		setRolloverEnabled(true);
		// Close the proper tab by clicking the button
		addActionListener(this);
	}
	
	public String getToolTipText()
	{
		// The index is looked up on each call because tabs move. A header that is no longer in a
		// pane falls back to the fixed tooltip.
		int index = header.tabbedPane.indexOfTabComponent(header);
		if (index != -1)
		{
			return TranslationManager.getInstance().translate("Close {0}", 
				header.tabbedPane.getTitleAt(index));
		}
		else
			return super.getToolTipText();
	}	
	
	public void actionPerformed(ActionEvent e)
	{
		// The index is resolved at click time, so a tab that was dragged still closes the right
		// one.
		int index = header.tabbedPane.indexOfTabComponent(header);
		if (index != -1)
			header.closeListener.closeTab(index);
	}				
		
	// Don't want to update UI for this button		
	public void updateUI()
	{
	}				

	// Paint the cross		
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g.create();
		 g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
			RenderingHints.VALUE_ANTIALIAS_ON);
		boolean draw = false; 
		// The checks run in order, so pressed beats rollover, which beats tab hover; when none is
		// set, nothing is drawn.
		if (isBorderPainted()) 
		{
			g2.setColor(baseColor);
			draw = true;
		}
		if (getModel().isRollover()) 
		{
			g2.setColor(hoverColor);
			draw = true;
		}
		if (getModel().isPressed()) 
		{
			g2.setColor(pressedColor);
			draw = true;
		}
		if (draw)
		{
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);   

			g2.setStroke(new BasicStroke(2));
			g2.setColor(Color.WHITE);					
			// At the 16 pixel size, the cross lines run between 10 and 16 - 10 - 1 = 5, giving a
			// small X in the middle.
			final int delta = 10; 
			g2.drawLine(delta, delta, 
				getWidth() - delta - 1, getHeight() - delta - 1);
			g2.drawLine(getWidth() - delta - 1, delta, 
				delta, getHeight() - delta - 1);										
			g2.dispose();										
		}
	} 
}
