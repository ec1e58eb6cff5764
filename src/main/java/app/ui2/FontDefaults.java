package app.ui2;

import java.awt.Font;

import javax.swing.UIManager;

import app.ui3.LookAndFeels;
import app.util.ScaleManager;
import p.uidefaults.AlternateUiDefaults;
import p.uidefaults.BaseUiDefaults;
import p.uidefaults.DefaultUiDefaults;

// FontDefaults - A number of "make-plain" hints for used fonts.
//
public class FontDefaults {
    // Symbolic constant for the plain style.
    //
    public final static int plainStyle = Font.PLAIN;

    // Default font size, just for convenience.
    //
    public final static int defaultFontSize = 11;

    // Applies certain font defaults.
    //
    public static void applyDefaults() {
		// Must run after the look and feel is installed, since each step reads and rewrites the
		// font current in UIManager. The divider size is not scaled.
		UIManager.put ("SplitPane.dividerSize", new Integer (3));
        makeFontPlain ("ToolTip.font");
        makeFontPlain ("Table.font");
        makeFontPlain ("TextField.font");
        makeFontPlain ("TextArea.font");
        makeFontPlain ("TextPane.font");
        makeFontPlain ("Label.font");
		makeFontPlain ("RadioButtonMenuItem.font");
        makeFontPlain ("TableHeader.font");
        makeFontPlain ("CheckBoxMenuItem.font");
        makeFontPlain ("TabbedPane.font");
        makeFontPlain ("CheckBox.font");
        makeFontPlain ("RadioButton.font");
        makeFontPlain ("Button.font");
        makeFontPlain ("ComboBox.font");
        makeFontPlain ("ToggleButton.font");
        makeFontPlain ("OptionPane.font");
        makeFontPlain ("OptionPane.messageFont");
        makeFontPlain ("OptionPane.buttonFont");
        makeFontPlain ("PopupMenu.font");
        makeFontPlain ("MenuItem.font");
        makeFontPlain ("Menu.font");
        makeFontPlain ("List.font");
        makeFontPlain ("Tree.font");
    }

	// When scaling, installs the UI defaults matching the current
	// look and feel, if there are any.
	//
	public static void applyPlatformFonts() {
		// Without scaling, or with a look and feel other than Metal or Windows, nothing is
		// installed.
		if (ScaleManager.getInstance().isScaling()) {
			BaseUiDefaults instance = null;
			if (LookAndFeels.isMetalLookAndFeel()) {
				instance = new DefaultUiDefaults();
			} else if (LookAndFeels.isWindowsLookAndFeel()) {
				instance = new AlternateUiDefaults();
			}
			if (instance != null) {
				instance.installDefaults();
			}
		}
	}

	// Makes the default font of the given category plain.
	//
	private static void makeFontPlain (String category) {
		Font font = UIManager.getFont (category);
		if (font != null) {
			// Keeps family name and size and drops bold or italic; categories the look and feel
			// does not define are skipped.
			font = new Font (font.getName(), plainStyle, font.getSize());
			UIManager.put (category, font);
		}
	}

	// Label font cached by cacheLabelFont.
	//
	private static Font labelFont = null;

	/**
	 * Snapshot only: stays null until called, and later changes to Label.font are not seen until
	 * it is called again.
	 */
	public static void cacheLabelFont() {
		labelFont = UIManager.getFont ("Label.font");
	}

	// An alternative to UIManager.getFont ("Label.font")
	//
	public static Font getCachedLabelFont() {
		return labelFont;
    }
}
