package app.currency;

/**
 * Encapsulates an entry containing a code/name pair of strings.
 * NOTE: Both the code and the name must be non-null and have length.
 *
 */
public class CodeNamePair {
  // Public constructor.
  public CodeNamePair(String code, String name) {
    super();
    // No checks happen here; CountryRegistry.addCountry trims and rejects null or empty values
    // before constructing. Without an equals override, instances compare by identity.
    setValues(code, name);
  }

  // Sets component values.
  private void setValues(String code, String name) {
    // Delegate to property manipulators...
    setCode(code);
    setName(name);
  }

  // Properties...
  private String code;

  protected void setCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  };

  private String name;

  protected void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  };
}
