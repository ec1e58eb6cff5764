/*
 * Builds read-only, transparent JEditorPane instances that render an HTML fragment inside a body
 * styled with the Dialog font, and shows them in message dialogs. Scaling happens one of two ways:
 * through a scaled editor kit, or by scaling the pixel font size.
 */
package app.ui2;

import java.awt.Component;

import javax.swing.JEditorPane;
import javax.swing.text.DefaultCaret;

import uiwidgets.htmltextpane.SimpleScaledHTMLEditorKit;

import app.dialog.Dialogs;
import app.util.Log;
import app.util.ScaleManager;

public class HtmlPanes
{
	public static void showHtml(Component c, String html)
	{
		JEditorPane ep = createHtmlPane(html);
		Dialogs.showMessageDialog2(c, ep);
	}
	
	public static void showHtmlDialog(Component c, String html, String title, int messageType)
	{
		JEditorPane ep = createHtmlPane(html);
		Dialogs.showMessageDialog2(c, ep, title, messageType);
	}
	
	public static JEditorPane createHtmlPane(String html)
	{
		return createConfiguredHtmlPane(html, false, false);
	}

	public static JEditorPane createConfiguredHtmlPane(String html, boolean fixedCaret, boolean controlFontSize)
	{
		JEditorPane ep = new JEditorPane();
		if (fixedCaret)
		{
			// NEVER_UPDATE keeps the caret from following text changes. Caret types other than
			// DefaultCaret are left as they are.
			if (ep.getCaret() instanceof DefaultCaret) 
				((DefaultCaret)ep.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
		}
		int fontSize = 10;
		
		if (controlFontSize)
		{
			try
			{
				// A scale factor of exactly 1 keeps the default kit. Any failure while building
				// the scaled kit is only logged, leaving an unscaled pane at 10px.
				float scaleFactor = ScaleManager.getInstance().getScaleFactor();
				if (scaleFactor != 1)
				{
					ep.setEditorKit(new SimpleScaledHTMLEditorKit(scaleFactor, ep));
				}
			}
			catch (Exception e)
			{
				Log.debug(e);
			}
		}
		else
			fontSize = (int)ScaleManager.getInstance().scaleFloat((float)fontSize);
		
		ep.setOpaque(false);
		ep.setContentType("text/html");
		ep.setText("<html><body style=\"font-family: Dialog; font-size:" + fontSize + "px\">" + html + "</body></html>"); 
		ep.setEditable(false);
		ep.addHyperlinkListener(new ScaledIconResource());
		return ep;
	}
}
