/*
 * A panel that lays out its children left to right with no gaps between them.
 */
package app.db;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class ToolbarPanel extends JPanel {

  public ToolbarPanel() {
    super();
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
  }

}
