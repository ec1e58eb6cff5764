/*
 * Holds a single, lazily created registry of country names paired with two-letter codes, filled
 * once by the private constructor through a fixed list of addCountry calls. Each call is trimmed,
 * dropped if blank, and checked against existing entries by case-insensitive lookups on both code
 * and name before reaching addEntry, which appends to a lazily created Vector. Lookups and the
 * sorted code and name arrays all walk that same Vector through entryIterator, which yields an
 * empty iterator when no vector exists. The vector is set back to null when a removal empties it,
 * so every reader handles that case.
 */
package app.currency;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

/**
 * Encapsulates a registry of CodeNamePair objects. 
 * NOTE: The registry is populated on construction...
 *
 */
public class CountryRegistry {
  // Enforce singleton behaviour...
  private static CountryRegistry instance;

  /**
   * Builds the registry on the first call, which runs the whole populate list, and returns the
   * stored object on every later call.
   */
  public static CountryRegistry getInstance() {
    if (instance == null) {
      instance = new CountryRegistry();
    }

    return instance;
  }

  // No external construction allowed...
  private CountryRegistry() {
    super();

    // Delegate to populate method...
    populate();
  }

  // Pre-populates the registry...
  protected void populate() {
    // Arguments go name first, then code, the reverse of the CodeNamePair constructor; addCountry
    // puts them back in place. Entries are stored in this call order, which is the order the live
    // iterator later returns them.
    addCountry("AFGHANISTAN", "AF");
    addCountry("ÅLAND ISLANDS", "AX");
    addCountry("ALBANIA", "AL");
    addCountry("ALGERIA", "DZ");
    addCountry("AMERICAN SAMOA", "AS");
    addCountry("ANDORRA", "AD");
    addCountry("ANGOLA", "AO");
    addCountry("ANGUILLA", "AI");
    addCountry("ANTARCTICA", "AQ");
    addCountry("ANTIGUA AND BARBUDA", "AG");
    addCountry("ARGENTINA", "AR");
    addCountry("ARMENIA", "AM");
    addCountry("ARUBA", "AW");
    addCountry("AUSTRALIA", "AU");
    addCountry("AUSTRIA", "AT");
    addCountry("AZERBAIJAN", "AZ");
    addCountry("BAHAMAS", "BS");
    addCountry("BAHRAIN", "BH");
    addCountry("BANGLADESH", "BD");
    addCountry("BARBADOS", "BB");
    addCountry("BELARUS", "BY");
    addCountry("BELGIUM", "BE");
    addCountry("BELIZE", "BZ");
    addCountry("BENIN", "BJ");
    addCountry("BERMUDA", "BM");
    addCountry("BHUTAN", "BT");
    addCountry("BOLIVIA, PLURINATIONAL STATE OF", "BO");
    addCountry("BOSNIA AND HERZEGOVINA", "BA");
    addCountry("BOTSWANA", "BW");
    addCountry("BOUVET ISLAND", "BV");
    addCountry("BRAZIL", "BR");
    addCountry("BRITISH INDIAN OCEAN TERRITORY", "IO");
    addCountry("BRUNEI DARUSSALAM", "BN");
    addCountry("BULGARIA", "BG");
    addCountry("BURKINA FASO", "BF");
    addCountry("BURUNDI", "BI");
    addCountry("CAMBODIA", "KH");
    addCountry("CAMEROON", "CM");
    addCountry("CANADA", "CA");
    addCountry("CAPE VERDE", "CV");
    addCountry("CAYMAN ISLANDS", "KY");
    addCountry("CENTRAL AFRICAN REPUBLIC", "CF");
    addCountry("CHAD", "TD");
    addCountry("CHILE", "CL");
    addCountry("CHINA", "CN");
    addCountry("CHRISTMAS ISLAND", "CX");
    addCountry("COCOS (KEELING) ISLANDS", "CC");
    addCountry("COLOMBIA", "CO");
    addCountry("COMOROS", "KM");
    addCountry("CONGO", "CG");
    addCountry("CONGO, THE DEMOCRATIC REPUBLIC OF THE", "CD");
    addCountry("COOK ISLANDS", "CK");
    addCountry("COSTA RICA", "CR");
    addCountry("CÔTE D'IVOIRE", "CI");
    addCountry("CROATIA", "HR");
    addCountry("CUBA", "CU");
    addCountry("CYPRUS", "CY");
    addCountry("CZECH REPUBLIC", "CZ");
    addCountry("DENMARK", "DK");
    addCountry("DJIBOUTI", "DJ");
    addCountry("DOMINICA", "DM");
    addCountry("DOMINICAN REPUBLIC", "DO");
    addCountry("ECUADOR", "EC");
    addCountry("EGYPT", "EG");
    addCountry("EL SALVADOR", "SV");
    addCountry("EQUATORIAL GUINEA", "GQ");
    addCountry("ERITREA", "ER");
    addCountry("ESTONIA", "EE");
    addCountry("ETHIOPIA", "ET");
    addCountry("FALKLAND ISLANDS (MALVINAS)", "FK");
    addCountry("FAROE ISLANDS", "FO");
    addCountry("FIJI", "FJ");
    addCountry("FINLAND", "FI");
    addCountry("FRANCE", "FR");
    addCountry("FRENCH GUIANA", "GF");
    addCountry("FRENCH POLYNESIA", "PF");
    addCountry("FRENCH SOUTHERN TERRITORIES", "TF");
    addCountry("GABON", "GA");
    addCountry("GAMBIA", "GM");
    addCountry("GEORGIA", "GE");
    addCountry("GERMANY", "DE");
    addCountry("GHANA", "GH");
    addCountry("GIBRALTAR", "GI");
    addCountry("GREECE", "GR");
    addCountry("GREENLAND", "GL");
    addCountry("GRENADA", "GD");
    addCountry("GUADELOUPE", "GP");
    addCountry("GUAM", "GU");
    addCountry("GUATEMALA", "GT");
    addCountry("GUERNSEY", "GG");
    addCountry("GUINEA", "GN");
    addCountry("GUINEA-BISSAU", "GW");
    addCountry("GUYANA", "GY");
    addCountry("HAITI", "HT");
    addCountry("HEARD ISLAND AND MCDONALD ISLANDS", "HM");
    addCountry("HOLY SEE (VATICAN CITY STATE)", "VA");
    addCountry("HONDURAS", "HN");
    addCountry("HONG KONG", "HK");
    addCountry("HUNGARY", "HU");
    addCountry("ICELAND", "IS");
    addCountry("INDIA", "IN");
    addCountry("INDONESIA", "ID");
    addCountry("IRAN, ISLAMIC REPUBLIC OF", "IR");
    addCountry("IRAQ", "IQ");
    addCountry("IRELAND", "IE");
    addCountry("ISLE OF MAN", "IM");
    addCountry("ISRAEL", "IL");
    addCountry("ITALY", "IT");
    addCountry("JAMAICA", "JM");
    addCountry("JAPAN", "JP");
    addCountry("JERSEY", "JE");
    addCountry("JORDAN", "JO");
    addCountry("KAZAKHSTAN", "KZ");
    addCountry("KENYA", "KE");
    addCountry("KIRIBATI", "KI");
    addCountry("KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF", "KP");
    addCountry("KOREA, REPUBLIC OF", "KR");
    addCountry("KUWAIT", "KW");
    addCountry("KYRGYZSTAN", "KG");
    addCountry("LAO PEOPLE'S DEMOCRATIC REPUBLIC", "LA");
    addCountry("LATVIA", "LV");
    addCountry("LEBANON", "LB");
    addCountry("LESOTHO", "LS");
    addCountry("LIBERIA", "LR");
    addCountry("LIBYAN ARAB JAMAHIRIYA", "LY");
    addCountry("LIECHTENSTEIN", "LI");
    addCountry("LITHUANIA", "LT");
    addCountry("LUXEMBOURG", "LU");
    addCountry("MACAO", "MO");
    addCountry("MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF", "MK");
    addCountry("MADAGASCAR", "MG");
    addCountry("MALAWI", "MW");
    addCountry("MALAYSIA", "MY");
    addCountry("MALDIVES", "MV");
    addCountry("MALI", "ML");
    addCountry("MALTA", "MT");
    addCountry("MARSHALL ISLANDS", "MH");
    addCountry("MARTINIQUE", "MQ");
    addCountry("MAURITANIA", "MR");
    addCountry("MAURITIUS", "MU");
    addCountry("MAYOTTE", "YT");
    addCountry("MEXICO", "MX");
    addCountry("MICRONESIA, FEDERATED STATES OF", "FM");
    addCountry("MOLDOVA, REPUBLIC OF", "MD");
    addCountry("MONACO", "MC");
    addCountry("MONGOLIA", "MN");
    addCountry("MONTENEGRO", "ME");
    addCountry("MONTSERRAT", "MS");
    addCountry("MOROCCO", "MA");
    addCountry("MOZAMBIQUE", "MZ");
    addCountry("MYANMAR", "MM");
    addCountry("NAMIBIA", "NA");
    addCountry("NAURU", "NR");
    addCountry("NEPAL", "NP");
    addCountry("NETHERLANDS", "NL");
    addCountry("NETHERLANDS ANTILLES", "AN");
    addCountry("NEW CALEDONIA", "NC");
    addCountry("NEW ZEALAND", "NZ");
    addCountry("NICARAGUA", "NI");
    addCountry("NIGER", "NE");
    addCountry("NIGERIA", "NG");
    addCountry("NIUE", "NU");
    addCountry("NORFOLK ISLAND", "NF");
    addCountry("NORTHERN MARIANA ISLANDS", "MP");
    addCountry("NORWAY", "NO");
    addCountry("OMAN", "OM");
    addCountry("PAKISTAN", "PK");
    addCountry("PALAU", "PW");
    addCountry("PALESTINIAN TERRITORY, OCCUPIED", "PS");
    addCountry("PANAMA", "PA");
    addCountry("PAPUA NEW GUINEA", "PG");
    addCountry("PARAGUAY", "PY");
    addCountry("PERU", "PE");
    addCountry("PHILIPPINES", "PH");
    addCountry("PITCAIRN", "PN");
    addCountry("POLAND", "PL");
    addCountry("PORTUGAL", "PT");
    addCountry("PUERTO RICO", "PR");
    addCountry("QATAR", "QA");
    addCountry("RÉUNION", "RE");
    addCountry("ROMANIA", "RO");
    addCountry("RUSSIAN FEDERATION", "RU");
    addCountry("RWANDA", "RW");
    addCountry("SAINT BARTHÉLEMY", "BL");
    addCountry("SAINT HELENA, ASCENSION AND TRISTAN DA CUNHA", "SH");
    addCountry("SAINT KITTS AND NEVIS", "KN");
    addCountry("SAINT LUCIA", "LC");
    addCountry("SAINT MARTIN", "MF");
    addCountry("SAINT PIERRE AND MIQUELON", "PM");
    addCountry("SAINT VINCENT AND THE GRENADINES", "VC");
    addCountry("SAMOA", "WS");
    addCountry("SAN MARINO", "SM");
    addCountry("SAO TOME AND PRINCIPE", "ST");
    addCountry("SAUDI ARABIA", "SA");
    addCountry("SENEGAL", "SN");
    addCountry("SERBIA", "RS");
    addCountry("SEYCHELLES", "SC");
    addCountry("SIERRA LEONE", "SL");
    addCountry("SINGAPORE", "SG");
    addCountry("SLOVAKIA", "SK");
    addCountry("SLOVENIA", "SI");
    addCountry("SOLOMON ISLANDS", "SB");
    addCountry("SOMALIA", "SO");
    addCountry("SOUTH AFRICA", "ZA");
    addCountry("SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS", "GS");
    addCountry("SPAIN", "ES");
    addCountry("SRI LANKA", "LK");
    addCountry("SUDAN", "SD");
    addCountry("SURINAME", "SR");
    addCountry("SVALBARD AND JAN MAYEN", "SJ");
    addCountry("SWAZILAND", "SZ");
    addCountry("SWEDEN", "SE");
    addCountry("SWITZERLAND", "CH");
    addCountry("SYRIAN ARAB REPUBLIC", "SY");
    addCountry("TAIWAN, PROVINCE OF CHINA", "TW");
    addCountry("TAJIKISTAN", "TJ");
    addCountry("TANZANIA, UNITED REPUBLIC OF", "TZ");
    addCountry("THAILAND", "TH");
    addCountry("TIMOR-LESTE", "TL");
    addCountry("TOGO", "TG");
    addCountry("TOKELAU", "TK");
    addCountry("TONGA", "TO");
    addCountry("TRINIDAD AND TOBAGO", "TT");
    addCountry("TUNISIA", "TN");
    addCountry("TURKEY", "TR");
    addCountry("TURKMENISTAN", "TM");
    addCountry("TURKS AND CAICOS ISLANDS", "TC");
    addCountry("TUVALU", "TV");
    addCountry("UGANDA", "UG");
    addCountry("UKRAINE", "UA");
    addCountry("UNITED ARAB EMIRATES", "AE");
    addCountry("UNITED KINGDOM", "GB");
    addCountry("UNITED STATES", "US");
    addCountry("UNITED STATES MINOR OUTLYING ISLANDS", "UM");
    addCountry("URUGUAY", "UY");
    addCountry("UZBEKISTAN", "UZ");
    addCountry("VANUATU", "VU");
    addCountry("VENEZUELA, BOLIVARIAN REPUBLIC OF", "VE");
    addCountry("VIET NAM", "VN");
    addCountry("VIRGIN ISLANDS, BRITISH", "VG");
    addCountry("VIRGIN ISLANDS, U.S.", "VI");
    addCountry("WALLIS AND FUTUNA", "WF");
    addCountry("WESTERN SAHARA", "EH");
    addCountry("YEMEN", "YE");
    addCountry("ZAMBIA", "ZM");
    // The code carries a trailing tab; addCountry trims it, so the stored code is "ZW" and
    // findByCode("zw") still matches.
    addCountry("ZIMBABWE", "ZW\t");
  }

  // Adds a new country using the parameters provided...
  protected void addCountry(String name, String code) {
    // Ensure the reference is sensible...
    if (code == null || name == null) {
      // Null input is dropped silently rather than reported, so callers can't tell a rejected
      // entry from an accepted one.
      return;
    }

    // Remove whitespace...
    code = code.trim();
    // Trimming comes before the emptiness and duplicate checks, so " FR " and "FR" count as the
    // same code.
    name = name.trim();

    // Ensure trimmed entry isn't a lie...
    if (code.length() <= 0 || name.length() <= 0) {
      // A value made only of whitespace, such as "  ", trims to length zero and is dropped here.
      return;
    }

    // Now, try to ensure no duplicates...
    CodeNamePair pair1 = findByCode(code);
    CodeNamePair pair2 = findByName(name);

    // Adding goes ahead only when both lookups return null. If both find the same pair, the
    // country is already present; if they differ, the code or the name clashes with another entry.
    // Example: re-adding "france"/"fr" finds the FRANCE/FR pair by both lookups, so pair1 == pair2
    // != null and the call returns. Matching ignores case, so case alone never makes a new entry.
    if (pair1 != pair2 || pair1 != null) {
      return;
    }

    // Fine, add the entry...
    addEntry(new CodeNamePair(code, name));
  }

  // Holds a vector of CodeNamePair objects
  private Vector entries;

  // AutoVivification-based getter/setter...
  private void setEntries(Vector entries) {
    this.entries = entries;
  }

  /**
   * Creates the vector only when create is true; readers pass false and get null when nothing has
   * been added or everything was removed, so reads never allocate.
   */
  private Vector getEntries(boolean create) {
    if (entries == null && create) {
      setEntries(new Vector());
    }

    return entries;
  }

  // Adds a new Entry to the database...
  protected void addEntry(CodeNamePair pair) {
    // Ensure reference is sensible...
    if (pair == null) {
      return;
    }

    // Get the Vector, forcing its existence...
    Vector entries = getEntries(true);

    // Ensure the Vector doesn't already contain the Entry...
    if (!entries.contains(pair)) {
      // contains relies on equals, which CodeNamePair doesn't override, so this only blocks adding
      // the very same object twice; value duplicates are caught earlier in addCountry.
      entries.add(pair);
    }
  }

  // Removes an Entry from the database...
  protected void removeEntry(CodeNamePair pair) {
    // Ensure reference is sensible...
    if (pair == null) {
      return;
    }

    // Get the Vector, allowing it to not exist...
    Vector entries = getEntries(false);

    // Remove the Entry assuming the Vector exists...
    if (entries != null && entries.remove(pair)) {
      // If the Vector is now empty, remove it...
      if (entries.isEmpty()) {
        // Dropping the emptied vector returns the registry to its never-filled state; size and the
        // iterators treat null as zero entries, and the next addEntry creates a fresh vector.
        setEntries((Vector) null);
      }
    }
  }

  // Returns an iterator over the entries vector...
  protected Iterator entryIterator(boolean live) {
    // Get the Vector, allowing it to not exist...
    Vector entries = getEntries(false);
   
    // Return the internal iterator, or a dummy one if not available...
    if (entries != null) {
      // A live iterator walks the internal vector itself, so adding or removing entries while it
      // is in use makes Vector's fail-fast iterator throw ConcurrentModificationException; the
      // non-live branch copies the entries first so later changes don't reach it.
      return live ? entries.iterator() : new Vector(entries).iterator();
    }
    else {
      // An empty iterator stands in for the missing vector so callers can loop without a null
      // check; this is what findByCode and findByName see while populate adds the first country.
      return new Vector().iterator();
    }
  }

  /**
   * Hands out the live iterator, so it reflects the registry's current vector and shares its
   * fail-fast behaviour.
   */
  public Iterator iterator() {
    return entryIterator(true);
  }

  // Returns the number of entries in the database...
  public int size() {
    // Get Vector, letting it not exist...
    Vector entries = getEntries(false);

    // Return attached vector's size or zero if not available...
    return entries != null ? entries.size() : 0;
  }

  // Find an Entry by code...
  public CodeNamePair findByCode(String code) {
    // Get the iterator and traverse looking for the entry...
    Iterator iter = entryIterator(true);

    // Linear scan, so each lookup costs one pass over all entries; since addCountry calls both
    // finders per country, filling the registry grows quadratically with the number of countries.
    while (iter.hasNext()) {
      CodeNamePair pair = (CodeNamePair) iter.next();

      // equalsIgnoreCase returns false for a null argument, so findByCode(null) scans everything
      // and returns null. The first match in insertion order wins.
      if (pair.getCode().equalsIgnoreCase(code)) {
        return pair;
      }
    }

    // Return nothing if nothing found...
    return null;
  }

  // Find an Entry by name...
  public CodeNamePair findByName(String name) {
    Iterator iter = entryIterator(true);

    while (iter.hasNext()) {
      CodeNamePair pair = (CodeNamePair) iter.next();

      // Names compare ignoring case too, so "united kingdom" finds the entry stored as "UNITED
      // KINGDOM"; a null name gives null.
      if (pair.getName().equalsIgnoreCase(name)) {
        return pair;
      }
    }

    return null;
  }

  // Returns a sorted array containing all codes...
  public String[] getCodes() {
    // Grab the codes from the CodeNamePair objects...
    Vector<String> codes = new Vector();
    // Collects codes in insertion order from the live iterator, then sorts a separate array, so
    // the caller can change the returned array without touching the registry.
    Iterator iter = entryIterator(true);

    while (iter.hasNext()) {
      codes.add(((CodeNamePair) iter.next()).getCode());
    }

    // Convert to an array of strings, sort then return...
    String[] qualifiers = new String[codes.size()];

    // toArray fills the presized array in place because its length equals the vector's size.
    codes.toArray(qualifiers);

    // Arrays.sort uses String's natural order, which compares UTF-16 char values and is
    // case-sensitive; the codes added by populate are all upper-case letter pairs, so this gives
    // plain alphabetical order.
    Arrays.sort(qualifiers);

    return qualifiers;
  }

  // Returns a sorted array containing all names...
  public String[] getNames() {
    // Grab the names from the CodeNamePair objects...
    Vector<String> names = new Vector();
    // Same walk as getCodes, but over names, so the result lists every stored name once per entry.
    Iterator iter = entryIterator(true);

    while (iter.hasNext()) {
      names.add(((CodeNamePair) iter.next()).getName());
    }

    // convert to an array of strings, sort then return...
    String[] qualifiers = new String[names.size()];

    names.toArray(qualifiers);

    // Natural String order puts accented capitals after plain ones, so "ÅLAND ISLANDS" sorts after
    // "ZIMBABWE" rather than among the A names, and "CÔTE D'IVOIRE" after "CZECH REPUBLIC".
    Arrays.sort(qualifiers);

    return qualifiers;
  }
}
