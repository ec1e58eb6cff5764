/*
 * Groups all edits made by one replace call into a single undoable step. A fresh EditCounter is
 * installed on the TextUndoManager before the replace. If its edit count is then above zero, it is
 * ended and added to the undo manager.
 */
package app.richtext;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

class UndoCaptureFilter extends DocumentFilter {



  @Override
  public void replace(DocumentFilter.FilterBypass fb, int offset,
      int length, String str, AttributeSet attrSet)

      throws BadLocationException {
    // Edits made while suspended or while an undo or redo is being replayed pass through without
    // being recorded.
    if (this.editor.isSuspended() || this.editor.performingUndoRedo) {
      super.replace(fb, offset, length, str, attrSet);
      return;
    }

    this.editor.compoundEdit = new EditCounter();
    super.replace(fb, offset, length, str, attrSet);
    if (this.editor.compoundEdit.getEditCount() > 0) {
      this.editor.compoundEdit.end();
      this.editor.undoManager.addEdit(this.editor.compoundEdit);
    }
    this.editor.compoundEdit = null;
  }

  final TextUndoManager editor;

  UndoCaptureFilter(TextUndoManager editor) {
    this.editor = editor;
  }

}
