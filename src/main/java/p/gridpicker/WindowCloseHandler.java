package p.gridpicker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
    WindowCloseHandler() {
    }

    @Override
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
