/*
 * Builds and drives one page of the update wizard: a titled panel with a progress bar, a scrolling
 * three-column file list and Cancel, Close and Configure buttons. refresh starts a scan task,
 * ChangeScanTask or FileCompareTask, which adds rows through addFileRow; for a modified file
 * addFileRow blocks that task on lock until a prompt listener, finish or refresh calls notifyAll.
 * startUpdate then snapshots the rows and runs DownloadStage, or CopyFilesTask directly for a
 * file-based server, each wrapped in a RowProcessTask on the progress panel. finish stops progress
 * and brings back the Close and Configure buttons.
 */
package app.update.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.download.ui.DownloadResultView;
import app.download.ui.ResultLayout;
import app.installer.finish.ProgressPanel;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.ui3.GridBagBuilder;
import app.update.gui.CollapsiblePanel;
import app.update.gui.ItemSection;
import app.update.gui.ScrollablePanel;
import app.update.gui.SectionHandle;
import app.update.gui.UpdateFrame;
import app.updatefiles.UpdateFile;
import app.upgrade.ServerEntry;
import app.util.Log;
import app.util.ScaleManager;

public class DownloadUpdatesPanel implements SectionHandle
{
	final UpdateFrame host;
	final JComponent content;
	/**
	 * These are the rows that later steps act on; the Ignore and Keep listeners remove their own
	 * row, and startUpdate works on what remains.
	 */
	final Collection<DownloadResultView> rows = new ArrayList<DownloadResultView>();
	/**
	 * This monitor is shared with the prompt listeners: addFileRow waits on it while a modified
	 * file awaits an answer, and the four prompt listeners, finish and refresh notify it to
	 * release the waiting task.
	 */
	final Object lock = new Object();

	private final JPanel fileList;
	private final ProgressPanel progress;
	private final JButton cancelButton;
	private final JButton closeButton;
	private final JButton configButton;

	private ItemSection callback;
	private final String title;

	/**
	 * Tasks from the latest runs are kept so that refresh can reach them under lock when a new run
	 * starts; any of them may be null.
	 */
	private FileCompareTask downloadStep;
	private ChangeScanTask applyStep;
	private RowProcessTask copyRunner;
	private RowProcessTask deleteRunner;

	/**
	 * A second progress panel, created by startUpdate only when there are rows. FileCopyTask runs
	 * go through it, finish stops it in preference to progress, and refresh resets it to null.
	 */
	ProgressPanel activeProgress;

	public DownloadUpdatesPanel(UpdateFrame host)
	{
		this(host, "Download updates");
	}

	public DownloadUpdatesPanel(UpdateFrame host, String title)
	{
		this.host = host;
		this.title = title;

		JComponent titleLabel = SwingHelper.newWrappedText(title);
		// The title font is 20 points scaled by ScaleManager, so it grows with display scaling.
		titleLabel.setFont(titleLabel.getFont().deriveFont(ScaleManager.getInstance().scale(20.0f)));

		ProgressPanel progress = new ProgressPanel();
		progress.setCancelable(false);

		JButton cancelButton = new JButton("Cancel");
		JButton closeButton = new JButton("Close");
		Component filler = Box.createGlue();
		JButton configButton = new JButton("Configure update source");

		JPanel fileList = new ScrollablePanel();
		fileList.setOpaque(false);
		JScrollPane fileListScroll = new JScrollPane(fileList);
		// The viewport is made transparent along with fileList so the content panel shows through.
		fileListScroll.getViewport().setOpaque(false);

		JLabel fileLabel = new JLabel("File", JLabel.CENTER);
		JLabel sizeLabel = new JLabel("Size", JLabel.CENTER);
		JLabel actionLabel = new JLabel("Progress", JLabel.CENTER);

		JPanel header = new JPanel();
		// The same three header labels are handed to the list's ResultLayout, while the header
		// panel itself has no layout manager.
		fileList.setLayout(new ResultLayout(fileLabel, sizeLabel, actionLabel));
		header.setLayout(null);
		header.add(fileLabel);
		header.add(sizeLabel);
		header.add(actionLabel);
		fileListScroll.setColumnHeaderView(header);

		// A look and feel may not define this key, so the border is applied only when one is
		// returned.
		Border headerBorder = UIManager.getBorder("TableHeader.cellBorder");
		if (headerBorder != null)
		{
			fileLabel.setBorder(headerBorder);
			sizeLabel.setBorder(headerBorder);
			actionLabel.setBorder(headerBorder);
		}
		// The header height is taken from one label's preferred size, border included.
		header.setPreferredSize(fileLabel.getPreferredSize());

		JPanel content = new JPanel();
		content.setBorder(Borders.paddingBorder(30, 30, 30, 15));
		content.setOpaque(false);

		GridBagLayout gbl = new GridBagLayout();
		content.setLayout(gbl);
		// gbc is changed between build() calls rather than rebuilt, so each setting carries into
		// every later component's constraints unless it is overwritten; for example, the top inset
		// of 14 set for the progress bar is never reset.
		GridBagBuilder gbc = new GridBagBuilder();

		gbc.setAnchor(17);
		gbc.setGridWidth(0);
		gbc.setWeightX(1.0);
		gbc.setFill(2);
		gbl.setConstraints(titleLabel, gbc.build());

		gbc.insets.setTop(14);
		gbc.insets.setBottom(28);
		gbl.setConstraints(progress.getComponent(), gbc.build());

		gbc.setWeightX(1.0);
		gbc.setWeightY(1.0);
		gbc.setFill(1);
		gbl.setConstraints(fileListScroll, gbc.build());

		gbc.setFill(0);
		gbc.setWeightY(0.0);
		gbc.setGridWidth(1);
		gbl.setConstraints(filler, gbc.build());

		gbc.setWeightX(0.0);
		gbc.insets.setBottom(5);
		gbc.setAnchor(14);
		gbl.setConstraints(cancelButton, gbc.build());

		gbl.setConstraints(closeButton, gbc.build());

		gbc.insets.setBottom(0);
		gbc.setAnchor(16);
		gbl.setConstraints(configButton, gbc.build());

		// Adds components

		content.add(titleLabel);
		content.add(fileListScroll);
		content.add(progress.getComponent());
		content.add(configButton);
		content.add(filler);
		content.add(cancelButton);
		content.add(closeButton);

		// Stores components

		this.content = content;
		this.progress = progress;
		this.fileList = fileList;
		this.cancelButton = cancelButton;
		this.closeButton = closeButton;
		this.configButton = configButton;

		// Adds listeners

		cancelButton.addActionListener(new CancelListener(this));
		closeButton.addActionListener(new ExitListener(this));
		configButton.addActionListener(new ConfigureSourceListener(this));
	}

	/**
	 * Disables a component and, recursively, every descendant, so controls nested in a row's
	 * description panel are disabled too.
	 */
	private void disableTree(Component component)
	{
		component.setEnabled(false);

		if (component instanceof Container)
		{
			Component[] children = ((Container) component).getComponents();

			if (children != null)
			{
				for (Component child : children)
				{
					disableTree(child);
				}
			}
		}
	}

	/**
	 * Ends the current run. CancelListener passes true, which also disables every row in the list;
	 * CopyFilesTask passes false after a failed copy, leaving the rows enabled. notifyAll releases
	 * any task still blocked in addFileRow.
	 */
	void finish(boolean success)
	{
		// Stops activeProgress when a copy run made one, otherwise the main progress panel.
		if (activeProgress != null)
		{
			activeProgress.stop();
		}
		else
		{
			progress.stop();
		}

		if (success == true)
		{
			Component[] child = fileList.getComponents();

			if (child != null)
			{
				for (Component component : child)
				{
					disableTree(component);
				}
			}
		}

		try
		{
			synchronized (lock)
			{
				lock.notifyAll();
			}
		}
		catch (Exception e)
		{
			Log.exception(e);
		}

		// This is the finished state of the buttons, which refresh reverses.
		cancelButton.setEnabled(false);
		configButton.setVisible(true);
		closeButton.setVisible(true);
		configButton.requestFocus();
	}

	public void attach(ItemSection owner)
	{
		this.callback = owner;
	}

	public ItemSection getOwner()
	{
		return callback;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * A page is enabled when it sits at or before the selected page or, with nothing selected,
	 * only when it is the first. For example, selected index 2 enables pages 0, 1 and 2 but not 3.
	 * attach must have been called first, because getOwner is dereferenced.
	 */
	public boolean isEnabled()
	{
		int index = getOwner().indexOf(this);

		if (getOwner().getSelectedItem() == null)
		{
			return index == 0;
		}

		return getOwner().getSelectedIndex() >= index;
	}

	/**
	 * Starts a new run. It hides Close and Configure, enables Cancel and forgets activeProgress;
	 * then, under lock, it calls isEffectivelyVisible on each task from a previous run and
	 * notifies any waiting task before starting a new scan.
	 */
	public void refresh()
	{
		cancelButton.setEnabled(true);
		configButton.setVisible(false);
		closeButton.setVisible(false);

		activeProgress = null;

		try
		{
			synchronized (lock)
			{
				if (downloadStep != null)
				{
					downloadStep.isEffectivelyVisible();
				}

				if (applyStep != null)
				{
					applyStep.isEffectivelyVisible();
				}

				if (copyRunner != null)
				{
					copyRunner.isEffectivelyVisible();
				}

				if (deleteRunner != null)
				{
					deleteRunner.isEffectivelyVisible();
				}

				lock.notifyAll();
			}
		}
		catch (Exception e)
		{
			Log.exception(e);
		}

		UpdateInstaller session = InstallationServices.getInstance().getSession();

		// The session option picks the scan. ChangeScanTask runs when change scanning is on,
		// otherwise FileCompareTask. Either way the old rows are first cleared from the panel, the
		// layout and rows, so repeated refreshes do not stack rows.
		if (session.getOptions().isChangeScanEnabled())
		{
			ChangeScanTask task = new ChangeScanTask(this);
			
			applyStep = task;
			fileList.removeAll();
			((ResultLayout) fileList.getLayout()).clearRows();
			rows.clear();

			progress.runTask(task, false);
		}
		else
		{
			FileCompareTask task = new FileCompareTask(this);
			
			downloadStep = task;
			fileList.removeAll();
			((ResultLayout) fileList.getLayout()).clearRows();
			rows.clear();

			progress.runTask(task, false);
		}
	}

	/**
	 * Fills the progress bar to its maximum when the maximum is positive. Any failure while
	 * touching the bar is swallowed, so Cancel is still disabled afterwards.
	 */
	public void reset()
	{
		try
		{
			if (progress != null)
			{
				if (progress.getProgressBar().getMaximum() > 0)
				{
					progress.getProgressBar().setValue(progress.getProgressBar().getMaximum());
				}
			}
		}
		catch (Exception e)
		{
			// ignore this
		}

		cancelButton.setEnabled(false);
	}

	public void update()
	{

	}

	public JComponent getBody()
	{
		return content;
	}

	public JComponent getHeader()
	{
		return null;
	}

	/**
	 * Always reports collapsed; this page also has no header, since getHeader returns null.
	 */
	public boolean isCollapsed()
	{
		return true;
	}

	/**
	 * Adds one row for file, made of four cells (path, size, status and a description panel), to
	 * rows and to the list, and returns it. The status picks the treatment: 1 and 9 show Pending,
	 * 3 shows Delete, and 2 and 4 show a prompt and block the calling thread on lock until it is
	 * answered. The caller therefore must not be the event thread, where the answering listeners
	 * run. list is passed to the Ignore and Keep listeners, which remove file from it.
	 */
	final DownloadResultView addFileRow(UpdateFile file, int status, boolean hidden, Collection<UpdateFile> list)
	{
		// A file flagged by isJxBrowserLibrary is shown under the fixed path lib/lib09.jar, the
		// same path CopyFilesTask writes to.
		JLabel leftLabel = new JLabel(file.isJxBrowserLibrary() ? "lib/lib09.jar" : file.getRelativePath());
		JLabel middleLabel = new JLabel(formatSize(file.getSize()), JLabel.RIGHT);
		JLabel rightLabel = new JLabel();

		rightLabel.setForeground(UIManager.getColor("Label.disabledForeground"));

		// The 3-pixel left padding is compounded with any border the label already has instead of
		// replacing it.
		Border border = Borders.paddingBorder(0, 3, 0, 0);

		if (leftLabel.getBorder() != null)
		{
			leftLabel.setBorder(BorderFactory.createCompoundBorder(border, leftLabel.getBorder()));
		}
		else
		{
			leftLabel.setBorder(border);
		}

		if (rightLabel.getBorder() != null)
		{
			rightLabel.setBorder(BorderFactory.createCompoundBorder(border, rightLabel.getBorder()));
		}
		else
		{
			rightLabel.setBorder(border);
		}

		JPanel descPanel = new JPanel(new BorderLayout());
		descPanel.setVisible(false);
		descPanel.setBorder(Borders.paddingBorder(1, 1, 1, 1));

		DownloadResultView row = new DownloadResultView(file, status, leftLabel, middleLabel, rightLabel, descPanel);

		rows.add(row);

		leftLabel.setOpaque(true);
		middleLabel.setOpaque(true);
		rightLabel.setOpaque(true);
		descPanel.setOpaque(true);

		leftLabel.setBackground(Color.white);
		middleLabel.setBackground(Color.white);
		rightLabel.setBackground(Color.white);
		descPanel.setBackground(Color.white);

		Font defaultFont = UIManager.getFont("TextField.foreground");

		leftLabel.setFont(defaultFont);
		middleLabel.setFont(defaultFont);
		middleLabel.setBorder(Borders.paddingBorder(0, 5, 0, 5));

		// The flag works the reverse of its name. Status 2 or 4 forces it to true, and when it is
		// still false every cell of the row is hidden. For example, hidden=false with status 3
		// gives an invisible row, while hidden=false with status 2 gives a visible one.
		if (hidden == false)
		{
			if (status == 2)
			{
				hidden = true;
			}
			else if (status == 4)
			{
				hidden = true;
			}
		}

		if (hidden == false)
		{
			leftLabel.setVisible(false);
			middleLabel.setVisible(false);
			rightLabel.setVisible(false);
			descPanel.setVisible(false);
		}

		fileList.add(leftLabel);
		fileList.add(middleLabel);
		fileList.add(rightLabel);
		fileList.add(descPanel);

		((ResultLayout) fileList.getLayout()).addRow(row);
		// Laying out at once gives the new row its bounds before scrollToVisible is called below.
		fileList.doLayout();

		if (status == 2)
		{
			leftLabel.setForeground(Color.blue);
			rightLabel.setText("Modified");
			rightLabel.setForeground(Color.red);

			// A modified file that the update would replace. Overwrite leaves it in list and in
			// rows, Ignore update removes it from both, and either answer wakes this thread.
			JButton overwriteButton = new JButton("Overwrite");
			JButton ignoreButton = new JButton("Ignore update");
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			buttonPanel.setOpaque(false);
			buttonPanel.add(overwriteButton);
			buttonPanel.add(ignoreButton);

			JPanel panel = CollapsiblePanel.wrapLabelMode(
					buttonPanel,
					file.getName() + " is modified. If you select [Overwrite], your modification will be gone. "
					+ "If you select [Ignore update], your modification will be kept but the installation may have problem. "
					+ "We recommend you select [Overwrite]. "
					+ "If you have any questions, please contact us at support@company.example",
					SwingConstants.LEFT);

			descPanel.add(panel);
			descPanel.setVisible(true);

			overwriteButton.addActionListener(new OverwriteListener(this, descPanel, panel, rightLabel));
			ignoreButton.addActionListener(new IgnoreUpdateListener(this, list, file, descPanel, panel, rightLabel, row));

			row.scrollToVisible();

			// The scanning task blocks here until it is answered; a notify from finish or refresh
			// also ends the wait, and an interrupt is only logged.
			try
			{
				synchronized (lock)
				{
					// Thread lock the current task

					lock.wait();
				}
			}
			catch (Exception e)
			{
				Log.exception(e);
			}
		}
		else if (status == 3)
		{
			leftLabel.setForeground(Color.red);
			rightLabel.setText("Delete");
			row.scrollToVisible();
		}
		else if (status == 4)
		{
			leftLabel.setForeground(Color.red);
			rightLabel.setText("Modified");
			rightLabel.setForeground(Color.red);

			// A modified file that the update would delete. Delete leaves it queued, and Keep
			// removes it from list and from rows; either answer wakes this thread.
			JButton deleteButton = new JButton("Delete");
			JButton keepButton = new JButton("Keep");
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			buttonPanel.setOpaque(false);
			buttonPanel.add(deleteButton);
			buttonPanel.add(keepButton);

			JPanel panel = CollapsiblePanel.wrapLabelSized(buttonPanel,
					file.getName() + " is modified. If you select [Delete], your modification will be deleted. "
					+ "If you select [Keep], your modification will be kept.",
					false);

			descPanel.add(panel);
			descPanel.setVisible(true);

			deleteButton.addActionListener(new DeleteListener(this, descPanel, panel, rightLabel));
			keepButton.addActionListener(new KeepListener(this, list, file, descPanel, panel, rightLabel, row));

			row.scrollToVisible();

			try
			{
				synchronized (lock)
				{
					// Thread lock the current task

					lock.wait();
				}
			}
			catch (Exception e)
			{
				Log.exception(e);
			}
		}
		else if (status == 1)
		{
			rightLabel.setText("Pending");
			row.scrollToVisible();
		}
		else if (status == 9)
		{
			rightLabel.setText("Pending");
			row.scrollToVisible();
		}

		return row;
	}

	/**
	 * Three ranges, all with at most one decimal. 3,145,728 bytes gives 3072 KB, which is over
	 * 1024, so the result is "3 MB". 1536 bytes is over 1024, so integer division gives "1 KB".
	 * 512 bytes gives "0.5 KB". Between 1,048,577 and 1,049,599 bytes, size/1024 is exactly 1024,
	 * so the result is "1024 KB".
	 */
	private String formatSize(long size)
	{
		NumberFormat format = new DecimalFormat("#.#");

		if (size / 1024 > 1024)
		{
			return format.format((size / 1024.0f) / 1024.0f) + " MB";
		}
		else if (size > 1024)
		{
			return (size / 1024) + " KB";
		}
		else
		{
			return format.format(size / 1024.0f) + " KB";
		}
	}

	/**
	 * Works on a snapshot array, so later changes to rows do not affect this run. With rows
	 * present, a fresh activeProgress is made. For a file-based server, each resumable row is
	 * pointed at its file under the server URL's path and the download is skipped in favour of
	 * CopyFilesTask; otherwise DownloadStage runs. With no rows, CopyFilesTask runs on the empty
	 * array.
	 */
	final void startUpdate()
	{
		DownloadResultView[] held = rows.toArray(new DownloadResultView[rows.size()]);

		if (held.length > 0)
		{
			ProgressPanel progress = new ProgressPanel();
			progress.setCancelable(false);
			activeProgress = progress;

			ServerEntry server = InstallationServices.getInstance().getSession().getServer();

			if (server.isFileBased() == true)
			{
				String path = server.getUrl().getPath();

				for (DownloadResultView row : held)
				{
					row.scrollToVisible();

					if (row.isResumable() == true)
					{
						row.markDownloaded(new File(path, row.getItem().getRelativePath()));
					}
				}

				runDelete(held);
			}
			else
			{
				runCopy(held);
			}
		}
		else
		{
			runDelete(held);
		}
	}

	private void runCopy(DownloadResultView[] held)
	{
		DownloadStage task = new DownloadStage(this, held);
		copyRunner = new RowProcessTask(this, task);
		progress.runTask(copyRunner, false);
	}

	void runDelete(DownloadResultView[] held)
	{
		// Cancel is disabled first, so this step cannot be ended through CancelListener once it
		// has started.
		cancelButton.setEnabled(false);

		CopyFilesTask task = new CopyFilesTask(this, held);
		deleteRunner = new RowProcessTask(this, task);

		progress.runTask(deleteRunner, false);
	}

	/**
	 * Returns the same mid-gray, 160 in each channel, for any component.
	 */
	public Color colorFor(JComponent component)
	{
		return new Color(160, 160, 160);
	}

	public void applyColor(JComponent component)
	{
		component.setForeground(colorFor(component));
	}

	public JComponent wrapComponent(JComponent component)
	{
		return component;
	}
}
