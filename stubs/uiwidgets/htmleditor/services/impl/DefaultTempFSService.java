// Stand-in for outside code (the uiwidgets HTML editor library) that no registry serves: only the members this suite uses.
package uiwidgets.htmleditor.services.impl;

/** The temporary file service handed to an {@code EHTMLTextPane}; the read-only pane of this suite stores no files. */
public class DefaultTempFSService {
}
