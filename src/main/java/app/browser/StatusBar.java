package app.browser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * The status bar.
 */
class StatusBar
extends JPanel
{
	/** Embedded status label. */
	private JLabel label;

	/** Preferred size. */
	private static final Dimension labelSize =
		new Dimension(10, 20);

	/**
	 * Creates a status bar.
	 */
	StatusBar()
	{
		// Layout is built once here, so the label exists before setStatusText can be called.
		initLayout();
	}


	/**
	 * Constructs layout.
	 */
	private void initLayout()
	{
		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, createLabel());
	}


	/** @return preferred size */
	public Dimension getPreferredSize()
	{
		// Every status bar returns the same shared 10x20 Dimension, whatever its text, so its
		// height stays at 20.
		return labelSize;
	}


	/**
	 * Creates label.
	 *
	 * @return a label component for this status bar
	 */
	private Component createLabel()
	{
		// A single space rather than empty text keeps the label one text line high while no status
		// is shown.
		label = new JLabel(" ", JLabel.LEFT);
		label.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		return label;
	}


	/**
	 * Sets status text.
	 *
	 * @param text the text message in this status bar
	 */
	public void setStatusText(String text)
	{
		label.setText(text);
	}
}
