/*
 * JavaMail authenticator that answers SMTP login requests with the user name and password fixed at
 * construction.
 */
package app.license.file;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class SmtpAuthenticator extends Authenticator {
    final String username;
    final String password;
    final EmailNotificationPanel owner;

    SmtpAuthenticator(EmailNotificationPanel owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    /**
     * createSession creates this only for a non-empty user name; the password is passed on as
     * given.
     */
    protected PasswordAuthentication getPasswordAuthentication() {
        // Return the mail server username / password
        return new PasswordAuthentication(username, password);
    }
}
