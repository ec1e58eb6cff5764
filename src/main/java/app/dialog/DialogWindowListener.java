/*
 * Tracks the option dialog's window. Closing it stores null as the value, which askOptionDialog
 * turns into CLOSED_OPTION, and the first focus gain selects the pane's initial value.
 */
package app.dialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter {

    final OptionDialog owner;

    /**
     * Limits selectInitialValue to the first focus gain, so refocusing later does not move focus
     * off the component the user is on.
     */
    private boolean initialSelectionDone = false;

    DialogWindowListener(OptionDialog owner) {
        super();
        this.owner = owner;
    }

    // 关闭
    @Override
    public void windowClosing(WindowEvent we) {
        owner.setValue(null);
    }

    // 获取焦点
    @Override
    public void windowGainedFocus(WindowEvent we) {
        if (!initialSelectionDone) {
            owner.selectInitialValue();
            initialSelectionDone = true;
        }
    }
}
