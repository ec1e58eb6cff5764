/*
 * An abstract installer that also stores a frame icon path and an install path; subclasses supply
 * install and a default directory.
 */
package app.installer4;

import java.io.File;

public abstract class PathBasedInstaller extends Installer
{
	public PathBasedInstaller(final String title, final String iconFileName, final String frameIconFileName, final String installPath)
	{
		// The title icon file also serves as the setup image here.
		super(title, iconFileName);
		this.frameIconPath = frameIconFileName;
		this.installPath = installPath;
		// init runs after both paths are stored, so setup can read them.
		init();
	}

	public final void setFrameIconPath(String path)
	{
		frameIconPath = path;
	}

	public final String getFrameIconPath()
	{
		return frameIconPath;
	}

	public final void setInstallPath(String path)
	{
		installPath = path;
	}

	public final String getInstallPath()
	{
		return installPath;
	}

	public abstract void install();

	protected abstract File getDefaultDirectory();

	private String frameIconPath;
	private String installPath;
}
