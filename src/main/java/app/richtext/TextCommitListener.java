package app.richtext;

/**
 * Call-back interface common to classes which intend to react to commits
 * of text entered into a {@code JTextField} or other document-backed
 * component.
 * 
 *
 */
public interface TextCommitListener {
  
  /**
   * Callback subscribers are notified through this method when the text
   * of a subject JTextField is committed.
   */
  public void onCommit(String value);
}
