/*
 * Wizard page that lists the files that failed to copy, reading the failure records of every
 * product in the current installer mode. If nothing failed, it schedules its own advance on the
 * event thread. Otherwise it shows a heading naming the affected products above a scrollable list
 * of errors and paths. Next is the only enabled button, and a cancel is refused with a warning.
 */
package app.install;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.dialog.Dialogs;
import app.install3.InstallError;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.product2.Product;
import p.swingui.SwingHelper;

public class FileCheckPage extends WizardPage
{
	private final JComponent panel;
	
	public FileCheckPage()
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		this.panel = panel;
	}
	
	@Override
	public Component buildComponent()
	{
	   return this.panel;
	}
	
	public String getTitle()
	{
		return "Checking File Creation";
	}
	
	public String getDescription()
	{
		return "Checking any file is not copied normally...";
	}
	
	public boolean isSkippable()
	{
		return false;
	}
	
	@Override
	public void onShow()
	{
		Product[] productList = InstallationServices.getInstance().getInstallerMode().getProducts();
		String nextLine = System.getProperty("line.separator");
		StringBuffer failureBuffer = new StringBuffer(256);
		StringBuffer productNames = new StringBuffer(20);
		// A null product list leaves both buffers empty, so the page advances at once.
		if (productList != null)
		{
			for (Product product : productList)
			{
				InstallError[] errors = product.getInstallRecord().getFailures();
				if ((errors != null)	&& (errors.length > 0))
				{
					// Names are joined with ", " and only products with at least one failure are
					// named; the label is used, or the name when the label is null.
					if (productNames.length() > 0)
					{
						productNames.append(", ");
					}
					String productName = product.getLabel();
					if (productName != null)
					{
						productNames.append(product.getLabel());
					}
					else
					{
						productNames.append(product.getName());
					}

					// Each failure adds three lines: the error text, the file's absolute path and
					// a blank separator, so two failures give six lines.
					for (InstallError ie : errors)
					{
						failureBuffer.append(ie.error.toString());
						failureBuffer.append(nextLine);
						failureBuffer.append(ie.file.getAbsolutePath());
						failureBuffer.append(nextLine);
						failureBuffer.append(nextLine);
					}
				}
			}
		}
		if (failureBuffer.length() == 0)
		{
			// Posted rather than called directly, so the advance runs after onShow has returned.
			SwingUtilities.invokeLater(new FileCheckAdvanceTask(this));
		}
		else
		{
			JTextArea textArea = new JTextArea(failureBuffer.toString());
			textArea.setFont(UIManager.getFont("Label.font"));
			textArea.setOpaque(false);
			
			JTextArea nextTextArea = SwingHelper.newTextArea();
			nextTextArea.setText("Failed to copy the following file(s) for "+ productNames.toString() + ":");
			// These components are removed again in onHide, so the next show rebuilds them without
			// duplicates.
			panel.add(nextTextArea, BorderLayout.NORTH);
			panel.add(new JScrollPane(textArea), BorderLayout.CENTER);
		}
	}
	
	@Override
	public void onHide()
	{
		panel.removeAll();
	}
	
	@Override
	public boolean confirmCancel()
	{
		Dialogs.showMessageDialog2(SwingUtilities.getRoot(buildComponent()),
										"Cannot cancel the process",
										InstallationServices.getInstance().getInstallerMode().getTitle(),
										JOptionPane.WARNING_MESSAGE);
		return false;
	}
	
	@Override
	public boolean isNextEnabled()
	{
		return true;
	}
	
	@Override
	public boolean isBackEnabled()
	{
		return false;
	}
	
	@Override
	public boolean isCancelEnabled()
	{
		return false;
	}
	
	@Override
	public boolean fillsHeight()
	{
		return false;
	}
}
