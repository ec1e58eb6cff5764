/*
 * A link-styled label with a hand cursor and blue text. Its mouse listener turns each click into
 * an action event for the listeners registered through addActionListener.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import app.ui3.ArraySet;

public class ClickableLabel extends JLabel {
    ArraySet<ActionListener> listeners = new ArraySet<ActionListener>();

    public ClickableLabel(String text) {
        super(text);
        addMouseListener(new ClickableLabelMouseListener(this));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setForeground(Color.decode("#276db4"));
    }

    public void addActionListener(final ActionListener value) {
        listeners.add(value);
    }
}
