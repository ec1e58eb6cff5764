package app.ui.field;

import java.awt.event.MouseListener;

import app.db.StatefulButton;
import app.i18n.TranslationManager;

/**
 * A label panel with a remove button.
 * <p>
 * This component extends {@link ScalableLabelPanel} by adding a {@link StatefulButton}
 * with a remove/X icon on the right side.
 * </p>
 * <p>
 * The remove button uses a "Remove" tooltip and calls {@link #onRemove()} when clicked.
 * </p>
 */
public class RemovableField extends ScalableLabelPanel {

    /** The remove button component */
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
     * Returns the remove button component.
     *
     * @return The stateful button
     */
    public StatefulButton getButton() {
        return button;
    }

    /**
     * Runs inside the ScalableLabelPanel constructor, before this class's field initializers. The
     * button field must keep having no initializer, or the assignment made here would be
     * overwritten.
     */
    @Override
    protected void addClickListener(MouseListener listener) {
        super.addClickListener( listener );
        button = new StatefulButton( new RemoveIcon( this ) );
        add( button, "East" );
        // Sharing the hover/click listener makes pointing at the button count as the panel, and
        // clicking it also requests focus.
        button.addMouseListener( listener );
        button.setToolTipText( TranslationManager.getInstance().translate( "Remove" ) );
        // Each button action calls onRemove, which does nothing by default.
        button.addActionListener( new RemoveActionListener( this ) );
    }

    /**
     * Called when the remove button is clicked.
     * <p>
     * Default implementation does nothing. Subclasses should override this to
     * handle removal.
     * </p>
     */
    protected void onRemove() {
    }

}
