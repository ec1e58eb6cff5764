/*
 * Minimal indexed container of executions that the manager uses as its registry.
 */
package app.process;

public interface ExecutionCollection {

  void add(BaseExecution e);

  BaseExecution get(int index);

  BaseExecution[] toArray();

  BaseExecution remove(BaseExecution e);

  BaseExecution removeAt(int index);

  int size();
}
