package xsd.model;

import java.util.Iterator;

/**
 * Describes a list or collection of documentation elements.
 */
public interface SchemaList {

  Documentation getFirst();

  /**
   * A variant of getFirst whose flag effect is left to implementations.
   */
  Documentation getFirstOrCreate(boolean signal);

  void add(Documentation doc);

  void remove(Documentation doc);

  int indexOf(Documentation doc);

  int size();

  Documentation get(int index);

  Iterator iterator();

}
