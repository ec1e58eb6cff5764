/*
 * Drop handling for the favorites table that computes drag feedback only on entry: handleDragOver
 * runs once with the flag true, and moving over the table does nothing. Leaving resets the
 * renderer's drop state and repaints, and a drop still goes to handleDrop.
 */
package app.filechooser;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class ReadOnlyDropTargetListener implements DropTargetListener {


    final FavoritesPanel owner;

    ReadOnlyDropTargetListener(FavoritesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        owner.handleDragOver(dtde, true);
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        owner.renderer.resetDrop();
        owner.table.repaint();
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        owner.handleDrop(dtde);
    }
}
