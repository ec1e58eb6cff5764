/*
 * Exits the JVM when its button is clicked; the stored panel is not read.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener2 implements ActionListener {

    final UpdatePanel panel;

    ExitListener2(UpdatePanel panel) {
        this.panel = panel;
    }
    
    public void actionPerformed(ActionEvent e) {
        System.exit(0);
    }
}
