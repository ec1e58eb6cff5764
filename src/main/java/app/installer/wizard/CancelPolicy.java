package app.installer.wizard;

public class CancelPolicy
{
  public boolean canCancel(FormPanel panel)
  {
    return true;
  }
}
