/*
 * Action listener for the Test button that runs the owning page's test email routine on each
 * click.
 */
package app.license.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmailTestListener implements ActionListener {
    final EmailNotificationPanel owner;

    EmailTestListener(EmailNotificationPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.testEmail();
    }
}
