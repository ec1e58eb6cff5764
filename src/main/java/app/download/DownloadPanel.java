/*
 * Wizard page that downloads every mirror link of the enabled products and shows one progress row
 * per file. On show it collects the links and builds a row for each, with an icon, a status panel
 * and a Cancel button. It then starts two threads over the same arrays: DownloadTask fetches the
 * files in order, and SizeProbe fills in sizes for rows that have not started. The shared
 * DownloadTracker advances the wizard once no file is pending. Next and Back stay disabled, so the
 * listener's next call is the only way forward.
 */
package app.download;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

import app.dialog.Dialogs;
import app.download2.DownloadItem;
import app.install3.InstallRecord;
import app.installer.finish.ProgressPanel;
import app.installer.finish.StyledButton;
import app.installer.wizard.WizardPage;
import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.product2.Product;
import app.util.Log;

public class DownloadPanel extends WizardPage {
  final JComponent container;
  /**
   * Null until onShow finds something to download; confirmCancel uses this to tell whether
   * downloads exist.
   */
  DownloadTracker tracker;

  public DownloadPanel() {
    JPanel container = new JPanel();
    container.setOpaque(false);
    container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
    this.container = container;
  }

  @Override
  public Component buildComponent() {
    return container;
  }

  public String getTitle() {
    return "Downloads";
  }

  public String getDescription() {
    return "Downloading the file(s) from Internet.";
  }

  public boolean isRequired() {
    return false;
  }

  @Override
  public boolean fillsHeight() {
    return true;
  }

  @Override
  public void onShow() {
    Installer installer = InstallationServices.getInstance().getInstallerMode();
    boolean hasDownload = false;
    Collection<DownloadItem> downloadItems = new ArrayList<DownloadItem>();
    Product[] products = installer.getEnabledProducts();
    // Null products counts as none, which leads to the immediate advance below.
    int len = products == null ? 0 : products.length;
    for (int i = 0; i < len; ++i) {
      Product product = products[i];
      InstallRecord ir = product.getInstallRecord();
      Log.debug(">>>> has download: " + ir.hasMirrors() + ", " + product.getName());
      // Any product with mirrors marks the page as downloading, even if its link array turns out
      // to be null or empty.
      if (ir.hasMirrors()) {
        hasDownload = true;
        DownloadItem[] mirrors = ir.getDownloadLinks();
        int len2 = mirrors == null ? 0 : mirrors.length;
        for (int j = 0; j < len2; ++j) {
          downloadItems.add(mirrors[j]);
        }
      }
    }
    if (!hasDownload) {
      // Deferred to the event queue, so the wizard moves on after onShow returns.
      SwingUtilities.invokeLater(new CompleteTask(this));
    } else {
      int count = downloadItems.size();
      DownloadItem[] files;
      ProgressPanel[] statuses;
      JButton[] cancelButtons;
      files = new DownloadItem[count];
      downloadItems.toArray(files);
      statuses = new ProgressPanel[count];
      cancelButtons = new JButton[count];
      for (int i = 0; i < count; ++i) {
        JLabel icon = new JLabel();
        File file = files[i].getFile();
        boolean exists = file.exists();
        try {
          // A temporary file is created so the system icon for its type can be looked up.
          if (!exists) {
            // Only a file created here is deleted in finally; a file that already existed is left
            // in place, and a failed icon lookup is only logged.
            if (!file.getParentFile().exists()) {
              InstallationServices.getInstance().createDirectories(file.getParentFile());
            }
            InstallationServices.getInstance().createFile(file);
          }
          icon.setIcon(FileSystemView.getFileSystemView().getSystemIcon(file));
        } catch (Exception ex) {
          Log.error(ex);
        } finally {
          if (!exists) {
            InstallationServices.getInstance().delete(file);
          }
        }
        JButton cancel = new StyledButton("Cancel");
        ProgressPanel status = new ProgressPanel(1.0F, "Pending...", files[i].getTitle(), icon, cancel);
        statuses[i] = status;
        cancelButtons[i] = cancel;
        cancel.addActionListener(new CancelAction(this, status));
        container.add(status.getComponent());
        // Spacers go only between rows, so n rows get n-1 struts.
        if (i < count - 1) {
          container.add(Box.createVerticalStrut(10));
        }
      }
      DownloadTracker tracker = new DownloadTracker(this, files, statuses, cancelButtons);
      this.tracker = tracker;
      // Both threads share the button and status arrays. A disabled button is how a row is marked
      // canceled before its download starts.
      new Thread(new DownloadTask(this, count, cancelButtons, files, tracker, statuses), "thread-download-link").start();
      new Thread(new SizeProbe(this, count, cancelButtons, statuses, files)).start();
    }
  }

  @Override
  public void onHide() {
    // Drops all rows, so a later onShow rebuilds the page from scratch.
    container.removeAll();
  }

  @Override
  public boolean isNextEnabled() {
    return false;
  }

  @Override
  public boolean isBackEnabled() {
    return false;
  }

  /**
   * Cleared once the user confirms canceling, which also turns off the wizard's Cancel.
   */
  private boolean active = true;

  @Override
  public boolean isCancelEnabled() {
    return active;
  }

  @Override
  public boolean confirmCancel() {
    if (active) {
      if (tracker != null) {
        // We have some downloads in progress.
        int n = Dialogs.showConfirmDialog(container, "Cancel all download(s)?", "Downloads", JOptionPane.YES_NO_OPTION);
        if (n == JOptionPane.YES_OPTION) {
          try {
            // The wizard is hidden and the rows are replaced by a notice before the cancel thread
            // starts. Layout errors here are logged and do not stop the cancel.
            active = false;
            getWizard().hide();
            container.removeAll();
            container.add(new JLabel("Canceling downloads..."));
            container.revalidate();
            container.getParent().doLayout();
          } catch (Exception ex) {
            Log.error(ex);
          }
          new Thread(new CompletionChecker(this)).start();
        }
      }
    }
    // Always false, so the wizard never cancels directly; after a confirmed cancel the page
    // advances through CompletionChecker instead.
    return false;
  }
}
