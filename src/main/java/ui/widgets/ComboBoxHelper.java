package ui.widgets;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ComboBoxHelper {
    
    /**
     * Only a DefaultComboBoxModel gets missing text appended. With any other model, the text goes
     * to setSelectedItem as it is.
     */
    public static void selectItem(JComboBox comboBox, String text) {
        if(comboBox.getModel() instanceof DefaultComboBoxModel) {
            DefaultComboBoxModel model = (DefaultComboBoxModel) comboBox.getModel();
            if(model.getIndexOf(text) == -1) {
                // add the item to the list so it can be selected
                model.addElement(text);
            }
        }
        
        comboBox.setSelectedItem(text);
    }
    
}
