package app.currency;

import java.util.Iterator;
import java.util.Vector;

/**
 * Encapsulates an entry containing a name, code and aliases...
 * NOTE: The name, code and at least one alias must be non-null.
 *
 */
public class RegionRecord {

  // Public constructor.
  public RegionRecord(String name, int code, String alphaCode, String alias) {
    super();

    // Delegate to utility routine...
    setValues(name, code, alphaCode, alias);
  }

  // Sets component values.
  private void setValues(String name, int code, String alphaCode, String alias) {
    // Delegate to property manipulators...
    setName(name);
    // The numeric code is stored as given, with no range check.
    setNumericCode(code);
    setAlphaCode(alphaCode);
    // A null alias is skipped, so a record built with a null alias reports an aliasCount() of
    // zero.
    addAlias(alias);
  }

  // Properties...
  private String name;

  protected void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  };

  private int numericCode;

  protected void setNumericCode(int numericCode) {
    this.numericCode = numericCode;
  }

  public int getNumericCode() {
    return numericCode;
  };

  private String alphaCode;

  protected void setAlphaCode(String code) {
    this.alphaCode = code;
  }

  public String getAlphaCode() {
    return alphaCode;
  }

  // Holds a vector of Strings
  private Vector aliases;

  // AutoVivification-based getter/setter...
  private void setAliases(Vector aliases) {
    this.aliases = aliases;
  }

  private Vector getAliases (boolean create) {
    if (aliases == null && create) {
      setAliases(new Vector());
    }

    return aliases;
  }

  // Adds an Alias to the database...
  protected void addAlias(String alias) {
    // Ensure reference is sensible...
    if (alias == null) {
      return;
    }

    // Get the Vector, forcing its existence...
    Vector aliases = getAliases(true);

    // Ensure the Vector doesn't already contain the alias...
    if (!aliases.contains(alias)) {
      // The duplicate check uses String.equals, so "US" and "us" are both kept.
      aliases.add(alias);
    }
  }

  // Removes an alias from the database...
  protected void removeAlias(String alias) {
    // Ensure reference is sensible...
    if (alias == null) {
      return;
    }

    // Get the Vector, allowing it to not exist...
    Vector aliases = getAliases(false);

    // Remove the alias assuming the Vector exists...
    if (aliases != null && aliases.remove(alias)) {
      // If the Vector is now empty, remove it...
      if (aliases.isEmpty()) {
        // Dropping the empty vector returns the record to its no-alias state. aliasCount and
        // aliasIterator treat null as zero.
        setAliases((Vector) null);
      }
    }
  }

  // Returns an iterator over the aliases vector...
  protected Iterator aliasIterator(boolean live) {
    // Get the Vector, allowing it to not exist...
    Vector aliases = getAliases(false);

    // Return the internal iterator, or a dummy one if not available...
    if (aliases != null) {
      // Live mode iterates the internal vector and fails fast on concurrent change; otherwise a
      // copy is iterated.
      return live ? aliases.iterator() : new Vector(aliases).iterator();
    }
    else {
      return new Vector().iterator();
    }
  }

  public Iterator iterator() {
    return aliasIterator(true);
  }

  // Returns the number of aliases in the database...
  public int aliasCount() {
    // Get Vector, letting it not exist...
    Vector aliases = getAliases(false);

    // Return attached vector's size or zero if not available...
    return aliases != null ? aliases.size() : 0;
  }
}
