/*
 * Default cancel rule that allows cancelling from any page without asking.
 */
package app.installer.wizard;

public class CancelPolicy
{
  public boolean canCancel(InstallPage panel)
  {
    return true;
  }
}
