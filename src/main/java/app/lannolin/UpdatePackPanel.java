/*
 * Builds a wizard page that lists the update's files in a two-column table, with the path and an
 * Update checkbox, and lets the user choose which to apply. onShow fills the table model with
 * obsolete, modified and new rows from the current session. The listener classes call back into
 * clearSelectionOfType, setAllSelected, adjustTotalSize and resizeColumns, which share the entries
 * held by the model and the running totalBytes behind the size field. canMoveNext confirms
 * shutdown and overwrites, then splits the checked files into the two lists handed to the session.
 */
package app.lannolin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import app.installer.finish.InfoTextField;
import app.installer.finish.StyledButton;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.installer.wizard.WizardPage;
import app.ui2.UrlLabel;
import app.updatefiles.UpdateFile;
import app.util.ScaleManager;

/**
 * allows user to select files to update.
 */
@Deprecated
public class UpdatePackPanel extends WizardPage {

	/**
	 * Root panel built once in the constructor and returned by buildComponent; the listeners and
	 * dialogs use it as their parent.
	 */
	private final Component contentPanel;
	/** list all files that is ready to be updated. */
	private JTable table;
	/** a model of file selection. */
	private UpdateTableModel tableModel;
	/** size of selected files in update pack. */
	private JTextField totalSizeField;
	/** unit of totalSizeField. */
	private JLabel unitLabel;
	/** total byte of selected files. */
	private long totalBytes;

	/**
	 * Lays out the button row, the scrolled table and a bottom area with the statement link, the
	 * size readout and the changelog link; the table stays empty until onShow supplies items.
	 */
	public UpdatePackPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		JPanel updatePanel = new JPanel(new BorderLayout());
		updatePanel.setOpaque(false);
		JPanel p5 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		p5.setOpaque(false);
		JButton deselectObsoleteButton = new StyledButton("Deselect \"Obsolete\"");
		JButton deselectModifiedButton = new StyledButton("Deselect \"Modified\"");
		JButton selectAllButton = new StyledButton("Select All");
		JButton deselectAllButton = new StyledButton("Deselect All");
		deselectObsoleteButton.setMnemonic('O');
		deselectModifiedButton.setMnemonic('M');
		selectAllButton.setMnemonic('A');
		deselectAllButton.setMnemonic('D');
		p5.add(deselectObsoleteButton);
		p5.add(deselectModifiedButton);
		p5.add(selectAllButton);
		p5.add(deselectAllButton);
		// Obsolete rows are type 3 and modified rows type 2 in clearSelectionOfType; Select All
		// and Deselect All ignore the type.
		DeselectObsoleteListener obsoleteListener = new DeselectObsoleteListener(
				this);
		
		deselectObsoleteButton.addActionListener(obsoleteListener);
		DeselectModifiedListener modifiedListener = new DeselectModifiedListener(this);


		deselectModifiedButton.addActionListener(modifiedListener);
		
		SelectAllListener selectAllListener = new SelectAllListener(this);
		selectAllButton.addActionListener(selectAllListener);
		DeselectAllListener deselectAllListener = new DeselectAllListener(this);
		deselectAllButton.addActionListener(deselectAllListener);
		updatePanel.add(p5, BorderLayout.NORTH);

		tableModel = new UpdateTableModel(this);
		table = new JTable(tableModel);
		// The model reports UpdateFileEntry as the class of column 0, so this renderer draws the
		// path column; column 1 reports Boolean and gets the default checkbox renderer and editor.
		table.setDefaultRenderer(UpdateFileEntry.class, new FileCellRenderer(this));
		// With auto-resize off, columns keep their own widths, so resizeColumns has to stretch
		// column 0 by hand while the checkbox column stays at the width scaled from 50.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumn t = table.getColumnModel().getColumn(1);
		int w = ScaleManager.getInstance().scaleInt(50);
		t.setPreferredWidth(w);
		t.setWidth(w);
		updatePanel.add(new JScrollPane(table), BorderLayout.CENTER);
		ColumnResizeListener resizeListener = new ColumnResizeListener(this);
		// getParent is only non-null after the JScrollPane above has wrapped the table in its
		// viewport, so this must follow that line; each viewport resize then recomputes the path
		// column width.
		table.getParent().addComponentListener(resizeListener);
		
		JLabel noteLabel = new JLabel("<html><body>" //$NON-NLS-1$
				+ "<font color=\"#0000FF\"><b>Modified</b></font> - <br>indicates the file(s) are modified by the users and will be replaced. "
				+ "<br>If you do not want to replace these file(s), you can uncheck the Update checkbox."
				+ "<br><br><font color=\"#FF0000\"><b>Obsolete</b></font> - <br>indicates the file(s) is no longer useful in the new version of and will be deleted. "
				+ "<br>If you want to keep these file(s), you can uncheck the Update checkbox."
				+ "</body></html>"); //$NON-NLS-1$
		UrlLabel changelogLink = new UrlLabel("statement (?)");
		// The note label is not added to any panel here; it is only handed to the listener of the
		// statement link.
		StatementLinkListener statementListener = new StatementLinkListener(this, noteLabel);
		changelogLink.addMouseListener(statementListener);
		
		totalSizeField = new InfoTextField(10);
		totalSizeField.setEditable(false);
		totalSizeField.setHorizontalAlignment(SwingConstants.RIGHT);
		JLabel totalSizeLable = new JLabel("Total Size: ");
		unitLabel = new JLabel(" MB");
		JPanel sizePanel = new JPanel(new BorderLayout());
		sizePanel.setOpaque(false);
		sizePanel.add(totalSizeLable, BorderLayout.WEST);
		sizePanel.add(totalSizeField, BorderLayout.CENTER);
		sizePanel.add(unitLabel, BorderLayout.EAST);

		JLabel detailLabel = new JLabel("For more details: ");
		UrlLabel urlLabel = new UrlLabel("https://www.modeler.example/news/latestchangelog.jsp");
		ChangelogLinkListener changelogListener = new ChangelogLinkListener(this);
		urlLabel.addMouseListener(changelogListener);
		
		JPanel detailPanel = new JPanel();
		detailPanel.setOpaque(false);
		Component glue = Box.createGlue();
		GridBagLayout bag = new GridBagLayout();
		GridBagConstraints con = new GridBagConstraints();
		detailPanel.setLayout(bag);
		// GridBagLayout.setConstraints stores a copy, so the later weightx change affects only the
		// glue, which takes the spare width and keeps both labels at the left; all three get a
		// 5-pixel top inset.
		con.insets.top = 5;
		bag.setConstraints(detailLabel, con);
		bag.setConstraints(urlLabel, con);
		con.weightx = 1;
		bag.setConstraints(glue, con);
		detailPanel.add(detailLabel);
		detailPanel.add(urlLabel);
		detailPanel.add(glue);
		
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setOpaque(false);
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		bottomPanel.add(changelogLink, BorderLayout.WEST);
		bottomPanel.add(sizePanel, BorderLayout.EAST);
		bottomPanel.add(detailPanel, BorderLayout.SOUTH);
		updatePanel.add(bottomPanel, BorderLayout.SOUTH);
		panel.add(updatePanel);

		this.contentPanel = panel;
	}

	/**
	 * update checkbox to be uncheck if related file type match.
	 */
	void clearSelectionOfType(int type) {
		UpdateFileEntry[] items = tableModel.getItems();
		int size = items == null ? 0 : items.length;
		for (int i = 0; i < size; i++) {
			if (items[i].getType() == type) {
				items[i].setSelected(false);
			}
		}
		// The total is recomputed from every row because several entries may have changed;
		// updateUI then repaints the checkboxes from the entries.
		updateTotalSize(tableModel.getItems());
		table.updateUI();
	}

	/**
	 * checks or unchecks every update checkbox.
	 */
	final void setAllSelected(boolean selected) {
		UpdateFileEntry[] items = tableModel.getItems();
		int size = items == null ? 0 : items.length;
		for (int i = 0; i < size; i++) {
			items[i].setSelected(selected);
		}
		updateTotalSize(tableModel.getItems());
		table.updateUI();
	}

	/**
	 * update files size at the bottom of 'Pack Update' page.
	 */
	private void updateTotalSize(UpdateFileEntry[] items) {
		// Sums the sizes of checked entries only and overwrites the field, which also
		// resynchronises totalBytes for adjustTotalSize; checked files of 1000 and 2072 bytes give
		// 3072 bytes, shown as 3.0 KB.
		long totalBytes = 0;
		int size = items == null ? 0 : items.length;
		for (int i = 0; i < size; i++) {
			UpdateFileEntry item = items[i];
			if (item.isSelected()) {
				totalBytes += item.getItem().getSize();
			}
		}
		this.totalBytes = totalBytes;
		showSize();
	}

	/**
	 * re-calculate file size according to the checkbox proceed by user.
	 */
	void adjustTotalSize(UpdateFileEntry entry) {
		// Incremental update that assumes totalBytes already holds the sum for the state before
		// the toggle and that the entry's flag has just been changed, as
		// UpdateTableModel.setValueAt does before calling here.
		if (entry.isSelected()) {
			totalBytes += entry.getItem().getSize();
		} else {
			totalBytes -= entry.getItem().getSize();
		}
		showSize();
	}

	private void showSize() {
		// Bytes are shown as KB up to 1024 KB and as MB above it, rounded to two decimals:
		// 3,670,016 bytes is 3584 KB, over 1024, so 3.5 MB; 1536 bytes stays 1.5 KB.
		double size = totalBytes / 1024.0;
		if (size > 1024) {
			size = size / 1024;
			unitLabel.setText(" MB");
		} else {
			unitLabel.setText(" KB");
		}
		double d = Math.round(size * 100);
		totalSizeField.setText(String.valueOf((float) d / 100));
	}

	@Override
	public Component buildComponent() {
		return contentPanel;
	}

	public String getTitle() {
		return "Pack Updates";
	}

	public String getDescription() {
		return "Select the files on the update";
	}

	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean fillsHeight() {
		return false;
	}

	/**
	 * showOptionDialog returns the index of the chosen option, so Yes gives 0, which equals
	 * YES_OPTION, No gives 1, and closing the dialog gives CLOSED_OPTION; the custom options array
	 * replaces the OK and Cancel buttons.
	 */
	int confirmShutdown(UpdateArguments options) {
		return JOptionPane.showOptionDialog(buildComponent(),
				"<html><body>In order to complete the update, "
						+ options.getAutoUpdateSource()
						+ " must be shutdown.<br><br>"
						+ "Do you want to shutdown now?" + "</body></html>",
				InstallationServices.getInstance().getInstallerMode()
						.getTitle(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, new Object[] { "Yes", "No" },
				"Yes");
	}

	/**
	 * Go thought all UpdateFile that can be selectable in 'Pack Updates' page,
	 * and set new file item in after user finish selecting the items in
	 * canMoveNext().
	 */
	@Override
	public void onShow() {
		super.onShow();
		UpdateInstaller session = InstallationServices.getInstance()
				.getSession();
		Collection<UpdateFileEntry> items = new ArrayList<UpdateFileEntry>();
		/**
		 * three calls add OBSOLETE (3), MODIFIED (2) and NEW (1) rows
		 */
		addRows(session.getSkippedPatches(),
				3, false, items);
		
		// Only this call passes true, so only modified rows can start unchecked; obsolete and new
		// rows all start checked.
		addRows(session.getAppliedPatches(),
				2, true, items);
		addRows(session.getPendingPatches(), 1, false, items);

		// Only do the checks below if we have items for the user to pick
		if (items.size() > 0) {
			// invokeLater runs the shutdown prompt after the current event has been handled, so
			// the page is shown and the model already holds its items when the prompt appears.
			SwingUtilities.invokeLater(new ShutdownCheckRunnable(this, session));
			UpdateFileEntry[] allItems = new UpdateFileEntry[items.size()];
			items.toArray(allItems);
			tableModel.setItems(allItems);
			updateTotalSize(allItems);
		} else {
			// With no files the total becomes 0 and shows as 0.0 KB, and next is called on the
			// wizard listener with this page without waiting for the user.
			updateTotalSize(null);
			getListener().next(this);
		}
	}

	@Override
	public boolean canMoveNext() {
		final UpdateInstaller session = InstallationServices.getInstance()
				.getSession();
		UpdateArguments options = session.getOptions();

		// When the proxy port is not set the shutdown question is skipped and treated as Yes; any
		// other answer, including closing the dialog, keeps the wizard on this page.
		if (options.isAutoUpdate()) {
			int result = !session.isProxyPortSet() ? JOptionPane.YES_OPTION
					: confirmShutdown(options);
			// out with cancellation message
			if (result != JOptionPane.YES_OPTION) {
				return false;
			}

			// verify that the auto-update utility is really shutdown
			if (!session.isDirectConnection()) {
				// Answering Yes is not enough: if the session still reports no direct connection,
				// the user is warned and the page stays.
				JOptionPane.showMessageDialog(
						buildComponent(),
						"Please shutdown " + options.getAutoUpdateSource()
								+ " before updating.", InstallationServices
								.getInstance().getInstallerMode().getTitle(),
						JOptionPane.WARNING_MESSAGE);

				return false;
			}
		}
		Collection<UpdateFile> install = new ArrayList<UpdateFile>();
		Collection<UpdateFile> update = new ArrayList<UpdateFile>();
		Collection<UpdateFileEntry> overwriting = new ArrayList<UpdateFileEntry>();
		UpdateFileEntry[] items = tableModel.getItems();
		int size = items == null ? 0 : items.length;
		// New and modified files go into install with their non-null parent into update; obsolete
		// files go into update themselves. A checked row that started unchecked also lands in
		// overwriting, which in practice means modified rows only.
		for (int i = 0; i < size; i++) {
			UpdateFileEntry item = items[i];
			if (item.isSelected()) {
				if (!item.isPreselected()) {
					overwriting.add(item);
				}
				// new (1) or modified (2) files
				if (item.getType() == 1
						|| item.getType() == 2) {
					install.add(item.getItem());
					if (item.getItem().getParent() != null) {
						// add the folder to be udpated
						update.add(item.getItem().getParent());
					}
				} else {
					update.add(item.getItem());
				}
			}
		}
		// The user confirms overwriting locally modified files listed by relative path: Yes keeps
		// them, No unchecks them and takes them out of both lists, Cancel or closing stays on the
		// page.
		if (overwriting.size() > 0) {
			JLabel prompt = new JLabel(
					"<html><head></head><body>The following files are modified locally and they are not supposed to be updated by update. "
							+ "Are you sure you want to update them (changes made will be lost)?</body></html>");
			DefaultListModel listModel = new DefaultListModel();
			JList list = new JList(listModel);
			UpdateFileEntry[] itemsToOverwrite = new UpdateFileEntry[overwriting
					.size()];
			overwriting.toArray(itemsToOverwrite);
			int numItems = itemsToOverwrite.length;
			for (int i = 0; i < numItems; i++) {
				String relativePath = itemsToOverwrite[i].getItem()
						.getRelativePath();
				listModel.addElement(relativePath);
			}

			JPanel panel = new JPanel(new BorderLayout());
			panel.add(prompt, BorderLayout.NORTH);
			panel.add(new JScrollPane(list), BorderLayout.CENTER);
			panel.setPreferredSize(new Dimension(370, 330));
			int result = JOptionPane.showConfirmDialog(buildComponent(), panel,
					"Confirm Overwrite Modified Files",
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			switch (result) {
			case JOptionPane.YES_OPTION:
				break;
			case JOptionPane.NO_OPTION:
				for (int i = 0; i < numItems; i++) {
					UpdateFileEntry entry = itemsToOverwrite[i];
					entry.setSelected(false);
					UpdateFile f = entry.getItem();
					// Collection.remove drops one matching element, so a parent added by several
					// rows loses one copy per row removed here.
					install.remove(f);
					update.remove(f);
					if ((entry.getType() == 1 || entry.getType() == 2)
							&& f.getParent() != null) {
						update.remove(f.getParent());
					}
				}
				table.updateUI();
				break;
			default:
				return false;
			}
		}

		if (install.size() == 0 && update.size() == 0) {
			JOptionPane.showMessageDialog(buildComponent(),
					"Please select at least one file to udpate.",
					"No Selection", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The install list goes to setFailedPatches and the update list to setRollbackPatches,
		// both as arrays, before the base class decides whether to advance.
		UpdateInstaller currentSession = InstallationServices.getInstance()
				.getSession();
		currentSession.setFailedPatches(install
				.toArray(new UpdateFile[install.size()]));
		currentSession.setRollbackPatches(update
				.toArray(new UpdateFile[update.size()]));
		return super.canMoveNext();
	}

	/**
	 * Gives the path column the width the viewport has left after the checkbox column; a 600-pixel
	 * viewport and a 50-pixel column 1 leave 550.
	 */
	final void resizeColumns() {
		Component c = table.getParent();
		TableColumn t1 = table.getColumnModel().getColumn(0);
		TableColumn t2 = table.getColumnModel().getColumn(1);
		t1.setPreferredWidth(c.getWidth() - t2.getWidth());
	}

	/**
	 * adds a row for each file. When isPreselected is set, a row starts
	 * checked only if its file is not to be installed; otherwise every row
	 * starts checked.
	 */
	private void addRows(UpdateFile[] files, int type,
			boolean isPreselected, Collection<UpdateFileEntry> items) {
		// A null array adds no rows; each entry keeps a back reference to this panel.
		int size = files == null ? 0 : files.length;
		if (isPreselected) {
			for (int i = 0; i < size; i++) {
				items.add(new UpdateFileEntry(this, files[i], type,
						!files[i].shouldInstall()));
			}
		} else {
			for (int i = 0; i < size; i++) {
				items.add(new UpdateFileEntry(this, files[i], type, true));
			}
		}

	}
}
