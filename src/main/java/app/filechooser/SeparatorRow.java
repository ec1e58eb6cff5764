package app.filechooser;

import javax.swing.JSeparator;

/**
 * The row of the favorites table that separates the fixed folders from the favorites.
 */
class SeparatorRow extends JSeparator
{
}
