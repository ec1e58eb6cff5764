/*
 * A button whose icon and size grow by a scale factor, measured against the icon's natural size
 * and the last preferred size that was set.
 */
package app.db;

import java.awt.Dimension;

import javax.swing.Icon;

import app.ui2.ScaledIcon;

public class ScalableButton extends StatefulButton {

  private double scale = 1;

  private Dimension basePreferredSize;

  public ScalableButton(Icon icon) {
    super();
    // The scale is still 1 at this point, so the wrapped icon starts at the base icon's own size.
    setIcon(new ScaledIcon(icon, icon.getIconWidth() * scale, icon.getIconHeight() * scale));
    basePreferredSize = this.getPreferredSize();
  }

  @Override
  public void setPreferredSize(Dimension preferredSize) {
    super.setPreferredSize(preferredSize);
    basePreferredSize = preferredSize;
  }

  public void setScale(double scale) {
    this.scale = scale;

    ScaledIcon scaledIcon = (ScaledIcon) getIcon();

    Icon baseIcon = scaledIcon.getBaseIcon();
    scaledIcon.setSize(this.scale * baseIcon.getIconWidth(),
        this.scale * baseIcon.getIconHeight());

    // Sizes are taken from the remembered base size, so repeated calls do not compound: a 24x24
    // base at scale 1.5 gives 36x36.
    setSize((int) (basePreferredSize.width * this.scale), (int) (basePreferredSize.height * this.scale));
  }
}
