package p.gridpicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.util.Log;

class GridDemoFrameTest {

    @Test
    void rowsAndColumnsPickedInTheGridAreReported() throws Exception {
        List<String> messages = new CopyOnWriteArrayList<String>();
        Log.addHandler((text, severity) -> messages.add(text));
        SwingUtilities.invokeAndWait(() -> {
            GridDemoFrame.main(new String[0]);
            GridDemoFrame frame = null;
            for (Frame f : Frame.getFrames()) {
                if (f instanceof GridDemoFrame && f.isShowing()) {
                    frame = (GridDemoFrame) f;
                }
            }
            assertNotNull(frame);
            try {
                GridMenu menu = find(frame, GridMenu.class);
                menu.doClick();
                assertTrue(menu.gridPanel.isShowing());

                // the pointer over the cell of the 2nd row and 3rd column, then let go
                int x = menu.cellSize.width * 2 + menu.cellSize.width / 2;
                int y = menu.cellSize.height + menu.cellSize.height / 2;
                mouse(menu.gridPanel, MouseEvent.MOUSE_MOVED, x, y);
                assertEquals("2", menu.inputPanel.rowField.getText());
                assertEquals("3", menu.inputPanel.columnField.getText());
                mouse(menu.gridPanel, MouseEvent.MOUSE_RELEASED, x, y);

                assertEquals(List.of("col: 3, row: 2"), messages);
                assertTrue(!menu.gridPanel.isShowing());
            } finally {
                frame.dispose();
            }
        });
    }

    private static void mouse(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 0, false, MouseEvent.BUTTON1));
    }

    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
