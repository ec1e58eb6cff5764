/*
 * Default no-op hooks that Dialogs calls around each option, input and message dialog; subclasses
 * override them.
 */
package app.dialog;

import java.awt.Component;

public class DialogHooks
{
  protected DialogHooks()
  {
  }

  protected void beforeShow()
  {
  }

  protected void afterShow()
  {
  }

  protected Component adjustComponent(Component originalComponent)
  {
    return originalComponent;
  }
}
