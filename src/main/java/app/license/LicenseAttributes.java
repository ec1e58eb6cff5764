/*
 * Attribute name constants built at class initialisation by LicenseRecord.decodeChars; valueAttr
 * is the attribute that LicenseRecord's typed readers look up on each tag element.
 */
package app.license;

public class LicenseAttributes {

	public static final String idAttr = LicenseRecord.decodeChars(new int[]{
			111, 116, 107, 96
	});

	public static final String nameAttr = LicenseRecord.decodeChars(new int[]{
			102, 96, 116, 81, 96, 109, 110, 100, 106, 105
	});

	public static final String valueAttr = LicenseRecord.decodeChars(new int[]{
			113, 92, 103, 112, 96
	});

}
