package app.shell;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/*
* Example: 
*   ConfigMap cm = new ConfigMap();
*   String classpath = cm.get("CLASSPATH");
*/
public class ConfigMap {
  /** System command to get the current variables. */
  private static final String COMMAND = "set";

  /** Environment variables. */
  private HashMap entries;

  /** All of the lines in the output. */
  private String[] lines;
  
  /** Constructor. */
  public ConfigMap() {
    // The constructor blocks until the "set" command exits.
    String out = new CommandRunner(COMMAND).getOutput();
    parse(out);
  } 
  
  /** Get the properties. */
  public String[] getKeys() {
    Vector keys = new Vector(entries.keySet());
    return (String[])keys.toArray(new String[keys.size()]);
  }
  
  /** Get the value of the property. Case insensitive. */ 
  public String get(String key) {
    // This is a linear scan. If two keys differ only in case, whichever the HashMap yields first
    // wins.
    String value = null;
    Iterator i = entries.entrySet().iterator();
    Map.Entry e;
    while (value == null && i.hasNext()) {
      e = (Map.Entry)i.next();

      // compareToIgnoreCase returns 0 if the compared strings are equal
      if (0 == ((String)e.getKey()).compareToIgnoreCase(key))
        value = (String)e.getValue();
    }
    return value;
  }

  /** Parse the output. */
  private void parse(String output) {
    entries = new HashMap();
    Vector vLines = new Vector();
    try {
      BufferedReader br = new BufferedReader(
        new StringReader(output));
      String line;
      while ((line = br.readLine()) != null) {
        if (line.length() == 0) continue;
        vLines.add(line);
        int equalsPos = line.indexOf("=");
        // Lines with no '=' or a leading '=' are kept in lines but not in entries. Only the first
        // '=' splits: "A=b=c" gives key "A" and value "b=c", and "A=" gives "".
        if (equalsPos > 0) {
          String key = line.substring(0, equalsPos);
          String value = "";
          if (equalsPos != line.length() - 1) {
            value = line.substring(equalsPos + 1);
          }
          // A repeated key keeps the value from its last line.
          entries.put(key, value);
        }
      }
    } catch (Throwable t) {
      // Null output fails here, leaving entries and lines empty.
      t.printStackTrace();
    }
    lines = (String[])vLines.toArray(new String[vLines.size()]);
  }
  
  public String[] getLines() { return lines; }

  /** Output a String representation. */
  @Override
  public String toString() {
    // Entries come out in HashMap order, not in the order of the command output.
    StringBuffer sb = new StringBuffer();
    String key, value;
    for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
      Map.Entry e = (Map.Entry)i.next();
      key = (String)e.getKey();
      value = (String)e.getValue();
      sb.append(key);
      sb.append("=");
      sb.append(value);
      sb.append("\n");
    }
    return sb.toString();
  }
} // End class
