/*
 * Places the widgets of a list of download rows in three shared columns and reports the height
 * they need. Rows are registered through addRow and clearRows, while the container's add and
 * remove callbacks do nothing here, so the row list is kept separately from the container's
 * children. The middle and right columns are as wide as the widest status or action label, or the
 * matching header label, plus 6 pixels, and the name column takes the rest of the parent's width.
 * preferredLayoutSize walks the rows with the same height rules as layoutContainer, so the
 * reported height matches what gets placed.
 */
package app.download.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ResultLayout implements LayoutManager2 {
	private JLabel leftLabel, middleLabel, rightLabel;
	/**
	 * DownloadResultView rows in insertion order, which is also their top-to-bottom order on
	 * screen.
	 */
	private Collection rows;

	public ResultLayout(JLabel leftLabel, JLabel middleLabel, JLabel rightLabel) {
		rows = new Vector();
		this.leftLabel = leftLabel;
		this.middleLabel = middleLabel;
		this.rightLabel = rightLabel;
	}

	public void addRow(DownloadResultView download) {
		rows.add(download);
	}

	public void clearRows() {
		rows.clear();
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		// Each row adds its tallest visible label, the detail panel's preferred height when it is
		// visible, and a 1-pixel gap when anything in it is visible. For example, labels of 18 and
		// 16 pixels with a visible 40-pixel detail panel add 18 + 40 + 1 = 59. The width is just
		// the parent's current width.
		int rowCount = rows.size();
		DownloadResultView[] rowContent = new DownloadResultView[rowCount];
		rows.toArray(rowContent);
		int width = parent.getWidth();
		int height = 0;
		for (int i = 0; i < rowCount; i++) {
			DownloadResultView row = rowContent[i];
			JLabel nameLabel = row.getNameLabel();
			JLabel statusLabel = row.getStatusLabel();
			JLabel actionLabel = row.getActionLabel();
			JPanel detailPanel = row.getDetailPanel();
			height += Math.max(nameLabel.isVisible() ? nameLabel.getPreferredSize().height : 0,
					Math.max(statusLabel.isVisible() ? statusLabel.getPreferredSize().height : 0,
							actionLabel.isVisible() ? actionLabel.getPreferredSize().height : 0));
			if (detailPanel.isVisible()) {
				height += detailPanel.getPreferredSize().height;
			}
			if (nameLabel.isVisible() || statusLabel.isVisible() || actionLabel.isVisible() || detailPanel.isVisible()) {
				height += 1;
			}
		}
		return new Dimension(width, height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return null;
	}

	public void layoutContainer(Container parent) {
		int rowCount = rows.size();
		DownloadResultView[] rowContent = new DownloadResultView[rowCount];
		rows.toArray(rowContent);
		// Column widths start from the header labels' preferred widths plus 6 pixels of padding,
		// then grow to fit the widest status or action label among the rows, so every row shares
		// the same column edges.
		int middleWidth = middleLabel.getPreferredSize().width + 6;
		int actionWidth = rightLabel.getPreferredSize().width + 6;
		for (int i = 0; i < rowCount; i++) {
			DownloadResultView row = rowContent[i];
			middleWidth = Math.max(row.getStatusLabel().getPreferredSize().width + 6, middleWidth);
			actionWidth = Math.max(row.getActionLabel().getPreferredSize().width + 6, actionWidth);
		}
		int width = parent.getWidth();
		// The left header gets whatever width the two right columns leave; for example, a
		// 400-pixel parent with columns of 80 and 70 pixels leaves 250.
		leftLabel.setBounds(0, 0, width - middleWidth - actionWidth, leftLabel.getPreferredSize().height);
		middleLabel.setBounds(width - middleWidth - actionWidth, 0, middleWidth,
				middleLabel.getPreferredSize().height);
		rightLabel.setBounds(width - actionWidth, 0, actionWidth, rightLabel.getPreferredSize().height);
		int nameWidth = width - middleWidth - actionWidth;
		int y = 0;
		for (int i = 0; i < rowCount; i++) {
			DownloadResultView row = rowContent[i];
			JLabel nameLabel = row.getNameLabel();
			JLabel statusLabel = row.getStatusLabel();
			JLabel actionLabel = row.getActionLabel();
			JPanel detailPanel = row.getDetailPanel();
			// A hidden label adds no height and keeps its old bounds, but x still moves past its
			// column so the columns of later widgets stay aligned.
			int nameHeight = nameLabel.isVisible() ? nameLabel.getPreferredSize().height : 0;
			int statusHeight = statusLabel.isVisible() ? statusLabel.getPreferredSize().height : 0;
			int actionHeight = actionLabel.isVisible() ? actionLabel.getPreferredSize().height : 0;
			int rowHeight = Math.max(nameHeight, Math.max(statusHeight, actionHeight));
			int x = 0;
			if (nameLabel.isVisible()) {
				nameLabel.setBounds(x, y, nameWidth, rowHeight);
			}
			x += nameWidth;
			if (statusLabel.isVisible()) {
				statusLabel.setBounds(x, y, middleWidth, rowHeight);
			}
			x += middleWidth;
			if (actionLabel.isVisible()) {
				actionLabel.setBounds(x, y, actionWidth, rowHeight);
			}
			y += rowHeight;
			// The detail panel spans the full width directly under the label line, at its
			// preferred height.
			if (detailPanel.isVisible()) {
				detailPanel.setBounds(0, y, width, detailPanel.getPreferredSize().height);
				y += detailPanel.getPreferredSize().height;
			}
			// This 1-pixel gap matches the one in preferredLayoutSize; a row with nothing visible
			// takes no space at all.
			if (nameLabel.isVisible() || statusLabel.isVisible() || actionLabel.isVisible() || detailPanel.isVisible()) {
				y += 1;
			}
		}
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public Dimension maximumLayoutSize(Container target) {
		return null;
	}

	public float getLayoutAlignmentX(Container target) {
		return 0;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0;
	}

	public void invalidateLayout(Container target) {
	}
}
