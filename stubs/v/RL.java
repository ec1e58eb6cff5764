// Stand-in for the maker's server program (not rebuilt here): the teamwork server's control panel, as a plain window.
package v;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/** The teamwork server's control panel as the suite starts it through {@code MainInvoker}: a plain window with its title. */
public class RL {

    public static void main(String[] args) {
        JFrame frame = new JFrame("Teamwork Server Control Panel");
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(new JLabel("Teamwork Server Control Panel (stand-in)", SwingConstants.CENTER));
        frame.setSize(400, 200);
        frame.setVisible(true);
    }
}
