package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import app.dialog3.DialogPanel2;
import app.ui2.FontDefaults;

/**
 * A dialog that wraps a {@link JColorChooser javax.swing.JColorChooser} and
 * supplies it with OK/Reset/Cancel buttons.
 */
public class ColorSelectionDialog
extends DialogPanel2
{
	/** Creates a color selection dialog with the default title. */
	public ColorSelectionDialog()
	{
		// Defaults: modal, dialog type 4, and white when no color is given.
		this("Select Color", null, true, 4);
	}

	public ColorSelectionDialog(Color c)
	{
		this("Select Color", c, true, 4);
	}
	public ColorSelectionDialog(String title)
	{
		this(title, null, true, 4);
	}

	public ColorSelectionDialog(String title, Color c)
	{
		this(title, c, true, 4);
	}

	public ColorSelectionDialog(String title, Color c, boolean modal)
	{
		this(title, c, modal, 4);
	}


	/* Selected color, kept separately from the chooser. */
	private Color selectedColor = null;
	public ColorSelectionDialog(String title, Color c,
		boolean modal, int dialogWidth)
	{
		super();

		// Field initializers have already run, so the chooser must be created here, before
		// setSelectedColor writes into it.
		chooser = new JColorChooser(Color.WHITE);

		setSelectedColor(c);

		setLayout(new BorderLayout());

		add(BorderLayout.CENTER, chooser);
		add(BorderLayout.SOUTH, createSouthPanel());

		setDialogTitle(title);
		setDialogModal(modal);
		// The dialogWidth argument is passed on as the dialog type.
		setDialogType(dialogWidth);
	}

	/**
	 * Creates bottom component with Reset and OK/Cancel buttons.
	 *
	 * @return bottom component
	 */
	private Component createSouthPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(8,0,0,0));
		panel.setLayout(new BorderLayout());

		panel.add(BorderLayout.WEST, createResetPanel());
		panel.add(BorderLayout.CENTER, createButtonPanel());
		return panel;
	}


	/**
	 * Creates button panel at bottom, containing OK Cancel buttons.
	 *
	 * @return panel with buttons
	 */
	private Component createButtonPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		// The negative right inset cancels the 6-pixel gap FlowLayout leaves after the last
		// button, so Cancel sits flush with the edge.
		panel.setBorder(BorderFactory.createEmptyBorder(0,0,0,-6));

		JButton ok = new JButton("OK");
		ok.setMnemonic('o');
		ok.addActionListener(new OkAction(this));

		JButton cancel = new JButton("Cancel");
		cancel.setMnemonic('c');
		cancel.addActionListener(new CancelAction(this));

		setButtonWidth(ok);
		setButtonWidth(cancel);

		setOkButton(ok);
		setCancelButton(cancel);

		panel.add(ok);
		panel.add(cancel);
		return panel;
	}


	/**
	 * Delegates setting button width.
	 *
	 * @param button button to set width
	 */
	private void setButtonWidth(JButton button)
	{
		// A fixed width of 75 keeps Reset, OK and Cancel equally wide; the height comes from the
		// look and feel.
		button.setPreferredSize(new Dimension(75,
			button.getPreferredSize().height));
	}
	/** Creates the reset color panel.
	 * @return reset color panel
	 */
	private Component createResetPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JButton reset = new JButton("Reset");
		reset.setMnemonic('r');

		reset.addActionListener(new ResetAction(this));
		setButtonWidth(reset);

		panel.add(reset);
		return panel;
	}


	/**
	 * Reverts the chooser to the selected color.
	 */
	final void revertColor()
	{
		// Only the chooser goes back to the last set or confirmed color; the dialog stays open.
		chooser.setColor(selectedColor);
	}


	/**
	 * Confirms color selection.
	 */
	final void confirmColor()
	{
		// Result 0 marks OK. The color is read from the chooser before closing.
		setResult(0);
		selectedColor = chooser.getColor();
		close();
	}


	/**
	 * Give current selected color, considering result of dialog.
	 * @return selected color
	 */
	public Color getSelectedColor()
	{
		return selectedColor;
	}


	/**
	 * Sets color cleared.
	 */
	final void clearColor()
	{
		// Result 2 marks a cleared color.
		setResult(2);
		selectedColor = null;
		close();
	}


	/** The colour selection land */
	private JColorChooser chooser = null;


	/**
	 * Set selected color.
	 *
	 * @param color selection
	 */
	public void setSelectedColor(Color color)
	{
		// Null becomes white. When the color equals the stored selection, the chooser is left as
		// it is, even if it has been moved since.
		Color c = (color == null? Color.WHITE : color);

		if(!c.equals(selectedColor))
		{
			chooser.setColor(c);
			selectedColor = c;
		}
	}


	/**
	 * Test method for quick and dirty testing.
	 *
	 * @param args command line parameters
	 */
	public static void main(String[] args)
	{
		// Demo entry point: one button that opens the dialog and recolors itself.
		FontDefaults.applyDefaults();

		JFrame frm = new JFrame();
		frm.setSize(400, 400);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JButton button = new JButton("Show");
		button.addActionListener(new ButtonColorAction(frm, button));

		frm.getContentPane().add(button);

		frm.setVisible(true);
	}
}
