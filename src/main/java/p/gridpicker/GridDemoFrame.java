package p.gridpicker;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

import app.util.Log;

public class GridDemoFrame extends JFrame implements GridSelectionListener {

    String classIconPath = "D:/whitehole/Resources/icons/toolbar/icon_class.gif";
    String openFolderIconPath = "D:/whitehole/Resources/icons/toolbar/open_folder.gif";
    String closedFolderIconPath = "D:/whitehole/Resources/icons/toolbar/close_folder.gif";
    private GridMenu gridMenu;

    public GridDemoFrame() {
        super();

        ImageIcon normalIcon = new ImageIcon(classIconPath);
        ImageIcon cellIcon = new ImageIcon(closedFolderIconPath);
        gridMenu = new GridMenu(cellIcon, normalIcon);
        gridMenu.addListener(this);

        JPanel panel = new JPanel();
        panel.add(gridMenu);

        getContentPane().add(panel, "Center");
    }

    // GridSelectionListener
    public void cellSelected(GridMenu menu, int row, int col) {
        Log.print("col: " + col + ", row: " + row);
    }

    public static void main(String[] args) {
        GridDemoFrame instance = new GridDemoFrame();
        instance.show();
        instance.addWindowListener(new WindowCloseHandler());
    }

}
