package app.filechooser;

import javax.swing.JTextField;

/**
 * The field of the directory chooser that shows the name of the selected folder; an
 * absolute path typed into it is taken as the choice.
 */
class FolderNameField extends JTextField
{
}
