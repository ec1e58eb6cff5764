/*
 * Keeps WizardFrame in step with the ScreenManager. On a page change it sets the header text, uses
 * the framed look for skippable pages and the plain look otherwise, and shows a newly built
 * component. Every event refreshes the buttons.
 */
package app.installer.wizard;

class WizardListener
  implements ScreenListener
{
  final WizardFrame frame;

  WizardListener(WizardFrame frame)
  {
    this.frame = frame;
  }

  public void onScreenChanged(InstallPage panel, InstallPage lastPanel)
  {
    this.frame.titleLabel.setText(panel.getTitle());
    this.frame.descriptionArea.setText(panel.getDescription());
    if (panel.isSkippable())
      this.frame.pageHolder.activate();
    else {
      this.frame.pageHolder.deactivate();
    }
    this.frame.pageHolder.showPage(panel.buildComponent(), panel.fillsHeight());
    WizardFrame.refreshButtons(this.frame, panel);
  }

  public void onStart()
  {
    WizardFrame.refreshButtons(this.frame, this.frame.navigator.getCurrent());
  }

  public void onShow()
  {
    WizardFrame.refreshButtons(this.frame, this.frame.navigator.getCurrent());
  }

  public void onHide()
  {
    WizardFrame.refreshButtons(this.frame, this.frame.navigator.getCurrent());
  }

  public void onStop()
  {
    // On stop, the current page is rebuilt and shown again.
    this.frame.pageHolder.showPage(this.frame.navigator.getCurrent().buildComponent(), this.frame.navigator.getCurrent().fillsHeight());
    WizardFrame.refreshButtons(this.frame, this.frame.navigator.getCurrent());
  }
}
