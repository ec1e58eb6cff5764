/*
 * Runnable that hands its page to the page's controller through next.
 */
package app.installer.wizard;

class BackPageTask
  implements Runnable
{
  final WizardPage page;

  BackPageTask(WizardPage page)
  {
    this.page = page;
  }

  public void run()
  {
    this.page.getListener().next(this.page);
  }
}
