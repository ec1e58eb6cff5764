/*
 * A setup step that only displays a product: a bordered panel with the product label on the left
 * and, on the right, the given icon. Below the icon comes an edition selector when the product
 * lists editions, or otherwise a bold edition label when the record has an edition. Validation
 * always passes, and load and unload do nothing. apply stores the absolute path of the shared
 * install directory as the record's location.
 */
package app.setup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.installer.finish.BorderedPanel;
import app.installer3.InstallationServices;
import app.install3.InstallRecord;
import app.product2.Product;
import app.util.ScaleManager;
import app.wizard.edition.EditionSelector;
import app.wizard.edition.EditionSyncListener;

public class IdeInstallationStep implements SetupStep
{
	// Members
	private final InstallRecord installer;
	private final Component view;
	/**
	 * Fixed at construction. IdeConfigurationPanel reads it to decide whether any visible step
	 * exists on its page.
	 */
	private final boolean visible;

	// Access
	IdeInstallationStep( InstallRecord installer, Icon icon, boolean visible )
	{
		this.installer = installer;
		this.visible = visible;

		Product feature = installer.getFeature();
		JComponent panel = new BorderedPanel( feature );
		JLabel pathlabel = new JLabel( feature.getLabel() );
		JLabel iconlabel = new JLabel( icon );
		// create selector
		EditionSelector editionSelector;
		String[] editions = feature.getEditions();
		// The selector exists only when the product lists at least one edition. Its
		// EditionSelectionListener writes selections into the record, and the record receives an
		// EditionSyncListener for the selector.
		if ( editions != null && editions.length > 0 )
		{
			editionSelector = new EditionSelector( feature.getEditions(), installer.getEdition(), feature.getDefaultEdition() );
			editionSelector.addSelectionListener( new EditionSelectionListener( this, installer, editionSelector ) );
			installer.addStateListener( new EditionSyncListener( editionSelector ) );
		}
		else
		{
			editionSelector = null;
		}

		JPanel p2 = new JPanel();
		p2.setOpaque( false );
		p2.setLayout( new BoxLayout( p2, javax.swing.BoxLayout.Y_AXIS ) );

		JPanel p3 = new JPanel();
		p3.setOpaque( false );
		p3.setLayout( new BoxLayout( p3, javax.swing.BoxLayout.Y_AXIS ) );

        JPanel p4 = new JPanel( new BorderLayout() );
        p4.setOpaque( false );
        p4.add( iconlabel, BorderLayout.WEST );
        p3.add( p4 );
		if ( editionSelector != null )
		{
			// Add a gap between icon and selector
			p3.add( Box.createVerticalStrut( 5 ) );
			p3.add( editionSelector.getComponent() );
		}
		// without an edition selector, show the edition explicitly
		else if ( installer.getEdition() != null )
		{
			// One specific edition name is shown as-is; any other gets " Edition" appended, so
			// "Standard" shows as "Standard Edition". The font is bold at 16 points, scaled
			// through ScaleManager.
			String s = installer.getEdition();
			JLabel edition;
			if ( "Simulacian".equals( s ) )
				edition = new JLabel( installer.getEdition() );
			else
				edition = new JLabel( installer.getEdition() + " Edition" );
			edition.setFont( edition.getFont().deriveFont( Font.BOLD, ScaleManager.getInstance().scaleFloat( 16.0F ) ) );
			edition.setOpaque( false );
			// The 10-pixel left inset indents the edition text relative to the icon above it.
			edition.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 0 ) );

			// p4 is reused as a variable. The icon panel already added to p3 is not affected.
			p4 = new JPanel( new BorderLayout() );
			p4.setOpaque( false );
			p4.add( edition, BorderLayout.SOUTH );

			p3.add( Box.createVerticalStrut( 5 ) );
			p3.add( p4 );
		}
		JPanel p5 = new JPanel( new BorderLayout() );
		p5.setOpaque( false );
		p5.add( p3, BorderLayout.WEST );

		p2.add( p5 );

		// Third reuse of p4: it holds the product label at the top of the left-hand column.
		p4 = new JPanel( new BorderLayout() );
		p4.setOpaque( false );
		p4.add( pathlabel, BorderLayout.NORTH );
		panel.add( p2, BorderLayout.CENTER );
		panel.add( p4, BorderLayout.WEST );
		view = panel;
	}

	// SetupStep
	public Component getComponent()
	{
		return view;
	}

	// SetupStep
	public boolean isVisible()
	{
		return visible;
	}

	// SetupStep
	public final boolean validate( String[] reason, Component[] affectedComponentReturn )
	{
		// Always true. Directory checks are done by IdeConfigurationPanel.canMoveNext before any
		// step is validated.
		return true;
	}

	// SetupStep
	public void apply()
	{
		// Reads the shared install directory when apply runs, so a directory chosen after
		// construction is still used.
		installer.setLocation( InstallationServices.getInstance().getInstallDirectory().getAbsolutePath() );
	}

	// SetupStep
	public void load()
	{
	}

	// SetupStep
	public void unload()
	{
	}
}
