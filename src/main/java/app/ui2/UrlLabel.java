/*
 * Blue link-style label that wraps its text in HTML underline tags, opens its target in a browser
 * on mouse release, and shows the target as a tooltip. The static openUrl and browser path are
 * shared with CommandLabel, so one setBrowserPath call affects every label.
 */
package app.ui2;

import java.awt.Color;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.browser.BrowserLauncher;
import app.util.Log;

public class UrlLabel extends JLabel
{
	public static final Color linkColor = Color.decode("#0000ee");
	public static final Color visitedColor = Color.decode("#ee00ee");
	public static final Color hoverColor = Color.decode("#006CAF");
	private String target;
	private static String browserPath;
	
	public UrlLabel()
	{
		this(null);
	}
	
	public UrlLabel(String text)
	{
		this(text, SwingConstants.LEFT);
	}
	
	public UrlLabel(String text, int alignment)
	{
		this(text, null, alignment);
	}
	
	public UrlLabel(String text, String command)
	{
		this(text, command, SwingConstants.LEFT);
	}
	
	/**
	 * The two-string constructor passes its second argument here as the target.
	 */
	public UrlLabel(String text, String url, int alignment)
	{
		setHorizontalAlignment(alignment);
		setUnderlinedText(text, true);
		setTarget(url);
		applyStyle();
	}
	
	public void setUnderlinedText(String text, boolean enable)
	{
		// Null text keeps the current text. "Docs" becomes "<html><u>Docs</u></html>", or
		// "<html>Docs</html>" when enable is false.
		if (text != null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("<html>");
			if (enable)
				sb.append("<u>");
			sb.append(text);
			if (enable)
				sb.append("</u>");
			sb.append("</html>");
			setText(sb.toString());
		}
	}
	
	public void setTarget(String target)
	{
		this.target = target;
		setToolTipText(target);
	}
	
	public String getTarget()
	{
		return target;
	}
	
	private void applyStyle()
	{	
		setForeground(ComponentHelper.getFocusHighlightEnabled() 
			? new Color(43, 123, 185) :Color.blue);
		addMouseListener(new UrlLabelListener(this));
	}
	
	final void open()
	{
		openUrl(target);
	}

	static void openUrl(String url)
	{
		if (url != null)
		{
			// use the system browser unless a valid custom browser executable is configured
			boolean defaultBrowser = (browserPath == null || 
				browserPath.length() < 1 || !(new File(browserPath)).exists());
			try
			{
				if (defaultBrowser)
					BrowserLauncher.openURL(url);
				else
					Runtime.getRuntime().exec(new String[] {browserPath, url});
			}
			catch (Exception e)
			{
				Log.error(e);
			}
		}
	}
	
	public static void setBrowserPath(String path)
	{
		browserPath = path;
	}
}
