/*
 * Builds and shows an error panel inside an AppDialog. The static show methods create the dialog,
 * construct the panel, place and pack it, then let packDialog widen it by the golden ratio.
 * buildContent lays out an icon, the message, an optional link row, and either a lone OK button or
 * an OK and Show Details pair above a hidden StackTracePanel. The listener classes call back into
 * the panel: DetailsToggleListener flips toggleDetails, which remembers the panel size across hide
 * and show, and the link label asks getCallback for its handler.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.dialog3.AppDialog;
import app.dialog3.DialogPanel2;
import app.i18n.TranslationManager;

/** Class for creating an application error dialog with an associated
  * stack trace, if the latter is available.
  */

public class ErrorDialog extends DialogPanel2
{
//------------------------------------------------------------------------------------------
// Constants
//------------------------------------------------------------------------------------------

	/** The golden ration = (1 + sqrt(5)) / 2. */

	public static final float GOLDEN_RATIO = 1.618034f;

//------------------------------------------------------------------------------------------
// Constructors
//------------------------------------------------------------------------------------------
	
	/** Create the dialog with error message text. */
	
	private ErrorDialog(String text, String linkLabel, LinkCallback callback)
	{
		buildContent(text, null, linkLabel, callback);
	}

	/** Create the dialog with error message text and a stack trace. */

	private ErrorDialog(String text, Throwable t, String linkLabel, LinkCallback callback)
	{
		buildContent(text, t, linkLabel, callback);
	}

	/**
	 * Shared by both constructors. A null t means no details button or stack trace panel, and a
	 * null linkLabelText means no link rows. The callback is stored even when there is no link
	 * label, and it may be null.
	 */
	private void buildContent(String text, Throwable t,
							  String linkLabelText, LinkCallback callback)
	{
        TranslationManager tm = TranslationManager.getInstance();
		
		this.callback = callback;
		
		// Create the "error" icon:

		JLabel iconLabel = new JLabel();
		// Icon and font come from the current look and feel's OptionPane keys, so they follow
		// whatever look and feel is installed.
		iconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));

		// Create the error message text area:

		JTextArea infoArea = new JTextArea();
		// Read-only, unfocusable and transparent, the text area shows the message like a label but
		// keeps its line breaks.
		infoArea.setEditable(false);
		infoArea.setFocusable(false);
		infoArea.setFont(UIManager.getFont("OptionPane.font"));
		infoArea.setWrapStyleWord(false);
		infoArea.setText(text);
		infoArea.setOpaque(false);

		// Create a linkLabel if desired
		JLabel linkDesc = null; CallbackLinkLabel linkLabel = null;
		// The description and the link label are built only together, so the later check on both
		// sees both or neither.
		if (linkLabelText != null) {
			linkDesc = new JLabel();
			linkDesc.setFont(UIManager.getFont("OptionPane.font"));
			linkDesc.setText(tm.translate("For more information"));
			linkDesc.setBorder(null);
		
			// Passing this lets the label's mouse listener reach getCallback on click.
			linkLabel = new CallbackLinkLabel(this, linkLabelText);
		}
		
		// Create the "OK" button:

		okButton3 = new JButton();
		okButton3.setText(tm.translate("OK"));
		okButton3.setMnemonic('O');
		// One button fills both the OK and cancel roles of the panel, and its OkButtonListener
		// closes the dialog.
		setOkButton(okButton3);
		setCancelButton(okButton3);
		okButton3.addActionListener(new OkButtonListener(this));
	
		// Lay out the components of the panel:

		setLayout(new GridBagLayout());
	
		// Column 0 holds the icon and column 1 the message and link rows. Row 3 holds the buttons
		// and row 4 the details, both spanning the row, because a gridwidth of 0 is
		// GridBagConstraints.REMAINDER.
		add(iconLabel,
			new GridBagConstraints(0, 0, // North.
								   1, 1,
								   0.0, 0.0,
								   GridBagConstraints.NORTH,
								   GridBagConstraints.NONE,
								   new Insets(5, 5, 5, 5),
								   0, 0
				)
			);
	
		add(infoArea, // Center.
			new GridBagConstraints(1, 0,
							   1, 1,
							   1.0, 0.0,
							   GridBagConstraints.CENTER,
							   GridBagConstraints.HORIZONTAL,
							   new Insets(5, 5, 5, 5),
							   0, 0
				)
			);

		if (linkDesc != null && linkLabel != null) {
			add(linkDesc, // Next row.
                new GridBagConstraints(1, 1,
                                       1, 1,
                                       0, 0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(5, 5, 0, 5),
                                       0, 0
                        )
                );
			add(linkLabel, // Next row.
                new GridBagConstraints(1, 2,
                                       1, 1,
                                       1.0, 0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 5, 5, 5),
                                       0, 0
                        )
                );
		}
		else {
			// Without a link, glue with a 10-pixel top inset fills row 1 as spacing and row 2
			// stays empty, so the buttons in row 3 never collide with it.
			add(Box.createGlue(), // Next row.
                new GridBagConstraints(1, 1,
								   1, 1,
								   0.0, 0.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.NONE,
								   new Insets(10, 0, 0, 0),
								   0, 0
                        )
                );
			
		}

		// Only with a Throwable does the panel get a details button, a button panel and a
		// StackTracePanel; otherwise detailsButton and detailsPanel stay null.
		if (t != null) { // We have a stack trace:
			
			// Create the details button:

			detailsButton = new JButton();
			detailsButton.setText(tm.translate("Show Details"));
			detailsButton.setMnemonic('D');
			detailsButton.addActionListener(new DetailsToggleListener(this));

			// Initialize the button width:

			ComponentWidthAligner aligner = new ComponentWidthAligner();
			// Both buttons join one aligner with target 75, the same figure the other branch uses
			// as the OK button's minimum width.
			aligner.setTargetWidth(75);
			aligner.addComponent(detailsButton);
			aligner.addComponent(okButton3);

			// Lay out the two buttons:

			JPanel buttonPanel = new JPanel();
			
			buttonPanel.setLayout(new GridBagLayout());
			// The details button takes the row's spare width (weightx 1) and anchors east, so both
			// buttons sit at the right edge, 6 pixels apart from the 3 + 3 insets.
			buttonPanel.add(detailsButton,
							new GridBagConstraints(0, 0,
												   1, 1,
												   1.0, 0.0,
												   GridBagConstraints.EAST,
												   GridBagConstraints.NONE,
												   new Insets(5, 0, 5, 3),
												   0, 0
												   )
							);
			
			buttonPanel.add(okButton3,
							new GridBagConstraints(1, 0,
												   1, 1,
												   0.0, 0.0,
												   GridBagConstraints.EAST,
												   GridBagConstraints.NONE,
												   new Insets(5, 3, 5, 0),
												   0, 0
												   )
							);

			// Create the stack trace panel:

			detailsPanel = new StackTracePanel(this, t);
			// Starts hidden; toggleDetails shows it, either at startup through showDetails or from
			// the details button.
			detailsPanel.setVisible(false);
	
			add(buttonPanel,
				new GridBagConstraints(0, 3,
								   0, 1,
								   1.0, 0.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.HORIZONTAL,
								   new Insets(0, 5, 0, 5),
								   0, 0
								   )
				);
	
			// With weighty 1 the details panel takes all extra height whenever it is visible,
			// which is what lets the resizable dialog grow the trace area.
			add(detailsPanel,
				new GridBagConstraints(0, 4,
								   0, 1,
								   1.0, 1.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.BOTH,
								   new Insets(0, 5, 5, 5),
								   0, 0
								   )
				);

			// Glue beside the stack trace panel takes up the
			// remaining vertical space:

			add(Box.createGlue(),
				new GridBagConstraints(1, 4,
								   1, 1,
								   0.0, 1.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.NONE,
								   new Insets(0, 0, 0, 0),
								   0, 0
								   )
				);
		}
		else {
			// The button is only widened, never narrowed: a 60-pixel-wide button becomes 75 wide,
			// while a 90-pixel one keeps 90. The height is kept.
			Dimension p = okButton3.getPreferredSize();
			if (p.width < 75) okButton3.setPreferredSize(new Dimension(75, p.height));
		
			// Centered with fill NONE, the single OK button sits in the middle of row 3.
			add(okButton3,
				new GridBagConstraints(0, 3,
								   0, 1,
								   1.0, 0.0,
								   GridBagConstraints.CENTER,
								   GridBagConstraints.NONE,
								   new Insets(5, 5, 5, 5),
								   0, 0
								   )
				);
		}
	}

	public void beforeShow()
	{
		// The OK button takes keyboard focus, so it is the control that responds to the keyboard
		// first.
		okButton3.requestFocus();
	}
	
	/**
	 * Reads the root window's preferred size, so the panel must already be inside the dialog and
	 * packed. Narrow layouts get a golden-ratio width, and the rest fall back to the inherited
	 * packing.
	 */
	public void packDialog()
	{		
		// If necessary, adjust the panel size according to the
		// golden ratio not to show too many details at first:

		Dimension panelSize
			= SwingUtilities.getRoot(this).getPreferredSize();

		// The threshold is height × (1 + GOLDEN_RATIO). For a 200×100 preferred size the threshold
		// is 261.8, so the panel becomes 100 + 161 = 261 wide and 100 high.
		if ((float) panelSize.width
			< panelSize.height + panelSize.height * GOLDEN_RATIO
			)
 			setPanelSize(
				new Dimension(
					panelSize.height + (int) (panelSize.height * GOLDEN_RATIO),
					panelSize.height
					)
				);
		else
			super.packDialog();
	}

	protected LinkCallback getCallback()
	{
		// LinkMouseListener reads this on each mouse release, and it may be null, which the
		// listener checks.
		return this.callback;
	}
	
	protected void toggleDetails(boolean isShown)
	{
		if (isShown) { // Display the detailed stack trace:

			// This is read before the panel is made visible, and it is used only when no earlier
			// size is remembered.
			Dimension detailsPreferredSize
				= detailsPanel.getPreferredSize();

			setDialogResizable(true);
			detailsPanel.setVisible(true);

			// After the first hide, detailsSize holds the size the panel had while details were
			// shown. Reopening restores any resizing the user did instead of growing again.
			if (detailsSize != null)
				setPanelSize(detailsSize);
			else {
				// On the first show, the current height grows by the details' preferred height.
				// For example, 261×100 plus a 150-high panel gives 261×250.
				Dimension panelSize = getPanelSize();
				setPanelSize(
					new Dimension(
						panelSize.width,
						panelSize.height
						+ detailsPreferredSize.height
						)
					);
			}

			detailsButton.setText(TranslationManager.getInstance().translate("Hide Details"));
		}
		else { // Hide the detailed stack trace:

			// The size is saved before hiding so the next show can restore it.
			detailsSize = getPanelSize();
			
			detailsPanel.setVisible(false);
			// The dialog goes back to a fixed size and is repacked by packDialog, which reapplies
			// the golden-ratio width.
			setDialogResizable(false);
			packDialog();
			
			detailsButton.setText(TranslationManager.getInstance().translate("Show Details"));
		}
	}

	private JButton detailsButton, okButton3;
	/**
	 * Package-private because DetailsToggleListener reads its visibility to choose the toggle
	 * direction. It is null when no Throwable was given.
	 */
	StackTracePanel detailsPanel = null;
	private LinkCallback callback;
	
	/**
	 * Stays null until the details have been hidden once.
	 */
	private Dimension detailsSize = null;

	
//------------------------------------------------------------------------------------------
// Public methods
//------------------------------------------------------------------------------------------

	/** Display simple error information. */
	
	public static void show(Component parent, String title, String text)
	{
		// Same as showWithCallback with no link text and no callback, so no link rows are built.
		showWithCallback(parent, title, text, null, null);
	}
	
	/** Display simple error information. */
	
	public static void showWithCallback(Component parent, String title, String text, String linkText, LinkCallback callback)
	{
		// Order matters: the panel is placed and the dialog packed before packDialog reads the
		// window's preferred size, and showDialog comes last.
		AppDialog dialog = AppDialog.createDialog(parent, true, 4);
		dialog.setTitle2(title);
		dialog.setResizable(false);
		
		ErrorDialog errorDialog = new ErrorDialog(text, linkText, callback);
		dialog.setPanel(errorDialog);
		dialog.pack2();
		errorDialog.packDialog();
		dialog.showDialog();
	}
	
	/** Display error information along with a stack trace. */

	public static void showException(Component parent, String title, String text, Throwable t)
	{
		// Details start hidden and there is no link.
		showExceptionDetailsWithCallback(parent, title, text, t, false, null, null);
	}
	
	/** Display error information along with a stack trace. */
	
	public static void showExceptionWithCallback(Component parent, String title, String text, Throwable t, String linkText, LinkCallback callback)
	{
		showExceptionDetailsWithCallback(parent, title, text, t, false, linkText, callback);
	}

	/** Display error information along with a stack trace. */

	public static void showExceptionDetails(Component parent, String title, String text, Throwable t, boolean showDetails)
	{
		showExceptionDetailsWithCallback(parent, title, text, t, showDetails, null, null);
	}

	/** Display error information along with a stack trace. */
	public static void showExceptionDetailsWithCallback(Component parent, String title, String text, Throwable t, boolean showDetails, String linkText, LinkCallback callback)
	{
		AppDialog dialog = AppDialog.createDialog(parent, true, 4);
		dialog.setTitle2(title);
		dialog.setResizable(false);

		ErrorDialog errorDialog = new ErrorDialog(text, t, linkText, callback);
		dialog.setPanel(errorDialog);
		dialog.pack2();
		errorDialog.packDialog();
		// Details are shown after packing, so their height is added to the golden-ratio size.
		// Passing false skips the call and leaves them hidden.
		if (showDetails) errorDialog.toggleDetails(showDetails);
		dialog.showDialog();
	}

}
