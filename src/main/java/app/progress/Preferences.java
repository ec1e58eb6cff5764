/*
 * Contract for a preference store: enabled and visible flags, an array of values, proofing and
 * auto-correct switches, and reset, save, load and clearAll operations.
 */
package app.progress;

public interface Preferences {

  public void setEnabled(boolean enabled);

  public boolean isEnabled();
  
  public void setVisible(boolean visible);
  
  public boolean isVisible();
  
  public Object[] getValues();
  
  public void setValues(Object[] array);
  
  public void reset();
  
  public void save();

  public void load();
  
  public void clearAll();

  public boolean isProofing();

  public void setProofing(boolean proofing);

  public boolean isAutoCorrect();

  public void setAutoCorrect(boolean autoCorrect);

}
