package app.textlink;

/**
 * Rule for link lookup. If the text is different from the url the text is going
 * to be drawn but the url is going to be open on follow.
 */
public class LinkRule {
// ------------------------------------------------------------------------------------------------
    public final String url;
    /**
     * Matched literally in the content. highlightLinks skips rules whose text is null or empty.
     */
    public final String text;
// ------------------------------------------------------------------------------------------------
    /**
     * Initializes rule with text equeal to url.
     *
     * @param url url link.
     *
     */
    public LinkRule(String url) {
        // With one argument, the same string is both matched and opened.
        this(url, url);
    }

    /**
     * Initializes rule with url and text.
     *
     * @param url url opened on follow.
     * @param text text matched in the content.
     *
     */
    public LinkRule(String url, String text) {
        this.url = url;
        this.text = text;
    }
// ------------------------------------------------------------------------------------------------
}
