// Stand-in for the maker's program (not rebuilt here): the licence viewer, as a plain window.
package v;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/** The licence viewer as the suite starts it through {@code MainInvoker}: a plain window titled with the licence file it was given; it prints that title. */
public class RD {

    public static void main(String[] args) {
        String title = args == null ? "License Viewer" : "License Viewer: " + args[0];
        System.out.println(title);
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(new JLabel("License Viewer (stand-in)", SwingConstants.CENTER));
        frame.setSize(400, 200);
        frame.setVisible(true);
    }
}
