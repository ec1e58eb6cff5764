package app.ui2;

/**
 * Callback for links in the error dialog
 * 
 *
 */
public interface LinkCallback {
    /**
     * Called when the user clicks on the link label text
     */
    public void onLinkClicked(String text);
}
