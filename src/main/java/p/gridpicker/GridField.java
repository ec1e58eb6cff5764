package p.gridpicker;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class GridField extends JTextField {
    final GridMenu menu;

    protected GridField(GridMenu instance) {
        super();
        menu = instance;
    }

    protected Document createDefaultModel() {
        return new DigitsOnlyDocument(menu);
    }
}
