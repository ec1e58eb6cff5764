/*
 * A split pane that tracks whether its divider is collapsed up, collapsed down or in the middle,
 * and can move it between these states. It finds the divider and its two one-touch arrow buttons
 * inside a Basic UI delegate and hooks listeners onto them to update the tracked state. It hooks
 * them again when the UI or the one-touch flag changes. Moves are made by clicking the arrow
 * buttons in code, so the tracked state follows the same listeners as user clicks. On a resize
 * along the split axis, a collapsed divider is taken to the middle and back so that it collapses
 * again against the new size.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class OneTouchSplitPane extends JSplitPane {
    /**
     * The property name fired, with the old and new DividerPosition values, whenever the tracked
     * position changes.
     */
    public static final String UP_DOWN_TYPE = "UpDownType";

    private PropertyChangeListener propertyListener;
    /**
     * Null only until installListeners first runs. It then starts as Middle and afterwards changes
     * only through setDividerPosition.
     */
    private DividerPosition dividerPosition;
    private MouseAdapter dividerListener;
    private ActionListener upButtonListener;
    private ActionListener downButtonListener;

    public OneTouchSplitPane() {
        super();
        installListeners();
    }

    public OneTouchSplitPane(int newOrientation) {
        super(newOrientation);
        installListeners();
    }

    public OneTouchSplitPane(int newOrientation, boolean newContinuousLayout) {
        super(newOrientation, newContinuousLayout);
        installListeners();
    }

    public OneTouchSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newLeftComponent, newRightComponent);
        installListeners();
    }

    public OneTouchSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
        installListeners();
    }


    /**
     * Runs from every constructor and again on relevant property changes, so it must be safe to
     * repeat. Each listener object is created once and reused. It is added to the divider or a
     * button only if it is not already among that component's listeners, so repeated calls never
     * register it twice. A divider or button that cannot be found, as with a non-Basic UI, is
     * skipped.
     */
    final void installListeners() {
        if (null == propertyListener) {
            propertyListener = new OneTouchPropertyListener(this);
            addPropertyChangeListener(propertyListener);
        }
        if (null == dividerPosition) {
            dividerPosition = DividerPosition.Middle;
        }
        final Component divider2 = getDivider2();
        if (null != divider2) {
            if (null == dividerListener) {
                dividerListener = new DividerReleaseListener(this);
            }
            if (!Arrays.asList(divider2.getMouseListeners()).contains(dividerListener)) {
                divider2.addMouseListener(dividerListener);
            }
        }
        final JButton upButton = getUpButton();
        if (null != upButton) {
            if (null == upButtonListener) {
                upButtonListener = new ExpandUpListener(this);
            }
            if (!Arrays.asList(upButton.getActionListeners()).contains(upButtonListener)) {
                upButton.addActionListener(upButtonListener);
            }
        }
        final JButton downButton = getDownButton();
        if (null != downButton) {
            if (null == downButtonListener) {
                downButtonListener = new ExpandDownListener(this);
            }
            if (!Arrays.asList(downButton.getActionListeners()).contains(downButtonListener)) {
                downButton.addActionListener(downButtonListener);
            }
        }
    }

    @Override
    public void setBounds(int x, int y, int w, int h) {
        // Only a change along the split axis matters: the height for a vertical split and the
        // width for a horizontal one. The old size must be read before super.setBounds replaces
        // it.
        final int oldSide;
        final int newSide;
        if (JSplitPane.VERTICAL_SPLIT == getOrientation()) {
            oldSide = getHeight();
            newSide = h;
        } else {
            oldSide = getWidth();
            newSide = w;
        }

        super.setBounds(x, y, w, h);

        if (oldSide != newSide) {
            final DividerPosition current = getDividerPosition();
            // A collapsed divider is collapsed again for the new size by going to Middle and back
            // through the arrow buttons. Repaints and continuous layout are switched off for the
            // intermediate step, and finally restores both settings even if a click throws.
            if (DividerPosition.Middle != current) {
                boolean ignoreRepaint = getIgnoreRepaint();
                boolean continuousLayout = isContinuousLayout();
                try {
                    setIgnoreRepaint(true);
                    setContinuousLayout(false);

                    moveTo(DividerPosition.Middle);
                    moveTo(current);
                } finally {
                    setContinuousLayout(continuousLayout);
                    setIgnoreRepaint(ignoreRepaint);
                }
            }
        }
    }

    /**
     * Reaches the target by clicking the arrow buttons in code. The UI's own handler moves the
     * divider, and the listener installed here updates the tracked state. Going from one collapsed
     * end to the other takes two clicks through Middle: from Up to Down, the first down click
     * gives Middle and the second gives Down. If the needed button is missing, nothing moves and
     * the state stays as it was.
     */
    public void moveTo(final DividerPosition newValue) {
        final DividerPosition current = getDividerPosition();
        if (current == newValue) {
            return;
        }

        if (DividerPosition.Up == current) {
            if (DividerPosition.Down == newValue) {
                final JButton down = getDownButton();
                if (null != down) {
                    down.doClick();
                    down.doClick();
                }
            } else {
                final JButton down = getDownButton();
                if (null != down) {
                    down.doClick();
                }
            }
        } else if (DividerPosition.Down == current) {
            if (DividerPosition.Up == newValue) {
                final JButton up = getUpButton();
                if (null != up) {
                    up.doClick();
                    up.doClick();
                }
            } else {
                final JButton up = getUpButton();
                if (null != up) {
                    up.doClick();
                }
            }
        } else {
            if (DividerPosition.Up == newValue) {
                final JButton up = getUpButton();
                if (null != up) {
                    up.doClick();
                }
            } else {
                final JButton down = getDownButton();
                if (null != down) {
                    down.doClick();
                }
            }
        }
    }

    /**
     * Called by the arrow-button and divider listeners. Setting the current value again changes
     * nothing and fires no event.
     */
    void setDividerPosition(final DividerPosition newValue) {
        final DividerPosition old = getDividerPosition();

        if (old == newValue) {
            return;
        }

        dividerPosition = newValue;

        firePropertyChange(UP_DOWN_TYPE, old, newValue);
    }

    public DividerPosition getDividerPosition() {
        return dividerPosition;
    }

    public Component getDivider2() {
        return findDivider(this);
    }

    public JButton getUpButton() {
        return findUpButton(this);
    }

    public JButton getDownButton() {
        return findDownButton(this);
    }

    /** Return the divider between the top and bottom parts,
     * or null if this isn't found.
     */
    public static final Component findDivider(final JSplitPane sp) {
        // Only BasicSplitPaneUI and its subclasses expose a divider component; any other delegate
        // gives null.
        final SplitPaneUI ui = sp.getUI();
        if (ui instanceof BasicSplitPaneUI) {
            return ((BasicSplitPaneUI) ui).getDivider();
        } else {
            return null;
        }
    }

    /**
     * The up arrow is taken to be the divider's first child, and only when that child is a
     * JButton. A divider with no children gives null.
     */
    public static final JButton findUpButton(final JSplitPane sp) {
        final Component divider2 = findDivider(sp);
        if (!(divider2 instanceof Container)) {
            return null;
        }
        final Container divider = (Container) divider2;
        if (0 == divider.getComponentCount()) {
            return null;
        }
        final Component button = divider.getComponent(0);
        if (!(button instanceof JButton)) {
            return null;
        }
        return (JButton) button;
    }

    /**
     * The down arrow is the second child, so at least two children are required; the test 1 >=
     * count rejects zero or one.
     */
    public static final JButton findDownButton(final JSplitPane sp) {
        final Component divider2 = findDivider(sp);
        if (!(divider2 instanceof Container)) {
            return null;
        }
        final Container divider = (Container) divider2;
        if (1 >= divider.getComponentCount()) {
            return null;
        }
        final Component button = divider.getComponent(1);
        if (!(button instanceof JButton)) {
            return null;
        }
        return (JButton) button;
    }
}
