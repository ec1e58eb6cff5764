/*
 * Implements every progress callback as an empty method, so a listener can extend this class and
 * override only the events it needs.
 */
package app.progress;

public class StateAdapter
  implements ProgressListener
{
  @Override
  public void onRestarted(ProgressTask source)
  {
  }

  @Override
  public void onTitleChanged(ProgressTask source)
  {
  }

  @Override
  public void onStatusChanged(ProgressTask source)
  {
  }

  @Override
  public void onMaximumChanged(ProgressTask source)
  {
  }

  @Override
  public void onMinimumChanged(ProgressTask source)
  {
  }

  @Override
  public void onValueChanged(ProgressTask source)
  {
  }

  @Override
  public void onCompleted(ProgressTask source)
  {
  }

  @Override
  public void onCloseRequested(ProgressTask source)
  {
  }
  
  @Override
  public void onCancellableChanged(ProgressTask source) {
    
  }
  
  /**
   * The message callbacks also carry the new text, and the pane toggle carries its enabled state;
   * all of them are discarded here.
   */
  @Override
  public void onMessagesReplaced(ProgressTask source, String messages) {
    
  }
  
  @Override
  public void onMessageAppended(ProgressTask source, String message) {
    
  }
  
  @Override
  public void onMessagePaneToggled(ProgressTask source, boolean enabled) {
    
  }
}
