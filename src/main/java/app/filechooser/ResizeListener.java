/*
 * Resizes the list view's layered pane and scroll pane to the view's full size on every resize. A
 * JLayeredPane has no layout manager by default, so its children would otherwise not follow the
 * view's size.
 */
package app.filechooser;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;

 class ResizeListener extends ComponentAdapter {
    final JLayeredPane layers;
    final JScrollPane scroller;
    final FileListView listView;

    ResizeListener(FileListView listView,
            JLayeredPane layers,
            JScrollPane scroller) {
        this.listView = listView;
        this.layers = layers;
        this.scroller = scroller;
    }

    public void componentResized(ComponentEvent ev) {
        Dimension size = listView.getSize();
        layers.setSize(size);
        scroller.setSize(size);
        scroller.validate();
    }
}
