/*
 * Holds constant display strings for seven product editions, each with a full name and a short
 * abbreviation. The class has no state or behaviour beyond these constants.
 */
package app.license;

public class EditionNames {
	/**
	 * Public no-argument constructor. Every member is a static constant, so an instance carries
	 * nothing.
	 */
	public EditionNames() {}

	/**
	 * Each NAME constant has a matching SHORT constant right after it; keep the pairs together
	 * when adding an edition.
	 */
	public static final String ENTERPRISE_EDITION_NAME =
		"Visual Paradigm for UML Enterprise Edition";
	public static final String ENTERPRISE_EDITION_SHORT =
		"VP-UML EE";

	public static final String PROFESSIONAL_EDITION_NAME =
		"Visual Paradigm for UML Professional Edition";
	public static final String PROFESSIONAL_EDITION_SHORT =
		"VP-UML PE";

	public static final String DEVELOPER_EDITION_NAME =
	"Visual Paradigm for UML Developer Edition";
	public static final String DEVELOPER_EDITION_SHORT =
		"VP-UML DE";

	public static final String STANDARD_EDITION_NAME =
			"Visual Paradigm for UML Standard Edition";
	public static final String STANDARD_EDITION_SHORT =
			"VP-UML SE";

	public static final String MODELER_EDITION_NAME =
		"Visual Paradigm for UML Modeler Edition";
	public static final String MODELER_EDITION_SHORT =
		"VP-UML ME";

	public static final String COMMUNITY_EDITION_NAME =
		"Visual Paradigm for UML Community Edition";
	public static final String COMMUNITY_EDITION_SHORT =
		"VP-UML CE";

	public static final String VIEWER_EDITION_NAME =
		"Visual Paradigm for UML Viewer Edition";
	public static final String VIEWER_EDITION_SHORT =
		"VP-UML VE";

}
