/*
 * Holds a start line and column fixed at construction, plus end line and column that can be set
 * later and read 0 until then. toString gives "(startLine, startColumn) (endLine, endColumn)", so
 * new ElementLocation(3, 5) prints "(3, 5) (0, 0)".
 */
package app.xml.location;

/** Simple couple of ints describing a column and a line number,
 * with <b>end</b> positions. */
public class ElementLocation {
  private final int startLine;
  private final int startColumn;
  private int endLine;
  private int endColumn;

  public ElementLocation(int startLine, int startColumn) {
    this.startLine = startLine;
    this.startColumn = startColumn;
  }
  public ElementLocation(int startLine, int startColumn,
    int endLine, int endColumn) {
    this(startLine, startColumn);
    setEndLine(endLine);
    setEndColumn(endColumn);
  }
  public int getStartLine() {
    return startLine;
  }
  public int getStartColumn() {
    return startColumn;
  }
  public int getEndColumn() {
    return this.endColumn;
  }
  public int getEndLine() {
    return this.endLine;
  }
  public void setEndColumn(int value) {
    this.endColumn = value;
  }
  public void setEndLine(int value) {
    this.endLine = value;
  }
  @Override
  public String toString() {
    return
      "(" + getStartLine() + ", " + getStartColumn() + ")" +
      " " +
      "(" + getEndLine() + ", " + getEndColumn() + ")";
  }
}
