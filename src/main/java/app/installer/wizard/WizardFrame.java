/*
 * Builds and drives the installer window: a header with title, description and icon, a PageHolder
 * in the middle, and Back, Next, Finish and Cancel buttons at the bottom. The ScreenManager tracks
 * the shown page and reports changes to a WizardListener, which updates the header, the content
 * and the buttons. The StepController carries out the moves that goNext and goBack request.
 * Listeners and key actions in this package reach the private updateButtons and exit through the
 * static helpers.
 */
package app.installer.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import app.installer3.InstallationServices;
import app.installer4.Installer;
import app.navigation.StepController;
import p.swingui.SwingHelper;
import app.ui3.Borders;
import app.util.ScaleManager;

public class WizardFrame
{
  private final JFrame frame;

  /**
   * Set to the frame by the latest constructor call and shared statically.
   */
  public static Component currentFrame = null;
  final PageHolder pageHolder;
  final ScreenManager navigator;
  private final StepController listener;
  final JButton nextButton;
  final JButton backButton;
  final JButton cancelButton;
  final JButton finishButton;
  final JLabel titleLabel;
  final JTextArea descriptionArea;

  public WizardFrame(InstallPage[] pages, StepController listener)
  {
    JFrame frame = new JFrame(InstallationServices.getInstance().getInstallerMode().getTitle());

    Image image = InstallationServices.getInstance().getInstallerMode().getImage();
    if (image != null)
      frame.setIconImage(image);
    this.listener = listener;
    this.navigator = new ScreenManager(frame, pages);
    this.navigator.addListener(new WizardListener(this));

    // 0 is DO_NOTHING_ON_CLOSE, so the close box does not dispose the frame; the window listener
    // handles closing.
    frame.setDefaultCloseOperation(0);
    frame.addWindowListener(new WindowCloseListener(this));

    JComponent panel = new JPanel(new BorderLayout());

    Installer installer = InstallationServices.getInstance().getInstallerMode();
    JLabel t = new JLabel(installer.getTitle());
    t.setFont(t.getFont().deriveFont(1));
    JLabel i = new JLabel(installer.getIcon());
    JTextArea d = SwingHelper.newTextArea();
    d.setBorder(Borders.paddingBorder(0, 10, 5, 0));

    JComponent p2 = new JPanel(new BorderLayout());
    p2.setOpaque(false);
    p2.add(t, BorderLayout.NORTH);
    p2.add(d, BorderLayout.CENTER);

    JComponent p = new JPanel(new BorderLayout());
    p.setBorder(Borders.paddingBorder(5, 10, 5, 10));
    p.setOpaque(true);
    p.setBackground(Color.WHITE);
    p.add(i, BorderLayout.EAST);
    p.add(p2, BorderLayout.CENTER);

    this.titleLabel = t;
    this.descriptionArea = d;
    this.pageHolder = new PageHolder();
    // FlowLayout alignment 2 is RIGHT.
    JPanel buttons = new JPanel(new FlowLayout(2));
    this.nextButton = new JButton("Next");
    this.backButton = new JButton("Back");
    this.cancelButton = new JButton("Cancel");
    this.finishButton = new JButton("Finish");
    this.nextButton.setMnemonic('N');
    this.backButton.setMnemonic('B');
    this.cancelButton.setMnemonic('C');
    this.finishButton.setMnemonic('F');
    this.nextButton.addActionListener(new NextListener(this));
    this.backButton.addActionListener(new BackListener(this));
    this.cancelButton.addActionListener(new CancelListener(this));
    this.finishButton.addActionListener(new FinishListener(this));

    buttons.add(this.backButton);
    buttons.add(this.nextButton);
    buttons.add(this.finishButton);
    buttons.add(this.cancelButton);

    panel.add(p, BorderLayout.NORTH);
    panel.add(this.pageHolder.getView(), BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.SOUTH);

	frame.setContentPane(panel);
	frame.setSize(ScaleManager.getInstance().scaleDimensionValues(600, 480));
	
    this.frame = frame;

    // Input map 1 is WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the keys work while any child has
    // focus. Codes 10 and 27 are Enter and Escape. 39 and 37 with modifier 512 are Alt+Right and
    // Alt+Left.
    InputMap inputMap = panel.getInputMap(1);
    inputMap.put(KeyStroke.getKeyStroke(10, 0), "ENTER");
    inputMap.put(KeyStroke.getKeyStroke(27, 0), "ESC");
    
    inputMap.put(KeyStroke.getKeyStroke(39, 512), "ENTER");
    inputMap.put(KeyStroke.getKeyStroke(37, 512), "BACK");
    panel.getActionMap().put("ENTER", new EnterAction(this));
    panel.getActionMap().put("BACK", new BackAction(this));
    panel.getActionMap().put("ESC", new EscapeAction(this));
	
    WizardFrame.currentFrame = frame; 
  }

  final void goNext()
  {
    // The check uses the ScreenManager's current page, while the step passed on is the
    // controller's current one.
    if (this.navigator.getCurrent().canMoveNext())
      this.listener.next(this.listener.getCurrent());
  }

  final void goBack()
  {
    if (this.navigator.getCurrent().canMoveBack()) {
      this.listener.previous(this.listener.getCurrent());
    }
  }

  final void finishWizard()
  {
    // On a finish page, Cancel exits with onFinish true. Elsewhere it needs the cancel policy's
    // consent, then pauses all steps and ends the JVM.
    if (this.navigator.getCurrent().isFinishPage())
      exit(true);
    else if (this.navigator.getCurrent().confirmCancel()) {
      this.listener.pauseAll();
      
      System.exit(0);
    }
  }

  private void exit(boolean onFinish) {
    // Calls canLeave on the page, resumes all steps, then ends the JVM with status 0.
    this.navigator.getCurrent().canLeave(onFinish);
    this.listener.resumeAll();
    System.exit(0);
  }

  private void updateButtons(InstallPage panel) {
    InstallPage current = this.navigator.getCurrent();
    // Visibility comes from the index of the ScreenManager's current page, and enabled states come
    // from the page passed in. For example, at index 4 of 5 pages Next is hidden because 4 is not
    // below 4, and Back is shown.
    int pageIndex = this.navigator.indexOf(current);
    int pageCount = this.navigator.getScreenCount();

    this.nextButton.setVisible(pageIndex < pageCount - 1);
    this.nextButton.setEnabled(panel.isNextEnabled());
    this.backButton.setVisible(pageIndex > 0);
    this.backButton.setEnabled(panel.isBackEnabled());
    this.finishButton.setVisible(panel.isFinishPage());
    this.finishButton.setEnabled(panel.isFinishPage());
    this.cancelButton.setEnabled(panel.isCancelEnabled());

    // If a focused Cancel becomes disabled, focus moves to the first usable button among Finish,
    // Back and Next, in that order.
    if (this.cancelButton.hasFocus() && (!this.cancelButton.isEnabled())) {
      if ((this.finishButton.isEnabled()) && (this.finishButton.isVisible()))
        this.finishButton.requestFocus();
      else if ((this.backButton.isEnabled()) && (this.backButton.isVisible()))
        this.backButton.requestFocus();
      else if ((this.nextButton.isEnabled()) && (this.nextButton.isVisible()))
        this.nextButton.requestFocus();
    }
  }

  public void center()
  {
    Component f = getFrame();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = f.getSize();
    // A 1920 by 1080 screen and a 600 by 480 frame give the location 660, 300.
    f.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
  }

  public void show()
  {
    center();
    this.frame.setVisible(true);
  }

  public Component getFrame() {
    return this.frame;
  }

  // lets the listener classes of this package reach the private members
  static void refreshButtons(WizardFrame wizard, InstallPage panel) {
    wizard.updateButtons(panel);
  }

  static void exitWizard(WizardFrame wizard, boolean onFinish) {
    wizard.exit(onFinish);
  }
}
