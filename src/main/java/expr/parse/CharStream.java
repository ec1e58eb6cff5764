package expr.parse;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;

/** The characters of an expression, read whole from their source, with the line and column of the next one */
public class CharStream {
  /** All the characters */
  private String text;
  /** Where the next character is */
  private int offset;
  private int line;
  private int column;

  public CharStream(InputStream stream, String encoding, int startline, int startcolumn) throws UnsupportedEncodingException {
    reInit(stream, encoding, startline, startcolumn);
  }

  public CharStream(Reader stream, int startline, int startcolumn) {
    reInit(stream, startline, startcolumn);
  }

  /** Read the stream in the encoding, the platform's one if null */
  public void reInit(InputStream stream, String encoding, int startline, int startcolumn) throws UnsupportedEncodingException {
    reInit(encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding), startline, startcolumn);
  }

  public void reInit(Reader stream, int startline, int startcolumn) {
    StringBuilder read = new StringBuilder();
    char[] buffer = new char[1024];
    try {
      for (int n; (n = stream.read(buffer)) != -1; ) {
        read.append(buffer, 0, n);
      }
    } catch (IOException x) {
      throw new UncheckedIOException(x);
    }
    text = read.toString();
    offset = 0;
    line = startline;
    column = startcolumn;
  }

  /** The character so many places after the next one, -1 past the end */
  public int peek(int ahead) {
    return offset + ahead < text.length() ? text.charAt(offset + ahead) : -1;
  }

  /** Do the next characters spell the text? */
  public boolean startsWith(String prefix) {
    return text.startsWith(prefix, offset);
  }

  /** Take the next characters, moving the line and column past them */
  public String take(int count) {
    String taken = text.substring(offset, offset + count);
    for (int i = 0; i < count; ++i) {
      if (taken.charAt(i) == '\n') {
        line++;
        column = 1;
      } else {
        column++;
      }
    }
    offset += count;
    return taken;
  }

  public int getLine() {
    return line;
  }

  public int getColumn() {
    return column;
  }
}/*end CharStream*/
