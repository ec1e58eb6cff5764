/*
 * Rebuild handler for a ShapedTextField: after the base notification it reapplies the scaled font
 * and then calls the field's onRebuild hook, so overrides of that hook see the updated layout.
 */
package app.richtext;

import uiwidgets.htmltextpane.RebuildDescriptionEditor;

class TextFieldRebuildListener extends RebuildDescriptionEditor {
    final ShapedTextField owner;

    TextFieldRebuildListener(ShapedTextField owner) {
        this.owner = owner;
    }

    @Override protected void onRebuild() {
        super.notifyRebuilded();
        owner.refreshLayout();
        owner.onRebuild();
    }
}
