/*
 * Stores executions in a synchronized Vector in insertion order and casts entries back to
 * BaseExecution when reading them.
 */
package app.process;

import java.util.Vector;

public class ExecutionList implements ExecutionCollection {

  private Vector items;
  
  public ExecutionList() {
    super();
    this.items = new Vector();
  }

  @Override
  public void add(BaseExecution e) {
    this.items.add(e);
  }

  @Override
  public BaseExecution get(int index) {
    return (BaseExecution)items.get(index);
  }

  @Override
  public BaseExecution remove(BaseExecution e) {
    // Removes the first matching element and returns it, or returns null if it was not present.
    if (this.items.remove(e)) {
      return e;
    }
    return null;
  }

  @Override
  public BaseExecution removeAt(int index) {
    // An index out of range throws from Vector.get before anything is removed.
    return remove(get(index));
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public BaseExecution[] toArray() {
    return (BaseExecution[])items.toArray(new BaseExecution[size()]);
  }

}
