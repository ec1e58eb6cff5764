/*
 * A vertical toolbar of toggle buttons, one per shortcut entry, that switches the owning file
 * chooser to the entry's folder when a button is clicked or Enter is pressed on it. The arrays
 * files and buttons are filled in parallel, so index j ties a button to its folder. A
 * directory-change listener on the chooser calls selectFile, which marks the button whose folder
 * equals the current directory, so the bar follows directory changes made anywhere. The
 * constructor must set up the border before the buttons and the buttons before the listeners.
 */
package app.filechooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.filechooser.FileSystemView;

import app.util.Log;
import app.util.ScaleManager;

/**
 * A places bar that show large buttons for each shell folder.
 * 
 */
class PlacesBar extends JToolBar implements ActionListener, KeyListener {
    /**
	 * Launches a sample app which displays a places bar. This method is for debugging purposes.
	 * 
	 * @param args The command line arguments; ignored.
	 */
	public static void launchDemo(String[] args)
	{
            // When the system look-and-feel cannot be set, each failure is only logged and the
            // frame opens with the default look-and-feel.
            try
            {
                UIManager.
                    setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            catch (ClassNotFoundException e)
            {
            	Log.error(e);
            }
            catch (InstantiationException e)
            {
            	Log.error(e);
            }
            catch (IllegalAccessException e)
            {
            	Log.error(e);
            }
            catch (UnsupportedLookAndFeelException e)
            {
            	Log.error(e);
            }
            Log.setDebug(true);
            JFrame frame = new JFrame();
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setBounds(0, 0, 600, 400);
            frame.getContentPane().add(new PlacesBar(new FileChooser(),
            	new ShellShortcutProvider().getEntries()));
            frame.setVisible(true);
		}

    // Size of the gap between two buttons
    private static final Dimension rigidGapSize = new Dimension(1, 1);
    /**
     * Package-visible so that the directory-change listener can read the chooser's current
     * directory.
     */
    FileChooser fileChooser;

    /**
     * Package-visible so that the bar's focus listener can pass the focus to the first button.
     */
    JToggleButton[] buttons;

    /**
     * Folder for each button, indexed like buttons; file system roots are replaced by plain file
     * objects in buildButtons.
     */
    File[] files;

    // Non-null if the XP style is available
    FileChooserUI xpStyle =
        FileChooserUI.getStyle();

    /**
     * Buttons are 83 pixels wide; with the XP style they are 5 pixels taller, 69 instead of 64.
     */
    final Dimension buttonSize =
        new Dimension(83, xpStyle != null ? 64 + 5 : 64);

	private Border toolBarBorder;

    /**
     * The order matters: buildButtons reads toolBarBorder set by initBorder, and addListeners
     * loops over the buttons array that buildButtons creates.
     */
    PlacesBar(FileChooser fc, ShortcutEntry[] entries)
    {
        super(JToolBar.VERTICAL);
        this.fileChooser = fc;
		initBorder();
        buildButtons(entries);
		addListeners();
		setFocusCycleRoot(true);
        setRollover(true);
    }

	/**
	 * Queries the style again into a local that shadows the field; with a style the border is its
	 * list view part, otherwise a lowered bevel made from the toolbar colours.
	 */
	private void initBorder()
	{
		// XP style
		FileChooserUI xpStyle =
			FileChooserUI.getStyle();
		if (xpStyle != null)
			toolBarBorder = xpStyle.getBorder("listview");

		// all other look-and-feels
		else
			toolBarBorder = new BevelBorder(
				BevelBorder.LOWERED,
				UIManager.getColor("ToolBar.highlight"),
				UIManager.getColor("ToolBar.background"),
				UIManager.getColor("ToolBar.darkShadow"),
				UIManager.getColor("ToolBar.shadow"));
	}

	private void addListeners()
	{
		fileChooser.addPropertyChangeListener(
			JFileChooser.DIRECTORY_CHANGED_PROPERTY,
			new PlacesDirectoryListener(this));

        // One listener instance is shared by every button.
        RolloverFocusListener lastArrowKeysListener =
            new RolloverFocusListener();
		int len = buttons.length;
        for (int i = 0; i < len; i++)
			buttons[i].addFocusListener(lastArrowKeysListener);
		addFocusListener(new PlacesFocusListener(this));
	}

	private void buildButtons(ShortcutEntry[] entries)
    {
        setFloatable(false);
        putClientProperty("JToolBar.isRollover", Boolean.TRUE);

		// XP style places bar (theme name is "placesbar")
        if (xpStyle != null)
        {
			// the client property name depends on the Java version
			if ("1.5.0_09".compareTo(System.getProperty("java.version")) > 0)
	            putClientProperty("XPStyle.subClass", "placesbar");
			else
	            putClientProperty("XPStyle.subAppName", "placesbar");

			setBorder(ScaleManager.getInstance().emptyBorder(1, 1,
    			1, 1));
        }
		// other look-and-feels
        else
        {
			setBorder(toolBarBorder);
		}
        // Copying the RGB into a plain Color keeps it from being a UI resource, so a look-and-feel
        // update does not replace the background.
        Color bgCol = new Color(UIManager.getColor("ToolBar.shadow").getRGB());
        setBackground(bgCol);

        FileChooser fc = getChooser();
        FileSystemView view = fc.getFileSystemView();

        int numPaths = entries.length;
        files = new File[numPaths];
        buttons = new JToggleButton[files.length];

        for (int i = 0; i < numPaths; i++)
        {
        	files[i] = entries[i].getFile();

			// Use a plain file object for file system roots
            if (view.isFileSystemRoot(files[i]))
				files[i] = view.createFileObject(files[i].getAbsolutePath());

			final String text;
			String path = entries[i].getName();
            // Example: "C:\Docs\Work" gives "Work"; "C:\" has its separator as the last character
            // and is kept whole, as is a name without a separator.
            int index = path.lastIndexOf(File.separatorChar);

			// Keep only the last path element
            if (index < 0 || index >= path.length() - 1)
            	text = path;
            else
                text = path.substring(index + 1);
            Icon buttonIcon = null;

            Icon icon = entries[i].getIcon();
            buttons[i] = new JToggleButton(text, icon);

            buttons[i].setToolTipText(entries[i].getTooltip());
			if (xpStyle != null)
			{
				buttons[i].setIconTextGap(2);
				buttons[i].setMargin(ScaleManager.getInstance().scaleInsets(new Insets(2, 2, 2, 2)));
                buttons[i].setText(
                    "<html><p align=center>" + text + "</p></html>");
			}
			else
			{
                Color fgCol =
                    new Color(
                        UIManager.getColor("List.selectionForeground").getRGB());
				buttons[i].setBackground(bgCol);
				buttons[i].setForeground(fgCol);
                buttons[i].setText(
                    "<html><p align=center>" + text + "</p></html>");
			}

			// Centers the text under the icon; preferred and maximum size are both fixed so the
			// vertical toolbar does not stretch the buttons.
			buttons[i].setHorizontalTextPosition(SwingConstants.CENTER);
			buttons[i].setVerticalTextPosition(SwingConstants.BOTTOM);
			buttons[i].setAlignmentX(Component.CENTER_ALIGNMENT);
			buttons[i].setPreferredSize(buttonSize);
            buttons[i].setMaximumSize(buttonSize);
            buttons[i].addActionListener(this);
            buttons[i].addKeyListener(this);
			add(buttons[i]);

			// Add some space between the buttons on the places bar
			// (only with the XP style)
			if (i < files.length - 1 && xpStyle != null)
			{
				// Added only between buttons, never after the last one, and not focusable so
				// keyboard traversal skips it.
				Component separator = Box.createRigidArea(rigidGapSize);
				separator.setFocusable(false);
				add(separator);
			}
        }

		// Marks the button for the chooser's starting directory, if any entry matches it.
		selectFile(fc.getCurrentDirectory());
    }


    /**
     * Selects each button whose folder equals currentPath and clears all others; a path matching
     * no entry leaves every button unselected.
     */
    void selectFile(File currentPath)
    {
        for (int j = 0; j < buttons.length; j++)
        	buttons[j].setSelected(files[j].equals(currentPath));
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
    	// Only the buttons get this listener, so the cast of the source holds.
    	selectButton((JToggleButton) evt.getSource());
    }

	/**
	 * Finds src by identity; a component not in the array is ignored. Only the clicked button is
	 * set selected here; the others are cleared once the chooser reports the directory change and
	 * its listener calls selectFile.
	 */
	private void selectButton(JToggleButton src)
	{
    	int len = buttons.length;
        for (int j = 0; j < len; j++)
        {
            if (src == buttons[j])
            {
                src.setSelected(true);
                getChooser().setCurrentDirectory(files[j]);
				break;
            }
        }
	}

    /**
	 * Returns the preferred size of the places bar.
	 * @return See method description.
	 */
	@Override
	public Dimension getPreferredSize()
	{
		// Raises the preferred height to the minimum height when that is larger, e.g. minimum 400
		// and preferred 300 give height 400 with the preferred width kept.
		Dimension min = super.getMinimumSize();
		Dimension pref = super.getPreferredSize();
		if (min.height > pref.height)
			pref = new Dimension(pref.width, min.height);
		return pref;
    }

	/**
	 * Returns the file chooser this places bar belongs to.
	 * @return See method description.
	 */
	private FileChooser getChooser()
	{
		return fileChooser;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Enter acts like a click on the focused button; consuming the event stops further
		// handling of the key.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			selectButton((JToggleButton) e.getSource());
			e.consume();
		}
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}
}
