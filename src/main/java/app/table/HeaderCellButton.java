package app.table;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * Header button that can paint an underlying look & feel renderer
 * component behind itself.
 */
class HeaderCellButton extends JButton {

    /**
     * Painted underneath the button's own text and icon when set.
     */
    private Component rendererComponent;

	HeaderCellButton(GroupedHeaderRenderer owner) {
		this.owner = owner;
	}
	final GroupedHeaderRenderer owner;

	/**
     * Sets the realized look & feel renderer.
     *
     * @param component a component that contains the (additional)
     * data of the renderer.  May be <code>NULL</code> when there's no such component.
     */
    public void setRendererComponent(Component component) {
        this.rendererComponent = component;
        // The content area is filled only with the Nimbus flag on and no renderer component, so a
        // renderer painted underneath is not covered.
        setContentAreaFilled(GroupedHeaderRenderer.isNimbusEnabled() && component == null);
    }

    /**
     * Returns the current underlying look & feel renderer.
     *
     * @return the current look & feel renderer of this component.
     *
     * @see #setRendererComponent(java.awt.Component)
     */
    public Component getRendererComponent() {
        return rendererComponent;
    }

    @Override
    public void paint(Graphics g) {
        Component renderer = getRendererComponent();
        if (renderer != null) {
            // Resized to the button's bounds and painted first, so the button draws on top of it.
            renderer.setBounds(getBounds());
            renderer.paint(g);
        }
        super.paint(g);
    }

}
