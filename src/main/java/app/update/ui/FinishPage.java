/*
 * Builds the completion page of the update window: a large heading, glue that takes up the spare
 * height, and a right-aligned Finish button that ends the process. The page plugs into an
 * ItemSection navigator through SectionHandle. When the page is refreshed, it runs the current
 * installer mode's execute step with the button disabled, then re-enables the button and gives it
 * focus. Whether the page is enabled depends on where the navigator's selection is.
 */
package app.update.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.installer3.InstallationServices;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.update.gui.ItemSection;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.util.ScaleManager;

/**
 * 完成页
 */
public class FinishPage implements SectionHandle {

    public FinishPage(UpdateFrame host) {
        this(host, null);
    }

    /**
     * A null title falls back to the installer mode's title, and " completed" is always appended.
     * For example, "Update" becomes "Update completed".
     */
    public FinishPage(UpdateFrame host, String title) {
        this.host = host;

        if (title == null) {
            title = InstallationServices.getInstance().getInstallerMode().getTitle();
        }
        this.title = title + " completed";

        JComponent l = SwingHelper.newWrappedText(InstallationServices.getInstance().getInstallerMode().getTitle() + " completed");

        l.setFont(l.getFont().deriveFont(ScaleManager.getInstance().scaleFloat(20.0f)));

        JButton ok = new JButton("Finish");

        Component s = Box.createGlue();

        JPanel panel = new JPanel();
        panel.setBorder(Borders.paddingBorder(30, 30, 30, 15));
        panel.setOpaque(false);
        GridBagLayout l2 = new GridBagLayout();
        panel.setLayout(l2);
        GridBagBuilder b = new GridBagBuilder();
        // Every component takes a full row. The heading stretches across, and the button anchors
        // east. The glue gets weight 1.0 vertically, so it absorbs any extra height.
        b.setAnchor(GridBagConstraints.WEST);
        b.setGridWidth(GridBagConstraints.REMAINDER);
        b.setWeightX(1.0);
        b.setFill(GridBagConstraints.HORIZONTAL);
        l2.setConstraints(l, b.getConstraints());
        b.setFill(GridBagConstraints.NONE);
        b.setAnchor(GridBagConstraints.EAST);
        l2.setConstraints(ok, b.getConstraints());
        b.setWeightY(1.0);
        l2.setConstraints(s, b.getConstraints());

        // The order of adding places the glue between the heading and the button, which pushes the
        // button to the bottom.
        panel.add(l);
        panel.add(s);
        panel.add(ok);

        this.rootPanel = panel;
        this.finishButton = ok;

        ok.addActionListener(new FinishExitListener(this));
    }

    private final JComponent rootPanel;
    private final UpdateFrame host;
    private final String title;

    private final JButton finishButton;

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
        return title;
    }

    @Override
    public boolean isEnabled() {
        // The page is enabled once the selection has reached or passed this page's position. For
        // example, at index 2, a selected index of 3 gives true and 1 gives false. With nothing
        // selected, only the first item is enabled. The owner must have been set through attach
        // first.
        int index = getOwner().indexOf(this);

        if (getOwner().getSelectedItem() == null) {
            return index == 0;
        }

        return getOwner().getSelectedIndex() >= index;
    }

    @Override
    public void refresh() {
        // The button stays disabled while execute runs on the calling thread, so it only becomes
        // usable after that step returns.
        finishButton.setEnabled(false);
        InstallationServices.getInstance().getInstallerMode().execute();

        finishButton.setEnabled(true);
        finishButton.requestFocus();
    }

    @Override
    public void reset() {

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

    /**
     * Returns the same fixed gray whatever component is passed in.
     */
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
