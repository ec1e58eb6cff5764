/*
 * Holds shared edition-name lists and IDE edition identifiers. getEditionCode maps an edition name
 * to its two-letter code, and withVersionSuffix inserts a version suffix into an edition
 * identifier.
 */
package app.product2;

public class ProductEditions {
    public static final String VISUAL_STUDIO = "visualstudio";
    public static final String VISUAL_STUDIO_2005 = "visualstudio_2005";
    public static final String VISUAL_STUDIO_2008 = "visualstudio_2008";
    public static final String VISUAL_STUDIO_2010 = "visualstudio_2010";
    public static final String VISUAL_STUDIO_2012 = "visualstudio_2012";
    public static final String VISUAL_STUDIO_2013 = "visualstudio_2013";
    public static final String VISUAL_STUDIO_2015 = "visualstudio_2015";
    public static final String VISUAL_STUDIO_2017 = "visualstudio_2017";
    public static final String VISUAL_STUDIO_2019 = "visualstudio_2019";
    public static final String VISUAL_STUDIO_2022 = "visualstudio_2022";

    /**
     * List order matters, because ProductBase selects the first entry when no edition is given.
     */
    public static final String[] ALL_EDITIONS = {"Enterprise", "Professional", "Standard", "Modeler", "Community", "Viewer"};
    public static final String[] ENTERPRISE_PROFESSIONAL_EDITIONS = {"Enterprise", "Professional"};
    public static final String[] DEV_EDITIONS = {"Professional", "Java", ".NET", "PHP", "Viewer"};
    public static final String[] PROFESSIONAL_EDITIONS = {"Professional"};
    public static final String[] SIMULACIAN_EDITIONS = {"Simulacian", "Analyst", "Modeler", "Viewer"};
    public static final String[] SIMPLE_EDITIONS = {"Enterprise", "Standard", "Viewer"};

    /**
     * Pairs of edition name and code. Names are unique, so the scan direction in getEditionCode
     * does not change the result.
     */
    private static final String[][] EDITION_CODES = {
            {"Enterprise", "ee"},
            {"Professional", "pe"},
            {"Standard", "se"},
            {"Simulacian", "sn"},
            {"Animacian", "an"},
            {"Analyst", "ae"},
            {"Modeler", "me"},
            {"Personal", "le"},
            {"Community", "ce"},
            {"Java", "je"},
            {".NET", "ne"},
            {"PHP", "he"},
            {"Viewer", "ve"},
    };

    /**
     * edition must be non-null because equals is called on it. "Standard" gives "se", and an
     * unlisted name gives null.
     */
    public static String getEditionCode(String edition) {
        for (int i = EDITION_CODES.length - 1; i >= 0; i--) {
            if (edition.equals(EDITION_CODES[i][0])) {
                return EDITION_CODES[i][1];
            }
        }
        return null;
    }

    public static String withVersionSuffix(String edition, String productVersionSuffix) {
        // Prefixed identifiers get the suffix right after the prefix: "sdeee" with "7" becomes
        // "sde7ee", and "dbvape" with "7" becomes "dbva7pe".
        if (edition.startsWith("sde")) {
            return "sde" + productVersionSuffix + edition.substring(3);
        } else if (edition.startsWith("dbva")) {
            return "dbva" + productVersionSuffix + edition.substring(4);
        } else if (edition.startsWith("vpts")) {
            return "vptsc";
        } else if (edition.startsWith("vpfls")) {
            return edition;
        }

        // Every other identifier gets the suffix appended, or is returned unchanged when the
        // suffix is null.
        if (productVersionSuffix == null) {
            return edition;
        } else {
            return edition + productVersionSuffix;
        }
    }
}
