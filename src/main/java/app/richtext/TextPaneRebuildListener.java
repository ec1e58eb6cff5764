/*
 * Rebuild handler for a ShapedTextPane: after the base notification it reapplies the font, border
 * and tabs, then calls the pane's onRebuild hook.
 */
package app.richtext;

import uiwidgets.htmltextpane.RebuildDescriptionEditor;

class TextPaneRebuildListener extends RebuildDescriptionEditor {
    final ShapedTextPane owner;

    TextPaneRebuildListener(ShapedTextPane owner) {
        this.owner = owner;
    }

    @Override protected void onRebuild() {
        super.notifyRebuilded();
        owner.refreshAll();
        owner.onRebuild();
    }
}
