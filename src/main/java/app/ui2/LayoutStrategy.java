/*
 * Defines a deferred layout step: measure derives a value from components, accepts decides whether
 * to keep it, and apply later uses it on the same components.
 */
package app.ui2;

import java.awt.Component;

public abstract class LayoutStrategy<Type> {
  public abstract Type measure(Component... components);
  public abstract boolean accepts(Type value);
  public abstract void apply(Type value, Component... components);
  protected final void revalidateComponent(Component c) {
    c.revalidate();
  }
}
