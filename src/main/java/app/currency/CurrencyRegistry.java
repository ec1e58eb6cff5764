/*
 * Builds an in-memory table of currencies, one RegionRecord per currency, holding its alphabetic
 * code, numeric code, name and the countries that use it. getInstance creates the one shared
 * registry on first use; its constructor runs populate, which feeds each row to addEntry. addEntry
 * merges rows for a currency it already holds into that record as extra countries, and skips rows
 * that are blank or inconsistent. The lookup and listing methods then scan the shared Vector in
 * insertion order. That Vector stays null until the first record is stored and goes back to null
 * when removeEntry takes out the last one, so each reader treats null as an empty registry.
 */
package app.currency;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Every caller shares the one instance from getInstance, so a record added or removed by one
 * caller is seen by all the others.
 */
public class CurrencyRegistry {

    /**
     * Null until the first getInstance call, then it holds the registry for the rest of the run.
     */
    private static CurrencyRegistry instance = null;

    /**
     * The first call builds the registry, which fills the table through populate; later calls
     * return that same object without filling it again.
     */
    public static CurrencyRegistry getInstance() {
        if (instance == null) {
            instance = new CurrencyRegistry();
        }

        return instance;
    }
    /**
     * Holds RegionRecord objects in the order they were first added, which is the order every find
     * method scans them in. It is null while empty, and only getCurrencies(true) creates it.
     */
    private Vector currencys;

    /**
     * The constructor is private, so getInstance is the only way to get a registry, and the table
     * is already full when it returns.
     */
    private CurrencyRegistry() {
        populate();
    }

    /**
     * Row order matters here. The first row for a currency creates its record, and each later row
     * with the same code, number and name only adds its country. For example, the "ÅLAND ISLANDS"
     * row creates the EUR record, and ANDORRA, AUSTRIA and the other Euro rows become extra
     * countries on it. Rows whose country is blank after trimming are dropped by addEntry.
     */
    protected void populate() {
        addEntry("AFGHANISTAN","Afghani","AFN",971);
        addEntry("ÅLAND ISLANDS","Euro","EUR",978);
        addEntry("ALBANIA","Lek","ALL",8);
        addEntry("ALGERIA","Algerian Dinar","DZD",12);
        addEntry("AMERICAN SAMOA","US Dollar","USD",840);
        addEntry("ANDORRA","Euro","EUR",978);
        addEntry("ANGOLA","Kwanza","AOA",973);
        addEntry("ANGUILLA","East Caribbean Dollar","XCD",951);
        addEntry("ANTIGUA AND BARBUDA","East Caribbean Dollar","XCD",951);
        addEntry("ARGENTINA","Argentine Peso","ARS",32);
        addEntry("ARMENIA","Armenian Dram","AMD",51);
        addEntry("ARUBA","Aruban Guilder","AWG",533);
        addEntry("AUSTRALIA","Australian Dollar","AUD",36);
        addEntry("AUSTRIA","Euro","EUR",978);
        addEntry("AZERBAIJAN","Azerbaijanian Manat","AZN",944);
        addEntry("BAHAMAS","Bahamian Dollar","BSD",44);
        addEntry("BAHRAIN","Bahraini Dinar","BHD",48);
        addEntry("BANGLADESH","Taka","BDT",50);
        addEntry("BARBADOS","Barbados Dollar","BBD",52);
        addEntry("BELARUS","Belarussian Ruble","BYR",974);
        addEntry("BELGIUM","Euro","EUR",978);
        addEntry("BELIZE","Belize Dollar","BZD",84);
        addEntry("BENIN","CFA Franc BCEAO","XOF",952);
        addEntry("BERMUDA","Bermudian Dollar (customarily known as Bermuda Dollar)","BMD",60);
        addEntry("BHUTAN","Indian Rupee","INR",356);
        addEntry("BHUTAN","Ngultrum","BTN",64);
        addEntry("BOLIVIA","Boliviano","BOB",68);
        addEntry("BOLIVIA","Mvdol","BOV",984);
        addEntry("BOSNIA AND HERZEGOVINA","Convertible Marks","BAM",977);
        addEntry("BOTSWANA","Pula","BWP",72);
        addEntry("BOUVET ISLAND","Norwegian Krone","NOK",578);
        addEntry("BRAZIL","Brazilian Real","BRL",986);
        addEntry("BRITISH INDIAN OCEAN TERRITORY","US Dollar","USD",840);
        addEntry("BRUNEI DARUSSALAM","Brunei Dollar","BND",96);
        addEntry("BULGARIA","Bulgarian Lev","BGN",975);
        addEntry("BURKINA FASO","CFA Franc BCEAO","XOF",952);
        addEntry("BURUNDI","Burundi Franc","BIF",108);
        addEntry("CAMBODIA","Riel","KHR",116);
        addEntry("CAMEROON","CFA Franc BEAC","XAF",950);
        addEntry("CANADA","Canadian Dollar","CAD",124);
        addEntry("CAPE VERDE","Cape Verde Escudo","CVE",132);
        addEntry("CAYMAN ISLANDS","Cayman Islands Dollar","KYD",136);
        addEntry("CENTRAL AFRICAN REPUBLIC","CFA Franc BEAC","XAF",950);
        addEntry("CHAD","CFA Franc BEAC","XAF",950);
        addEntry("CHILE","Chilean Peso","CLP",152);
        addEntry("CHILE","Unidades de fomento","CLF",990);
        addEntry("CHINA","Yuan Renminbi","CNY",156);
        addEntry("CHRISTMAS ISLAND","Australian Dollar","AUD",36);
        addEntry("COCOS (KEELING) ISLANDS","Australian Dollar","AUD",36);
        addEntry("COLOMBIA","Colombian Peso","COP",170);
        addEntry("COLOMBIA","Unidad de Valor Real","COU",970);
        addEntry("COMOROS","Comoro Franc","KMF",174);
        addEntry("CONGO","CFA Franc BEAC","XAF",950);
        addEntry("CONGO, THE DEMOCRATIC REPUBLIC OF","Congolese Franc","CDF",976);
        addEntry("COOK ISLANDS","New Zealand Dollar","NZD",554);
        addEntry("COSTA RICA","Costa Rican Colon","CRC",188);
        addEntry("CÔTE D'IVOIRE","CFA Franc BCEAO","XOF",952);
        addEntry("CROATIA","Croatian Kuna","HRK",191);
        addEntry("CUBA","Cuban Peso","CUP",192);
        addEntry("CUBA","Peso Convertible","CUC",931);
        addEntry("CYPRUS","Euro","EUR",978);
        addEntry("CZECH REPUBLIC","Czech Koruna","CZK",203);
        addEntry("DENMARK","Danish Krone","DKK",208);
        addEntry("DJIBOUTI","Djibouti Franc","DJF",262);
        addEntry("DOMINICA","East Caribbean Dollar","XCD",951);
        addEntry("DOMINICAN REPUBLIC","Dominican Peso","DOP",214);
        addEntry("ECUADOR","US Dollar","USD",840);
        addEntry("EGYPT","Egyptian Pound","EGP",818);
        addEntry("EL SALVADOR","El Salvador Colon","SVC",222);
        addEntry("EL SALVADOR","US Dollar","USD",840);
        addEntry("EQUATORIAL GUINEA","CFA Franc BEAC","XAF",950);
        addEntry("ERITREA","Nakfa","ERN",232);
        addEntry("ESTONIA","Kroon","EEK",233);
        addEntry("ETHIOPIA","Ethiopian Birr","ETB",230);
        addEntry("FALKLAND ISLANDS (MALVINAS)","Falkland Islands Pound","FKP",238);
        addEntry("FAROE ISLANDS","Danish Krone","DKK",208);
        addEntry("FIJI","Fiji Dollar","FJD",242);
        addEntry("FINLAND","Euro","EUR",978);
        addEntry("FRANCE","Euro","EUR",978);
        addEntry("FRENCH GUIANA","Euro","EUR",978);
        addEntry("FRENCH POLYNESIA","CFP Franc","XPF",953);
        addEntry("FRENCH SOUTHERN TERRITORIES","Euro","EUR",978);
        addEntry("GABON","CFA Franc BEAC","XAF",950);
        addEntry("GAMBIA","Dalasi","GMD",270);
        addEntry("GEORGIA","Lari","GEL",981);
        addEntry("GERMANY","Euro","EUR",978);
        addEntry("GHANA","Cedi","GHS",936);
        addEntry("GIBRALTAR","Gibraltar Pound","GIP",292);
        addEntry("GREECE","Euro","EUR",978);
        addEntry("GREENLAND","Danish Krone","DKK",208);
        addEntry("GRENADA","East Caribbean Dollar","XCD",951);
        addEntry("GUADELOUPE","Euro","EUR",978);
        addEntry("GUAM","US Dollar","USD",840);
        addEntry("GUATEMALA","Quetzal","GTQ",320);
        addEntry("GUERNSEY","Pound Sterling","GBP",826);
        addEntry("GUINEA","Guinea Franc","GNF",324);
        addEntry("GUINEA-BISSAU","CFA Franc BCEAO","XOF",952);
        addEntry("GUYANA","Guyana Dollar","GYD",328);
        addEntry("HAITI","Gourde","HTG",332);
        addEntry("HAITI","US Dollar","USD",840);
        addEntry("HEARD ISLAND AND MCDONALD ISLANDS","Australian Dollar","AUD",36);
        addEntry("HOLY SEE (VATICAN CITY STATE)","Euro","EUR",978);
        addEntry("HONDURAS","Lempira","HNL",340);
        addEntry("HONG KONG","Hong Kong Dollar","HKD",344);
        addEntry("HUNGARY","Forint","HUF",348);
        addEntry("ICELAND","Iceland Krona","ISK",352);
        addEntry("INDIA","Indian Rupee","INR",356);
        addEntry("INDONESIA","Rupiah","IDR",360);
        addEntry("IRAN, ISLAMIC REPUBLIC OF","Iranian Rial","IRR",364);
        addEntry("IRAQ","Iraqi Dinar","IQD",368);
        addEntry("IRELAND","Euro","EUR",978);
        addEntry("ISLE OF MAN","Pound Sterling","GBP",826);
        addEntry("ISRAEL","New Israeli Sheqel","ILS",376);
        addEntry("ITALY","Euro","EUR",978);
        addEntry("JAMAICA","Jamaican Dollar","JMD",388);
        addEntry("JAPAN","Yen","JPY",392);
        addEntry("JERSEY","Pound Sterling","GBP",826);
        addEntry("JORDAN","Jordanian Dinar","JOD",400);
        addEntry("KAZAKHSTAN","Tenge","KZT",398);
        addEntry("KENYA","Kenyan Shilling","KES",404);
        addEntry("KIRIBATI","Australian Dollar","AUD",36);
        addEntry("KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF","North Korean Won","KPW",408);
        addEntry("KOREA, REPUBLIC OF","Won","KRW",410);
        addEntry("KUWAIT","Kuwaiti Dinar","KWD",414);
        addEntry("KYRGYZSTAN","Som","KGS",417);
        addEntry("LAO PEOPLE'S DEMOCRATIC REPUBLIC","Kip","LAK",418);
        addEntry("LATVIA","Latvian Lats","LVL",428);
        addEntry("LEBANON","Lebanese Pound","LBP",422);
        addEntry("LESOTHO","Rand","ZAR",710);
        addEntry("LESOTHO","Loti","LSL",426);
        addEntry("LIBERIA","Liberian Dollar","LRD",430);
        addEntry("LIBYAN ARAB JAMAHIRIYA","Libyan Dinar","LYD",434);
        addEntry("LIECHTENSTEIN","Swiss Franc","CHF",756);
        addEntry("LITHUANIA","Lithuanian Litas","LTL",440);
        addEntry("LUXEMBOURG","Euro","EUR",978);
        addEntry("MACAO","Pataca","MOP",446);
        addEntry("MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF","Denar","MKD",807);
        addEntry("MADAGASCAR","Malagasy Ariary","MGA",969);
        addEntry("MALAWI","Kwacha","MWK",454);
        addEntry("MALAYSIA","Malaysian Ringgit","MYR",458);
        addEntry("MALDIVES","Rufiyaa","MVR",462);
        addEntry("MALI","CFA Franc BCEAO","XOF",952);
        addEntry("MALTA","Euro","EUR",978);
        addEntry("MARSHALL ISLANDS","US Dollar","USD",840);
        addEntry("MARTINIQUE","Euro","EUR",978);
        addEntry("MAURITANIA","Ouguiya","MRO",478);
        addEntry("MAURITIUS","Mauritius Rupee","MUR",480);
        addEntry("MAYOTTE","Euro","EUR",978);
        addEntry("MEXICO","Mexican Peso","MXN",484);
        addEntry("MEXICO","Mexican Unidad de Inversion (UDI)","MXV",979);
        addEntry("MICRONESIA, FEDERATED STATES OF","US Dollar","USD",840);
        addEntry("MOLDOVA, REPUBLIC OF","Moldovan Leu","MDL",498);
        addEntry("MONACO","Euro","EUR",978);
        addEntry("MONGOLIA","Tugrik","MNT",496);
        addEntry("MONTENEGRO","Euro","EUR",978);
        addEntry("MONTSERRAT","East Caribbean Dollar","XCD",951);
        addEntry("MOROCCO","Moroccan Dirham","MAD",504);
        addEntry("MOZAMBIQUE","Metical","MZN",943);
        addEntry("MYANMAR","Kyat","MMK",104);
        addEntry("NAMIBIA","Rand","ZAR",710);
        addEntry("NAMIBIA","Namibia Dollar","NAD",516);
        addEntry("NAURU","Australian Dollar","AUD",36);
        addEntry("NEPAL","Nepalese Rupee","NPR",524);
        addEntry("NETHERLANDS","Euro","EUR",978);
        addEntry("NETHERLANDS ANTILLES","Netherlands Antillian Guilder","ANG",532);
        addEntry("NEW CALEDONIA","CFP Franc","XPF",953);
        addEntry("NEW ZEALAND","New Zealand Dollar","NZD",554);
        addEntry("NICARAGUA","Cordoba Oro","NIO",558);
        addEntry("NIGER","CFA Franc BCEAO","XOF",952);
        addEntry("NIGERIA","Naira","NGN",566);
        addEntry("NIUE","New Zealand Dollar","NZD",554);
        addEntry("NORFOLK ISLAND","Australian Dollar","AUD",36);
        addEntry("NORTHERN MARIANA ISLANDS","US Dollar","USD",840);
        addEntry("NORWAY","Norwegian Krone","NOK",578);
        addEntry("OMAN","Rial Omani","OMR",512);
        addEntry("PAKISTAN","Pakistan Rupee","PKR",586);
        addEntry("PALAU","US Dollar","USD",840);
        addEntry("PANAMA","Balboa","PAB",590);
        addEntry("PANAMA","US Dollar","USD",840);
        addEntry("PAPUA NEW GUINEA","Kina","PGK",598);
        addEntry("PARAGUAY","Guarani","PYG",600);
        addEntry("PERU","Nuevo Sol","PEN",604);
        addEntry("PHILIPPINES","Philippine Peso","PHP",608);
        addEntry("PITCAIRN","New Zealand Dollar","NZD",554);
        addEntry("POLAND","Zloty","PLN",985);
        addEntry("PORTUGAL","Euro","EUR",978);
        addEntry("PUERTO RICO","US Dollar","USD",840);
        addEntry("QATAR","Qatari Rial","QAR",634);
        addEntry("RÉUNION","Euro","EUR",978);
        addEntry("ROMANIA","New Leu","RON",946);
        addEntry("RUSSIAN FEDERATION","Russian Ruble","RUB",643);
        addEntry("RWANDA","Rwanda Franc","RWF",646);
        addEntry("SAINT-BARTHÉLEMY","Euro","EUR",978);
        addEntry("SAINT HELENA, ASCENSION AND TRISTAN DA CUNHA","Saint Helena Pound","SHP",654);
        addEntry("SAINT KITTS AND NEVIS","East Caribbean Dollar","XCD",951);
        addEntry("SAINT LUCIA","East Caribbean Dollar","XCD",951);
        addEntry("SAINT MARTIN","Euro","EUR",978);
        addEntry("SAINT PIERRE AND MIQUELON","Euro","EUR",978);
        addEntry("SAINT VINCENT AND THE GRENADINES","East Caribbean Dollar","XCD",951);
        addEntry("SAMOA","Tala","WST",882);
        addEntry("SAN MARINO","Euro","EUR",978);
        addEntry("SÃO TOME AND PRINCIPE","Dobra","STD",678);
        addEntry("SAUDI ARABIA","Saudi Riyal","SAR",682);
        addEntry("SENEGAL","CFA Franc BCEAO","XOF",952);
        addEntry("SERBIA","Serbian Dinar","RSD",941);
        addEntry("SEYCHELLES","Seychelles Rupee","SCR",690);
        addEntry("SIERRA LEONE","Leone","SLL",694);
        addEntry("SINGAPORE","Singapore Dollar","SGD",702);
        addEntry("SLOVAKIA","Euro","EUR",978);
        addEntry("SLOVENIA","Euro","EUR",978);
        addEntry("SOLOMON ISLANDS","Solomon Islands Dollar","SBD",90);
        addEntry("SOMALIA","Somali Shilling","SOS",706);
        addEntry("SOUTH AFRICA","Rand","ZAR",710);
        addEntry("SPAIN","Euro","EUR",978);
        addEntry("SRI LANKA","Sri Lanka Rupee","LKR",144);
        addEntry("SUDAN","Sudanese Pound","SDG",938);
        addEntry("SURINAME","Surinam Dollar","SRD",968);
        addEntry("SVALBARD AND JAN MAYEN","Norwegian Krone","NOK",578);
        addEntry("SWAZILAND","Lilangeni","SZL",748);
        addEntry("SWEDEN","Swedish Krona","SEK",752);
        addEntry("SWITZERLAND","Swiss Franc","CHF",756);
        addEntry("SWITZERLAND","WIR Franc","CHW",948);
        addEntry("SWITZERLAND","WIR Euro","CHE",947);
        addEntry("SYRIAN ARAB REPUBLIC","Syrian Pound","SYP",760);
        addEntry("TAIWAN, PROVINCE OF CHINA","New Taiwan Dollar","TWD",901);
        addEntry("TAJIKISTAN","Somoni","TJS",972);
        addEntry("TANZANIA, UNITED REPUBLIC OF","Tanzanian Shilling","TZS",834);
        addEntry("THAILAND","Baht","THB",764);
        addEntry("TIMOR-LESTE","US Dollar","USD",840);
        addEntry("TOGO","CFA Franc BCEAO","XOF",952);
        addEntry("TOKELAU","New Zealand Dollar","NZD",554);
        addEntry("TONGA","Pa'anga","TOP",776);
        addEntry("TRINIDAD AND TOBAGO","Trinidad and Tobago Dollar","TTD",780);
        addEntry("TUNISIA","Tunisian Dinar","TND",788);
        addEntry("TURKEY","Turkish Lira","TRY",949);
        addEntry("TURKMENISTAN","Manat","TMT",934);
        addEntry("TURKS AND CAICOS ISLANDS","US Dollar","USD",840);
        addEntry("TUVALU","Australian Dollar","AUD",36);
        addEntry("UGANDA","Uganda Shilling","UGX",800);
        addEntry("UKRAINE","Hryvnia","UAH",980);
        addEntry("UNITED ARAB EMIRATES","UAE Dirham","AED",784);
        addEntry("UNITED KINGDOM","Pound Sterling","GBP",826);
        addEntry("UNITED STATES","US Dollar","USD",840);
        addEntry("UNITED STATES MINOR OUTLYING ISLANDS","US Dollar","USD",840);
        addEntry("URUGUAY","Peso Uruguayo","UYU",858);
        addEntry("URUGUAY","Uruguay Peso en Unidades Indexadas","UYI",940);
        addEntry("UZBEKISTAN","Uzbekistan Sum","UZS",860);
        addEntry("VANUATU","Vatu","VUV",548);
        addEntry("VATICAN CITY STATE (Holy See)","Euro","EUR",978);
        addEntry("VENEZUELA","Bolivar Fuerte","VEF",937);
        addEntry("VIET NAM","Dong","VND",704);
        addEntry("VIRGIN ISLANDS (BRITISH)","US Dollar","USD",840);
        addEntry("VIRGIN ISLANDS (U.S.)","US Dollar","USD",840);
        addEntry("WALLIS AND FUTUNA","CFP Franc","XPF",953);
        addEntry("WESTERN SAHARA","Moroccan Dirham","MAD",504);
        addEntry("YEMEN","Yemeni Rial","YER",886);
        addEntry("ZAMBIA","Zambian Kwacha","ZMK",894);
        addEntry("ZIMBABWE", "Zimbabwe Dollar", "ZWL", 932);
        // This row is kept because its country text is not blank, so XAU is stored with this
        // phrase as its only country.
        addEntry("Entity not applicable","Gold","XAU",959);
        // This row and the other rows with a blank country fail the length check in addEntry, so
        // XBA, XBB, XBC, XBD, XPD, XPT, XAG, XTS and XXX are never stored and no find method
        // returns them.
        addEntry("","Bond Markets Units European Composite Unit (EURCO)","XBA",955);
        addEntry("","European Monetary Unit (E.M.U.-6)","XBB",956);
        addEntry("","European Unit of Account 9(E.U.A.-9)","XBC",957);
        addEntry("","European Unit of Account 17(E.U.A.-17)","XBD",958);
        // Kept like the gold row, with the fund's name as its country, so findByCode("XDR") finds
        // it.
        addEntry("INTERNATIONAL MONETARY FUND (I.M.F)","SDR","XDR",960);
        addEntry("","Palladium","XPD",964);
        addEntry("","Platinum","XPT",962);
        addEntry("","Silver","XAG",961);
        addEntry("","Codes specifically reserved for testing purposes","XTS",963);
        addEntry("","The codes assigned for transactions where no currency is involved are:","XXX",999);
    }

    /**
     * Turns one table row into either a new record or an extra country on an existing record. A
     * null argument, or any field that is blank after trimming, makes the call do nothing, and
     * nothing is reported back to the caller.
     */
    protected void addEntry(String country, String name, String code, int numericCode) {
        if ((code != null) && (name != null) && (country != null)) {
            // Trimming first means a field of only spaces counts as blank, and every lookup below
            // uses the trimmed text.
            String currencyCode = code.trim();
            String currencyName = name.trim();
            String currencyCountry = country.trim();
            if ((currencyCode.length() > 0) && (currencyName.length() > 0) && (currencyCountry.length() > 0)) {
                // The code and name lookups ignore case and the numeric lookup needs an exact
                // match, so "eur" finds the same record as "EUR".
                RegionRecord currency1 = findByCode(currencyCode);
                RegionRecord currency2 = findByNumericCode(numericCode);
                RegionRecord currency3 = findByName(currencyName);
                // This returns each record that already lists the country. It is used only for the
                // duplicate check below.
                RegionRecord[] currencies = findByCountry(currencyCountry);
                // The row counts only when all three lookups land on the same record, or when all
                // three come back null. Example: a row ("X", "Euro", "EUR", 999) finds the EUR
                // record by code and by name but nothing by number 999, so the three differ and
                // the row is dropped without any message.
                if ((currency1 == currency2) && (currency2 == currency3)) {
                    // No record matches the code, number or name, so this is a new currency, and
                    // the row's country is passed to the new record.
                    if (currency1 == null) {
                        addEntry(new RegionRecord(currencyName,numericCode,currencyCode,currencyCountry));
                    } else {
                        // known currency: record the country only if it is not yet listed for it
                        boolean dup = false;
                        // The loop stops as soon as the matched record shows up among the
                        // country's records. Example: a second "FRANCE", "Euro" row would find EUR
                        // already listed for FRANCE, so no second FRANCE is added.
                        for (int i = 0; (!dup) && (i < currencies.length); i++) {
                            dup = (currency1 == currencies[i]);
                        }
                        if (!dup) {
                            currency1.addAlias(currencyCountry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only getCurrencies and removeEntry swap the Vector; passing null here is how the registry
     * returns to its empty state.
     */
    private void setCurrencies(Vector newValue) {
        currencys = newValue;
    }

    /**
     * Pass true when the caller is about to store something. Read-only callers pass false and must
     * handle the null that comes back while the registry is empty.
     */
    private Vector getCurrencies(boolean forceCreate) {
        if ((currencys == null) && forceCreate) {
            setCurrencies(new Vector());
        }

        return currencys;
    }

    /**
     * Null is ignored. Vector.contains compares with RegionRecord.equals, so a record equal to one
     * already held is not stored a second time.
     */
    protected void addEntry(RegionRecord currency) {
        if (currency != null) {
            Vector currencies = getCurrencies(true);

            if (!currencies.contains(currency)) {
                currencies.add(currency);
            }
        }
    }

    /**
     * A record that isn't held leaves the registry unchanged. Once the last record goes, the
     * Vector is set back to null, so count and the find methods see it as empty again.
     */
    protected void removeEntry(RegionRecord currency) {
        if (currency != null) {
            Vector currencies = getCurrencies(false);

            if ((currencies != null) && (currencies.remove(currency))) {
                if (currencies.isEmpty()) {
                    setCurrencies(null);
                }
            }
        }
    }

    /**
     * With true, the iterator walks the live Vector, so Iterator.remove changes the registry. With
     * false, it walks a copy, so the caller can add or remove records while looping. When nothing
     * is stored, it returns an iterator over a new empty Vector rather than null.
     */
    protected Iterator currencyIterator(boolean modifiable) {
        Vector currencies = getCurrencies(false);

        if (currencies != null) {
            return (modifiable ? currencies.iterator() : new Vector(currencies).iterator());
        } else {
            return (new Vector().iterator());
        }
    }

    /**
     * This hands out the live iterator. Removing through it deletes from the registry, and calling
     * addEntry during the loop makes the Vector iterator throw ConcurrentModificationException on
     * its next step.
     */
    public Iterator iterator() {
        return currencyIterator(true);
    }

    /**
     * Returns 0 when no Vector exists instead of creating one.
     */
    public int count() {
        Vector currencies = getCurrencies(false);

        return (currencies != null ? currencies.size() : 0);
    }

    /**
     * Returns the first record in insertion order whose code matches, ignoring case. A null code
     * gives null, because equalsIgnoreCase(null) is false for every record.
     */
    public RegionRecord findByCode(String code) {
        Iterator t = currencyIterator(true);

        while (t.hasNext()) {
            RegionRecord currency = (RegionRecord) t.next();

            if (currency.getAlphaCode().equalsIgnoreCase(code)) {
                return currency;
            }
        }

        return null;
    }

    /**
     * Matches on the exact int and returns the first hit. Example: 978 returns the EUR record,
     * whatever row created it.
     */
    public RegionRecord findByNumericCode(int code) {
        Iterator t = currencyIterator(true);

        while (t.hasNext()) {
            RegionRecord currency = (RegionRecord) t.next();

            if (currency.getNumericCode() == code) {
                return currency;
            }
        }

        return null;
    }

    /**
     * Matches names ignoring case, so "euro" and "EURO" both find the EUR record. Returns null
     * when nothing matches.
     */
    public RegionRecord findByName(String name) {
        Iterator t = currencyIterator(true);

        while (t.hasNext()) {
            RegionRecord currency = (RegionRecord) t.next();

            if (currency.getName().equalsIgnoreCase(name)) {
                return currency;
            }
        }

        return null;
    }

    /**
     * A country can be used by several records, so this returns all of them in insertion order.
     * Example: "BOLIVIA" gives the BOB record and then the BOV record, since both rows list that
     * country.
     */
    public RegionRecord[] findByCountry(String country) {
        Vector results = new Vector();
        Iterator t1 = currencyIterator(true);

        while (t1.hasNext()) {
            RegionRecord currency = (RegionRecord) t1.next();
            Iterator t2 = currency.aliasIterator(true);

            while (t2.hasNext()) {
                if (((String) t2.next()).equalsIgnoreCase(country)) {
                    results.add(currency);
                    // Stop after the first matching country so a record is added once, even if it
                    // lists the country twice in different cases.
                    break;
                }
            }
        }

        // No match gives an empty array, never null, so callers can use its length without a null
        // check.
        RegionRecord[] currencyArray = new RegionRecord[results.size()];
        results.toArray(currencyArray);

        return currencyArray;
    }

    /**
     * Returns one code per stored record, sorted into String order.
     */
    public String[] getCurrencyCodes() {
        Vector codes = new Vector();
        Iterator t = currencyIterator(true);

        while (t.hasNext()) {
            RegionRecord currency = (RegionRecord) t.next();
            codes.add(currency.getAlphaCode());
        }

        String[] codeArray = new String[codes.size()];
        codes.toArray(codeArray);
        Arrays.sort(codeArray);

        return codeArray;
    }

    public int[] getNumericCodes() {
        Vector codes = new Vector();
        Iterator t = currencyIterator(true);

        while (t.hasNext()) {
            RegionRecord currency = (RegionRecord) t.next();
            // The codes are boxed here because Vector only holds objects; the loop below unboxes
            // them into a plain int array.
            codes.add(new Integer(currency.getNumericCode()));
        }

        int[] codeArray = new int[codes.size()];

        for (int i = 0; i < codeArray.length; i++) {
            codeArray[i] = ((Integer) codes.get(i)).intValue();
        }

        // Sorts ascending by value, so ALL (8) comes before DZD (12), and EUR (978) comes near the
        // end.
        Arrays.sort(codeArray);

        return codeArray;
    }

    public String[] getCurrencyNames() {
        Vector codes = new Vector();
        Iterator t = currencyIterator(true);

        while (t.hasNext()) {
            RegionRecord currency = (RegionRecord) t.next();
            codes.add(currency.getName());
        }

        String[] codeArray = new String[codes.size()];

        codes.toArray(codeArray);
        // The String sort is case-sensitive and compares char values, so "SDR" sorts before "Saudi
        // Riyal" because 'D' comes before 'a'.
        Arrays.sort(codeArray);

        return codeArray;
    }

    public String[] getCountries() {
        // Keying by the lower-case country merges names that differ only in case, and a country
        // used by several records is listed once. Example: BHUTAN is listed for both the INR and
        // BTN records but appears once in the result.
        HashMap countries = new HashMap();
        Iterator t1 = currencyIterator(true);

        while (t1.hasNext()) {
            RegionRecord currency = (RegionRecord) t1.next();
            Iterator t2 = currency.aliasIterator(true);

            while (t2.hasNext()) {
                String alias = (String) t2.next();

                // When two spellings share a key, the one seen later in the scan replaces the
                // earlier one as the text returned.
                countries.put(alias.toLowerCase(), alias);
            }
        }

        String[] countriesArray = new String[countries.size()];

        countries.values().toArray(countriesArray);
        // Sorts the kept spellings in case-sensitive String order. "HOLY SEE (VATICAN CITY STATE)"
        // and "VATICAN CITY STATE (Holy See)" are different keys, so both appear.
        Arrays.sort(countriesArray);

        return countriesArray;
    }
}
