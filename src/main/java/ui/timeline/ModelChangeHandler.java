/*
 * Each model change copies the model's selected index into the view without firing the view's own
 * listeners, then repaints.
 */
package ui.timeline;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ModelChangeHandler implements ChangeListener {
    final TimelineView view;

    ModelChangeHandler(TimelineView view) {
        this.view = view;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        view.setSelectedIndex(view.model.getSelectedIndex(), false);
        view.repaint();
    }
}
