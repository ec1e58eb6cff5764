/*
 * Builds plain Swing buttons by passing each argument straight to the matching JButton or
 * JToggleButton constructor; ToolbarConfig hands out this factory unless another one is set.
 */
package app.db;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

public class DefaultButtonFactory implements ButtonFactory {

    @Override
    public JButton createButton() {
        return new JButton();
    }

    @Override
    public JButton createButton(Action action) {
        return new JButton(action);
    }

    @Override
    public JButton createButton(Icon icon) {
        return new JButton(icon);
    }

    @Override
    public JButton createButton(String text) {
        return new JButton(text);
    }

    @Override
    public JButton createButton(String text, Icon icon) {
        return new JButton(text, icon);
    }

    @Override
    public JToggleButton createToggleButton() {
        return new JToggleButton();
    }

    @Override
    public JToggleButton createToggleButton(Action action) {
        return new JToggleButton(action);
    }

    @Override
    public JToggleButton createToggleButton(Icon icon) {
        JToggleButton button = new JToggleButton(icon);
        // Among all the overloads here, only the icon-only toggle turns rollover off, so the look
        // and feel draws no hover effect for it; the overload taking an icon and a selected flag
        // does not make this call.
        button.setRolloverEnabled(false);
        return button;
    }

    @Override
    public JToggleButton createToggleButton(Icon icon, boolean selected) {
        // The button starts selected when selected is true; nothing else is configured.
        return new JToggleButton(icon, selected);
    }

    @Override
    public JToggleButton createToggleButton(String text) {
        return new JToggleButton(text);
    }

    @Override
    public JToggleButton createToggleButton(String text, boolean selected) {
        return new JToggleButton(text, selected);
    }

    @Override
    public JToggleButton createToggleButton(String text, Icon icon) {
        return new JToggleButton(text, icon);
    }

    @Override
    public JToggleButton createToggleButton(String text, Icon icon, boolean selected) {
        return new JToggleButton(text, icon, selected);
    }

}
