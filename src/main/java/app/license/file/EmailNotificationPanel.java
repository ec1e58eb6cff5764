/*
 * A skippable wizard page that collects the administrator address, the license server's sender
 * address and SMTP server settings, and can send a test message. Settings are read from the
 * installer's LicenseServerConfig the first time the page is shown and written back each time
 * canMoveNext succeeds, so the installer mode must be a LicenseServerConfig. The Test button
 * reaches testEmail through EmailTestListener. testEmail validates the fields and builds a session
 * with createSession, then composes a message whose sender is the server address or a host-derived
 * one, and sendTo copies it to a new message addressed to the administrator. Failures are logged
 * and shown with their stack trace.
 */
package app.license.file;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.net.Inet6Address;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.util.Log;
import app.installer3.InstallationServices;
import app.installer4.LicenseServerConfig;
import app.installer.wizard.WizardPage;
import app.installer.finish.InfoTextField;
import app.installer.finish.StyledButton;
import p.swingui.SwingHelper;

/**
 * Holds the text fields as final references so onShow, canMoveNext and testEmail all read and
 * write the same widgets that the constructor placed.
 */
public class EmailNotificationPanel extends WizardPage {
    private final Component panel;
    private final JTextField fromField;
    private final JTextField serverEmailField;
    private final JTextField hostField;
    private final JTextField portField;
    private final JTextField usernameField;
    private final JTextField passwordField;
    /**
     * Guards onShow so the stored configuration is loaded into the fields only once; returning to
     * the page keeps whatever the user has typed since.
     */
    private boolean loaded = false;


    /**
     * Lays out three sections on one GridBagLayout, each a full-width banner followed by labelled
     * fields. The single constraints object is changed between setConstraints calls; GridBagLayout
     * keeps its own copy per component, so later changes do not affect components already set.
     */
    public EmailNotificationPanel() {
        {
            JPanel panel = new JPanel();
            panel.setOpaque(false);
            GridBagLayout layout = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            panel.setLayout(layout);

            {
                JComponent header = SwingHelper.newBannerLabel("Administrator Email");
                JLabel fromLabel = new JLabel("Email: ");
                InfoTextField fromTF = new InfoTextField();

                // The banner takes the rest of its row and stretches horizontally. The label then
                // gets one cell with no extra width, and the field ends the row with all spare
                // width.
                gbc.weightx = 1;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                layout.setConstraints(header, gbc);

                gbc.insets.top = 5;
                gbc.insets.left = 10;

                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = 1;
                gbc.weightx = 0;
                layout.setConstraints(fromLabel, gbc);

                gbc.insets.left = 0;
                gbc.insets.right = 10;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.weightx = 1;
                layout.setConstraints(fromTF, gbc);

                gbc.weightx = 0;

                fromField = fromTF;

                panel.add(header);
                panel.add(fromLabel);
                panel.add(fromTF);
                fromLabel.setOpaque(false);
            }

            {
                JComponent header = SwingHelper.newBannerLabel("License Server Email");
                JLabel msgLabel = new JLabel("Email: ");
                // Prefills the sender address with the host-derived default; onShow replaces it
                // with the stored value when one exists.
                InfoTextField msgTF = new InfoTextField(getLocalHostEmail());

                // A top inset of 30 separates this section from the one above. The right inset
                // goes back to 0 because the previous field set it to 10.
                gbc.insets.top = 30;
                gbc.insets.right = 0;
                gbc.weightx = 1;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                layout.setConstraints(header, gbc);

                gbc.insets.top = 5;
                gbc.insets.left = 10;

                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = 1;
                gbc.weightx = 0;
                layout.setConstraints(msgLabel, gbc);

                gbc.insets.left = 0;
                gbc.insets.right = 10;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.weightx = 1;
                layout.setConstraints(msgTF, gbc);

                gbc.weightx = 0;

                serverEmailField = msgTF;

                panel.add(header);
                panel.add(msgLabel);
                panel.add(msgTF);
                msgLabel.setOpaque(false);
            }

            {
                JComponent header = SwingHelper.newBannerLabel("Mail Server");
                JLabel hostLabel = new JLabel("Host: ");
                InfoTextField hostTF = new InfoTextField();
                JLabel colonLabel = new JLabel(" : ");
                // The port field starts at 25, the usual SMTP port, and is 6 columns wide.
                InfoTextField portTF = new InfoTextField("25", 6);
                JLabel userLabel = new JLabel("User name: ");
                InfoTextField userTF = new InfoTextField();
                JLabel passwordLabel = new JLabel("Password: ");
                JPasswordField passwordTF = new JPasswordField();
                JButton testBtn = new StyledButton("Test");
                testBtn.setMnemonic('T');
                testBtn.setOpaque(false);

                // Host, colon and port share one row in a nested panel. The host field takes all
                // spare width, and the port field ends that inner row.
                GridBagLayout layout2 = new GridBagLayout();
                GridBagConstraints gbc2 = new GridBagConstraints();
                gbc2.weightx = 1;
                gbc2.fill = GridBagConstraints.HORIZONTAL;
                layout2.setConstraints(hostTF, gbc2);
                gbc2.weightx = 0;
                layout2.setConstraints(colonLabel, gbc2);
                gbc2.gridwidth = GridBagConstraints.REMAINDER;
                layout2.setConstraints(portTF, gbc2);

                JComponent panel2 = new JPanel(layout2);
                panel2.setOpaque(false);
                panel2.add(hostTF);
                panel2.add(colonLabel);
                panel2.add(portTF);

                gbc.insets.top = 30;
                gbc.insets.right = 0;
                gbc.weightx = 1;
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                layout.setConstraints(header, gbc);

                gbc.insets.top = 5;
                gbc.insets.left = 10;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridwidth = 1;
                gbc.weightx = 0;
                // The three labels share the same single-cell constraints because each one starts
                // a row or follows another field.
                layout.setConstraints(hostLabel, gbc);
                layout.setConstraints(userLabel, gbc);
                layout.setConstraints(passwordLabel, gbc);

                gbc.insets.left = 0;
                gbc.weightx = 1;
                gbc.insets.right = 10;
                // The user field keeps a gridwidth of 1, so user name and password sit on one row:
                // userLabel, userTF and passwordLabel each take a cell and passwordTF ends the
                // row.
                layout.setConstraints(userTF, gbc);
                gbc.gridwidth = GridBagConstraints.REMAINDER;
                layout.setConstraints(passwordTF, gbc);
                layout.setConstraints(panel2, gbc);

                // The Test button gets its own row and its natural size, aligned to the right
                // edge.
                gbc.insets.right = 0;
                gbc.weightx = 0;
                gbc.anchor = GridBagConstraints.EAST;
                gbc.fill = GridBagConstraints.NONE;
                layout.setConstraints(testBtn, gbc);

                hostField = hostTF;
                portField = portTF;
                usernameField = userTF;
                this.passwordField = passwordTF;

                panel.add(header);
                panel.add(hostLabel);
                panel.add(panel2);
                panel.add(userLabel);
                panel.add(userTF);
                panel.add(passwordLabel);
                panel.add(passwordTF);
                panel.add(testBtn);

                hostLabel.setOpaque(false);
                userLabel.setOpaque(false);
                passwordLabel.setOpaque(false);

                testBtn.addActionListener(new EmailTestListener(this));
            }

            this.panel = panel;
        }
    }

    @Override
    public Component buildComponent() {
        return panel;
    }

    /**
     * These three methods give the wizard the page title, its description, and the fact that the
     * user may skip this optional page.
     */
    public String getTitle() {
        return "Notification Message (optional)";
    }

    public String getDescription() {
        return "Configure license server notification message. The license server will send out notification message when user fail to acquire license.";
    }

    public boolean isSkippable() {
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();

        if (!loaded) {
            loaded = true;

            // The cast assumes the installer is running in license server configuration mode; any
            // other mode fails here with a ClassCastException.
            LicenseServerConfig config = (LicenseServerConfig) InstallationServices.getInstance().getInstallerMode();
            config.loadSettings();

            fromField.setText(config.getAdminEmail());
            // With no stored sender address, the field falls back to the host-derived default so
            // it is not left empty.
            if (config.getServerEmail() == null)
                serverEmailField.setText(getLocalHostEmail());
            else
                serverEmailField.setText(config.getServerEmail());
            hostField.setText(config.getMailServerHost());
            portField.setText(config.getMailServerPort());
            usernameField.setText(config.getMailServerUser());
            passwordField.setText(config.getMailServerPassword());
        }
    }

    @Override
    public boolean canMoveNext() {
        // Settings are saved only when the base page allows moving on, so a refused move leaves
        // the configuration unchanged.
        boolean b = super.canMoveNext();
        if (b) {
            LicenseServerConfig config = (LicenseServerConfig) InstallationServices.getInstance().getInstallerMode();
            config.setConfiguration(fromField.getText(),
                serverEmailField.getText(), hostField.getText(),
                portField.getText(), usernameField.getText(), passwordField.getText());
        }
        return b;
    }

    /**
     * Checks in order the administrator address (after trimming), then host, then port. The first
     * empty one gets a warning and the focus, and no mail is sent. Host and port are not trimmed,
     * so a value of only spaces passes this check.
     */
    final void testEmail() {
        String from = fromField.getText();
        String serverEmail = serverEmailField.getText();
        String host = hostField.getText();
        String smtpPort = portField.getText();

        if (from == null || from.trim().length() == 0) {
            JOptionPane.showMessageDialog(panel, "Please set the email", "Invalid Setting",
                JOptionPane.WARNING_MESSAGE);
            fromField.requestFocus();
            return;

        } else if (host == null || host.length() == 0) {
            JOptionPane.showMessageDialog(panel, "Please set the mail server's host", "Invalid Setting",
                JOptionPane.WARNING_MESSAGE);
            hostField.requestFocus();
            return;

        } else if (smtpPort == null || smtpPort.length() == 0) {
            JOptionPane.showMessageDialog(panel, "Please set the mail server's port", "Invalid Setting",
                JOptionPane.WARNING_MESSAGE);
            portField.requestFocus();
            return;
        }

        String user = usernameField.getText();
        String password = this.passwordField.getText();
        // A blank sender address becomes null, so the host-derived address below is used instead.
        // For example, "  " on host "build01" becomes sender "license.server@build01".
        if (serverEmail != null && serverEmail.trim().length() == 0)
            serverEmail = null;

        try {
            // Set a mail session for smtp
            Session smtpSession = createSession(host, smtpPort, user, password);

            // Create a message to send
            Message message = new MimeMessage(smtpSession);
            String hostname = null;

            // Looks up the local name first and falls back to the IP address text. If both fail,
            // the name is null and the subject and body carry no host suffix.
            try {
                hostname = Inet6Address.getLocalHost().getHostName();

            } catch (Exception ex) {
                try {
                    hostname = Inet6Address.getLocalHost().getHostAddress();

                } catch (Exception ex2) {
                    hostname = null;
                }
            }

            // A sender address that cannot be parsed is only logged. The message then goes on
            // without an explicit sender set here.
            if (serverEmail != null) {
                try {
                    message.setFrom(new InternetAddress(serverEmail));

                } catch (Exception ex) {
                    Log.exception(ex);
                }

            } else if (hostname != null) {
                try {
                    message.setFrom(new InternetAddress("license.server@" + hostname));

                } catch (Exception ex) {
                    Log.warn("Failed to set the email's sender: " + hostname);
                    Log.exception(ex);
                }
            }

            message.setSubject("Test Message from Acme Modeler Floating License Server" +
                (hostname == null ? "" : " (" + hostname + ")"));

            message.setContent("This is a test message from Acme Modeler Floating License Server" +
                (hostname == null ? "" : " (" + hostname + ")"), "text/plain");

            // The test message goes to the administrator address; sendTo copies this draft into
            // the message that is actually sent.
            sendTo(smtpSession, message, from);

            JOptionPane.showMessageDialog(panel, "Email is sent, please check the email.", "Test Email Sent",
                JOptionPane.INFORMATION_MESSAGE);

        } catch (Exception ex) {
            Log.exception(ex);

            // Puts the exception text and one indented line per stack frame into a scrollable 500
            // by 300 area, so long traces stay readable in the dialog.
            StringBuffer buffer = new StringBuffer();
            buffer.append(ex.toString());
            StackTraceElement[] ste = ex.getStackTrace();
            int u = ste == null ? 0 : ste.length;
            for (int i = 0; i < u; ++i) {
                buffer.append("\n   ");
                buffer.append(ste[i].toString());
            }

            JComponent comp = new JScrollPane(new JTextArea(buffer.toString()));
            comp.setPreferredSize(new Dimension(500, 300));

            JOptionPane.showMessageDialog(panel, comp, "Test Email Failed", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes host, port and the auth flag into the JVM-wide system properties and returns the
     * JavaMail default session built from them. Authentication is switched on only when a user
     * name is given. For example, an empty user name sets mail.smtp.auth to "false", passes no
     * authenticator and ignores the password.
     */
    public Session createSession(String host, String smtpPort, String username, String password) {
        // Set up a mail session properties object so we can connect to the smtp host
        Properties smtpProps = System.getProperties();
        smtpProps.put("mail.smtp.host", host);
        smtpProps.put("mail.smtp.port", smtpPort);
        SmtpAuthenticator smtpAuth = null;
        if (username != null && username.length() > 0) {
            smtpAuth = new SmtpAuthenticator(this, username, password);
        }
        if (smtpAuth != null) {
            smtpProps.put("mail.smtp.auth", "true");
        } else {
            smtpProps.put("mail.smtp.auth", "false");
        }
        // Get a session using the smtp Properties and the smtp Authenticator
        Session smtpSession = Session.getDefaultInstance(smtpProps, smtpAuth);
        smtpSession.setDebug(false);


        return smtpSession;
    }

    /**
     * Builds a fresh message in the given session that takes the first sender address, content,
     * type, subject, description and data handler of the given message, adds the sent date and one
     * TO recipient, and sends it with Transport.send. MessagingException and IOException from
     * parsing or sending reach the caller.
     */
    public void sendTo(Session smtpSession, Message message, String to) throws MessagingException, IOException {

        Message newMessage = new MimeMessage(smtpSession);

        newMessage.setSentDate(new Date());
        newMessage.setFrom(message.getFrom()[0]);
        // Add the new recipient
        newMessage.setRecipient(javax.mail.internet.MimeMessage.RecipientType.TO, new javax.mail.internet.InternetAddress(to));
        // Set the content of the email
        newMessage.setContent(message.getContent(), message.getContentType());
        newMessage.setSubject(message.getSubject());
        newMessage.setDescription(message.getDescription());
        newMessage.setDataHandler(message.getDataHandler());

        smtpSession.getTransport("smtp");

        Transport.send(newMessage);
    }

    /**
     * Returns "license.server@" plus the local host name, or plus its IP address text if the name
     * lookup fails, or null if both fail. The static call resolves through
     * InetAddress.getLocalHost.
     */
    private String getLocalHostEmail() {
        String hostname;

        try {
            hostname = Inet6Address.getLocalHost().getHostName();

        } catch (Exception ex) {
            try {
                hostname = Inet6Address.getLocalHost().getHostAddress();

            } catch (Exception ex2) {
                hostname = null;
            }
        }

        if (hostname != null)
            return "license.server@" + hostname;
        else
            return null;
    }
}
