/*
 * On every onShow, fills one panel from the installer mode's enabled products: each product's
 * setup step, then, when any is visible, an optional pre-configuration panel, a product selector
 * and glue. onHide unloads the placed steps and empties the panel. canMoveNext validates them all,
 * focuses the first reported component, and applies them only when every one passes. With no
 * visible step, the page applies the steps and tells its listener to go next, setting m_bNeedsLoad
 * so the following onShow moves back instead. Directory checks are cached per directory, so the
 * error dialog isn't repeated unless forced.
 */
package app.setup;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.util.Log;
import app.installer.wizard.WizardPage;
import app.install2.InstallationStore;
import app.installer3.InstallationServices;
import app.installer4.IdeIntegrationInstaller;
import app.installer4.Installer;
import app.product2.Product;
import app.dialog.Dialogs;
import app.ui3.GridBagBuilder;
import app.preconfig.PreConfigPanel;
import app.productselector.ProductSelector;
import p.swingui.SwingHelper;

public class IdeConfigurationPanel extends WizardPage
{
	// Members
	private final JComponent m_panel;
	/**
	 * Steps placed by the last onShow that found a visible step, in panel order. It is null when
	 * that build recorded none, and onHide and canMoveNext both treat null as no steps.
	 */
	private SetupStep[] m_configures;
	/**
	 * Created on first need and reused by later onShow calls instead of being rebuilt.
	 */
	private PreConfigPanel m_preConfig;
	/**
	 * Created on first need and reused by later onShow calls, like m_preConfig.
	 */
	private ProductSelector m_editionStep;
	/**
	 * Set when onShow advanced past this page on its own because no step was visible. The next
	 * onShow clears it and moves back instead of rebuilding the panel.
	 */
	private boolean m_bNeedsLoad;
    /**
     * Directory last checked by checkInstallDir. It is recorded whether the check passed or
     * failed.
     */
    private File m_lastDirectory;
    /**
     * Result of the check for m_lastDirectory, returned as-is while the directory is unchanged and
     * no check is forced.
     */
    private boolean m_bStatusGood;

	// Access
	public IdeConfigurationPanel()
	{
		// Starts false, so the first onShow always builds the panel.
		m_bNeedsLoad = false;
		JPanel panel = new JPanel();
		panel.setOpaque( false );
		m_panel = panel;
	}

	// WizardPage
	@Override
	public Component buildComponent()
	{
		return m_panel;
	}

	// WizardPage
	public String getTitle()
	{
		return "IDE Configuration";
	}

	// WizardPage
	public String getDescription()
	{
		return "Specify the installation directory of IDE(s).";
	}

	// WizardPage
	public boolean isSkippable()
	{
		return true;
	}

	/**
	 * Passes the wizard frame to the write-permission check, or the panel's root window when the
	 * wizard has no frame.
	 */
	private boolean verifyInstallation()
	{
        Component c = null;
        if ( getWizard().getFrame() != null )
            c = getWizard().getFrame();
        else
            c = SwingUtilities.getRoot( buildComponent() );
        return InstallationServices.getInstance().checkWritePermission( c );
    }

    /**
     * Returns whether the current install directory may be used. It re-runs the check only when
     * forced, on the first call, or when the directory differs from m_lastDirectory; otherwise the
     * cached result is returned.
     */
    private boolean checkInstallDir( boolean bForceCheck )
    {
        // Check directory
        File dir = InstallationServices.getInstance().getInstallDirectory();
        if ( bForceCheck || m_lastDirectory == null || !dir.equals( m_lastDirectory ) )
        {
            // A directory that InstallationStore reports as an existing installation directory is
            // rejected with an error dialog.
            if ( !InstallationStore.isInstallDir( InstallationServices.getInstance().getInstallDirectory() ) )
            {
                m_bStatusGood = true;
            }
			else
			{
				Dialogs.showMessageDialog2( SwingUtilities.getRoot( buildComponent() ), "The selected directory is invalid. It could be caused by one of the reasons below:\n" +
						"- The installation was installed by another user\n" +
						"- The version of the installed VP Suite is older than 2.0\n" +
						"- The installation was terminated abnormally\n" +
						"Please uninstall it first, or select another directory to proceed with.", "Invalid Directory", 2 );
				m_bStatusGood = false;
			}
            // Recorded even after a rejection, so a non-forced call for the same directory returns
            // false again without a second dialog. canMoveNext forces the check, so there the
            // dialog reappears.
            m_lastDirectory = dir;
        }
        return m_bStatusGood;
    }

    // WizardPage
	@Override
	public void onShow()
	{
		// Refreshes the store's product list before the checks. The result of verifyInstallation
		// is ignored here; only canMoveNext acts on it.
		InstallationStore.updateProducts( InstallationServices.getInstance().getInstallerMode().getProducts() );
		verifyInstallation();

        // Check directory
        checkInstallDir( false );

		// This is the showing after an automatic advance: move back on a new thread instead of
		// rebuilding.
		if ( m_bNeedsLoad )
		{
			m_bNeedsLoad = false;
			new Thread( new ConfigLoadTask( this ) ).start();
		}
		else
		{
			// Every step placed on the panel, in the order added, for validation and apply.
			Collection completed = new ArrayList();

			JComponent panel = m_panel;
			GridBagLayout layout = new GridBagLayout();
			panel.setLayout( layout );
			GridBagBuilder builder = new GridBagBuilder();
			builder.setFill( GridBagConstraints.HORIZONTAL );
			builder.setGridWidth( GridBagConstraints.REMAINDER );
			builder.setAnchor( GridBagConstraints.NORTHWEST );
			builder.setWeightX( 1.0 );
			// Each row spans the full width, stretches horizontally and gets a 10-pixel top gap.
			builder.insets.setTop( 10 );

			String desc = InstallationServices.getInstance().getInstallerMode().getDescription();
			// The banner is optional; without a description the first row is the first product
			// step.
			if ( desc != null )
			{
				JComponent label = SwingHelper.newBannerLabel( desc );
				panel.add( label );

				GridBagConstraints constraints = builder.getConstraints();
				layout.setConstraints( label, constraints );
			}

			// Becomes true once any visible product panel is found
			boolean bComplete = false;
			Installer installer = InstallationServices.getInstance().getInstallerMode();
			Product[] features = installer.getEnabledProducts();
			// A null product array counts as empty, which leaves bComplete false.
			int l = features == null ? 0 : features.length;
			for ( int i = 0; i < l; i++ )
			{
				// Get product panel
				SetupStep step = installer.getPanel( features[ i ] );
				// Products without a panel are skipped. A placed step counts toward bComplete only
				// when it reports visible; for example, three hidden steps still leave bComplete
				// false.
				if ( step != null )
				{
					// Add product panel
					panel.add( step.getComponent() );
					GridBagConstraints constraints = builder.getConstraints();
					layout.setConstraints( step.getComponent(), constraints );
					// Each placed step is loaded here and unloaded in onHide.
					step.load();
					completed.add( step );

					// Check complete state
					bComplete = ( bComplete || step.isVisible() );
				}
			}

			// Add third step
			if ( bComplete )
			{
				// Add user's installation steps
				boolean bNewInstall = true;
				try
				{
					// A new install means no product installation is recorded at the canonical
					// install path and the installer mode is not IdeIntegrationInstaller. If
					// resolving the path or the lookup throws, the default true is kept and the
					// pre-configuration panel is shown.
					bNewInstall = !InstallationStore.hasProductInstallation( InstallationServices.getInstance().getInstallDirectory().getCanonicalPath() ) && !( installer instanceof IdeIntegrationInstaller );
				}
				catch ( Exception x )
				{
					Log.c( x );
				}
				if ( bNewInstall ) // hide if user has already installed some products
				{
					// Add pre-configuration wizard page
					PreConfigPanel preConfig = m_preConfig;
					if ( null == preConfig )
					{
						m_preConfig = preConfig = new PreConfigPanel();
					}

					// Added, loaded and recorded, then hidden if it reports not visible. A hidden
					// panel still takes part in validate and apply.
					panel.add( preConfig.getComponent() );

					GridBagConstraints constraints = builder.getConstraints();
					layout.setConstraints( preConfig.getComponent(), constraints );

					preConfig.load();
					completed.add( preConfig );
					preConfig.getComponent().setVisible( preConfig.isVisible() );
				}

				// Add product selector
				ProductSelector productSelector = m_editionStep;
				// Whenever any product step is visible, this selector is placed, loaded and
				// recorded, then hidden if it reports not visible.
				if ( productSelector == null )
				{
					m_editionStep = productSelector = new ProductSelector();
				}

				panel.add( productSelector.getComponent() );

				GridBagConstraints constraints = builder.getConstraints();
				layout.setConstraints( productSelector.getComponent(), constraints );

				productSelector.load();
				completed.add( productSelector );
				productSelector.getComponent().setVisible( productSelector.isVisible() );

				// Add vertical glue to fill space
				Component box = Box.createGlue();
				// The glue is the last row and the only one given vertical weight 1.0 here, so
				// spare height goes below the steps.
				builder.setWeightY( 1.0 );
				panel.add( box );

				constraints = builder.getConstraints();
				layout.setConstraints( box, constraints );

				// Add loaded steps to list
				if ( completed.size() > 0 )
				{
					// Snapshot of the placed steps, read by onHide and canMoveNext.
					m_configures = new SetupStep[ completed.size() ];
					completed.toArray( m_configures );
				}
				else
				{
					// Only reached when nothing was collected, which leaves onHide and canMoveNext
					// with no steps.
					m_configures = null;
				}
			}
			else
			{
				// No visible step: mark the page for the move back, then apply the steps directly,
				// without the validation done in canMoveNext. The advance is queued with
				// invokeLater, so it runs after the current event finishes.
				m_bNeedsLoad = true;

				// Convert to array for convenience
				SetupStep[] steps = new SetupStep[ completed.size() ];
				completed.toArray( steps );

				// Apply selections to product preference
				int nSize = steps == null ? 0 : steps.length;
				for ( int i = 0; i < nSize; i++ )
				{
					steps[ i ].apply();
				}

				// Prepare to re-create components
				SwingUtilities.invokeLater( new ConfigInitTask( this ) );
			}
		}
	}

	// WizardPage
	@Override
	public void onHide()
	{
		// Convert to array for convenience
		SetupStep[] steps = m_configures;
		// A null array means the last onShow recorded nothing to unload.
		int nSize = steps == null ? 0 : steps.length;
		for ( int i = 0; i < nSize; i++ )
		{
			steps[ i ].unload();
		}
		// Empties the panel so the next onShow rebuilds every row from scratch.
		m_panel.removeAll();
	}

	// WizardPage
	@Override
	public boolean canMoveNext()
	{
		// Fails before any step is validated when the write-permission check fails.
		if ( !verifyInstallation() )
			return false;

        // The forced check runs again even for an unchanged directory, so a rejected directory
        // shows its dialog each time next is pressed.
        if ( !checkInstallDir( true ) )
            return false;

        // Access data
		boolean bValid = true;
		StringBuffer message = null;

		// Convert to array for convenience
		SetupStep[] steps = m_configures;
		int nSize = steps == null ? 0 : steps.length;

		// Validate configurations
		String[] reason = new String[ 2 ];
		Component comp = null;
		Component[] affectedComponentReturn;

		for ( int i = 0; i < nSize; i++ )
		{
			// A fresh one-slot array for each step, so a component left by an earlier step isn't
			// picked up again.
			affectedComponentReturn = new Component[ 1 ];

			// Every step is validated even after a failure. For example, two failing steps with
			// messages A and B build " - A\n - B\n".
			if ( !steps[ i ].validate( reason, affectedComponentReturn ) )
			{
				bValid = false;

				if ( reason[ 1 ] != null )
				{
					if ( message == null )
					{
						message = new StringBuffer( 128 );
					}
					message.append( " - " ); // order as in input sequence
					message.append( reason[ 1 ] );
					message.append( "\n" );
				}

				reason[ 0 ] = null;
				reason[ 1 ] = null;
			}

			// Only the first non-null component is kept for focus, taken from whichever step set
			// it, whether or not that step failed.
			if ( comp == null )
			{
				comp = affectedComponentReturn[ 0 ];
			}
		}

		// Focus on error component
		if ( null != comp )
		{
			comp.requestFocus();
			{ // bring error component into view
				Rectangle r = comp.getBounds(); // get current bounds
				Component c = comp; // skip the first level
				Component p = c.getParent();
				// Climbs the parents, adding each parent's offset to r; for example, y 10 inside a
				// panel at y 40 becomes y 50. At the first JScrollPane parent, the child directly
				// under it scrolls r into view, and setting c to null ends the loop. The loop also
				// ends at a non-JComponent or when no parent is left.
				while ( c instanceof JComponent && p != null )
				{
					if ( p instanceof JScrollPane )
					{
						( ( JComponent ) c ).scrollRectToVisible( r ); // found the largest enclosing scroll pane
						c = null; // non-exist component
					}
					else
					{
						int x = p.getX(), y = p.getY();
						r.x += x;
						r.y += y;
						c = p;
						p = c.getParent();
					}
				}
			}
			// select the whole text of the error component
			try
			{
				// Selecting the whole text lets the user retype the value. Any exception here is
				// only logged and does not change the result.
				if ( comp instanceof JTextComponent )
				{
					JTextComponent jc = ( JTextComponent ) comp;
					String s = jc.getText();
					if ( s != null )
						jc.select( 0, s.length() );
				}
			}
			catch ( Exception x )
			{
				Log.c( x );
			}
		}

		// Check for success results
		if ( bValid )
		{
			// Apply selections to product preference
			nSize = steps == null ? 0 : steps.length;
			// Settings are written only after every step has passed, in panel order.
			for ( int i = 0; i < nSize; i++ )
			{
				steps[ i ].apply();
			}

			// Allow forward
			return super.canMoveNext();
		}

		// Check for error message
		if ( message != null )
		{
			// The dialog appears only when at least one failing step gave a message. A failure
			// without one just blocks the move, apart from the focus change.
			message.insert( 0, "Configuration Failed:\n\n" );
			Dialogs.showMessageDialog2( SwingUtilities.getRoot( buildComponent() ), message.toString(), InstallationServices.getInstance().getInstallerMode().getTitle(), 0 );
		}

		return false;
	}
}
