package app.ui.field;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import app.i18n.TranslationManager;
import app.ui2.ComponentWidthAligner;

/**
 * A panel with standard OK and Cancel buttons.
 * <p>
 * This component provides a horizontal layout of OK and Cancel buttons with
 * keyboard shortcuts. Subclasses must implement the
 * {@code onOk} and {@code onCancel} methods to handle button actions.
 * </p>
 * <p>
 * The buttons are aligned to the right, and both buttons are registered with
 * a common width aligner.
 * </p>
 */
public abstract class OkCancelPanel extends JPanel implements ActionListener {

    private final JButton okButton;
    private final JButton cancelButton;

    /**
     * Creates a new OK/Cancel panel with default buttons.
     * <p>
     * The buttons use localized labels from the translation manager and
     * have mnemonic keyboard shortcuts.
     * </p>
     */
    public OkCancelPanel() {
        // Right alignment puts the buttons at the right edge in add order: OK, then Cancel.
        FlowLayout layout = new FlowLayout( FlowLayout.RIGHT );
        this.setLayout( layout );
        TranslationManager tm;
        tm = TranslationManager.getInstance();
        // Labels come from the translation keys, but the mnemonics stay 'o' and 'c' whatever the
        // translated text is.
        okButton = new JButton( tm.translate( "OK" ) );
        okButton.setMnemonic( 'o' );
        // The panel itself listens to both buttons, and actionPerformed tells them apart.
        okButton.addActionListener( this );
        cancelButton = new JButton( tm.translate( "Cancel" ) );
        cancelButton.setMnemonic( 'c' );
        cancelButton.addActionListener( this );
        this.add( okButton );
        this.add( cancelButton );

        ComponentWidthAligner cwa = new ComponentWidthAligner();
        cwa.addComponents( new JComponent[] { okButton, cancelButton } );
        cwa.setTargetWidth( 75 );
    }

    /**
     * Handles button click events.
     * <p>
     * Delegates to {@code onOk} or {@code onCancel} based on which button
     * was clicked.
     * </p>
     *
     * @param evt The action event
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        Object o = evt.getSource();
        // Sources are compared by reference, and events from any other source are ignored.
        if (o == okButton) {
            onOk();
        } else if (o == cancelButton) {
            onCancel();
        }
    }

    /**
     * Called when the OK button is clicked.
     */
    protected abstract void onOk();

    /**
     * Called when the Cancel button is clicked.
     */
    protected abstract void onCancel();

    /**
     * Returns the OK button.
     *
     * @return The OK button
     */
    public JButton getOkButton() {
        // This is the live button, so changes to it affect the panel directly.
        return okButton;
    }

    /**
     * Returns the Cancel button.
     *
     * @return The Cancel button
     */
    public JButton getCancelButton() {
        return cancelButton;
    }
}
