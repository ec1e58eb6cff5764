package app.xml.format;

public class UnicodeEscapes {
  /**
   * Replace Unicode escaped string by unicode characters.
   * Escapes of printable US-ASCII characters, tab, newline and
   * carriage return are kept as they are.
   *
   * @param s String to convert
   * @return String with the unicode
   * escape sequences unescaped
   */
  public static synchronized String unescapeUnicode(String s) {
    if (s != null) {
      if (s.indexOf("\\u") >= 0) {
        char c;
        char o = (char) 65535;
        char[] b = new char[1];
        StringBuffer buf =
            new StringBuffer(s.length());
        for (int ii = 0; ii < s.length(); ii++) {
          o = ii > 0 ? s.charAt(ii - 1) : 65535;
          c = s.charAt(ii);
          // A backslash right after another backslash never starts an escape; this is how
          // sequences doubled by escapeUnicode survive the first pass.
          if ((c == '\\') && (s.length() > (ii + 1)) && (s.charAt(ii + 1) == 'u') && (o != '\\')) {
            try {
              StringBuffer scb = new StringBuffer();
              scb.append(s.charAt(ii + 2));
              scb.append(s.charAt(ii + 3));
              scb.append(s.charAt(ii + 4));
              scb.append(s.charAt(ii + 5));
              b[0] = (char) Integer.parseInt(scb.toString(), 16);
              // Escapes that decode to printable ASCII, tab, LF or CR stay as text, the same set
              // escapeUnicode never escapes.
              if (((b[0] >= 32) && (b[0] <= 126)) || (b[0] == 9) || (b[0] == 10) || (b[0] == 13)) {
                buf.append("\\u");
                buf.append(scb.toString());
              }
              else {
                buf.append(b[0]);
              }
              ii = ii + 5;
            }
            catch (Exception e) {
              buf.append("" + c);
            }
          }
          else {
            buf.append("" + c);
          }
        }
        // unescape all \\u
        for (int ii = buf.indexOf("\\\\u"); ii > 0;) {
          buf.delete(ii, ii + 2);
          ii = buf.indexOf("\\\\u", ii + 2);
        }
        return buf.toString();
      }
      else {
        return s;
      }
    }

    return "";
  }

  /**
   * Replace all characters which can not be
   * represented in US-ASCII by there unicode
   * escape sequence.
   *
   * @param s String to convert
   * @return String which escaped version of all characters
   * which can not be represented in US-ASCII by there unicode
   * escape sequence, plus all original unicode escape
   * sequences escaped by a leading '\'
   */
  public static String escapeUnicode(String s) {
    if (s != null) {
      char c;
      StringBuffer bs = new StringBuffer(s);

      // escape all \\u
      for (int ii = bs.indexOf("\\u"); ii >= 0;) {
        bs.insert(ii, "\\\\");
        // The search resumes at ii + 3, past the two inserted backslashes and the backslash they
        // precede.
        ii = bs.indexOf("\\u", ii + 3);
      }

      s = bs.toString();
      StringBuffer buf = new StringBuffer(s.length());
      for (int ii = 0; ii < s.length(); ii++) {
        c = s.charAt(ii);
        if (((c >= 32) && (c <= 126))
            || (c == 9) || (c == 10) || (c == 13)) {
          buf.append((char) c);
        }
        else {
          // Each UTF-16 unit, including each half of a surrogate pair, is padded to four hex
          // digits, e.g. 0xe9 gives "0000e9" and then "00e9".
          String temp = "0000" + Integer.toString((char) c, 16);
          buf.append("\\u" + temp.substring(temp.length() - 4, temp.length()));
        }
      }

      return buf.toString();
    }

    return "";
  }
}
