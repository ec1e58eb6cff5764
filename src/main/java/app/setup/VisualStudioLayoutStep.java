/*
 * A product page whose path chooser is a VisualStudioPathInput. load fills the chooser's versions
 * from the product's locator and stored location before the base load, and unload does nothing.
 * After base validation succeeds, a version code of a to g or u asks the user to confirm, and any
 * answer other than the first option fails validation.
 */
package app.setup;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.install3.InstallRecord;
import app.ide.VisualStudioLocator;
import app.product2.ProductDescriptor;
import p.pathpicker.PathInput;
import p.pathpicker.VisualStudioPathInput;

public class VisualStudioLayoutStep extends AbstractProductPage
{
	VisualStudioLayoutStep( InstallRecord installer )
	{
		super( installer );
	}

	// SetupStep
	@Override
	public void load()
	{
		VisualStudioPathInput path = ( VisualStudioPathInput ) getPathChooser();

        ProductDescriptor product = ( ProductDescriptor ) getPageContext().getProduct();
		// The version list is filled before the base load runs.
		path.populateVersions( ( VisualStudioLocator ) product.getLicenseInfo(), product.getInstallRecord().getLocation() );
		super.load();
	}

	/**
	 * Replaces the base unload with nothing, so the base page's unload never runs for this step.
	 */
	@Override
	public void unload()
	{
	}

	// AbstractProductPage
	@Override
	protected PathInput createPathChooser( ProductDescriptor product )
	{
		return new VisualStudioPathInput( product.getLabel(), product.getInstallRecord().getLocation(), ( VisualStudioLocator ) product.getLicenseInfo() );
	}

	// AbstractProductPage
	@Override
	public boolean validate( String[] reason, Component[] affectedComponentReturn )
	{
		boolean res = super.validate( reason, affectedComponentReturn );
		if ( res )
		{
			// Starts true, so an exception while detecting the version still leads to the
			// confirmation dialog.
			boolean vs2003 = true;
			try
			{
				VisualStudioPathInput path = ( VisualStudioPathInput ) getPathChooser();
				String directory = path.getPath();
				// Codes a to g and u keep the flag set; any other code clears it.
				char vsVersion = VisualStudioLocator.getInstance().detectVersionCode( directory );
				switch ( vsVersion )
				{
					case 'a':
					case 'b':
					case 'c':
					case 'd':
					case 'e':
					case 'f':
					case 'g':
					case 'u':
						break;
					default:
						vs2003 = false;
				}
			}
			catch ( Exception e )
			{
			}
			if ( vs2003 )
			{
				// anything but YES cancels the step
				if (	Dialogs.showOptionDialog(
							SwingUtilities.getRoot( getComponent() ),
							"Installing " + getPageContext().getProduct().getName() + " will restore the layout of your Visual Studio to default. Are you sure to proceed?",
							"Warning",
							0,
							2 )
							!= 0
				)
					res = false;
			}
		}
		return res;
	}
}
