/*
 * Vertical BoxLayout that stacks children top to bottom at their preferred heights and makes the
 * container exactly as tall as their sum. Both methods also resize the children as a side effect,
 * and layoutContainer resizes the parent itself.
 */
package app.update.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;

class VerticalStackLayout extends BoxLayout { // ensure panel as tall as sum of contained items

	final ItemSection owner;

	public VerticalStackLayout(ItemSection itemSection, Container parent) {
		super(parent, BoxLayout.Y_AXIS);
		owner = itemSection;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int preferredHeight = 0;
		Component[] components = parent.getComponents();
		if (components != null) {
			for (Component component : components) {
				Dimension componentPreferred = component.getPreferredSize();
				component.setSize(component.getWidth(), componentPreferred.height);
				preferredHeight += componentPreferred.height;
			}
		}
		Dimension d = super.preferredLayoutSize(parent);
		d = new Dimension(d.width, preferredHeight);
		return d;

	}

	@Override
	public void layoutContainer(Container parent) {
		// BoxLayout sets the widths first. The loop keeps those widths but overrides positions and
		// heights, placing children at x 0, at y 0 and 30 for heights 30 and 50.
		super.layoutContainer(parent);
		int prevY = 0;
		Component[] components = parent.getComponents();
		if (components != null) {
			for (Component component : components) {
				Dimension componentPreferred = component.getPreferredSize();
				component.setLocation(0, prevY);
				component.setSize(component.getWidth(), componentPreferred.height);
				prevY += componentPreferred.height;
			}
		}
		// Sets the container's own height to the stacked total, 80 in that example.
		parent.setSize(parent.getWidth(), prevY);
	}
}
