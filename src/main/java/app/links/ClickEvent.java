package app.links;

/** A link found in the text: its character range and the target it opens. */
public class ClickEvent {
  /** First character of the link. */
  public final int start;
  /** Character past the end of the link. */
  public final int end;
  /** Link target. */
  public final String url;
  /** Constructor. */
  public ClickEvent(int start, int end, String url) {
    this.start = start;
    this.end = end;
    this.url = url;
  }
}
