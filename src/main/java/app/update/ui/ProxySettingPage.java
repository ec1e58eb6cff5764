/*
 * Builds the proxy configuration page of the update window and keeps its fields in step with the
 * installer mode's ProxySettings. refresh loads the settings into the fields. update, and
 * testConnection through the test button, write the fields back and apply and persist them.
 * updateFieldStates enables or disables the host, port and credential controls to match the Use
 * proxy server box. showConnectionResult rewrites the heading and message area to explain a failed
 * connection to either the public update server or an internal server URL. Small package-private
 * listener classes act on the page's events through its non-private fields.
 */
package app.update.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import app.install2.InstallerConfig;
import app.install3.ProxySettings;
import app.installer3.InstallationServices;
import app.dialog.Dialogs;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.update.gui.CollapsiblePanel;
import app.update.gui.ItemSection;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.update2.UpdateServerClient;
import app.util.ScaleManager;

/**
 * 代理服务器设置页面
 */
public class ProxySettingPage implements SectionHandle {


    private final JComponent root;
    private final JTextComponent titleField;
    private final JPanel messagePanel;
    /**
     * Holds an internal server URL. It is created here but placed on screen only by
     * showConnectionResult. It is package-visible so that TestUrlListener can read it.
     */
    final JTextField urlField;
    private final JCheckBox enableBox;
    private final JLabel hostLabel;
    private final JTextField hostField;
    /**
     * h2 and h3 are gray example hints beside the host and port fields, and updateFieldStates
     * enables and disables them together with those fields.
     */
    private final JComponent h2;
    private final JLabel portLabel;
    private final JTextField portField;
    private final JComponent h3;
    private final JLabel userLabel;
    private final JTextField userField;
    private final JLabel pwdLabel;
    /**
     * The password field and the show-password box are package-visible so that
     * PasswordEchoListener can toggle the echo character.
     */
    final JPasswordField pwdField;
    final JCheckBox chkShowPwd;
    private final JPanel buttonPanel;
    /**
     * ConfirmListener reads this to return the frame to its main section.
     */
    final UpdateFrame host;

    public ProxySettingPage(UpdateFrame host) {
        this.host = host;
        JTextComponent titleField = SwingHelper.newWrappedText("Proxy Setting");

        titleField.setForeground(Color.black);
        titleField.setFont(titleField.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(20.0f)));

        JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setOpaque(false);

        JTextField urlField = new JTextField();

        // 使用代理服务器
        JCheckBox enableBox = new JCheckBox("Use proxy server");
        // Each font size here is passed through ScaleManager.scaleFloat before use, so 14 is a
        // base size rather than the final point size.
        enableBox.setFont(enableBox.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(14.0f)));
        enableBox.setOpaque(false);

        JLabel hostLabel = new JLabel("Host:");
        JTextField hostField = new JTextField(5);
        JComponent h2 = SwingHelper.newWrappedText("(e.g. proxy.yourOrganizationName or 192.168.1.1)");
        h2.setForeground(new Color(81, 81, 81)); // gray color
        JLabel portLabel = new JLabel("Port:");
        JTextField portField = new JTextField(6);
        JLabel h3 = new JLabel("(e.g. 8080)");
        h3.setForeground(new Color(81, 81, 81)); // gray color

        JPanel hostRow = new JPanel();
        hostRow.setOpaque(false);
        GridBagLayout hl1 = new GridBagLayout();
        hostRow.setLayout(hl1);
        // Builder settings accumulate, so each setConstraints call captures everything set so far.
        // Components then fill cells in the order they are added below. The host label and the
        // stretching host field form the first row. The host hint sits at gridx 1 with a 5-pixel
        // left inset, so it lines up under the field and not the label. The port label, port field
        // and stretching port hint form the last row.
        GridBagBuilder b1 = new GridBagBuilder();
        b1.setAnchor(GridBagConstraints.WEST);
        hl1.setConstraints(hostLabel, b1.getConstraints());
        hl1.setConstraints(portLabel, b1.getConstraints());
        b1.insets.setBottom(5);
        hl1.setConstraints(portField, b1.getConstraints());
        b1.setWeightX(1.0);
        b1.setGridWidth(GridBagConstraints.REMAINDER);
        b1.setFill(GridBagConstraints.HORIZONTAL);
        hl1.setConstraints(hostField, b1.getConstraints());
        hl1.setConstraints(h3, b1.getConstraints());
        b1.setGridX(1);
        b1.insets.setLeft(5);
        hl1.setConstraints(h2, b1.getConstraints());

        hostRow.add(hostLabel);
        hostRow.add(hostField);
        hostRow.add(h2);
        hostRow.add(portLabel);
        hostRow.add(portField);
        hostRow.add(h3);

        JLabel userLabel = new JLabel("User name:");
        JTextField userField = new JTextField();
        JLabel pwdLabel = new JLabel("Password:");
        JPasswordField pwdField = new JPasswordField();
        JCheckBox chkShowPwd = new JCheckBox("Show password");
        chkShowPwd.setOpaque(false);

        JPanel userRow = new JPanel();
        userRow.setOpaque(false);
        GridBagLayout u1 = new GridBagLayout();
        userRow.setLayout(u1);
        // The user label and the stretching user field fill the first row. The password label, the
        // stretching password field and the Show password box share the second row. The box gets
        // weight 0, so the password field takes the spare width.
        GridBagBuilder u2 = new GridBagBuilder();
        u2.setAnchor(GridBagConstraints.WEST);
        u1.setConstraints(userLabel, u2.getConstraints());
        u1.setConstraints(pwdLabel, u2.getConstraints());
        u2.insets.setBottom(5);
        u2.setWeightX(1.0);
        u2.setFill(GridBagConstraints.HORIZONTAL);
        u1.setConstraints(pwdField, u2.getConstraints());
        u2.setGridWidth(GridBagConstraints.REMAINDER);
        u1.setConstraints(userField, u2.getConstraints());
        u2.setWeightX(0);
        u1.setConstraints(chkShowPwd, u2.getConstraints());

        userRow.add(userLabel);
        userRow.add(userField);
        userRow.add(pwdLabel);
        userRow.add(pwdField);
        userRow.add(chkShowPwd);

        JButton testButton = new JButton("Test proxy server");

        String pname;
        String link;
        // The product name and support link in the help text depend on which product the installer
        // is configured for. The final branch is the default when neither check matches.
        if (InstallerConfig.isAm()) {
            pname = "Brightline Update";
            link = "http://www.brightline.example/support/";
        } else if (InstallerConfig.isMbse()) {
            pname = "Cobalt Modeler MBSE Update";
            link = "mailto:mbse-support@cobaltmodeler.example";
        } else {
            pname = "CM Update";
            link = "https://www.cobaltmodeler.example/support/technicalsupport.jsp?subject=CM+Update+enquiry";
        }

        JTextArea t1 = SwingHelper.newTextArea();
        t1.setText("Please reference to your web browser proxy setting or contact your system administrator.\n"
                + "If there are any enquiries about " + pname + ", please do not hesitate to contact our technical support team:");
        JTextArea l1 = SwingHelper.newLinkText(link);
        JPanel helpPanel = new JPanel();
        helpPanel.setOpaque(false);
        GridBagLayout hl2 = new GridBagLayout();
        helpPanel.setLayout(hl2);
        GridBagBuilder h4 = new GridBagBuilder();
        h4.setFill(GridBagConstraints.HORIZONTAL);
        h4.setWeightX(1.0);
        h4.setGridWidth(GridBagConstraints.REMAINDER);
        hl2.setConstraints(t1, h4.getConstraints());
        hl2.setConstraints(l1, h4.getConstraints());

        helpPanel.add(t1);
        helpPanel.add(l1);

        // buttonPanel groups the test button with the help text. showConnectionResult shows or
        // hides it depending on which failure is being reported.
        JPanel buttonPanel = CollapsiblePanel.wrapAuto(testButton, helpPanel);

        JButton ok = new JButton("Confirm");
        JButton cancel = new JButton("Cancel");
        JPanel bp2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        bp2.setOpaque(false);
        bp2.add(ok);
        bp2.add(cancel);

        JPanel root = new JPanel();
        root.setBorder(Borders.paddingBorder(30, 30, 30, 15));
        root.setOpaque(false);
        GridBagLayout l = new GridBagLayout();
        root.setLayout(l);
        // Every child takes a full row, and the insets change between calls so each row gets its
        // own spacing. For example, the message area gets 14 above and 28 below, and the enable
        // box gets 28 above and 14 below. The host row gets 0 above and 34 below. The
        // Confirm/Cancel row gets 42 above and anchors north-west, while its FlowLayout keeps the
        // buttons at the right.
        GridBagBuilder b = new GridBagBuilder();
        b.setAnchor(GridBagConstraints.WEST);
        b.setGridWidth(GridBagConstraints.REMAINDER);
        b.setWeightX(1.0);
        b.setFill(GridBagConstraints.HORIZONTAL);
        l.setConstraints(titleField, b.getConstraints());
        b.insets.setTop(14);
        b.insets.setBottom(28);
        l.setConstraints(messagePanel, b.getConstraints());
        b.insets.setBottom(14);
        b.setFill(GridBagConstraints.NONE);
        b.insets.setTop(28);
        l.setConstraints(enableBox, b.getConstraints());
        b.setFill(GridBagConstraints.HORIZONTAL);
        b.insets.setBottom(34);
        b.insets.setTop(0);
        l.setConstraints(hostRow, b.getConstraints());
        b.insets.setTop(5);
        l.setConstraints(userRow, b.getConstraints());
        b.insets.setTop(28);
        l.setConstraints(buttonPanel, b.getConstraints());
        b.insets.setTop(42);
        b.setAnchor(GridBagConstraints.NORTHWEST);
        l.setConstraints(bp2, b.getConstraints());

        root.add(titleField);
        // messagePanel starts empty and is filled only by showConnectionResult.
        root.add(messagePanel);
        root.add(enableBox);
        root.add(hostRow);
        root.add(userRow);
        root.add(buttonPanel);
        root.add(bp2);

        this.root = root;
        this.titleField = titleField;
        this.messagePanel = messagePanel;
        this.urlField = urlField;
        this.enableBox = enableBox;
        this.hostLabel = hostLabel;
        this.hostField = hostField;
        this.h2 = h2;
        this.portLabel = portLabel;
        this.portField = portField;
        this.h3 = h3;
        this.userLabel = userLabel;
        this.userField = userField;
        this.pwdLabel = pwdLabel;
        this.pwdField = pwdField;
        this.chkShowPwd = chkShowPwd;
        this.buttonPanel = buttonPanel;

        // Each listener keeps a reference to this page. When fired, it uses the page's
        // package-visible fields or methods: updateFieldStates, the password field, testConnection
        // or host.
        enableBox.addItemListener(new ProxyEnableListener(this));
        chkShowPwd.addItemListener(new PasswordEchoListener(this));

        testButton.addActionListener(new TestProxyListener(this));
        ok.addActionListener(new ConfirmListener(this));
        cancel.addActionListener(new CancelExitListener(this));
    }

    private ItemSection navigator;

    @Override
    public void attach(ItemSection navigator) {
        this.navigator = navigator;
    }

    @Override
    public ItemSection getOwner() {
        return navigator;
    }

    @Override
    public String getTitle() {
        return "Proxy setting";
    }

    /**
     * Unlike the finish and update pages, enablement here does not depend on navigator position.
     * It is an explicit flag that stays false until setActive(true) is called.
     */
    private boolean active = false;

    @Override
    public boolean isEnabled() {
        return active;
    }

    /**
     * Also recolors the component last passed to wrapComponent, if there is one, so its foreground
     * follows colorFor for the new state.
     */
    public void setActive(boolean active) {
        this.active = active;

        if (colorTarget != null) {
            colorTarget.setForeground(colorFor(colorTarget));
        }
    }

    // 显示连接是否成功
    public final void showConnectionResult(boolean result, JTextComponent c) {
        // A false result restores the plain "Proxy Setting" heading, empties and hides the message
        // area, and shows the proxy test panel. A true result shows a cannot-connect message. When
        // c is null, that message is about the public update server. When c is not null, it is
        // about the internal server URL held in c.
        if (!result) {
            titleField.setText("Proxy Setting");

            messagePanel.removeAll();
            messagePanel.setVisible(false);

            buttonPanel.setVisible(true);
        } else {
            // For the public-server failure, the proxy test panel stays visible so the user can
            // try a proxy setting straight away.
            if (c == null) {
                titleField.setText("Cannot connect to update server");
                JTextArea t2 = SwingHelper.newTextArea("Sorry, "
                        + InstallationServices.getInstance().getInstallerMode().getTitle()
                        + " cannot connect to Cobalt Modeler update server through Internet. You can configure proxy setting below:");
                t2.setFont(t2.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(12.0f)));
                t2.setForeground(Color.black);
                messagePanel.removeAll();
                messagePanel.add(t2);
                messagePanel.setVisible(true);
                buttonPanel.setVisible(true);
            } else {
                titleField.setText("Cannot connect to update server"); // $NON-NLS
                // The URL field is overwritten only when c holds non-empty text. If c is empty,
                // whatever the field already held is kept.
                if (c.getText() != null && c.getText().length() > 0) {
                    urlField.setText(c.getText());
                }

                JTextArea l = SwingHelper.newTextArea("Sorry, "
                        + InstallationServices.getInstance().getInstallerMode().getTitle()
                        + " cannot connect to your \"Internal update server\". "
                        + "Please double check your internal server."); // $NON-NLS
                l.setFont(l.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(12.0f)));
                l.setForeground(Color.black);
                JLabel urlLabel = new JLabel("URL:");
                urlLabel.setFont(urlLabel.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(12.0f)));
                urlLabel.setForeground(Color.black);

                JButton testButton = new JButton("Test");

                // The listener copies the URL field back into c before testing, so c ends up
                // holding the edited URL.
                testButton.addActionListener(new TestUrlListener(this, c));

                JTextArea t = SwingHelper.newTextArea("In case you need to configure your proxy server to "
                        + "access to your \"Internal update server\", please "
                        + "configure the proxy setting below.");
                t.setFont(l.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(12.0f)));
                t.setForeground(Color.black);
                JPanel p = new JPanel();
                p.setOpaque(false);
                GridBagLayout lay = new GridBagLayout();
                p.setLayout(lay);
                GridBagBuilder b = new GridBagBuilder();
                // The two messages each span a full row, with bottom inset 0. Between them, the
                // URL label, the stretching URL field and the Test button share one row. Adding
                // them in this order gives: the message, then the label, field and button, then
                // the proxy hint.
                b.setFill(GridBagConstraints.HORIZONTAL);
                b.insets.setBottom(20);
                lay.setConstraints(urlLabel, b.getConstraints());
                b.setWeightX(1.0);
                b.insets.setBottom(5);
                lay.setConstraints(urlField, b.getConstraints());
                b.insets.setBottom(0);
                b.setGridWidth(GridBagConstraints.REMAINDER);
                lay.setConstraints(l, b.getConstraints());
                lay.setConstraints(t, b.getConstraints());
                b.insets.setBottom(5);
                b.setWeightX(0);
                lay.setConstraints(testButton, b.getConstraints());

                p.add(l);
                p.add(urlLabel);
                p.add(urlField);
                p.add(testButton);
                p.add(t);

                messagePanel.removeAll();
                messagePanel.add(p);
                messagePanel.setVisible(true);
                // Here the proxy test panel is hidden, leaving the inline Test button as the way
                // to check the internal URL.
                buttonPanel.setVisible(false);
            }
        }
    }

    @Override
    public void refresh() {
        // Copies the installer mode's shared settings into the fields. updateFieldStates is then
        // called explicitly, because setSelected only notifies ProxyEnableListener when the
        // selection actually changes. If the box already matched the setting, the field states
        // would otherwise not be re-applied.
        ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();
        enableBox.setSelected(settings.isEnabled());
        hostField.setText(settings.getHost());
        portField.setText(settings.getPort());
        userField.setText(settings.getUser());
        pwdField.setText(settings.getPassword());
        updateFieldStates();
    }

    @Override
    public void reset() {

    }

    @Override
    public void update() {
        // Commits the fields in the same way the test button does before it tests.
        saveSettings();
    }

    /**
     * Settings are saved and applied first, so the test uses exactly what is on screen. The
     * dialog's parent is the window root of this page's body. From the button, this runs on the
     * Swing event thread, so the window does not respond until testInternetConnection returns.
     */
    final void testConnection() {
        saveSettings();
        Component parent = SwingUtilities.getRoot(getBody());
        if (UpdateServerClient
                .testInternetConnection(parent)) {
            Dialogs.showMessageDialog2(parent, "Success.", "Test connection", JOptionPane.INFORMATION_MESSAGE);
        } else {
            Dialogs.showMessageDialog2(parent, "Failed.", "Test connection", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes every field into the installer mode's settings object, then passes it to
     * applyProxyAndPersist. Empty text fields are stored as empty strings, because getText returns
     * "" for an empty document.
     */
    private void saveSettings() {
        ProxySettings settings = InstallationServices.getInstance().getInstallerMode().getSettings();
        settings.setEnabled(enableBox.isSelected());
        settings.setHost(hostField.getText());
        settings.setPort(portField.getText());
        settings.setUser(userField.getText());
        settings.setPassword(pwdField.getText());
        ProxySettings.applyProxyAndPersist(settings, true);
    }

    /**
     * The host, port and hint controls, and the user, password and Show password controls, all
     * follow the same checked state of the Use proxy server box.
     */
    final void updateFieldStates() {
        boolean enabled = enableBox.isSelected();
        boolean rootEnabled = enabled;
        hostLabel.setEnabled(enabled);
        hostField.setEnabled(enabled);
        h2.setEnabled(enabled);
        portLabel.setEnabled(enabled);
        portField.setEnabled(enabled);
        h3.setEnabled(enabled);
        userLabel.setEnabled(rootEnabled);
        userField.setEnabled(rootEnabled);
        pwdLabel.setEnabled(rootEnabled);
        pwdField.setEnabled(rootEnabled);
        chkShowPwd.setEnabled(rootEnabled);
    }

    @Override
    public JComponent getBody() {
        return root;
    }

    @Override
    public JComponent getHeader() {
        return null;
    }

    @Override
    public boolean isCollapsed() {
        return false;
    }

    @Override
    public Color colorFor(JComponent pane) {
        // An active page uses the look-and-feel colour "Label.forecolor", or black if that key is
        // missing. An inactive page uses a fixed gray.
        if (isEnabled()) {
            Color color = UIManager.getColor("Label.forecolor");
            if (color == null) {
                color = Color.black;
            }
            return color;
        } else {
            return new Color(0xa0, 0xa0, 0xa0);
        }
    }

    private JComponent colorTarget;

    @Override
    public void applyColor(JComponent comp) {
        comp.setForeground(colorFor(comp));
    }

    @Override
    public JComponent wrapComponent(JComponent c) {
        // Only the last component wrapped is remembered for setActive to recolor, and it is
        // returned unchanged.
        colorTarget = c;
        return c;
    }


}
