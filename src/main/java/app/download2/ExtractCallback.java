/*
 * Invoked after extraction, while the progress component is still disabled.
 */
package app.download2;

import app.update2.Component2;

public interface ExtractCallback {
    public void onExtracted(Component2 comp);
}
