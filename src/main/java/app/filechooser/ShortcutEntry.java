package app.filechooser;

import java.io.File;

import javax.swing.Icon;

/**
 * A combination of an icon, a text and a file. Useful for providing
 * shell shortcuts for the places bar.
 * 
 */
public class ShortcutEntry
{
    /**
     * Every field can be changed after construction, and none is checked for null.
     */
    private String name;
    private String tooltip;
    private Icon icon;
    private File file;

    /**
     * Constructs a shortcut entry.
     * @param name The text that will be displayed below the icon.
     * @param tooltip The tooltip or hint text that will be displayed if
     *  the cursor rests over the icon.
     * @param icon The icon that will be displayed.
     * @param file The file or folder this shortcut links to.
     */
    public ShortcutEntry(
        String name,
        String tooltip,
        Icon icon,
        File file)
    {
        // Values are stored as given, without validation.
        this.icon = icon;
        this.file = file;
        this.name = name;
        this.tooltip = tooltip;
    }

    public File getFile()
    {
        return file;
    }

    public void setFile(File file)
    {
        this.file = file;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getTooltip()
    {
        return tooltip;
    }

    public void setTooltip(String tooltip)
    {
        this.tooltip = tooltip;
    }
}
