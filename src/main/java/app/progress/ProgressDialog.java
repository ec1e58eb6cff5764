/*
 * A Swing panel that shows a task's title, status, progress bar and an optional message log, and
 * closes when the task completes or asks to close. The constructor attaches a
 * ProgressDialogListener to the task, so each task notification arrives as one of the on-methods
 * here; beforeClose detaches it again. beforeShow either runs a task with an empty range directly,
 * or sizes the panel, triggers the starter toggle that received the task, and starts a watcher
 * thread that polls for completion. Static methods pick the mode and pass the request to a shared
 * presenter, and a locked static counter records active dialogs.
 */
package app.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import app.db.ToolbarToggleButton;
import app.dialog3.DialogPanel2;
import app.i18n.TranslationManager;
import app.util.ResourceLoader;

/**
 * <CODE>ProgressDialog</CODE> will show you a dialog with a progress bar.
 *
 */
public class ProgressDialog extends DialogPanel2 {
	/**
	 * Shared by all static show methods; setPresenter can replace it, and a null argument is
	 * ignored.
	 */
	private static ProgressPresenter presenter = new DialogLauncher();

	/**
	 * Static, so the close-when-done choice carries over to the next dialog; it is updated from
	 * the checkbox on cancel clicks and on completion in message mode.
	 */
	public static boolean closeWhenDone=false;
	/**
	 * Packed panel height without the message pane, captured in beforeShow; showing the pane adds
	 * messagePaneHeight (135) to it.
	 */
	private int collapsedHeight;
	private int messagePaneHeight= 135;
	private static final Dimension fullSize= new Dimension(400,330);
	private static final Dimension compactSize= new Dimension(400,195);
	private static final long pollIntervalMillis=5000;

	/**
	 * Package-visible so the watcher thread can poll it; beforeClose sets it to null, which ends
	 * that polling.
	 */
	ProgressTask task;
	private  CompoundBorder messageBorder;
	private  TitledBorder titledBorder;
	private  Border paddingBorder;
	private JPanel progressPanel = new JPanel();
	private JButton cancelButton5 = new JButton();
	private JPanel buttonPanel = new JPanel();
	private JProgressBar progressBar = new JProgressBar();
	private JLabel statusLabel = new JLabel();
	private JTextArea messageArea = new JTextArea();
	JScrollPane messageScroll = new JScrollPane();
	private JPanel messagePanel = new JPanel();
	private ImageIcon downIcon= ResourceLoader.getInstance().loadCachedResourceIcon("icons/toolbar/Down.png");
	private ImageIcon upIcon= ResourceLoader.getInstance().loadCachedResourceIcon("icons/toolbar/Up.png");
	ToolbarToggleButton toggleButton= new ToolbarToggleButton(downIcon);
	JCheckBox closeCheckBox =new JCheckBox();
	/**
	 * Row-2 placement, reused every time the message pane is re-added below the button row.
	 */
	private GridBagConstraints messageConstraints = new GridBagConstraints(0, 2, 1, 1, 0.1, 0.1, 
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
	private boolean autoClose=false;
	/**
	 * True while the user has scrolled the log away from the bottom, so that appended text does
	 * not pull the view down.
	 */
	private boolean userScrolled=false;
	private int stepCount;
	private ProgressListener listener=new ProgressDialogListener(this);
	/**
	 * Receives the task in the constructor and is triggered in beforeShow to run it.
	 */
	private AbstractToggle starter;
	/**
	 * Set once the task completes in message mode without closing; the button then reads Close,
	 * and a click closes the dialog instead of cancelling the task.
	 */
	private boolean cancelRequested=false;
	
	@Override
	protected boolean canClose() {
		return false;
	}
	
	public static void setPresenter(ProgressPresenter presenter) {
		if (presenter!=null) {
			ProgressDialog.presenter=presenter;
		}
	}
	
	/**
	 * Builds the full layout with no task attached, so no listener is wired; a layout exception is
	 * printed and the panel is left as far as it got.
	 */
	public ProgressDialog()  {
		if (progressBar.getFont()==null)
			progressBar.setFont(UIManager.getFont("ProgressBar.font"));
		try {
			buildLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Detaches this dialog's listener and drops the task before the base close steps, so later
	 * task updates no longer reach the closed panel and the watcher loop ends.
	 */
	@Override
	protected void beforeClose(){
		if (task!=null) {
			task.setListener((ProgressListener) (null));
			task = null;
		}
		super.beforeClose();
	}
	
	/**
	 * The starter receives the task first, then the listener and component are attached, the
	 * layout is built, and refreshProgress copies the task's current state into the widgets. The
	 * compact layout has no message pane, checkbox or cancel button in its panels.
	 */
	public  ProgressDialog(ProgressTask task,int mode, AbstractToggle starter)   {
		   if (progressBar.getFont()==null)
			   progressBar.setFont(UIManager.getFont("ProgressBar.font"));
		   progressBar.setFont(UIManager.getFont("ProgressBar.font"));
		   this.starter = starter;
		   this.starter.setState(task);
		   this.task=task;
		   this.task.setListener(listener);
		   this.task.setComponent(this);

		   // autoClose makes onCompleted close the dialog without consulting the checkbox.
		   if (mode ==ProgressPresenter.MODE_AUTO_CLOSE ){
			   buildCompactLayout();
			   this.autoClose=true;
		   } else {
			   buildLayout();
		   }
		   
		   refreshProgress();
		   this.setCancelButton(cancelButton5);
	}

	/**
	 * Equal maximum and minimum give no measurable range: the task is executed on the current
	 * thread instead of through the starter, and no watcher is started. Otherwise the panel is
	 * packed, its height is saved as the collapsed height and its width forced to 400, and then
	 * the starter and the watcher begin.
	 */
	@Override
	public void beforeShow(){
		if (task.getMaximum()==task.getMinimum()) {
			task.execute();
		} else {
			 packDialog();
			 collapsedHeight=this.getPanelSize().height;
			 this.setPanelSize(new Dimension( (int)fullSize.getWidth(),(int) collapsedHeight));
			 this.starter.onToggle();
			 new CompletionWatcherThread(this).start();
		}
	}	
	
	/**
	 * A maximum below the minimum makes the bar indeterminate with no percentage text; otherwise
	 * the range and value are copied. A null or empty status shows the translated "Waiting..."
	 * text.
	 */
	private void refreshProgress(){
		if (task.getMaximum() < task.getMinimum() ) {
			progressBar.setIndeterminate(true);
			progressBar.setStringPainted(false);
		} else {
			progressBar.setMaximum(task.getMaximum());
			progressBar.setMinimum(task.getMinimum());
			progressBar.setValue(task.getValue());
		}
		String status = task.getStatus();
		if (status==null || status.length()==0) {
			status = TranslationManager.getInstance().translate("Waiting...");
		}
		statusLabel.setText(status);
		setDialogTitle( task.getTitle());
	}
	

	/**
	 * Re-adds the pane at row 2 and grows the panel by 135 over the collapsed height; scrolling to
	 * the bottom is queued on the event thread so that it runs after this call returns.
	 */
	private void showMessagePane(){
		this.toggleButton.setIcon(upIcon);
		toggleButton.setToolTipText("Hide Message Pane");
		this.add(messagePanel, messageConstraints);
		this.setPanelSize(new Dimension( (int)fullSize.getWidth(), (int)collapsedHeight+ (int) messagePaneHeight));
		SwingUtilities.invokeLater(new ScrollToBottomTask(this));
	}
	
	private void hideMessagePane(){
		this.toggleButton.setIcon(downIcon);
		toggleButton.setToolTipText("Show Message Pane");
		this.remove(messagePanel);
		this.setPanelSize(new Dimension( (int)fullSize.getWidth(),(int) collapsedHeight));
	}

	/**
	 * Restart events leave the display unchanged.
	 */
	void onRestarted(ProgressTask task ) {
 	}	

	void onTitleChanged(ProgressTask task ) {
		setDialogTitle( task.getTitle()); 
 	}
		
	/**
	 * Reads the status from the dialog's own task rather than the event source; a status starting
	 * with "W" is shown with a leading space.
	 */
	void onStatusChanged(ProgressTask task ) {
		String status = this.task.getStatus();
		if (status.startsWith("W")) {
			status = " " + status;
		}
		statusLabel.setText(status);
	}
		
	/**
	 * A maximum at or below the minimum makes the bar indeterminate, which is stricter than
	 * refreshProgress: with min 0 and max 0, refreshProgress stays determinate but this turns
	 * indeterminate. Otherwise the maximum is applied and an indeterminate bar becomes determinate
	 * again.
	 */
	void onMaximumChanged(ProgressTask task ) {
		if (  task.getMaximum()<=task.getMinimum()) {
			progressBar.setIndeterminate(true);
		} else {
			progressBar.setMaximum(task.getMaximum());
			if ( progressBar.isIndeterminate())
				progressBar.setIndeterminate(false);
		}
	}
		
	/**
	 * Same rule as onMaximumChanged, but only the minimum is copied to the bar.
	 */
	void onMinimumChanged(ProgressTask task ) {
		if (  task.getMaximum()<=task.getMinimum()) {
			progressBar.setIndeterminate(true);
		} else {
			progressBar.setMinimum(task.getMinimum());
			if ( progressBar.isIndeterminate())
				progressBar.setIndeterminate(false);
		}
	}
	
	void onValueChanged(ProgressTask task ) {
		progressBar.setValue(task.getValue());	
	}
	
	/**
	 * In auto-close mode the dialog closes at once. Otherwise the checkbox decides: if ticked, the
	 * dialog closes; if not, it stays open, Cancel becomes Close, and cancelRequested makes the
	 * next click close it. The checkbox state is kept in closeWhenDone for later dialogs.
	 */
	void onCompleted(ProgressTask task ) {
		if (autoClose) {
			closeDialog();
		} else {
			closeWhenDone = this.closeCheckBox.isSelected();
			if (closeCheckBox.isSelected()) {
				closeDialog();
			} else {
				cancelRequested=true;
				cancelButton5.setText("Close");
				cancelRequested=true;
			}
		}
	}
	
	/**
	 * Reached through abort; closes regardless of mode or checkbox.
	 */
	final void onCloseRequested(ProgressTask task ) {
		closeDialog();
	}
	
	/**
	 * The Cancel button is enabled only while the task reports it can be cancelled.
	 */
	final void onCancellableChanged(ProgressTask task ) {
		cancelButton5.setEnabled(task.isCancellable());
	}

	void onMessagesReplaced(ProgressTask task, String text ) {
		messageArea.setText(text);
	}
	
	/**
	 * Replaces the whole text with the old text plus the message, adding no separator. If the view
	 * is within 30 units of the bottom, following resumes and the caret moves to the end, which
	 * scrolls down; otherwise the view stays put. Example: value 400, visible amount 200 and
	 * maximum 620 give 630 >= 620, so the view follows.
	 */
	void onMessageAppended(ProgressTask task, String text) {
		String oldText = messageArea.getText();
		StringBuilder result = new StringBuilder();
		result.append(oldText);
		result.append(text);
		JScrollBar vScroll = messageScroll.getVerticalScrollBar();
		if (vScroll.getValue() + vScroll.getVisibleAmount() + 30 >= vScroll.getMaximum()) {
			userScrolled=false;
		} else {
			if (!userScrolled){
				userScrolled=true;
			}
		}
		messageArea.setText(result.toString());	
		if(!userScrolled)
			messageArea.setCaretPosition(messageArea.getText().length());
	}
	
	/**
	 * Closes directly on the event thread; from any other thread, such as the watcher or the
	 * task's worker, the close is queued there as a CloseDialogTask.
	 */
	final void closeDialog() {
		if (SwingUtilities.isEventDispatchThread()){
			close();
		} else {
			SwingUtilities.invokeLater(new CloseDialogTask(this));
		}
	}
	
	/**
	 * Grid layout with the progress panel in row 0, buttons in row 1, and the message pane in row
	 * 2 only while it is shown. Only this layout adds the checkbox, the cancel and toggle buttons
	 * and their listeners; the compact layout adds none of them.
	 */
	private void buildLayout()  {
		 titledBorder= BorderFactory.createTitledBorder("Message");
		 paddingBorder= BorderFactory.createEmptyBorder(10, 10, 10, 10);
		 messageBorder=BorderFactory.createCompoundBorder(BorderFactory.createCompoundBorder(paddingBorder,titledBorder) , BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.setLayout(new GridBagLayout());
		this.setCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		buttonPanel.setLayout(new GridBagLayout());
		toggleButton.setPreferredSize(new Dimension(28, 28));
		closeCheckBox.setText("Close this dialog box when the progress completes");
		closeCheckBox.setMnemonic(KeyEvent.VK_F);
		closeCheckBox.setSelected(closeWhenDone);
		progressPanel.setLayout(new GridBagLayout());
		messageScroll.setPreferredSize(new Dimension(10, 10));
		messagePanel.setLayout(new BorderLayout(0, 0));
		messagePanel.setBorder(messageBorder);
		messageArea.setEditable(false);
		statusLabel.setText("Progress:");
		progressBar.setStringPainted(true);
		Dimension size = progressBar.getPreferredSize();        
		// Halves the bar's preferred height and fixes its minimum and maximum to it; the ipady of
		// 10 in its constraints then adds height back inside the grid.
		progressBar.setPreferredSize(new Dimension(size.width, size.height / 2));   
		progressBar.setMinimumSize(progressBar.getPreferredSize());   
		progressBar.setMaximumSize(progressBar.getPreferredSize());   
		this.add(buttonPanel,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(progressPanel,  new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		progressPanel.add(statusLabel,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 10, 20), 0, 0));
		progressPanel.add(closeCheckBox,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 10, 20), 0, 0));
		progressPanel.add(progressBar, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 10, 20), 0, 10));
		buttonPanel.add(cancelButton5,   new GridBagConstraints(1, 0, 1, 1, 0.1, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
		buttonPanel.add(toggleButton,   new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 5, 10), 0, 0));
		messagePanel.add(messageScroll, BorderLayout.CENTER);
		messageScroll.getViewport().add(messageArea, null);
		cancelButton5.setText("Cancel");
		cancelButton5.setMnemonic(KeyEvent.VK_C);		
		toggleButton.addActionListener(new ToggleMessagePaneListener(this));
		cancelButton5.addActionListener(new CancelButtonListener(this));
		closeCheckBox.setSelected(ProgressDialog.closeWhenDone );
	}

	/**
	 * Only the status label and the bar are placed; the button panel is added empty, with no
	 * checkbox, message pane or button listeners.
	 */
	private void buildCompactLayout()  {
		this.setCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setLayout(new GridBagLayout());
		this.setBounds(new Rectangle(10, 10, 420, 330));
		progressPanel.setLayout(new GridBagLayout());
		statusLabel.setText("Progress:");
		progressBar.setStringPainted(true);
		Dimension size = progressBar.getPreferredSize();        
		progressBar.setPreferredSize(new Dimension(size.width, size.height / 2));   
		progressBar.setMinimumSize(progressBar.getPreferredSize());   
		progressBar.setMaximumSize(progressBar.getPreferredSize());   
		progressPanel.add(statusLabel,     new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 10, 20), 0, 0));
		progressPanel.add(progressBar, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 10, 20), 0, 10));
		this.add(buttonPanel,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		this.add(progressPanel,  new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}
		
	
	/**
	 * Shows or hides the pane to match the toggle button's selected state after a click.
	 */
	void onToggleMessagePane(ActionEvent e){
		if (toggleButton.isSelected()){
			showMessagePane();
		} else {
			hideMessagePane();
		}
	}
	
	/**
	 * Before completion, a click cancels a cancellable task and leaves the dialog open; the task's
	 * cancel then decides what follows, and an abort closes the dialog. After completion, the
	 * click closes the dialog. The checkbox state is saved in either case.
	 */
	void onCancelClicked(ActionEvent e){
		closeWhenDone=closeCheckBox.isSelected();
		if (!cancelRequested) {
			if (task.isCancellable()){
				task.cancel();
			}
		} else {
			closeDialog();
		}

	}
	
	/**
	 * Static monitor for activeCount, shared by all dialogs; while the count is non-zero,
	 * DialogLauncher runs further tasks without a dialog, so register and unregister calls must
	 * balance.
	 */
	private static final Object counterLock = new DialogLock();
	private static int activeCount;

	public static void registerDialog() {
		synchronized (counterLock) {
			activeCount++;
		}
	}

	public static boolean hasActiveDialogs() {
		synchronized (counterLock) {
			return activeCount != 0;
		}
	}

	public static void unregisterDialog() {
		synchronized (counterLock) {
			activeCount--;
		}
	}
	
	/**
	 * Uses a new ThreadedTaskLauncher as the starter so that the task runs on its own thread.
	 */
	public static void showWithMessages(Component dialogParent,ProgressTask task){
		showWithMessages(dialogParent,task, new ThreadedTaskLauncher());
	}

	public static void showWithMessages(Component dialogParent, ProgressTask task, AbstractToggle caller) {
		presenter.runWithMessages(dialogParent, task, caller);
	}
	
	public static void showAutoClose(Component dialogParent,ProgressTask task){
		showAutoClose(dialogParent,task, new ThreadedTaskLauncher());
	}

	public static void showAutoClose(Component dialogParent, ProgressTask task, AbstractToggle caller) {
		presenter.runAutoClose(dialogParent, task, caller);
	}

	/**
	 * Opens a small frame that exits the program on close, and shows the message-mode dialog for a
	 * TestProgressTask with range 0..100.
	 */
	public static void runDemo(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
        JFrame frame = new JFrame("Test");
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        frame.setBounds(100, 100, 200, 150);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        TestProgressTask test = new TestProgressTask();
        test.setMinimum(0);
        test.setMaximum(100);
        ProgressDialog.showWithMessages(frame, test);
        
	}
	
}
