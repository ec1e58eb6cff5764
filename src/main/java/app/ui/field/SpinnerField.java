package app.ui.field;

import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;

import app.db.StatefulButton;

/**
 * A label panel with a dropdown button for spinner/dropdown controls.
 * <p>
 * This component extends {@link ScalableLabelPanel} by adding a {@link StatefulButton}
 * on the right side. It provides keyboard shortcuts for up/down arrows and space bar.
 * </p>
 * <p>
 * Keyboard shortcuts:
 * <ul>
 *   <li>Space - activate the button</li>
 *   <li>Up Arrow - trigger {@link #onUp()}</li>
 *   <li>Down Arrow - trigger {@link #onDown()}</li>
 * </ul>
 * </p>
 */
public class SpinnerField extends ScalableLabelPanel {

    /** The dropdown button component */
    private StatefulButton button;

    /**
     * After each colour switch the button's foreground is set to the label's.
     */
    @Override
    public void useNormalForeground() {
        super.useNormalForeground();
        button.setForeground( getLabel().getForeground() );
    }

    @Override
    public void useSelectedForeground() {
        super.useSelectedForeground();
        button.setForeground( getLabel().getForeground() );
    }

    /**
     * Returns the dropdown button component.
     *
     * @return The stateful button
     */
    public StatefulButton getButton() {
        return button;
    }

    @Override
    protected void onKeyPressed(KeyEvent evt) {
        int key = evt.getKeyCode();

        // Space, Up and Down are handled and consumed here. Other keys fall through to left/right
        // focus movement.
        if (key == KeyEvent.VK_SPACE) {
            evt.consume();
            // Fires the button's action with no visible pressed delay.
            button.doClick( 0 );
        } else if (key == KeyEvent.VK_UP) {
            evt.consume();
            onUp();
        } else if (key == KeyEvent.VK_DOWN) {
            evt.consume();
            onDown();
        } else {
            super.onKeyPressed( evt );
        }
    }

    @Override
    protected void applyScale(double scale, double oldScale) {
        super.applyScale( scale, oldScale );
        // The button is re-sized after the label's font and icon are rescaled.
        button.updateSize();
    }

    /**
     * Runs inside the ScalableLabelPanel constructor. The button field must keep having no
     * initializer, or this assignment would be overwritten.
     */
    @Override
    protected void addClickListener(MouseListener listener) {
        super.addClickListener( listener );
        // createButton is called during superclass construction, so an override must not use its
        // own class's fields.
        button = createButton( new ArrowIcon(this) );
        add( button, "East" );
        // The shared listener makes hovering or clicking the button act on the panel.
        button.addMouseListener( listener );
    }

    /**
     * Creates the dropdown button component.
     * <p>
     * Subclasses can override this to provide a custom button implementation.
     * </p>
     *
     * @param icon The icon to display on the button
     * @return A new stateful button
     */
    protected StatefulButton createButton(Icon icon) {
        return new StatefulButton( icon );
    }

    /**
     * Called when the up arrow key is pressed.
     * <p>
     * Default implementation does nothing. Subclasses should override to handle up navigation.
     * </p>
     */
    protected void onUp() {
    }

    /**
     * Called when the down arrow key is pressed.
     * <p>
     * Default implementation does nothing. Subclasses should override to handle down navigation.
     * </p>
     */
    protected void onDown() {
    }
}
