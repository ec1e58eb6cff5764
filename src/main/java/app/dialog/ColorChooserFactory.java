/*
 * Shows the standard Swing colour dialog and returns the chosen colour, or null when the user
 * cancels; a subclass can replace it through DialogFactories.
 */
package app.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JColorChooser;

public class ColorChooserFactory
{
  public Color showColorChooser(Component component, String title, Color color)
    throws HeadlessException
  {
    return JColorChooser.showDialog(component, title, color);
  }  
}
