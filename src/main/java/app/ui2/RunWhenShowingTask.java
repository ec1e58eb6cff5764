/*
 * Carries a strategy and its components onto the event thread, where runWhenShowing runs again and
 * then takes its main path.
 */
package app.ui2;

import java.awt.Component;

final class RunWhenShowingTask implements Runnable {
  final LayoutStrategy strategy;
  final Component[] components;

  RunWhenShowingTask(LayoutStrategy strategy, Component[] components) {
    this.strategy = strategy;
    this.components = components;
  }

  @Override
  public void run() {
    ShowingWatcher.runWhenShowing(strategy, components);
  }

}
