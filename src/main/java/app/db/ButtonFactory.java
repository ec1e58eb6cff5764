/*
 * Abstracts how Swing push and toggle buttons are made, one overload per JButton or JToggleButton
 * constructor shape, so replacing one factory changes how every toolbar button is built.
 */
package app.db;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

public interface ButtonFactory {

    JButton createButton();

    JButton createButton(Action action);

    JButton createButton(Icon icon);

    JButton createButton(String text);

    JButton createButton(String text, Icon icon);

    JToggleButton createToggleButton();

    JToggleButton createToggleButton(Action action);

    JToggleButton createToggleButton(Icon icon);

    /**
     * The selected flag sets the toggle's initial state.
     */
    JToggleButton createToggleButton(Icon icon, boolean selected);

    JToggleButton createToggleButton(String text);

    JToggleButton createToggleButton(String text, boolean selected);

    JToggleButton createToggleButton(String text, Icon icon);

    JToggleButton createToggleButton(String text, Icon icon, boolean selected);

}
