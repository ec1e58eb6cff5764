/*
 * Element names for license XML, each built once at class initialisation from a code array by
 * LicenseRecord.decodeChars. parseLicenses finds records by licenseElement and reads each field
 * through the matching tag constant; LicenseRecord does not read featureTag.
 */
package app.license;

public class LicenseTags {

	public static final String featureTag = LicenseRecord.decodeChars(new int[] {
		70, 96, 116, 79, 116, 107, 96
	});

	/**
	 * Every child of the root with this name becomes one record in parseLicenses.
	 */
	public static final String licenseElement = LicenseRecord.decodeChars(new int[] {
		71, 100, 94, 96, 105, 110, 96, 70, 96, 116
	});
	
	public static final String legacyIdTag = LicenseRecord.decodeChars(new int[] {
		64, 72, 92, 100, 103
	});

	public static final String nameTag = LicenseRecord.decodeChars(new int[] {
		80, 110, 96, 109, 73, 92, 104, 96
	});

	public static final String legacyKeyTag = LicenseRecord.decodeChars(new int[] {
		78, 96, 109, 100, 92, 103, 73, 112, 104, 93, 96, 109
	});

	/**
	 * The value read under this tag is normalised and split into product and variant in the record
	 * constructor.
	 */
	public static final String keyTag = LicenseRecord.decodeChars(new int[] {
		75, 109, 106, 95, 112, 94, 111, 73, 92, 104, 96
	});

	public static final String versionTag = LicenseRecord.decodeChars(new int[] {
		75, 109, 106, 95, 112, 94, 111, 81, 96, 109, 110, 100, 106, 105
	});

	public static final String editionTag = LicenseRecord.decodeChars(new int[] {
		75, 109, 106, 95, 112, 94, 111, 61, 112, 100, 103, 95
	});

	/**
	 * The expiry and maintenance tags hold millisecond timestamps; negative or missing values
	 * become null dates.
	 */
	public static final String expiryDateTag = LicenseRecord.decodeChars(new int[] {
		75, 109, 106, 95, 112, 94, 111, 77, 96, 98, 100, 110, 111, 96, 109, 63, 92, 111, 96
	});

	public static final String maintenanceDateTag = LicenseRecord.decodeChars(new int[] {
		64, 115, 107, 100, 109, 96, 63, 92, 111, 96
	});

	/**
	 * Read as a boolean; a true value drops the record when parseLicenses is called with
	 * ignoreHidden.
	 */
	public static final String hiddenTag = LicenseRecord.decodeChars(new int[] {
		64, 113, 92, 103, 112, 92, 111, 100, 106, 105
	});

	public static final String noteTag = LicenseRecord.decodeChars(new int[] {
		72, 92, 94, 99, 100, 105, 96, 103, 68, 105, 97, 106
	});

    /**
     * Read as an int with default -1; isFloating tests it for 6 or 7.
     */
    public static final String licenseTypeTag = LicenseRecord.decodeChars(new int[] {
        79, 116, 107, 96
    });

	public static final String legacyNoteTag = LicenseRecord.decodeChars(new int[] {
		80, 107, 98, 109, 92, 95, 96, 78, 73
	});

    public static final String contactTag = LicenseRecord.decodeChars(new int[] {
        68, 105, 110, 111, 92, 103, 103, 92, 111, 100, 106, 105, 68, 95
    });

    public static final String ownerTag = LicenseRecord.decodeChars(new int[] {
        60, 94, 111, 100, 113, 92, 111, 100, 106, 105, 62, 106, 95, 96
    });

}
