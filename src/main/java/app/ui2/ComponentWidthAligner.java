package app.ui2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import app.util.ScaleManager;

// Bounds the (preferred) width of components to a minimum width, in
// order to align them. Doesn't prevent resizing, other than that.
//
public class ComponentWidthAligner {
    // Minimum width in pixels to apply to the associated components' preferred widths.
    //
    public final static int minWidth = ScaleManager.getInstance().scaleInt(75);

    // Associated components. This variable must never be null.
    //
    private Vector components = new Vector();

    // Target width. Can be -1.
    //
    private int targetWidth = -1;

	// Sets the associated components.
	//
    public void setComponents (JComponent[] components) {
		// Clearing does not undo preferred widths already applied to the old components.
		this.components.clear();
		addComponents (components);
    }

	// Adds the given components to the current collection.
	//
    public void addComponents (JComponent[] components) {
        for (int n = 0;  n < components.length;  ++ n) {
            addComponent (components [n]);
        }
    }

	// Convenience method collecting the container itself if it is a button,
	// its child buttons, and the buttons nested within those buttons.
	//
    public void collectButtons
            (Container container, boolean recursive) {
        components.clear();
		if (container instanceof AbstractButton) {
			addComponent ((JComponent)container);
		}
		addButtonsRecursively (container);
    }

	// Called directly by collectButtons for nested containers.
	//
    private void addButtonsRecursively (Container container) {
        Component[] child = container.getComponents();
        for (int n = 0;  n < child.length;  ++ n) {
            // Only buttons are collected and descended into; a button inside a non-button child
            // container is not reached.
            if (child[n] instanceof AbstractButton) {
                addComponent ((JComponent)child[n]);
                addButtonsRecursively ((Container)child[n]);
            }
        }
    }

	// Adds a single component.
	//
    public void addComponent (JComponent component) {
        components.add (component);
		// With no target set yet (-1), the component is only recorded; setTargetWidth applies the
		// width later.
		if (targetWidth != -1) {
			applyWidth (component);
		}
    }

	// Removes a single component.
	//
    public void removeComponent (JComponent component) {
        // A widened preferred width stays on the removed component.
        components.remove (component);
    }

    // Sets the target width. Has immediate effect.
    //
    public void setTargetWidth (int targetWidth) {
        this.targetWidth = targetWidth;
		Enumeration elements = components.elements();
		while (elements.hasMoreElements()) {
			Object obj = elements.nextElement();
			if (obj instanceof JComponent) {
				applyWidth ((JComponent)obj);
			}
		}
    }

    private void applyWidth (JComponent component) {
        Dimension size = component.getPreferredSize();
        // Only ever widens: target 75 on a preferred width of 60 gives 75, on 90 leaves 90. The
        // result is fixed as preferred size, so a later smaller target cannot shrink it.
        int width = Math.max (targetWidth, size.width);
        component.setPreferredSize (new Dimension (width, size.height));
        Container parent = component.getParent();
        if (parent != null) {
            // Lays the parent out again right away with the new preferred size.
            parent.doLayout();
        }
    }

	// Convenience method for applying the standard minimum width.
	//
	public void apply() {
		setTargetWidth (minWidth);
	}
}
