/*
 * Tracks which files are still pending and which have failed, and decides when the download page
 * is finished. Each mark call removes a file from the pending list. The call that empties the list
 * advances the wizard right away, or, if failures were recorded, first builds a modal dialog
 * listing them and then advances. cancelAll is the bulk cancel used after the user confirms.
 */
package app.download;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.dialog3.AppDialog;
import app.dialog3.DialogPanel2;
import app.download2.DownloadItem;
import app.installer.finish.ProgressPanel;
import app.installer.finish.StyledButton;
import app.util.ScaleManager;

class DownloadTracker {
    private final Collection pendingFiles;
    private final Collection failedFiles;
    private final ProgressPanel[] statuses;
    private final JButton[] buttons;
    final DownloadPanel owner;

    public DownloadTracker(DownloadPanel owner, DownloadItem[] files, ProgressPanel[] statuses, JButton[] buttons) {
        this.owner = owner;
        pendingFiles = new ArrayList();
        failedFiles = new ArrayList();
        int len = files.length;
        for (int i = 0; i < len; ++i) {
            pendingFiles.add(files[i]);
        }
        this.statuses = statuses;
        this.buttons = buttons;
    }

    public void markDone(DownloadItem file) {
        // Removal relies on DownloadItem equality. A file that is not in the list leaves the list
        // unchanged but still triggers the completion check.
        pendingFiles.remove(file);
        showFailuresIfAny();
    }

    public void markFailed(DownloadItem file) {
        pendingFiles.remove(file);
        // Failures are kept in the order they are marked and shown in that order in the dialog.
        failedFiles.add(file);
        showFailuresIfAny();
    }

// Cancelled.
    public void markCanceled(DownloadItem file) {
        pendingFiles.remove(file);
        showFailuresIfAny();
    }

    private void showFailuresIfAny() {
        // Acts only when the pending list is empty; for example, three files need three mark calls
        // before the wizard advances.
        if (pendingFiles.size() == 0) {
            if (failedFiles.size() == 0) {
                owner.getListener().next(owner);
            } else {
                int len = failedFiles.size();
                DownloadItem[] files = new DownloadItem[len];
                failedFiles.toArray(files);
                String[] fail = new String[len];
                for (int i = 0; i < len; ++i) {
                    // Each failed file becomes one single-column table row holding its toString
                    // text.
                    fail[i] = files[i].toString();
                }
                JComponent container = new JPanel();
                container.setLayout(new BorderLayout());
                container.add(new JLabel("The following file(s) is failed in downloading: "), BorderLayout.NORTH);
                String[][] rows = new String[len][1];
                for (int i = 0; i < len; ++i) {
                    rows[i] = new String[]{fail[i]};
                }
                JTable table = new JTable(rows, new String[]{"link"});
                // Removing the header leaves just the rows below the NORTH label.
                table.setTableHeader(null);
                container.add(new JScrollPane(table), BorderLayout.CENTER);
                JPanel footer = new JPanel(new FlowLayout(FlowLayout.RIGHT));
                JButton closeButton = new StyledButton("Close");
                closeButton.setMnemonic('C');
                footer.add(closeButton);
                container.add(footer, BorderLayout.SOUTH);
                AppDialog dialog = AppDialog.createDialog(owner.container, 4);
                DialogPanel2 dialogPanel = new DialogPanel2();
                dialogPanel.setLayout(new BorderLayout());
                dialogPanel.add(container, BorderLayout.CENTER);
                // The 500 by 360 size is passed through ScaleManager and then used as both the
                // preferred size and the dialog panel size.
                container.setSize(ScaleManager.getInstance().scaleDimensionValues(500, 360));
                container.setPreferredSize(container.getSize());
                closeButton.addActionListener(new CloseAction(this, dialogPanel));
                dialog.setDefaultButton(closeButton);
                dialog.setCancelButton(closeButton);
                dialogPanel.setDialogTitle("Download");
                dialogPanel.setDialogModal(true);
                dialog.setPanel(dialogPanel);
                dialogPanel.setPanelSize(container.getSize());
                dialog.getWidth2();
                // The wizard is advanced after the failure dialog is set up, so failures do not
                // keep the page from finishing.
                owner.getListener().next(owner);
            }
        }
    }

    public boolean cancelAll() {
        // Starts true and is ANDed with each started row's cancel result, so one refusal makes the
        // whole call false. Rows that have not started only get their button disabled, which
        // DownloadTask and SizeProbe treat as canceled.
        boolean assumeTrue = true;
        int len = statuses.length;
        for (int i = 0; i < len; ++i) {
            if (statuses[i].isStarted()) {
                assumeTrue &= statuses[i].cancel();
            } else {
                buttons[i].setEnabled(false);
            }
        }
        return assumeTrue;
    }
}
