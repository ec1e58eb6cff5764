/*
 * Shows one wizard page at a time inside a scroll pane and remembers each page's vertical scroll
 * position, restoring it when that page is shown again. Positions are keyed by the component
 * object, so a position comes back only when the same component is shown. activate and deactivate
 * switch between a framed white look and a borderless look in the panel's default background. Each
 * acts only when the state actually changes.
 */
package app.installer.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.installer.finish.PageBorder;
import app.ui3.Borders;

public class PageHolder {
	public static final Border defaultPadding = Borders.paddingBorder(10, 15, 10, 15);

	private Map<Component, Integer> scrollPositions;
	private final JComponent wrapper;
	private final ScrollablePanel contentPanel = new ScrollablePanel(this);
	final JScrollPane scrollPane;
	private final Border framedBorder;
	private final Border outerBorder;
	private final Border scrollBorder;
	private final Border emptyBorder;
	private final Border activeContentBorder;
	private final Border inactiveContentBorder;
	private final Color activeBackground;
	private final Color inactiveBackground;
	private Component currentPage;
	private boolean active;

	public PageHolder() {
		this(new PageBorder(), defaultPadding, defaultPadding, defaultPadding);
	}

	public PageHolder(Border outerBorder, Border innerBorder,
			Border activeContentBorder, Border inactiveContentBorder) {
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setOpaque(true);

		this.wrapper = new JPanel(new BorderLayout());
		this.scrollPane = new JScrollPane(contentPanel);

		this.wrapper.add(scrollPane);
		this.scrollPositions = new HashMap();

		this.framedBorder = BorderFactory.createCompoundBorder(outerBorder,
				innerBorder);
		this.outerBorder = outerBorder;
		// Kept so activate can restore the scroll pane's own border after deactivate swaps in an
		// empty one.
		this.scrollBorder = this.scrollPane.getBorder();

		this.emptyBorder = Borders.emptyBorder();

		this.activeContentBorder = activeContentBorder;
		this.inactiveContentBorder = inactiveContentBorder;
		this.activeBackground = Color.WHITE;	
		// Read before activate paints the panel white, so it holds the panel's default background.
		this.inactiveBackground = contentPanel.getBackground();

		// Starting inactive makes the activate call below apply the active look instead of
		// skipping it.
		this.active = false;
		activate();
	}

	public void showPage(Component component, boolean fillHeight) {
		// The outgoing page's position is saved before the content is swapped.
		if (this.currentPage != null) {
			this.scrollPositions.put(this.currentPage, new Integer(
					scrollPane.getVerticalScrollBar().getValue()));
		}

		this.contentPanel.setHeightScrollable(fillHeight);
		this.contentPanel.removeAll();
		this.contentPanel.add(component);
		this.currentPage = component;
		this.contentPanel.updateUI();

		Integer scroll = this.scrollPositions.get(component);
		int valueToSet = scroll == null ? 0 : scroll.intValue();
		// The restore is deferred with invokeLater so it runs after events already queued, such as
		// the revalidation started by updateUI. A page shown for the first time starts at the top.
		SwingUtilities.invokeLater(new ScrollRestorer(this, valueToSet));
	}

	public JComponent getView() {
		return this.wrapper;
	}

	public void activate() {
		if (!this.active) {
			this.active = true;
			scrollPane.getViewport().setBackground(this.activeBackground);
			this.scrollPane.setBorder(this.scrollBorder);
			this.wrapper.setBorder(this.framedBorder);
			this.contentPanel.setBorder(this.activeContentBorder);
			this.contentPanel.setBackground(this.activeBackground);
		}
	}

	public void deactivate() {
		if (this.active) {
			this.active = false;

			this.scrollPane.getViewport().setBackground(this.inactiveBackground);
			this.scrollPane.setBorder(this.emptyBorder);
			this.wrapper.setBorder(this.outerBorder);
			this.contentPanel.setBorder(this.inactiveContentBorder);
			this.contentPanel.setBackground(this.inactiveBackground);
		}
	}
}
