package app.richtext;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.TranslationManager;
import app.util.ResourceLoader;
import app.util.SystemUtil;

/**
 * This component provides a framework upon which the basic text input
 * ({@link SearchField}) is rendered along with an additional component which
 * is visually appended to the input. This base class provides an "Eraser"
 * button which clears the input upon which it is pressed.
 * 
 *
 */
public class SearchFieldPanel
    extends JPanel {

  /* Button which erases the search field when pressed. */
  private JButton clearButton;

  /* Reserved to track the context text box rendered for user input. */
  SearchField input;

  /**
   * Constructor instantiates the base text field.
   * 
   * @param callback The listener to fire when commitments are provided.
   */
  public SearchFieldPanel(TextCommitListener callback) {
    // Defaults are a null hint and timerEnabled false.
    this(callback, null);
  }

  /**
   * Constructor instantiates the base text field.
   * 
   * @param callback The listener to fire when commitments are provided.
   * @param hint A hint value passed on to the created {@link SearchField}.
   */
  public SearchFieldPanel(TextCommitListener callback, String hint) {
    this(callback, hint, false);
  }

  /**
   * Constructor instantiates the base text field.
   * 
   * @param callback The listener to fire when commitments are provided.
   * @param hint A hint value passed on to the created {@link SearchField}.
   * @param timerEnabled Initial timer flag passed on to the created
   *           {@link SearchField}.
   */
  public SearchFieldPanel(TextCommitListener callback, String hint, boolean timerEnabled) {
    this(new SearchField(callback, hint, timerEnabled));
  }

  /**
   * Constructor instantiates the base text field.
   * 
   * @param input A pre-configured search field that includes any key map
   *           overrides intended to be present.
   */
  public SearchFieldPanel(SearchField input) {
    /* Configure and arrange sub-components. */
    this.input = input;
    this.setLayout(new GridBagLayout());
    this.setOpaque(false);
    // The field in column 0 takes all extra horizontal space. The button in column 1 has no weight
    // and keeps its fixed size.
    this.add(this.input, new GridBagConstraints(
        0,
        0,
        1,
        1,
        1.0,
        0.0,
        GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 0, 0),
        0,
        0));

    /* Adding the clear button only on non-Mac */
    if (!SystemUtil.isMacOsX()) {
      // The field's preferred height is read once, so the button does not follow later font
      // changes on the field.
      Dimension inputSize = this.input.getPreferredSize();
      this.clearButton = new JButton();
      this.clearButton.setToolTipText(TranslationManager.getInstance().translate("Clear"));
      this.clearButton.setFocusable(false);
      this.clearButton.setBorder(null);
      this.clearButton.setIcon(ResourceLoader.getInstance().loadCachedResourceIcon(
          "uiwidgetIcons/EraserSmall.png"));
      // The button is square, with each side equal to the field's height.
      this.clearButton.setPreferredSize(new Dimension(inputSize.height, inputSize.height));
      this.clearButton.addActionListener(new ClearActionListener(this));

      if (this.clearButton != null) {
        this.add(this.clearButton, new GridBagConstraints(
            1,
            0,
            1,
            1,
            0,
            0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0),
            0,
            0));
      }
    }
  }

  /**
   * Utility method which provides the constructed JTextField which implements
   * the SearchField's text capabilities. This is useful for retrieving
   * additional configuration properties assigned to the text box (such as font
   * and coloring).
   */
  public JTextField getTextField() {
    return (this.input);
  }

  /**
   * Passes the active state on to the search input.
   * 
   * @param active The new active state of the SearchField.
   */
  public final void setInputEnabled(boolean active) {
    /* Update the search input. */
    this.input.setActive(active);
  }

  public void setActive(boolean active) {
    this.setEnabled(false);
    this.input.setEnabled(active);
    // clearButton is null on Mac OS X, where no button is created.
    if (this.clearButton != null) {
      this.clearButton.setEnabled(active);
    }
  }
}
