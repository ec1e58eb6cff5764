/*
 * Builds an option-pane style message panel with an icon on the left, a read-only message in the
 * centre and a row of buttons below. createButtonSet picks OK/Cancel, Yes/No or Yes/No/Cancel from
 * buttonView and builds the JButtons in layoutButtons. It then hands the OK-side and cancel-side
 * buttons to the superclass. A default button leaves a focus task in afterShow, and beforeShow
 * posts that task, or a plain close notification, to the event thread; both end in onClosed.
 * showRelativeTo puts the panel in an AppDialog and enlarges it to the default minimum size.
 */
package app.dialog2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import app.ui2.ComponentWidthAligner;
import app.ui2.LayoutConstants;
import app.dialog3.AppDialog;
import app.dialog3.DialogPanel2;

public class OptionDialogPanel extends DialogPanel2 {

	/**
	 * Minimum panel size applied by showRelativeTo; a larger packed size is kept.
	 */
	protected static final int DEFAULT_WIDTH = 264;
	protected static final int DEFAULT_HEIGHT = 116;

	/**
	 * 自适应按钮类型
	 */
	public static final int AUTO_BUTTONS = -2;

	/**
	 * Full form: sz, when not null, presets the message area size, and the wrap flags go to its
	 * JTextArea.
	 */
	public OptionDialogPanel(int icon_type, String title, String message,
			boolean isLineWrap, boolean isWrapStyleWord, Dimension sz,
			int buttonView, int defaultSelection) {
		super();
		initialize(icon_type, title, message, isLineWrap, isWrapStyleWord, sz,
				buttonView, defaultSelection);
	}

	/**
	 * Short form: no wrapping and no preset message size.
	 */
	public OptionDialogPanel(int icon_type, String title, String message,
			int buttonView, int defaultSelection) {
		super();
		initialize(icon_type, title, message, false, false, null, buttonView,
				defaultSelection);
	}

	/**
	 * Leaves the panel empty until a subclass calls initialize.
	 */
	protected OptionDialogPanel() {
		super();
	}

	protected void initialize(int icon_type, String title, String message,
			boolean isLineWrap, boolean isWrapStyleWord, Dimension sz,
			int buttonView, int defaultSelection) {
		// Fixed-size dialog; icon, message and buttons go to WEST, CENTER and SOUTH of a
		// BorderLayout inside a 10-pixel margin.
		setDialogTitle(title);
		setDialogResizable(false);
		setDialogType(4);
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(10, 10, 10, 10));
		Component component;
		/** 图标 */
		component = createIconPanel(icon_type);
		add(component, BorderLayout.WEST);
		/** 信息 */
		component = createMessageArea(message, isLineWrap, isWrapStyleWord, sz);
		add(component, BorderLayout.CENTER);
		/** 按钮 */
		component = createButtonSet(buttonView, defaultSelection);
		add(component, BorderLayout.SOUTH);
	}

	/**
	 * Starts as AUTO_BUTTONS until setButtonType changes it.
	 */
	private int buttonType = AUTO_BUTTONS;

	/**
	 * 设置按钮类型
	 */
	public void setButtonType(int buttonType) {
		this.buttonType = buttonType;
		// The result follows the type: 0 sets 0, the result code of the Yes and OK buttons; 1 and
		// 2 set 2, the Cancel code; any other type leaves the result as it was.
		if (0 == buttonType) {
			setResult(0);
		} else if (1 == buttonType) {
			setResult(2);
		} else if (0 == buttonType) {
			setResult(0);
		} else if (2 == buttonType) {
			setResult(2);
		}
	}

	public int getButtonType() {
		return buttonType;
	}

	/**
	 * Task posted by beforeShow; set by scheduleFocus when a default button is laid out, otherwise
	 * null.
	 */
	private Runnable afterShow;

	private void setAfterShow(Runnable afterShow) {
		this.afterShow = afterShow;
	}

	private Runnable getAfterShow() {
		return afterShow;
	}

	protected Icon getMessageIcon(int icon_type) {
		// 0 error, 1 information, 2 warning, 3 question; any other value falls back to
		// information.
		switch (icon_type) {
		case 0:
			return getErrorIcon();
		case 1:
			return getInformationIcon();
		case 2:
			return getWarningIcon();
		case 3:
			return getQuestionIcon();
		default:
			return getInformationIcon();
		}
	}

	protected Icon getErrorIcon() {
		// UIManager returns null when the look and feel has no such key, and the label then shows
		// no icon.
		return UIManager.getIcon("OptionPane.errorIcon");
	}

	protected Icon getInformationIcon() {
		return UIManager.getIcon("OptionPane.informationIcon");
	}

	protected Icon getWarningIcon() {
		return UIManager.getIcon("OptionPane.warningIcon");
	}

	protected Icon getQuestionIcon() {
		return UIManager.getIcon("OptionPane.questionIcon");
	}

	protected JComponent createIconPanel(int icon_type) {
		JComponent sp;
		final JLabel label;
		final JPanel panel;

		label = new JLabel(getMessageIcon(icon_type));
		panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		// Vertical weight 1.0 with a NORTH anchor keeps the icon at the top beside a tall message;
		// the 15-pixel right inset separates it from the text.
		panel.add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
				GridBagConstraints.NORTH, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 15), 0, 0));
		sp = panel;
		return sp;
	}

	protected JComponent createMessageArea(String message,
			boolean isLineWrap, boolean iWrapStyleWord, Dimension sz) {
		JComponent t;
		// Read-only, transparent and unfocusable, so it reads like a label that can still wrap.
		t = new JTextArea(message);
		t.setFont(UIManager.getFont("Label.font"));
		((JTextArea) t).setLineWrap(isLineWrap);
		((JTextArea) t).setWrapStyleWord(iWrapStyleWord);
		t.setOpaque(false);
		((JTextArea) t).setEditable(false);
		t.setFocusable(false);
		if (sz != null)
			t.setSize(sz);
		return t;
	}

	/**
	 * Yes and OK share result code 0, No uses 1 and Cancel 2.
	 */
	protected OptionButton createYesButton(int defaultSelection, Locale locale) {
		OptionButton button;
		button = createButton("OptionPane.yesButtonText",
				"OptionPane.yesButtonMnemonic", "OptionPane.yesIcon",
				0, defaultSelection, locale);
		return button;
	}

	protected OptionButton createNoButton(int defaultSelection, Locale locale) {
		OptionButton button;
		button = createButton("OptionPane.noButtonText",
				"OptionPane.noButtonMnemonic", "OptionPane.noIcon",
				1, defaultSelection, locale);
		return button;
	}

	protected OptionButton createOkButton(int defaultSelection, Locale locale) {
		OptionButton button;
		button = createButton("OptionPane.okButtonText",
				"OptionPane.okButtonMnemonic", "OptionPane.okIcon",
				0, defaultSelection, locale);
		return button;
	}

	protected OptionButton createCancelButton(int defaultSelection, Locale locale) {
		OptionButton button;
		button = createButton("OptionPane.cancelButtonText",
				"OptionPane.cancelButtonMnemonic", "OptionPane.cancelIcon",
				2, defaultSelection, locale);
		return button;
	}

	protected OptionButton createButton(String textPropertyName,
			String mnemonicPropertyName, String iconPropertyName, int result,
			int defaultSelection, Locale locale) {
		// Text, mnemonic and icon come from the look and feel's OptionPane keys for the given
		// locale.
		String text = UIManager.getString(textPropertyName, locale);
		char mnemonic = '\0';
		{
			Object value = UIManager.get(mnemonicPropertyName, locale);
			// The mnemonic value is parsed as a decimal number and cast to a char, so "89" gives
			// 'Y'; an unparsable value leaves '\0'.
			if (value instanceof String) {
				try {
					mnemonic = (char) Integer.parseInt((String) value);
				} catch (NumberFormatException e) {
				}
			}
		}
		// The mnemonic must occur in the text, matched case-sensitively, or the first character is
		// used instead: "yes" with 'Y' ends up with 'y'.
		if (text != null && text.length() > 0 && text.indexOf(mnemonic) < 0) {
			mnemonic = text.charAt(0);
		}
		Icon icon = UIManager.getIcon(iconPropertyName, locale);
		// Default when the result equals defaultSelection; with defaultSelection 0 that is the Yes
		// or the OK button, whichever is laid out.
		boolean isDefault = (result == defaultSelection);
		OptionButton obtn = new OptionButton(text, mnemonic, icon, result,
				isDefault);
		return obtn;
	}

	protected JComponent createButtonSet(int buttonView, int defaultSelection) {
		JComponent comp;
		final Locale locale = getLocale();
		final Vector<OptionButton> buttons = new Vector<OptionButton>();
		OptionButton okButton = createOkButton(defaultSelection, locale);
		OptionButton noButton = createNoButton(defaultSelection, locale);
		OptionButton cancelButton = createCancelButton(defaultSelection, locale);
		OptionButton yesButton = createYesButton(defaultSelection, locale);
		OptionButton OkButton = null;
		OptionButton CancelButton = null;
		// 2 and any unlisted value give OK/Cancel, 1 gives Yes/No/Cancel and 0 gives Yes/No;
		// AUTO_BUTTONS delegates to createDefaultButtons, which registers its own OK and cancel
		// buttons, so both references stay null here.
		switch (buttonView) {
		case 2:
			buttons.add(OkButton = okButton);
			buttons.add(CancelButton = cancelButton);
			comp = createButtonPanel(buttons);
			break;
		case 1:
			buttons.add(yesButton);
			buttons.add(noButton);
			buttons.add(cancelButton);
			comp = createButtonPanel(buttons);
			OkButton = yesButton;
			CancelButton = cancelButton;
			break;
		case 0:
			buttons.add(yesButton);
			buttons.add(noButton);
			comp = createButtonPanel(buttons);
			OkButton = yesButton;
			CancelButton = noButton;
			break;
		case AUTO_BUTTONS:
			comp = createDefaultButtons(defaultSelection, locale);
			break;
		default:
			buttons.add(OkButton = okButton);
			buttons.add(CancelButton = cancelButton);
			comp = createButtonPanel(buttons);
			break;
		}
		// Runs after createButtonPanel because getComponent is null until layoutButtons creates
		// the JButtons.
		if (OkButton != null) {
			OptionButton cmd = OkButton;
			setOkButton(cmd.getComponent());
		}
		if (CancelButton != null) {
			OptionButton cmd = CancelButton;
			setCancelButton(cmd.getComponent());
		}
		return comp;
	}

	/**
	 * 自适应规则
	 */
	protected ButtonLayout getButtonLayout() {
		// byCommon is the default; a subclass returns byMax to give every button the largest
		// button's size.
		return (ButtonLayout.byCommon);
	}

	protected JComponent createButtonPanel(Vector<OptionButton> buttons) {
		int align = FlowLayout.CENTER;
		return layoutButtons(buttons, align, LayoutConstants.baseGap);
	}

	protected JComponent layoutButtons(Vector<OptionButton> buttons, int align,
			int hgap) {
		JComponent comp;
		JComponent sp;
		// Keys go into the window-wide input map, so typing a button's mnemonic letter anywhere in
		// the window triggers it without Alt.
		final InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		final ActionMap actionMap = getActionMap();
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(align, hgap, 0));
		int maxWidth = 0;
		int maxHeight = 0;
		for (OptionButton obtn : buttons) {
			int result = obtn.getResult();
			JButton button = new JButton();
			ButtonAction action = new ButtonAction(this, result);
			// The action is set first because setAction copies the action's properties onto the
			// button; text and icon set afterwards are the ones that stay.
			button.setAction(action);
			button.setText(obtn.getText());
			char mnemonic = obtn.getMnemonic();
			button.setMnemonic(mnemonic);
			button.setIcon(obtn.getIcon());
			String string_result = String.valueOf(result);
			// The command string is the result code and doubles as the action map key, so both
			// letter cases reach the same action.
			button.setActionCommand(string_result);
			inputMap.put(KeyStroke.getKeyStroke(Character.toLowerCase(mnemonic)), string_result);
			inputMap.put(KeyStroke.getKeyStroke(Character.toUpperCase(mnemonic)), string_result);
			actionMap.put(string_result, action);
			// Read before any alignment, giving the raw maxima that byMax uses.
			Dimension sz = button.getPreferredSize();
			maxWidth = Math.max(maxWidth, sz.width);
			maxHeight = Math.max(maxHeight, sz.height);
			obtn.setComponent(button);
			panel.add(button);
			// A default button replaces afterShow with a focus task; the last default button laid
			// out wins.
			if (obtn.isDefault()) {
				scheduleFocus(obtn);
			}
		}
		if (getButtonLayout() == ButtonLayout.byCommon) {
			ComponentWidthAligner cwa;
			cwa = new ComponentWidthAligner();
			for (OptionButton obtn : buttons) {
				JComponent cmp = obtn.getComponent();
				cwa.addComponent(cmp);
			}
			// Width unification is left to ComponentWidthAligner with its minWidth target.
			cwa.setTargetWidth(ComponentWidthAligner.minWidth);
		} else {
			// byMax: every button gets the largest width and height seen, so 75x23 and 90x25 both
			// become 90x25.
			Dimension sz = new Dimension(maxWidth, maxHeight);
			for (OptionButton obtn : buttons) {
				obtn.getComponent().setPreferredSize(sz);
			}
		}
		{
			JComponent _panel = panel;
			JPanel newpanel = new JPanel();
			newpanel.setLayout(new GridBagLayout());
			// Wraps the flow row in a GridBagLayout that stretches it horizontally with 10 pixels
			// above.
			newpanel.add(_panel, new GridBagConstraints(
					0, 5,
					GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
					new Insets(10, 0, 0, 0), 0, 0));
			sp = newpanel;
		}
		comp = sp;
		return comp;
	}

	protected void scheduleFocus(OptionButton obtn) {
		// Only records the task; it runs when beforeShow posts it.
		setAfterShow(new FocusRequestTask(this, obtn));
	}

	/**
	 * Same OK/Cancel pair as the default case of createButtonSet, registered here because that
	 * method leaves its own references null for AUTO_BUTTONS.
	 */
	protected JComponent createDefaultButtons(int defaultSelection, Locale locale) {
		JComponent comp;
		final Vector<OptionButton> buttons = new Vector<OptionButton>();
		OptionButton okButton = createOkButton(defaultSelection, locale);
		OptionButton cancelButton = createCancelButton(defaultSelection, locale);
		OptionButton OkButton = null;
		OptionButton CancelButton = null;
		buttons.add(OkButton = okButton);
		buttons.add(CancelButton = cancelButton);
		comp = createButtonPanel(buttons);
		if (OkButton != null) {
			OptionButton cmd = OkButton;
			setOkButton(cmd.getComponent());
		}
		if (CancelButton != null) {
			OptionButton cmd = CancelButton;
			setCancelButton(cmd.getComponent());
		}
		return comp;
	}

	@Override
	public void beforeShow() {
		super.beforeShow();
		// Either path calls onClosed once, later on the event thread; the focus task first focuses
		// the default button.
		Runnable runnable = getAfterShow();
		if (runnable != null) {
			SwingUtilities.invokeLater(runnable);
		} else {
			CloseNotifyTask closeTask;
			closeTask = new CloseNotifyTask(this);
			SwingUtilities.invokeLater(closeTask);
		}
	}

	/**
	 * Empty hook for subclasses, run from the task that beforeShow posts.
	 */
	protected void onClosed() {
	}

	/**
	 * Sets the type, and with it the result, before closing, so the result is in place when close
	 * runs.
	 */
	protected void applyButtonType(int buttonType) {
		setButtonType(buttonType);
		close();
	}

	protected void ensureMinimumSize(int width, int height) {
		// Packs first to get the natural size, then grows each side to at least the given value:
		// packed 200x90 with 264x116 becomes 264x116, and packed 300x90 becomes 300x116.
		packDialog();
		int newWidth = Math.max(getPanelWidth(), width);
		int newHeight = Math.max(getPanelHeight(), height);
		setPanelSize(newWidth, newHeight);
	}

	public void showRelativeTo(Component relateTo) {
		AppDialog dialog = AppDialog.createDialog(relateTo, true);
		dialog.setPanel(this);
		ensureMinimumSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		dialog.getWidth2();
	}

}
