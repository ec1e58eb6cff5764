/*
 * Action listener on the finish page's Finish button that ends the whole JVM with exit status 0
 * when pressed.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FinishExitListener implements ActionListener {
    final FinishPage page;

    FinishExitListener(FinishPage page) {
        super();
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        System.exit(0);
    }
}
