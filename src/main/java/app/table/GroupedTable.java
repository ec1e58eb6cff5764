package app.table;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GroupedTable extends RegisteredTable {

    /**
     * RegisteredTable's constructor already calls the overridden register, so register runs twice
     * per construction. The field keeps the handler from the first call.
     */
    HeaderMouseHandler headerMouseHandler;

    public GroupedTable(HeaderTableModel model) {
        super(model);
        // Second register call; the first handler is detached before the new one is attached.
        register();
    }

    public GroupedTable() {
        super();
        register();
    }

    @Override
    protected void register() {
        super.register();
        GroupedHeaderRenderer renderer = createHeaderRenderer();
        JTableHeader header = getTableHeader();
        /* Remove the old mouse handler */
        if (headerMouseHandler != null) {
            // Without this removal every register call would stack another handler on the header.
            header.removeMouseListener(headerMouseHandler);
            header.removeMouseMotionListener(headerMouseHandler);
        }
        headerMouseHandler = new HeaderMouseHandler((HeaderTableModel) this.getModel(), renderer);
        header.addMouseListener(headerMouseHandler);
        header.addMouseMotionListener(headerMouseHandler);
    }

    /**
     * Installs a new header renderer on every column.
     * @return The installed <code>GroupedHeaderRenderer</code>.
     */
    public GroupedHeaderRenderer createHeaderRenderer() {
        // A new renderer is created per call and shared by all current columns.
        GroupedHeaderRenderer renderer = new GroupedHeaderRenderer(this);
        TableColumnModel cm = getColumnModel();
        // Only columns present now get the renderer. Columns added later keep whatever header
        // renderer they have.
        for (int col = 0; col < cm.getColumnCount(); col++) {
            TableColumn column = cm.getColumn(col);
            column.setHeaderRenderer(renderer);
        }
        return renderer;
    }

    /**
     * Sets the TableModel, passes it to the header mouse handler
     * and installs a new header renderer.
     * @param model The TableModel to assign.
     */
    public void updateModel(HeaderTableModel model) {
        // The model is set first so that columns rebuilt by setModel receive the new renderer.
        // headerMouseHandler must already exist, which register guarantees.
        super.setModel(model);
        headerMouseHandler.setModel(model);
        createHeaderRenderer();
    }

}
