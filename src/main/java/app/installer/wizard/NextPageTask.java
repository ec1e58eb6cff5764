/*
 * Runnable that hands its page to the page's controller through previous.
 */
package app.installer.wizard;

class NextPageTask
  implements Runnable
{
  final WizardPage page;

  NextPageTask(WizardPage page)
  {
    this.page = page;
  }

  public void run()
  {
    this.page.getListener().previous(this.page);
  }
}
