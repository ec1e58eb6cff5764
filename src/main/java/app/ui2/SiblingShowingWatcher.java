/*
 * Pairs a showing watcher with a layout strategy and its measured value for a group of components.
 * The first show or hide of any member disposes every watcher in the group. On a show it also
 * applies the value to all the components.
 */
package app.ui2;

import java.awt.Component;

final class SiblingShowingWatcher extends ShowingWatcher {

  final LayoutStrategy strategy;
  final Object value;
  final Component[] components;
  final ShowingWatcher[] siblings;

  SiblingShowingWatcher(Component c, LayoutStrategy strategy, Object value, Component[] components, ShowingWatcher[] siblings) {
    super(c);
    // The showing state is checked only once the fields are set, since onShown() uses them.
    this.strategy = strategy;
    this.value = value;
    this.components = components;
    this.siblings = siblings;
    checkShowing();
  }

  @Override
  protected void onShown() {
    super.onShown();
    // Siblings are disposed before the strategy runs, so the layout changes that apply causes
    // cannot set off another watcher in the group.
    disposeSiblings();
    strategy.apply(value, components);
  }

  @Override
  protected void onHidden() {
    super.onHidden();
    disposeSiblings();
  }

  private void disposeSiblings() {
    for (ShowingWatcher sibling : siblings) {
      sibling.dispose();
    }
  }

}
