package app.setup;

import javax.swing.Icon;

import app.install3.InstallRecord;

/**
 * Provide a IdeInstallationStep which displays the provided icon and path
 * which was selected in the setup page.
 *
 * @see app.setup.IdeInstallationStep
 */
public final class IconStepProvider extends LazyStepProvider
{
	private final Icon icon;
    private final boolean visible;

	/**
	 * Defaults to a visible step.
	 */
	public IconStepProvider( Icon icon )
	{
        this( icon, true );
	}

    public IconStepProvider( Icon icon, boolean visible )
    {
        this.icon = icon;
        this.visible = visible;
    }

	/**
	 * LazyStepProvider calls this at most once per provider and reuses the step afterwards.
	 */
	@Override
	protected SetupStep createStep( InstallRecord installer )
	{
		return new IdeInstallationStep( installer, icon, this.visible );
	}
}
