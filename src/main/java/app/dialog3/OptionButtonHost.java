/*
 * Declares an owner, extending PanelOwner, that keeps a selected and an enabled state, a default
 * and a cancel button, whether cancelling is enabled, and a width.
 */
package app.dialog3;

import javax.swing.AbstractButton;

public interface OptionButtonHost extends PanelOwner
{
  public void setSelected(boolean p0);
  public boolean isSelected();
  public void setEnabled(boolean p0);
  public boolean isEnabled();
  public void setDefaultButton(AbstractButton button);
  public AbstractButton getDefaultButton();
  public void setCancelButton(AbstractButton button);
  public AbstractButton getCancelButton();
  public int getWidth2();
  public void setCancelEnabled(boolean enabled);
  public boolean isCancelEnabled();
}
