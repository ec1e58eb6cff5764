/*
 * Builds a small Swing window whose checkboxes, combo box and text field set the options of a
 * FileChooser or DirectoryChooser, then opens that dialog and logs what was picked. Three buttons
 * call back through listener classes into runChooser with "Open" or "Save", or into
 * runDirectoryChooser. Each run reads the controls afresh through the private getters, so the
 * constructor must have built every widget before a button is pressed. Results go only to Log, not
 * to the window.
 */
package app.chooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

import app.filechooser.DirectoryChooser;
import app.filechooser.FileChooser;
import app.util.Log;

@SuppressWarnings("rawtypes")
public class DirectoryChooserFrame extends JFrame {

   /**
    * Read only once, when createDirectoryRow fills the text field, so later assignments from the
    * dialogs do not change the field.
    */
   private File currentDirectory = FileSystemView.getFileSystemView()
         .getDefaultDirectory();

   private JTextField directoryField;

   private JCheckBox multiSelectBox;

   private JComboBox selectionModeBox;

   private JCheckBox acceptAllBox;

   public static void main(String[] args) {
      new DirectoryChooserFrame();
   }

   public DirectoryChooserFrame() {
      // Logging is switched on first so that a failure to apply the look and feel below is
      // recorded.
      Log.setEnabled(true);
      try {
         // The look and feel is set before any component is built so every widget takes the system
         // style; on failure the default look stays.
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception ex) {
         Log.logException(ex);
      }

      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      getContentPane().add(buildContentPanel());
      // pack gives the frame its size, which the centring below needs; a 1920-wide screen and a
      // 600-wide frame give x = (1920 - 600) / 2 = 660.
      pack();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      setLocation((screenSize.width - getWidth()) / 2,
            (screenSize.height - getHeight()) / 2);
      setVisible(true);
   }

   private Component buildContentPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.add(buildOptionsPanel(), BorderLayout.CENTER);
      panel.add(createButtonPanel(), BorderLayout.SOUTH);
      return panel;
   }

   private Component buildOptionsPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(createDirectoryRow());
      panel.add(createMultiSelectCheckBox());
      panel.add(createSelectionModeBox());
      panel.add(createAcceptAllCheckBox());
      return panel;
   }

   private Component createAcceptAllCheckBox() {
      acceptAllBox = new JCheckBox("AcceptAllFileFilter");
      return acceptAllBox;
   }

   private Component createSelectionModeBox() {
      // Items are Integer mode codes so getSelectionMode can cast the selection back, and the box
      // starts on the first one, 0. The renderer shows each code as a mode name.
      selectionModeBox = new JComboBox(new Integer[] { new Integer(0),
            new Integer(1), new Integer(2) });
      selectionModeBox.setRenderer(new SelectionModeRenderer(this));
      return selectionModeBox;
   }

   private Component createMultiSelectCheckBox() {
      multiSelectBox = new JCheckBox("MultiSelectionEnabled");
      return multiSelectBox;
   }

   private Component createDirectoryRow() {
      JPanel panel = new JPanel();
      panel.add(new JLabel("Current Directory"));
      // The path text is edited freely; getCurrentDirectoryFromField turns whatever text is there
      // back into a File without checking that it exists.
      panel.add(directoryField = new JTextField("" + currentDirectory));
      return panel;
   }

   private Component createButtonPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new FlowLayout());

      panel.add(createChooserButton());
      panel.add(createEFileOpenButton());
      panel.add(createEFileSaveButton());
      return panel;
   }

   private Component createChooserButton() {
      JButton button = new JButton("show Directory File Chooser");
      button.addActionListener(new DirectoryChooserListener(this));
      return button;
   }

   private Component createEFileOpenButton() {
      JButton button = new JButton("EFileChooser Open");
      button.addActionListener(new EFileOpenListener(this));
      return button;
   }

   private Component createEFileSaveButton() {
      JButton button = new JButton("EFileChooser Save");
      button.addActionListener(new EFileSaveListener(this));
      return button;
   }

   void runChooser(String command) {
      // A new chooser is built on every press, so no chooser state carries over between dialogs.
      FileChooser chooser = new FileChooser(new ChooserCallbacks(this),
            new ProjectDirectoryProvider(this));
      Log.log("CurrentDirectory " + getCurrentDirectoryFromField());
      Log.log("MultiSelectionEnabled " + isMultiSelectionEnabled());
      Log.log("FileSelectionMode " + getSelectionMode());
      Log.log("AcceptAllFileFilter " + isAcceptAllSelected());

      chooser.setCurrentDirectory(getCurrentDirectoryFromField());
      chooser.setMultiSelectionEnabled(isMultiSelectionEnabled());
      chooser.setSelectionMode(getSelectionMode());
      chooser.setAcceptAllEnabled(isAcceptAllSelected());
      chooser.setAllowAllFiles(false);
      // Every run presets the same selected file, whatever was chosen last time.
      chooser.setSelectedFile(new File("C:/1.jpg"));
      chooser.addChoosableFileFilter(new FilterRadioListener(this));

      int status = -1;
      // Commands other than "Open" and "Save" go to showCustomDialog as the dialog's command, so
      // one of the three branches always assigns status.
      if (command.equals("Open"))
         status = chooser.showOpenDialog(this);
      else if (command.equals("Save"))
         status = chooser.showSaveDialog(this);
      else
         status = chooser.showCustomDialog(this, command);

      Log.log("status " + status);
      Log.log("--------------------------");
      File f = chooser.getSelectedFile();
      // The null branch logs the literal text null instead of calling getAbsolutePath on a null
      // reference.
      if (f != null) {
         Log.log("Selected file " + f.getAbsolutePath());
         Log.log("Parent file " + f.getParentFile());
      } else {
         Log.log("Selected file " + f);
      }
      printSelectedFiles(chooser.getSelectedFiles());
      currentDirectory = f;
   }

   private void printSelectedFiles(File[] lSelectedFiles) {
      // A null or empty array logs nothing; otherwise each entry is logged as its index, a space
      // and the file, so the first line starts with "0 ".
      if (lSelectedFiles != null && lSelectedFiles.length > 0) {
         Log.log("lSelectedFiles");
         for (int i = 0; i < lSelectedFiles.length; i++) {
            File file = lSelectedFiles[i];
            Log.log(i + " " + file);
         }
      }
   }

   private boolean isAcceptAllSelected() {
      return acceptAllBox.isSelected();
   }

   private int getSelectionMode() {
      // The cast holds because createSelectionModeBox fills the box with Integer items only.
      return ((Integer) selectionModeBox.getSelectedItem()).intValue();
   }

   private boolean isMultiSelectionEnabled() {
      return multiSelectBox.isSelected();
   }

   private File getCurrentDirectoryFromField() {
      return new File(directoryField.getText());
   }

   final void runDirectoryChooser() {
      // Unlike runChooser, only the directory and multi-selection options reach this chooser, and
      // the file list comes from getSelectedFileList.
      DirectoryChooser chooser = new DirectoryChooser(
            new DirectoryChooserCallbacks(this),
            new ProjectDirectoryProviderAlt(this));
      Log.log("setCurrentDirectory " + getCurrentDirectoryFromField());
      Log.log("isMultiSelectionEnabled " + isMultiSelectionEnabled());

      chooser.setCurrentDirectory(getCurrentDirectoryFromField());
      chooser.setMultiSelectionEnabled(isMultiSelectionEnabled());

      int status = chooser.showDialog(this);
      Log.log("status " + status);
      File f = chooser.getSelectedFile();
      if (f != null)
         Log.log("Selected file " + f.getAbsolutePath());
      else
         Log.log("Selected file " + f);
      printSelectedFiles(chooser.getSelectedFileList());
      currentDirectory = f;
   }

}
