package app.textlink;

/**
 * A link occurrence in the text: its character range and the url opened on follow.
 */
class LinkSpan {
// ------------------------------------------------------------------------------------------------
    public final int start;
    public final int end;

    public final String url;
// ------------------------------------------------------------------------------------------------
    LinkSpan(int start, int end, String url) {
        this.start = start;
        this.end = end;

        this.url = url;
    }
// ------------------------------------------------------------------------------------------------
}
