// Stand-in for the maker's server program (not rebuilt here): the teamwork server's administration tool, as a plain window.
package v;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/** The teamwork server's administration tool as the suite starts it through {@code MainInvoker}: a plain window with its title. */
public class RM {

    public static void main(String[] args) {
        JFrame frame = new JFrame("Teamwork Server Administrator");
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(new JLabel("Teamwork Server Administrator (stand-in)", SwingConstants.CENTER));
        frame.setSize(400, 200);
        frame.setVisible(true);
    }
}
