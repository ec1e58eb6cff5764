/*
 * Wizard page that lists the files of a pending update in a table with a per-row selection, offers
 * bulk selection buttons, and on Next turns the selection into the session's file lists. onShow
 * builds the rows from the session's skipped, applied and pending patches; if there are none, it
 * asks the listener to advance past the page at once. canMoveNext first runs the shutdown checks
 * for auto updates. It then sorts the selected rows into install and patch lists, asks before
 * overwriting locally modified files, refuses an empty selection and stores both lists on the
 * session.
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
import java.util.Iterator;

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
import javax.swing.table.TableColumn;

import app.installer.finish.StyledButton;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer3.UpdateArguments;
import app.installer3.UpdateInstaller;
import app.ui2.UrlLabel;
import app.updatefiles.UpdateFile;
import app.util.ScaleManager;

public class PackUpdatesPage extends WizardPage
{
	/**
	 * The outer content panel, built once in the constructor and returned by buildComponent on
	 * every call, so every dialog here is parented to the same component.
	 */
	private final Component root;
	private JTable table;
	private UpdateTableModel model;

	public PackUpdatesPage()
	{
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setOpaque(false);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setOpaque(false);

		JPanel pnlControl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlControl.setOpaque(false);
		JButton ignoreObsolete = new StyledButton("Deselect \"Obsolete\"");
		JButton ignoreModified = new StyledButton("Deselect \"Modified\"");
		JButton selectAll = new StyledButton("Select All");
		JButton selectNone = new StyledButton("Deselect All");
		
		ignoreObsolete.setMnemonic('O');
		ignoreModified.setMnemonic('M');
		selectAll.setMnemonic('A');
		selectNone.setMnemonic('D');
		
		pnlControl.add(ignoreObsolete);
		pnlControl.add(ignoreModified);
		pnlControl.add(selectAll);
		pnlControl.add(selectNone);
		ignoreObsolete.addActionListener(new DeselectObsoleteListener(this));
		ignoreModified.addActionListener(new DeselectModifiedListener(this));
		selectAll.addActionListener(new SelectAllListener(this));
		selectNone.addActionListener(new DeselectAllButtonListener(this));
		mainPanel.add(pnlControl, BorderLayout.NORTH);

		// The model and the renderer get a reference to this page; the rows themselves are
		// supplied later, in onShow.
		this.model = new UpdateTableModel(this);
		this.table = new JTable(model);
		JTable table = this.table;
		{
			table.setDefaultRenderer(UpdateItem.class, new UpdateItemRenderer(this));

			// set column widths
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			TableColumn col1 = table.getColumnModel().getColumn(1);
			int w = ScaleManager.getInstance().scaleInt(50);
			col1.setPreferredWidth(w);
			col1.setWidth(w);
		}

		JScrollPane scrollPane = new JScrollPane(table);
		mainPanel.add(scrollPane, BorderLayout.CENTER);

		// This must come after the scroll pane is created, since only then is the table's parent
		// the viewport, whose resize events drive resizeColumns; before that getParent would
		// return null.
		table.getParent().addComponentListener(new ResizeListener(this));

		JLabel status = new JLabel("<html><body><font color=\"#0000FF\"><b>Modified</b></font> - <br>indicates the file(s) are modified by the users and will be replaced. <br>If you do not want to replace these file(s), you can uncheck the Update checkbox.<br><br><font color=\"#FF0000\"><b>Obsolete</b></font> - <br>indicates the file(s) is no longer useful in the new version of and will be deleted. <br>If you want to keep these file(s), you can uncheck the Update checkbox.</body></html>");
        UrlLabel statementLink = new UrlLabel("statement (?)");
        statementLink.addMouseListener(new StatementLinkListener(this,status));
        
        JLabel detailLabel = new JLabel("For more details: ");
        UrlLabel detailLink = new UrlLabel("https://www.acme-modeler.example/news/latestchangelog.jsp");
        detailLink.addMouseListener(new ChangelogLinkListener(this));
        
		JPanel linkPanel = new JPanel();
        linkPanel.setOpaque(false);
        Component span = Box.createGlue();
        // The label and the link keep weightx 0 and the glue gets weightx 1, so the spare width
        // goes to the glue and the link row stays packed to the left; all three share the 5-pixel
        // top inset.
        GridBagLayout gridBag = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        linkPanel.setLayout(gridBag);
        gridBagConstraints.insets.top = 5;
        gridBag.setConstraints(detailLabel, gridBagConstraints);
        gridBag.setConstraints(detailLink, gridBagConstraints);
        gridBagConstraints.weightx = 1;
        gridBag.setConstraints(span, gridBagConstraints);
        linkPanel.add(detailLabel);
        linkPanel.add(detailLink);
        linkPanel.add(span);
        
        JPanel grandMhPanel = new JPanel(new BorderLayout());
        grandMhPanel.setOpaque(false);
        grandMhPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        grandMhPanel.add(statementLink,BorderLayout.WEST);
        grandMhPanel.add(linkPanel,BorderLayout.SOUTH);
        mainPanel.add(grandMhPanel,BorderLayout.SOUTH);        

        JPanel root = new JPanel(new BorderLayout());
        root.setOpaque(false);
        root.add(mainPanel, BorderLayout.CENTER);
        contentPanel.add(root);
        this.root = contentPanel;
	}

	/**
	 * Clears the selection of every item whose status equals n and leaves the other items
	 * untouched; if no items are set yet, it only refreshes the table. Items are changed in place,
	 * so updateUI is called to make the table redraw their new state.
	 */
	private void deselectByStatus(int n)
	{
		UpdateItem[] a = this.model.getItems();
		if (a != null)
		{
			for (int i = 0, length = a.length; i < length; i++)
			{
				UpdateItem item = a[i];
				if (item.getStatus() == n)
				{
					item.setSelected(false);
				}
			}
		}
		this.table.updateUI();
	}

	/**
	 * Sets every item to the given selection state, then refreshes the table the same way; if
	 * onShow has not yet supplied items, no item is changed.
	 */
	final void setAllSelected(boolean selected)
	{
		UpdateItem[] a = this.model.getItems();
		if (a != null)
		{
			for (UpdateItem item : a)
			{
			    item.setSelected(selected);
			}
		}
		this.table.updateUI();
	}

	@Override
	public Component buildComponent()
	{
		return root;
	}

	public String getTitle()
	{
		return "Pack Updates";
	}

	public String getDescription()
	{
		return "Select the files on the update";
	}

	public boolean isRequired()
	{
		return true;
	}

    @Override
    public boolean fillsHeight()
    {
        return false;
    }
    
	/**
	 * Returns 0 when the update may go ahead and a nonzero value when the user declines. If
	 * shutdown is supported but not forced, a Yes/No dialog returns its choice index: Yes gives 0,
	 * No gives 1, and closing the dialog gives -1. If shutdown is forced, only an information
	 * message is shown and 0 is returned. If neither flag is set, no dialog appears and the result
	 * stays 0.
	 */
	private int confirmShutdown(UpdateArguments arguments)
	{
		int result = 0;

		if (arguments.isSupportShutdown() && !arguments.isForceShutdown())
		{
			result = JOptionPane.showOptionDialog(
					this.buildComponent(),
					new StringBuilder()
					.append("<html><body>In order to complete the update, ")
					.append(arguments.getAutoUpdateSource())
					.append(" must be shutdown.<br><br>")
					.append("Do you want to shutdown now? (Please restart after update completed)")
					.append("</body></html>")
					.toString(),
					InstallationServices.getInstance().getInstallerMode().getTitle(),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new Object[] { "Yes", "No" }, "Yes");
		}
		else if (arguments.isForceShutdown())
		{
			JOptionPane.showMessageDialog(
					this.buildComponent(),
					new StringBuilder()
					.append(arguments.getAutoUpdateSource())
					.append(" will be shutdown. Please restart after update completed")
					.toString(),
					InstallationServices.getInstance().getInstallerMode().getTitle(),
					JOptionPane.INFORMATION_MESSAGE);
		}

		return result;
	}

	@Override
	public void onShow()
	{
		super.onShow();

		// Rows come from the shared session in this order: skipped patches with status 3, applied
		// patches with status 2, then pending patches with status 1; a null array adds nothing.
		UpdateInstaller installer = InstallationServices.getInstance().getSession();

		Collection items = new ArrayList();

		addItems(installer.getSkippedPatches(), 3, false, items);
		addItems(installer.getAppliedPatches(), 2, true, items);
		addItems(installer.getPendingPatches(), 1, false, items);

		// With nothing to show, the page asks its listener to move on right away, and the model
		// keeps whatever items it held before.
		if (items.size() > 0)
		{
			UpdateItem[] data = new UpdateItem[items.size()];
			items.toArray(data);
			this.model.setItems(data);
		}
		else
		{
			this.getListener().next(this);
		}
	}

	@Override
	public boolean canMoveNext()
	{
		UpdateInstaller installer = InstallationServices.getInstance().getSession();
		UpdateArguments arguments = installer.getOptions();
		// For auto updates, two checks run before the selection is read. When a proxy port is set,
		// the shutdown dialog must return 0. A connection that is not direct is always refused
		// with a warning, whatever the dialog answered.
		if (arguments.isAutoUpdate()) // auto update
		{
			int result = 0;

			if (!installer.isProxyPortSet())
			{
				result = 0;
			}
			else
			{
				result = this.confirmShutdown(arguments);
			}

			if (result != 0)
			{
				return false;
			}
			else
			{
				if (!installer.isDirectConnection())
				{
					JOptionPane.showMessageDialog(
							this.buildComponent(),
							"Please shutdown " + arguments.getAutoUpdateSource() + " before updating.",
							InstallationServices.getInstance().getInstallerMode().getTitle(),
							JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}

		// Each selected row is sorted: rows of status 1 or 2 put their file into toInstall and its
		// non-null parent into patches, while rows of any other status put their own file into
		// patches. Any selected row not marked unmodified also goes into modified. For example,
		// two selected status-1 files with the same parent add that parent to patches twice, since
		// the list keeps duplicates.
		Collection toInstall = new ArrayList();
		Collection patches = new ArrayList();
		Collection modified = new ArrayList();
		UpdateItem[] items = this.model.getItems();
		if (items != null)
		{
			for (UpdateItem item : items)
			{
				if (item.isSelected())
				{
					if (!item.isUnmodified())
					{
						modified.add(item);
					}
					if (item.getStatus() == 1 || item.getStatus() == 2)
					{
						toInstall.add(item.getFile());
						UpdateFile zip = item.getFile().getParent();
						if (zip != null)
						{
							patches.add(zip);
						}
					}
					else
					{
						patches.add(item.getFile());
					}
				}
			}
		}

		if (modified.size() > 0)
		{
			int option;
			{
				JLabel label = new JLabel("<html><head></head><body>The following files are modified locally and they are not supposed to be updated by update. Are you sure you want to update them (changes made will be lost)?</body></html>");
				
				DefaultListModel dataModel = new DefaultListModel();
				JList list = new JList(dataModel);
				
				for (Iterator i = modified.iterator(); i.hasNext();)
				{
					UpdateItem item = (UpdateItem)i.next();
					dataModel.addElement(item.getFile().getRelativePath());
				}
				
				JPanel pane = new JPanel(new BorderLayout());
				pane.add(label, BorderLayout.NORTH);
				pane.add(new JScrollPane(list), BorderLayout.CENTER);
				pane.setPreferredSize(new Dimension(370, 330));

				option = JOptionPane.showConfirmDialog(this.buildComponent(), pane,
						"Confirm Overwrite Modified Files",
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE);
			}
			// Yes keeps the modified files. No deselects them and removes their own files from
			// both lists, while parents added for them stay. Cancel, or closing the dialog, keeps
			// the user on this page.
			switch (option)
			{
				case JOptionPane.YES_OPTION:
				{
					break;
				}
				case JOptionPane.NO_OPTION:
				{
					for (Iterator iterator = modified.iterator(); iterator.hasNext();)
					{
						UpdateItem item = (UpdateItem)iterator.next();
						item.setSelected(false);
						toInstall.remove(item.getFile());
						patches.remove(item.getFile());
					}
					this.table.updateUI();
					break;
				}
				default:
				{
					return false;
				}
			}
		}

		// This runs after the No branch, so deselecting every modified file can leave both lists
		// empty and raise this error.
		if (toInstall.size() == 0 && patches.size() == 0)
		{
			JOptionPane.showMessageDialog(this.buildComponent(),
					"Please select at least one file to udpate.",
					"No Selection",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		UpdateInstaller installer2 = InstallationServices.getInstance().getSession();
		// The install list goes to setFailedPatches and the patch list to setRollbackPatches on
		// the same session; the superclass then gives the final answer.
		installer2.setFailedPatches((UpdateFile[])toInstall.toArray(new UpdateFile[toInstall.size()]));
		installer2.setRollbackPatches((UpdateFile[])patches.toArray(new UpdateFile[patches.size()]));

		return super.canMoveNext();
	}

	/**
	 * Gives column 0 the viewport width minus column 1's current width; for example, a 400-pixel
	 * viewport and a 50-pixel column 1 leave 350 for column 0.
	 */
	final void resizeColumns()
	{
		Component container = this.table.getParent();
		TableColumn col0 = this.table.getColumnModel().getColumn(0);
		TableColumn col1 = this.table.getColumnModel().getColumn(1);
		col0.setPreferredWidth(container.getWidth() - col1.getWidth());
	}

	/**
	 * Wraps each file of a possibly null array in an UpdateItem with the given status. For the
	 * checked group, the last constructor argument is the negation of the file's shouldInstall;
	 * for the other groups it is always true.
	 */
	private void addItems(UpdateFile[] files, int status, boolean checked, Collection items)
	{
		if (files != null)
		{
			if (checked)
			{
				for (UpdateFile file : files)
				{
					items.add(new UpdateItem(this, file, status, !file.shouldInstall()));
				}
			}
			else
			{
				for (UpdateFile file : files)
				{
					items.add(new UpdateItem(this, file, status, true));
				}
			}
		}
	}
}
