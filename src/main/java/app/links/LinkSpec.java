package app.links;

/**
* Supports a clickable specification.
*/
public class LinkSpec {
  /** Link target, opened when a match is clicked. */
  public final String displayText;
  /** Pattern to find. */
  public final String pattern;

  /** Constructor. */
  public LinkSpec(String displayText, String pattern) {
    this.displayText = displayText;
    this.pattern = pattern;
  }

  /** Constructor. */
  public LinkSpec(String both) {
    // The same text serves as both the pattern to find and the link target.
    this(both, both);
  }
}
