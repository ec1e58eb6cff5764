/*
 * Renders each list entry as a file icon beside the file's absolute path, reusing this one panel
 * for every cell. A File is used as is, any other non-null value is turned into a File from its
 * text, and null yields an empty entry. Existing files get the system icon; otherwise the look and
 * feel's generic file icon is shown.
 */
package ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;

import app.ui2.ComponentHelper;

public class FileCellRenderer extends JPanel implements ListCellRenderer {

    private JLabel iconLabel = new JLabel();
    private JLabel nameLabel;

    public FileCellRenderer() {
        // A fixed icon cell keeps names aligned whatever icon size the system returns.
        iconLabel.setPreferredSize(new Dimension(20, 20));
        nameLabel = new JLabel("", SwingConstants.LEFT);
        // Only the name label paints a background, so selection colors cover the text while the
        // transparent panel leaves the icon on the list's background.
        nameLabel.setOpaque(true);
        setOpaque(false);
        setBackground(null);
        setLayout(new BorderLayout());
        add(BorderLayout.WEST, iconLabel);
        add(BorderLayout.CENTER, nameLabel);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        File f = null;
        if (value instanceof String) {
            f = new File(value.toString());
        } else if (value instanceof File) {
            f = (File) value;
        } else {
            if (value != null) {
                f = new File(value.toString());
            }
        }

        // The border depends on this renderer panel's own focus state and the colors on
        // isSelected; all three are set on every call because the panel is reused.
        Border leftBorder = hasFocus() ? UIManager.getBorder("List.focusCellHighlightBorder") : ComponentHelper.getUiBorder("List.focusCellHighlightBorder");
        Color background = isSelected ? UIManager.getColor("List.selectionBackground") : UIManager.getColor("List.background");
        Color foreground = isSelected ? UIManager.getColor("List.selectionForeground") : UIManager.getColor("List.foreground");
        nameLabel.setBorder(leftBorder);
        nameLabel.setBackground(background);
        nameLabel.setForeground(foreground);

        if (f != null && f.exists()) {
            Icon icon = FileSystemView.getFileSystemView().getSystemIcon(f);
            iconLabel.setIcon(icon);
            nameLabel.setText(f.getAbsolutePath());
        } else {
            Icon icon = UIManager.getIcon("FileView.fileIcon");
            iconLabel.setIcon(icon);
            nameLabel.setText(f != null ? f.getAbsolutePath() : "");
        }

        return this;
    }
}
