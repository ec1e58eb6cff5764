package app.colorpicker;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class StrokeListCellRenderer extends JPanel implements ListCellRenderer {

  //----------------------------------------------------------------------------

  StrokeListCellRenderer(BasicStroke[] strokes) {
    this.strokes = strokes; 
    setLayout(new BorderLayout());
    indexLabel = new JLabel((String) null, SwingConstants.LEFT);
    indexLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 0)); //t, l, b, r
    indexLabel.setPreferredSize(new Dimension(SwingUtilities.computeStringWidth(indexLabel.getFontMetrics(indexLabel.getFont()), "WW : "), 20));
    preview = new PainterLabel(this);
    add("West", indexLabel); // BorderLayout
    add("Center", preview);
    setBackground(null);
    setOpaque(false);
    indexLabel.setBackground(null);
    preview.setBackground(null);
  } 

  //----------------------------------------------------------------------------

  final void paintPreview(Graphics g) {
    int width = preview.getWidth();
    int height = preview.getHeight();
    if (stroke != null) {
      Graphics2D g2d = (Graphics2D) g;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);  
      Line2D.Double line = new Line2D.Double(5, height / 2, width - 5, height / 2);
      g2d.setStroke(stroke);
      g2d.draw(line);
      Rectangle2D.Double r = new Rectangle2D.Double(0, 0, width - 1, height - 1);
      if (selected) {
        g2d.setStroke(new BasicStroke(2));
      } else {
        g2d.setStroke(new BasicStroke(1));
      }
      g2d.draw(r);
    } else {
      String s = "None";
      FontMetrics fontMetrics = preview.getFontMetrics(preview.getFont());
      g.drawString(s, 0, height / 2 + fontMetrics.getHeight() / 2 - fontMetrics.getDescent());
    }
  }

  //----------------------------------------------------------------------------

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    stroke = (value instanceof BasicStroke) ? (BasicStroke) value : null;
    StringBuffer buffer = new StringBuffer();
    if (index == -1) { // the combo box's own display area
      if (stroke == null) {
        index = 0;
      } else {
        index = StrokeEditor.indexOfStroke(stroke, strokes);
        selected = false;
      }
    } else {
      selected = isSelected;
    }
    buffer.append(index);
    buffer.append(" : ");
    indexLabel.setText(buffer.toString());
    Color color = UIManager.getColor("List.foreground");
    setBorder(isSelected ? BorderFactory.createLineBorder(color.brighter()) : BorderFactory.createEmptyBorder(1, 1, 1, 1));
    return this;
  }

  //----------------------------------------------------------------------------

  private JLabel indexLabel;
  private JLabel preview;
  private BasicStroke stroke;
  private BasicStroke[] strokes;
  private boolean selected;
}
