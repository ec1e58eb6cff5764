package app.richtext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TextUndoManagerTest {

    @Test
    void undoAndRedoBringBackTheText() throws Exception {
        JTextField field = new JTextField("one");
        new TextUndoManager(field);
        field.getDocument().insertString(3, " two", null);

        field.getActionMap().get("Undo").actionPerformed(new ActionEvent(field, 0, "Undo"));
        assertEquals("one", field.getText());

        field.getActionMap().get("Redo").actionPerformed(new ActionEvent(field, 0, "Redo"));
        assertEquals("one two", field.getText());
    }
}
