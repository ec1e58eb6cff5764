package app.ui2;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import app.util.Log;

/**
 * A text field that also supports line breaks. Line breaks are shown as pilcrow signs instead.
 */
public class PilcrowTextField extends JTextField {
    /**
     * The document stores pilcrows. getText turns every one back into a newline, including
     * pilcrows typed directly.
     */
    public static final char PILCROW = '\u00B6';
    private static final char NEWLINE = '\n';

    public PilcrowTextField() {
        addKeyListener(new PilcrowKeyListener(this));
    }

    /**
     * Use Ctrl + M (without Shift or Alt) to insert a line break.
     */
    final void insertPilcrow(KeyEvent e) {
        if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_M && !e.isShiftDown() && !e.isAltDown()) {
            int caretPosition = getCaretPosition();
            try {
                // Inserted at the caret without touching any selection. The key event is not
                // consumed.
                getDocument().insertString(caretPosition, String.valueOf(PILCROW), null);
            } catch (Throwable ex) {
                // Failures are logged, not rethrown.
                Log.logError(ex);
            }
        }
    }

    @Override
    public void setText(String text) {
        if (text != null) {
            text = text.replace(NEWLINE, PILCROW);
        }
        super.setText(text);
    }

    @Override
    public String getText() {
        String text = super.getText();
        if (text != null) {
            text = text.replace(PILCROW, NEWLINE);
        }
        return text;
    }
}
