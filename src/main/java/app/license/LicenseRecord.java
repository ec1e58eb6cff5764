/*
 * Parses license XML into LicenseRecord objects and compares version strings. parseLicenses walks
 * every license element under the root, reads each field from a child tag's value attribute
 * through the typed get*Attr helpers, and builds a record whose key is normalised and split into
 * product and variant by LicenseKeyFiles. Apart from the marked flag, fields are set only by the
 * constructor. decodeChars, which turns code arrays into the names in LicenseTags and
 * LicenseAttributes, also lives here, so those constants depend on this class being initialised.
 */
package app.license;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class LicenseRecord {

    /**
     * legacyId no longer in use. kept for backward compatibility
     *
     * @deprecated
     */
    private @Deprecated String legacyId;
    private String name;
    /**
     * legacyKey no longer in use. kept for backward compatibility
     *
     * @deprecated
     */
    private @Deprecated String legacyKey;
    private String key;
    private String version;
    private String edition;
    private Date expiryDate;
    private String product;
    private String productVariant;
    private Date maintenanceDate;
    private boolean hidden;
    private String note;
    private int licenseType;
    /**
     * legacyNote no longer in use. kept for backward compatibility
     *
     * @deprecated
     */
    private @Deprecated String legacyNote;
    private String contact;
    private String owner;
    /**
     * Set by LicenseFetcher on the records it downloads; for records parsed elsewhere it stays
     * false until setMarked is called.
     */
    private boolean marked;

    // decodes a string stored as shifted character codes
    synchronized static String decodeChars(int[] chars) {
        String out = "";
        for (int i = 0; i < chars.length; i++) {
            out += ((char) (chars[i] + 5));
        }
        return out;
    }

    /**
     * With ignoreHidden set, records whose hidden tag is true are dropped. A root with no license
     * children gives an empty array. Each field missing from a record falls back to null, to -1
     * for the license type, or to false for hidden.
     */
    public static LicenseRecord[] parseLicenses(InputStream is, boolean ignoreHidden) {
        XmlDocumentLoader loader = new XmlDocumentLoader();
        XmlElement rx = loader.openStream(is).getRootElement();

        Collection result = new ArrayList();
        Iterator rxIter = rx.childIterator(LicenseTags.licenseElement);
        while (rxIter.hasNext()) {
            XmlElement rxNode = (XmlElement) rxIter.next();

            boolean hidden = true;
            if (LicenseRecord.getBooleanAttr(rxNode, LicenseTags.hiddenTag, hidden) && ignoreHidden) {
                continue;
            }

            result.add(new LicenseRecord(LicenseRecord.getStringAttr(rxNode, LicenseTags.legacyIdTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.nameTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.legacyKeyTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.keyTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.versionTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.editionTag, (String) null),
                    LicenseRecord.getDateAttr(rxNode, LicenseTags.expiryDateTag, (Date) null),
                    LicenseRecord.getDateAttr(rxNode, LicenseTags.maintenanceDateTag, (Date) null),
                    LicenseRecord.getBooleanAttr(rxNode, LicenseTags.hiddenTag, false),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.noteTag, (String) null),
                    LicenseRecord.getIntAttr(rxNode, LicenseTags.licenseTypeTag, -1),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.legacyNoteTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.contactTag, (String) null),
                    LicenseRecord.getStringAttr(rxNode, LicenseTags.ownerTag, (String) null)));

        }

        return ((LicenseRecord[]) result.toArray(new LicenseRecord[result.size()]));
    }

    /**
     * Reads the value attribute of the first child with the given tag name; a missing child or a
     * missing attribute yields defaultValue, and the other typed readers below follow the same
     * rule.
     */
    private static String getStringAttr(XmlElement rxNode, String tagName, String defaultValue) {
        XmlElement tagElement = rxNode.getChild(tagName, 0);
        if (tagElement != null) {
            return (tagElement.getAttributeOrDefault(LicenseAttributes.valueAttr, defaultValue));
        } else {
            return (defaultValue);
        }
    }

    private static Date getDateAttr(XmlElement rxNode, String tagName, Date defaultValue) {
        XmlElement tagElement = rxNode.getChild(tagName, 0);
        if (tagElement != null) {
            // The value is a millisecond timestamp passed to new Date; a missing attribute reads
            // as -1, and any negative number maps to defaultValue, so dates before the epoch
            // cannot be represented here.
            long expiryTime = tagElement.getLongAttributeOrDefault(LicenseAttributes.valueAttr, -1L);
            if (expiryTime < 0) {
                return (defaultValue);
            } else {
                return (new Date(expiryTime));
            }
        } else {
            return (defaultValue);
        }
    }

    private static boolean getBooleanAttr(XmlElement rxNode, String tagName, boolean defaultValue) {
        XmlElement tagElement = rxNode.getChild(tagName, 0);
        if (tagElement != null) {
            return (tagElement.getBooleanAttributeOrDefault(LicenseAttributes.valueAttr, defaultValue));
        } else {
            return (defaultValue);
        }
    }

    private static int getIntAttr(XmlElement rxNode, String tagName, int defaultValue) {
        XmlElement tagElement = rxNode.getChild(tagName, 0);
        if (tagElement != null) {
            return (tagElement.getIntAttributeOrDefault(LicenseAttributes.valueAttr, defaultValue));
        } else {
            return (defaultValue);
        }
    }

    private LicenseRecord(String legacyId, String name, String legacyKey, String key, String version, String edition, Date expiryDate, Date mainenanceDate,
                          boolean hidden, String note, int licenseType, String legacyNote, String contact, String owner) {
        // The key is normalised before it is stored, and the normalised key is what parseDormeVik
        // receives.
        key = LicenseKeyFiles.normalizeProductName(key);

        this.legacyId = legacyId;
        this.name = name;
        this.legacyKey = legacyKey;
        this.key = key;
        this.version = version;
        this.edition = edition;
        this.expiryDate = expiryDate;

        // One-element array used as an out-parameter: parseDormeVik returns the product and may
        // write the variant into slot 0, which otherwise stays null.
        String[] variants = new String[1];
        this.product = LicenseKeyFiles.parseDormeVik(key, variants);
        this.productVariant = variants[0];

        this.maintenanceDate = mainenanceDate;
        this.hidden = hidden;
        this.note = note;
        this.licenseType = licenseType;
        this.legacyNote = legacyNote;
        this.contact = contact;
        this.owner = owner;
    }

    /**
     * @return legacyId which is no longer in use. kept for backward compatibility
     */
    public @Deprecated String getLegacyId() {
        return (legacyId);
    }

    public String getName() {
        return (name);
    }

    /**
     * @return legacyKey which is no longer in use. kept for backward compatibility
     */
    public @Deprecated
    String getLegacyKey() {
        return (legacyKey);
    }

    public String getKey() {
        return (key);
    }

    public String getVersion() {
        return (version);
    }

    public String getEdition() {
        return (edition);
    }

    public Date getExpiryDate() {
        return (expiryDate);
    }

    public String getProduct() {
        return (product);
    }

    public String getProductVariant() {
        return (productVariant);
    }

    public Date getMaintenanceDate() {
        return (maintenanceDate);
    }

    public boolean getHidden() {
        return (hidden);
    }

    public String getNote() {
        return (note);
    }

    public int getLicenseType() {
        return (licenseType);
    }

    /**
     * @return legacyNote which is no longer in use. kept for backward compatibility
     */
    public @Deprecated
    String getLegacyNote() {
        return (legacyNote);
    }

    public String getContact() {
        return (contact);
    }

    public String getOwner() {
        return (owner);
    }

    /**
     * True only for license type codes 6 and 7; records without a type tag get -1 and are never
     * floating.
     */
    public boolean isFloating() {
        return licenseType == 6 || licenseType == 7;
    }

    public void setMarked(boolean v) {
        marked = v;
    }

    public boolean getMarked() {
        return (marked);
    }

    public boolean isNewerThan(LicenseRecord checkRecord) {
        return (LicenseRecord.isVersionNewer(this.getVersion(), checkRecord.getVersion()));
    }

    /**
     * Compares numeric dot-separated parts from left to right, and the first differing part
     * decides. When every part of the shorter version matches, the longer one counts as newer only
     * if it is the first argument. Examples: 5.1 vs 5 is true, 5.0 vs 5.1 is false, 5 vs 5.1 is
     * false, 5.1 vs 5.1 is false.
     */
    public static boolean isVersionNewer(String versionText, String compareVersionText) {
        int[] versionInts = parseVersion(versionText);
        int[] compareVersionInts = parseVersion(compareVersionText);
        int v1Length = versionInts.length;
        int v2Length = compareVersionInts.length;
        for (int i = 0; i < v1Length; i++) {
            if (v2Length <= i) {
                // v1 is newer because sub-version exists
                return (true);
            } else if (versionInts[i] > compareVersionInts[i]) {
                // v1 is newer
                return (true);
            } else if (versionInts[i] < compareVersionInts[i]) {
                // v1 is older
                return (false);
            }
        }

        // is this point reached, then versions are identical
        return (false);
    }

    /**
     * StringTokenizer skips empty parts, so 1..2 parses as 1 and 2. A non-numeric part such as 2a
     * makes Integer.parseInt throw NumberFormatException, which reaches the caller of
     * isVersionNewer, and so does a null string.
     */
    private static int[] parseVersion(String s) {
        StringTokenizer tokens = new StringTokenizer(s, ".");
        int[] ints = new int[tokens.countTokens()];
        for (int i = 0; i < ints.length; i++) {
            String token = tokens.nextToken();
            ints[i] = Integer.parseInt(token);
        }

        return (ints);
    }

    @Override
    public String toString() {
        // Appends product, variant and version to Object's default class@hash text, for example
        // (P|null|1.0) when there is no variant.
        return (super.toString() + " (" + this.getProduct() + "|" + this.getProductVariant() + "|" + this.getVersion() + ")");
    }

    /**
     * Prefers owner; when owner is null it falls back to the deprecated legacyKey, which may
     * itself be null.
     */
    public String getDisplayKey() {
        if (owner != null) {
            return owner;
        }
        return legacyKey;
    }

}
