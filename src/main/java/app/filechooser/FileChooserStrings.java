/*
 * Fixed English labels and tooltips for the chooser's controls. Some constants share the same
 * text, such as DETAILS_VIEW and DETAILS, or OPEN and OPEN_BUTTON; changing one does not change
 * the other.
 */
package app.filechooser;

// ////////////////
// Constants //
// ////////////////
public interface FileChooserStrings {
	/**
	 * Interface fields are implicitly public static final, so every reader sees them as constants.
	 */
	String ALL_FILES = "All Files";
	String CANCEL = "Cancel";
	String DETAILS_VIEW = "Details";
	String DETAILS = "Details";
	String MODIFIED = "Modified";
	String NAME = "Name";
	String FILE_NAME_LABEL = "File Name:";
	String SIZE = "Size";
	String TYPE = "Type";
	String FILES_OF_TYPE_LABEL = "Files of Type:";
	String GO_BACK = "Go to Last Folder Visited";
	String GO_FORWARD = "Go to Next Folder Visited";
	String LIST_VIEW = "List";
	String LIST = "List";
	String LOOK_IN_LABEL = "Look In:";
	String NEW_FOLDER = "Create New Folder";
	String OPEN = "Open";
	String OPEN_TOOLTIP = "Open selected file";
	String OPEN_BUTTON = "Open";
	String SAVE = "Save";
	String SAVE_TOOLTIP = "Save selected file";
	String SAVE_BUTTON = "Save";
	String SAVE_IN_LABEL = "Save In:";
	String SAVE_AS_TYPE_LABEL = "Save as type:";
	String UP_ONE_LEVEL = "Up One Level";
}
