package app.update.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.BoxLayout;

import app.links.LinkTextArea;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.update.gui.ItemSection;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.update2.ProductInfo;
import app.update2.UpdateXmlManager;

/**
 * Status item of the update window: the version and build installed now, and
 * the action that opens the patch pages.
 */
public class StatusItem implements SectionHandle {

    public StatusItem(final UpdateFrame host) {
        LinkTextArea text = SwingHelper.newWrappedText();

        JButton patchButton = new JButton("Check patch");
        patchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                host.showSecondSection();
            }
        });

        JPanel panel = new JPanel();
        panel.setBorder(Borders.paddingBorder(30, 30, 30, 15));
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(text);
        panel.add(patchButton);

        this.rootPanel = panel;
        this.statusText = text;
    }

    private final JComponent rootPanel;
    private final LinkTextArea statusText;
    private boolean enabled = true;

    private ItemSection navigator;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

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
        return "Status";
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void refresh() {
        ProductInfo info = UpdateXmlManager.readProductInfo();
        statusText.setText("Installed version: " + info.getVersion() + "\nBuild: " + info.getName());
    }

    @Override
    public void reset() {
        statusText.setText("");
    }

    @Override
    public void update() {
    }

    @Override
    public JComponent getBody() {
        return rootPanel;
    }

    @Override
    public JComponent getHeader() {
        return null;
    }

    @Override
    public boolean isCollapsed() {
        return true;
    }

    @Override
    public Color colorFor(JComponent pane) {
        return new Color(0xa0, 0xa0, 0xa0);
    }

    @Override
    public void applyColor(JComponent comp) {
        comp.setForeground(colorFor(comp));
    }

    @Override
    public JComponent wrapComponent(JComponent c) {
        return c;
    }
}
