package p.gridpicker;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

public class GridCell extends JLabel {
    private final Insets padding = new Insets(3, 3, 3, 3);
    final GridMenu grid;

    public GridCell(GridMenu parent, Icon theIcon) {
        super(theIcon);
        grid = parent;
        setBackground(grid.selectionColor);
        setBorder(new CompoundBorder(new SoftBevelBorder(1), new EmptyBorder(this.padding)));
    }

    public void setHighlighted(boolean highlighted) {
        setOpaque(highlighted);
    }
}
