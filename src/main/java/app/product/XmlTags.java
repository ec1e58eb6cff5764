/*
 * XML element names held as interface constants, covering the root element, application,
 * variables, launchers and the installer GUI's screens and actions.
 */
package app.product;

interface XmlTags {
	
	String TAG_INSTALL4J= "install4j";
	
	String TAG_APPLICATION= "application";
	
	String TAG_VARIABLES= "variables";
	String TAG_VARIABLE= "variable";
	
	String TAG_LAUNCHERS= "launchers";
	String TAG_LAUNCHER= "launcher";
	
	String TAG_EXECUTABLE= "executable";
	
	String TAG_INSTALLER_GUI= "installerGui";
	String TAG_APPLICATIONS= "applications";
	String TAG_SCREENS= "screens";
	String TAG_SCREEN= "screen";
	String TAG_ACTIONS= "actions";
	String TAG_ACTION= "action";

	/**
	 * Element names used inside a serialized bean, matching the tags of the java.beans XML
	 * encoding.
	 */
	String TAG_SERIALIZED_BEAN= "serializedBean";
	String TAG_JAVA= "java";
	String TAG_OBJECT= "object";
	String TAG_VOID= "void";
	String TAG_STRING= "string";
	
	
}
