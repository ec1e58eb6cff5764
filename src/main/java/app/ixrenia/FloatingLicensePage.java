/*
 * Wizard page for the floating license server's port and key file, built on ServerPortPage with a
 * single port that defaults to 1998. Back is enabled only when the base page allows it and the
 * flag given to the constructor is true. validateLicense rejects the port when
 * LicenseServerCheck.isServerAvailable reports it, when ServerConnectivity.isServerReachable
 * reports it, or when isServerAvailable reports the port read from the bin folder's server info
 * file.
 */
package app.ixrenia;

import java.io.File;

import javax.swing.SwingUtilities;

import app.installer3.InstallationServices;
import app.license.LicenseServerCheck;
import app.license.ServerConnectivity;
import app.license.file.LicenseFilePanel;
import app.license.file.LicenseKeyChooser;
import app.product2.Product;
import app.teamwork.setup.ServerPortPage;

public class FloatingLicensePage extends ServerPortPage
{
	public static final String serviceName = "VPLicenseServiceController";
	public static final String servletPath = "/servlet/VPLicenseServiceController";
	private boolean licenseEnabled = true;

	public FloatingLicensePage(boolean enabled)
	{
		super("Floating License Server", false);
		this.licenseEnabled = enabled;
	}

	@Override
	public boolean isBackEnabled()
	{
		return super.isBackEnabled() && this.licenseEnabled;
	}

	@Override
	public String getDescription()
	{
		return "Set the port number, and select the license key (\"floatinglicense.keys\") for "
				+  getProductName() + ".";
	}

	@Override
	protected LicenseFilePanel createPanel(Product product)
	{
		return new LicenseKeyChooser(product.getInstallRecord(), null);
	}

	@Override
	protected boolean isLocked()
	{
		return false;
	}

	@Override
	protected boolean validateLicense(String host, String[] message)
	{
		// Every probe targets the loopback address, so only servers on this machine are checked.
		boolean isRunning = LicenseServerCheck.isServerAvailable("127.0.0.1", host, SwingUtilities.getRoot(this.buildComponent()));
		if (isRunning)
		{
			message[0] = "It is detected Floating License Server is running. " +
					"Please shutdown the Floating License Server before proceeding";
		}
		else
		{
			isRunning = ServerConnectivity.isServerReachable("127.0.0.1", host, SwingUtilities.getRoot(this.buildComponent()));
			if (isRunning)
			{
				message[0] = "The port \"" + host + "\" is used by another application. " +
						"Please specify another port.";
			}
			else
			{
				// a server started earlier records its port in this file
				File installDir = InstallationServices.getInstance().getInstallDirectory();
				File binDir = new File(installDir, "bin");
				File serverFile = new File(binDir, ".vpFloatingLicenseServerInfo");
				if (serverFile.exists())
				{
					String port = LicenseServerCheck.readVersionLine(serverFile);
					// A null result from the info file skips this last probe.
					if (port != null)
					{
						isRunning = LicenseServerCheck.isServerAvailable("127.0.0.1", port, SwingUtilities.getRoot(this.buildComponent()));
						if (isRunning)
						{
							message[0] = "It is detected that Floating License Server is running. " +
									"Please shutdown the Floating License Server before proceeding";
						}
					}
				}
			}
		}
		// The port is valid only when none of the probes found a running server.
		return !isRunning;
	}

	@Override
	protected String getDefaultPort()
	{
		return "1998";
	}

	@Override
	protected String getPortLabel()
	{
		return "Port:";
	}

	@Override
	protected boolean hasSecondPort()
	{
		return false;
	}

	@Override
	protected String getSecondPortDefault()
	{
		return null;
	}

	@Override
	protected String getSecondPortLabel()
	{
		return null;
	}
}
