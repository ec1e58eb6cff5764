// Stand-in for outside code (the uiwidgets HTML text pane library) that no registry serves: only the members this suite uses.
package uiwidgets.htmltextpane;

/** The style service handed to an {@link EHTMLTextPane} that keeps the HTML kit's default styles. */
public class DummyDefaultStyleService {
}
