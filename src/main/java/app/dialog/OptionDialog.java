/*
 * Builds and runs option, confirm, message and input dialogs on top of JOptionPane, either in a
 * top-level dialog window or in an internal frame. The many short static overloads fill in default
 * titles, message types and icons, and they funnel into four workers: askOptionDialog,
 * promptInDialog, askInternalOption and promptInInternalFrame. Each worker creates a pane, places
 * it in a dialog through buildDialog or in an internal frame, and blocks until that window is
 * done. It then turns the pane's value into an option code or index, or its input value into the
 * result. The three workers that build an OptionDialog also attach DialogKeyListener for letter
 * shortcuts. buildDialog wires the listeners that reset and store the value.
 */
package app.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyVetoException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

class OptionDialog extends JOptionPane {

    /**
     * The defaults chain down to the full constructor: plain message type, DEFAULT_OPTION, no
     * icon, no custom options and no initial value.
     */
    public OptionDialog() {
        this("JOptionPane message");
    }

    public OptionDialog(Object message) {
        this(message, JOptionPane.PLAIN_MESSAGE);
    }

    public OptionDialog(Object message, int messageType) {
        this(message, messageType, JOptionPane.DEFAULT_OPTION);
    }

    public OptionDialog(Object message, int messageType, int optionType) {
        this(message, messageType, optionType, null);
    }

    public OptionDialog(Object message, int messageType, int optionType,
            Icon icon) {
        this(message, messageType, optionType, icon, null);
    }

    public OptionDialog(Object message, int messageType, int optionType,
            Icon icon, Object[] options) {
        this(message, messageType, optionType, icon, options, null);
    }

    public OptionDialog(Object message, int messageType, int optionType,
            Icon icon, Object[] options, Object initialValue) {
        super(message, messageType, optionType, icon, options, initialValue);
    }

    // 使用string显示输入对话框到用户
    // 返回用户输入内容的字串或null
    public static String promptText(Object message) throws HeadlessException {
        // A null parent makes findWindow fall back to the shared root frame.
        return promptText(null, message);
    }

    public static String promptText(Object message, Object initialSelectionValue) {
        return promptText(null, message, initialSelectionValue);
    }

    public static String promptText(Component parentComponent, Object message)
            throws HeadlessException {
        return promptText(parentComponent, message, UIManager
                .getString("OptionPane.inputDialogTitle"),
                QUESTION_MESSAGE);
    }

    public static String promptText(Component parentComponent, Object message,
            Object initialSelectionValue) {
        // Null selection values make the pane ask for free text; a cancelled prompt yields null.
        return (String) promptInDialog(parentComponent, message,
                UIManager.getString("OptionPane.inputDialogTitle"),
                QUESTION_MESSAGE, null, null, initialSelectionValue);
    }

    public static String promptText(Component parentComponent, Object message, String title, int messageType) throws HeadlessException {
        return (String) promptInDialog(parentComponent, message, title,
                messageType, null, null, null);
    }

    // 显示一个message对话框到用户
    public static void showMessage(Component parentComponent, Object message)
            throws HeadlessException {
        showMessage(parentComponent, message, UIManager
                .getString("OptionPane.messageDialogTitle"),
                INFORMATION_MESSAGE);
    }

    public static void showMessage(Component parentComponent, Object message,
            String title, int messageType) throws HeadlessException {
        showMessage(parentComponent, message, title, messageType, null);
    }

    public static void showMessage(Component parentComponent, Object message,
            String title, int messageType, Icon icon) throws HeadlessException {
        // Messages reuse the option path with DEFAULT_OPTION and discard the returned code.
        askOptionDialog(parentComponent, message, title,
                JOptionPane.DEFAULT_OPTION, messageType,
                icon, null, null);
    }

    // 确认显示一个对话框到用户
    public static int askConfirm(Component parentComponent, Object message)
            throws HeadlessException {
        return askConfirm(parentComponent, message, UIManager
                .getString("OptionPane.titleText"), INFORMATION_MESSAGE);
    }

    public static int askConfirm(Component parentComponent, Object message,
            String title, int optionType) throws HeadlessException {
        // Confirms always use the question message type, whatever option type is requested.
        return askOption(parentComponent, message, title, optionType,
                QUESTION_MESSAGE);
    }

    public static int askOption(Component parentComponent, Object message,
            String title, int optionType, int messageType)
            throws HeadlessException {
        return askOption(parentComponent, message, title, optionType,
                messageType, null);
    }

    public static int askOption(Component parentComponent, Object message,
            String title, int optionType, int messageType, Icon icon)
            throws HeadlessException {
        // Passing null options and a null initial value makes askOptionDialog return the raw
        // option code, not an index.
        return askOptionDialog(parentComponent, message, title, optionType,
                messageType, icon, null, null);
    }

    // 在内部框架上显示对话框
    public static void showPlainMessage(Component parentComponent,
            Object message) {
        showPlainMessage(parentComponent, message, UIManager
                .getString("OptionPane.messageDialogTitle"), JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showPlainMessage(Component parentComponent,
            Object message, String title, int messageType) {
        showPlainMessage(parentComponent, message, title, messageType, null);
    }

    public static void showPlainMessage(Component parentComponent,
            Object message, String title, int messageType, Icon icon) {
        // Plain messages go to an internal frame with DEFAULT_OPTION, and the returned code is
        // dropped.
        askInternalOption(parentComponent, message, title,
                JOptionPane.DEFAULT_OPTION, messageType, icon, null, null);
    }

    public static int askConfirmInternal(Component parentComponent,
            Object message) {
        return askConfirmInternal(parentComponent, message, UIManager
                .getString("OptionPane.titleText"), JOptionPane.YES_NO_CANCEL_OPTION);
    }

    public static int askConfirmInternal(Component parentComponent,
            Object message, String title, int optionType) {
        return askConfirmInternal(parentComponent, message, title, optionType, JOptionPane.QUESTION_MESSAGE);

    }

    public static int askConfirmInternal(Component parentComponent,
            Object message, String title, int optionType, int messageType) {
        return askConfirmInternal(parentComponent, message, title, optionType, messageType, null);

    }

    public static int askConfirmInternal(Component parentComponent,
            Object message, String title, int optionType, int messageType, Icon icon) {
        return askInternalOption(parentComponent, message, title, optionType, messageType, icon, null, null);

    }

    public static String promptInternal(Component parentComponent, Object message) {
        return promptInternal(parentComponent, message, UIManager
                .getString("OptionPane.inputDialogTitle"), QUESTION_MESSAGE);
    }

    public static String promptInternal(Component parentComponent,
            Object message, String title, int messageType) {
        return (String) promptInInternalFrame(parentComponent, message, title, messageType, null, null, null);
    }

    /**
     * Runs a text or selection prompt inside an internal frame and blocks until that frame closes.
     * It uses a plain JOptionPane, so no letter shortcuts are attached. It returns the pane's
     * input value, or null while that value is still UNINITIALIZED_VALUE, meaning no input was
     * ever set.
     */
    public static Object promptInInternalFrame(Component parentComponent,
            Object message, String title, int messageType, Icon icon,
            Object[] selectionValues, Object initialSelectionValue) {
        JOptionPane pane = new JOptionPane(message, messageType, OK_CANCEL_OPTION, icon,
                null, null);
        JInternalFrame iFrame;
        Object value;
        // The current focus owner is remembered so focus can be handed back after the frame
        // closes.
        Component lastFocus = KeyboardFocusManager.
                getCurrentKeyboardFocusManager().getFocusOwner();
        pane.setWantsInput(true);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        iFrame = pane.createInternalFrame(parentComponent, title);
        // Selecting the initial value before showing lets the input field or list take focus
        // first.
        pane.selectInitialValue();
        iFrame.setVisible(true);
        // parentComponent 可以是JInternalFrame 或没有
        if (parentComponent instanceof JInternalFrame) {
            // A vetoed selection change is ignored, and the prompt still runs.
            try {
                ((JInternalFrame) parentComponent).setSelected(true);
            } catch (PropertyVetoException pve) {
            }
        }
        // Blocks here while events keep being dispatched, until the internal frame is closed.
        waitForClose(iFrame);
        // Focus goes back only if the earlier owner is still on screen.
        if (lastFocus != null && lastFocus.isShowing()) {
            lastFocus.requestFocus();
        }
        value = pane.getInputValue();
        if (value == JOptionPane.UNINITIALIZED_VALUE) {
            return null;
        }
        return value;
    }

    // 用户选项
    public static int askOptionDialog(Component parentComponent, Object message,
            String title, int optionType, int messageType, Icon icon,
            Object[] options, Object initialValue) throws HeadlessException {
        // Worker for every top-level option, confirm and message dialog. It builds an OptionDialog
        // and shows it in the dialog from buildDialog. After show() returns and the dialog is
        // disposed, it maps the pane's value. Null, meaning the window was closed, gives
        // CLOSED_OPTION. With no options array, an Integer value is returned as is, such as 0
        // after pressing Y. With options, it returns the index of the equal entry, so value "B"
        // among {"A","B"} gives 1. Anything else gives CLOSED_OPTION.
        OptionDialog pane = new OptionDialog(message, messageType, optionType, icon,
                options, initialValue);
        JDialog dialog;
        pane.setInitialValue(initialValue);
        // Layout direction follows the parent, or the shared root frame when there is no parent,
        // so a right-to-left parent gets a right-to-left pane.
        pane.setComponentOrientation(((parentComponent == null) ?
                getRootFrame() : parentComponent).getComponentOrientation());
        dialog = pane.buildDialog(parentComponent, title, toDecorationStyle(messageType));
        DialogKeyListener e = new DialogKeyListener(pane);
        // Looks up the same container that buildDialog filled, whether the dialog supplies its own
        // content holder or uses its content pane.
        Container contentPane = (dialog instanceof DialogContentHost)
                ? ((DialogContentHost) dialog).getDialogContent() : dialog.getContentPane();
        // Child 0 of that container is this pane, added by buildDialog. The listener goes on each
        // child of the pane's second child, which the pane's look-and-feel UI sets up. Shortcuts
        // then work while any of those components has focus.
        Component[] com = ((Container) ((Container) contentPane.getComponent(0)).getComponent(1)).getComponents();
        int i = 0;
        while (i < com.length) {
            com[i].addKeyListener(e);
            i++;
        }
        pane.selectInitialValue();
        // Widens the packed dialog by 10 pixels; its height and position stay unchanged.
        Rectangle r = dialog.getBounds();
        r.width += 10;
        dialog.setBounds(r);
        // Control moves on only once the dialog is hidden. The value is read after disposal, which
        // releases the window but does not touch the pane's value.
        dialog.show();
        dialog.dispose();
        Object selectedValue = pane.getValue();
        if (selectedValue == null) {
            return JOptionPane.CLOSED_OPTION;
        }
        if (options == null) {
            if (selectedValue instanceof Integer) {
                return ((Integer) selectedValue).intValue();
            }
            return JOptionPane.CLOSED_OPTION;
        }
        int counter = 0;
        int maxCounter = options.length;
        while (counter < maxCounter) {
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
            counter++;
        }
        return JOptionPane.CLOSED_OPTION;
    }

    // 返回用户输入
    public static Object promptInDialog(Component parentComponent, Object message,
            String title, int messageType, Icon icon,
            Object[] selectionValues, Object initialSelectionValue)
                    throws HeadlessException {
        // Worker for top-level input prompts: an OK/Cancel pane that wants input, with optional
        // selection values to choose from and an initial entry. Setup and key wiring match
        // askOptionDialog, minus the 10-pixel widening. The result is the pane's input value, or
        // null if it is still UNINITIALIZED_VALUE, as after pressing C, which resets it.
        OptionDialog pane = new OptionDialog(message, messageType,
                JOptionPane.OK_CANCEL_OPTION, icon, null, null);
        JDialog dialog;
        pane.setWantsInput(true);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        pane.setComponentOrientation(((parentComponent == null) ?
                getRootFrame() : parentComponent).getComponentOrientation());
        dialog = pane.buildDialog(parentComponent, title, toDecorationStyle(messageType));

        DialogKeyListener e = new DialogKeyListener(pane);
        Container contentPane = (dialog instanceof DialogContentHost)
                ? ((DialogContentHost) dialog).getDialogContent() : dialog.getContentPane();
        // This uses the same component path as askOptionDialog, so the shortcuts reach the same
        // components.
        Component[] com = ((Container) ((Container) contentPane.getComponent(0)).getComponent(1)).getComponents();
        int i = 0;
        while (i < com.length) {
            com[i].addKeyListener(e);
            i++;
        }
        pane.selectInitialValue();
        dialog.show();
        dialog.dispose();
        Object value = pane.getInputValue();
        if (value == JOptionPane.UNINITIALIZED_VALUE) {
            return null;
        }
        return value;
    }

    /**
     * Internal-frame counterpart of askOptionDialog. The pane goes into an internal frame from
     * createInternalFrame, letter shortcuts are attached through that frame's content pane, and
     * the call blocks in waitForClose. The value is read before focus is restored and is mapped
     * the same way: null to CLOSED_OPTION, a raw Integer when options is null, otherwise the index
     * of the equal option.
     */
    public static int askInternalOption(Component parentComponent, Object message,
            String title, int optionType, int messageType, Icon icon,
            Object options[], Object initialValue) {
        OptionDialog pane = new OptionDialog(message, messageType, optionType, icon,
                options, initialValue);
        JInternalFrame iFrame;
        Object selectedValue;
        Component lastFocus = KeyboardFocusManager.
                getCurrentKeyboardFocusManager().getFocusOwner();
        pane.setInitialValue(initialValue);
        iFrame = pane.createInternalFrame(parentComponent, title);
        DialogKeyListener e = new DialogKeyListener(pane);
        // createInternalFrame adds the pane to the frame's content pane, so child 0 is this pane,
        // as in the dialog case.
        Component[] com = ((Container) ((Container) iFrame.getContentPane().getComponent(0)).getComponent(1)).getComponents();
        int i = 0;
        while (i < com.length) {
            com[i].addKeyListener(e);
            i++;
        }
        pane.selectInitialValue();
        iFrame.setVisible(true);
        if (parentComponent instanceof JInternalFrame) {
            try {
                ((JInternalFrame) parentComponent).setSelected(true);
            } catch (PropertyVetoException pve) {
            }
        }
        waitForClose(iFrame);
        selectedValue = pane.getValue();
        if (lastFocus != null && lastFocus.isShowing()) {
            lastFocus.requestFocus();
        }
        if (selectedValue == null) {
            return JOptionPane.CLOSED_OPTION;
        }
        if (options == null) {
            if (selectedValue instanceof Integer) {
                return ((Integer) selectedValue).intValue();
            }
            return JOptionPane.CLOSED_OPTION;
        }
        int counter = 0;
        int maxCounter = options.length;
        while (counter < maxCounter) {
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
            counter++;
        }
        return JOptionPane.CLOSED_OPTION;
    }

    /**
     * Blocks the caller on a secondary event loop that keeps dispatching events until the internal
     * frame fires internalFrameClosed. The isClosed check matters: a frame that is already closed
     * never fires that event, so loop.enter() would not return.
     */
    private static void waitForClose(JInternalFrame iFrame) {
        final SecondaryLoop loop = Toolkit.getDefaultToolkit()
                .getSystemEventQueue().createSecondaryLoop();
        iFrame.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent ev) {
                loop.exit();
            }
        });
        if (!iFrame.isClosed()) {
            loop.enter();
        }
    }

    /**
     * Wraps this pane in a new dialog owned by the window that contains parentComponent and
     * centres it on that window's screen. It registers the listeners that drive the pane's value:
     * closing stores null, showing resets it to UNINITIALIZED_VALUE, and the first focus selects
     * the initial value. Property changes go to a ProductListPanel given this pane and the dialog.
     */
    private JDialog buildDialog(Component parentComponent, String title, int style) throws HeadlessException {
        final JDialog dialog;
        Container contentPane;
        // make sure the parentComponent is a frame or a dialog
        Window w = findWindow(parentComponent);

        // findWindow returns only a Frame or a Dialog, so the else branch always receives a
        // Dialog.
        if (w instanceof Frame) {
            dialog = Dialogs.createDialog((Frame) w, title, true);
        } else {
            dialog = Dialogs.createDialog((Dialog) w, title, true);
        }
        contentPane = (dialog instanceof DialogContentHost)
                ? ((DialogContentHost) dialog).getDialogContent() : dialog.getContentPane();
        // The pane fills the centre of whichever container the dialog exposes for content.
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        dialog.setResizable(false);
        // When the look and feel draws window decorations itself, the native frame is removed and
        // the root pane draws one styled for the message type.
        if (JDialog.isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations =
                    UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                dialog.setUndecorated(true);
                getRootPane().setWindowDecorationStyle(style);
            }
        }
        // Packing first gives the real size that the centring below needs.
        dialog.pack();
        GraphicsConfiguration gc = w.getGraphicsConfiguration();
        Rectangle gcBounds = gc.getBounds();
        int dialogWidth = dialog.getWidth();
        int dialogHeight = dialog.getHeight();
        // Centres on the screen device, not on the owner window: on a 1920x1080 screen at 0,0, a
        // 400x150 dialog lands at 760,465.
        int dialogNewX = gcBounds.x + ((gcBounds.width - dialogWidth) / 2);
        int dialogNewY = gcBounds.y + ((gcBounds.height - dialogHeight) / 2);
        dialog.setLocation(dialogNewX, dialogNewY);

        // One listener object serves both window and focus events, so its first-focus flag is
        // shared between them.
        DialogWindowListener windowListener = new DialogWindowListener(this);
        dialog.addWindowListener(windowListener);
        dialog.addWindowFocusListener(windowListener);
        dialog.addComponentListener(new DialogShownListener(this));
        addPropertyChangeListener(new ProductListPanel(this, dialog));
        return dialog;
    }

    /**
     * Maps a JOptionPane message type to the matching JRootPane decoration style; PLAIN_MESSAGE
     * and any unknown value give PLAIN_DIALOG.
     */
    protected static int toDecorationStyle(int m) {
        switch (m) {
            case ERROR_MESSAGE:
                return (JRootPane.ERROR_DIALOG);
            case QUESTION_MESSAGE:
                return (JRootPane.QUESTION_DIALOG);
            case WARNING_MESSAGE:
                return (JRootPane.WARNING_DIALOG);
            case INFORMATION_MESSAGE:
                return (JRootPane.INFORMATION_DIALOG);
            case PLAIN_MESSAGE:
            default:
                return (JRootPane.PLAIN_DIALOG);
        }
    }

    /**
     * Walks up the parent chain until it reaches a Frame or a Dialog. A null component, including
     * running off the top of the chain, gives the shared root frame.
     */
    protected static Window findWindow(Component parentComponent)
            throws HeadlessException {
        if (parentComponent == null) {
            return getRootFrame();
        }
        if ((parentComponent instanceof Frame)
                || (parentComponent instanceof Dialog)) {
            return (Window) parentComponent;
        }

        return findWindow(parentComponent.getParent());
    }

    /**
     * Demo entry point: a frame with one button per dialog kind, each wired to its demo action
     * with the frame as parent.
     */
    public static void main(String[] s) {
        JFrame f = new JFrame();

        JPanel p = new JPanel();
        JButton b = new JButton("Input dialog");
        b.addActionListener(new InputDemoAction(f));
        p.add(b);

        b = new JButton("Message dialog");
        b.addActionListener(new MessageDemoAction(f));
        p.add(b);

        b = new JButton("Confirm Dialog");
        b.addActionListener(new ConfirmDemoAction(f));
        p.add(b);

        b = new JButton("option dialog");
        b.addActionListener(new OptionDemoAction(f));
        p.add(b);

        f.getContentPane().add(p, BorderLayout.CENTER);
        f.pack();
        f.show();
    }
}
