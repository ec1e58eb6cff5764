/*
 * Runs rebuild handling for a ScalableFormattedField: after the base notification it calls the
 * field's refreshFont and then its reset, in that order.
 */
package app.richtext;

import uiwidgets.htmltextpane.RebuildDescriptionEditor;

class OwnerRebuildListener extends RebuildDescriptionEditor {
    final ScalableFormattedField owner;

    OwnerRebuildListener(ScalableFormattedField owner) {
        this.owner = owner;
    }

    @Override protected void onRebuild() {
        super.notifyRebuilded();
        owner.refreshFont();
        owner.reset();
    }
}
