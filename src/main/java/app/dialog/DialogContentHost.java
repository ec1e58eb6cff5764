/*
 * Lets a dialog supply the container that option panes are placed into.
 */
package app.dialog;

import java.awt.Container;

public interface DialogContentHost {
    Container getDialogContent();
}
