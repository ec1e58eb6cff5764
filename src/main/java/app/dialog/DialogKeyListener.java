/*
 * Gives an OptionDialog keyboard shortcuts. On each key press it reads the pane's option type, and
 * a matching letter stores the chosen option code as the pane's value, then hides the pane. For
 * answers that decline, it also resets the input value to UNINITIALIZED_VALUE, so promptInDialog
 * returns null for them. Letters outside the current option type are ignored, and so are key typed
 * and key released events.
 */
package app.dialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

class DialogKeyListener implements KeyListener {

    /**
     * The pane whose value is written; set once and shared by every component this listener is
     * attached to.
     */
    private OptionDialog pane;

    public DialogKeyListener(OptionDialog pane) {
        this.pane = pane;
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    // 按下一个键的玩意
    @Override
    public void keyPressed(KeyEvent e) {
        // The option type is read on each key press, so it decides which letters count at the
        // moment the key is pressed.
        int optionType = pane.getOptionType();  // 获取参数

        // DEFAULT_OPTION = -1;     =  OK
        if (optionType == JOptionPane.DEFAULT_OPTION) {  // type = -1
            // O accepts with YES_OPTION (0) only when the pane has no options array or one with at
            // most one entry; with more entries the key is ignored.
            if (e.getKeyCode() == KeyEvent.VK_O) {
                Object[] options = pane.getOptions();  // object[]  获取options
                if (options != null) {
                    if (options.length <= 1) {
                        pane.setValue(new Integer(JOptionPane.YES_OPTION));
                        pane.setVisible(false);
                    }
                } else {
                    pane.setValue(new Integer(JOptionPane.YES_OPTION));
                    pane.setVisible(false);
                }
            }
        } // YES_NO_OPTION = 0;
        else if (optionType == JOptionPane.YES_NO_OPTION) {
            if (e.getKeyCode() == KeyEvent.VK_Y) {   // 0: YES_OPTION 1 NO_OPTION
                pane.setValue(new Integer(JOptionPane.YES_OPTION));
                pane.setVisible(false);
            } else if (e.getKeyCode() == KeyEvent.VK_N) {
                // Clearing the input value means a prompt built on this pane reports null for No.
                pane.setInputValue(JOptionPane.UNINITIALIZED_VALUE);
                pane.setValue(new Integer(JOptionPane.NO_OPTION));
                pane.setVisible(false);
            }
        } // OK_CANCEL_OPTION = 2;
        else if (optionType == JOptionPane.OK_CANCEL_OPTION) {
            // OK_OPTION and YES_OPTION are both 0, so O stores the code that askOptionDialog
            // returns for OK.
            if (e.getKeyCode() == KeyEvent.VK_O) {    // 0 ok
                pane.setValue(new Integer(JOptionPane.YES_OPTION));
                pane.setVisible(false);
            } else if (e.getKeyCode() == KeyEvent.VK_C) {  // 2 CANCEL
                pane.setInputValue(JOptionPane.UNINITIALIZED_VALUE);
                pane.setValue(new Integer(JOptionPane.CANCEL_OPTION));
                pane.setVisible(false);
            }
        } // YES_NO_CANCEL_OPTION = 1
        else if (optionType == JOptionPane.YES_NO_CANCEL_OPTION) {
            if (e.getKeyCode() == KeyEvent.VK_Y) {
                pane.setValue(new Integer(JOptionPane.YES_OPTION));
                pane.setVisible(false);
            } else if (e.getKeyCode() == KeyEvent.VK_N) {
                pane.setValue(new Integer(JOptionPane.NO_OPTION));
                pane.setInputValue(JOptionPane.UNINITIALIZED_VALUE);
                pane.setVisible(false);
            } else if (e.getKeyCode() == KeyEvent.VK_C) {
                pane.setValue(new Integer(JOptionPane.CANCEL_OPTION));
                pane.setInputValue(JOptionPane.UNINITIALIZED_VALUE);
                pane.setVisible(false);
            }
        }
    }
}
