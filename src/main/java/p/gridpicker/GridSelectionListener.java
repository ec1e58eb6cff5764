package p.gridpicker;

public interface GridSelectionListener {
    void cellSelected(GridMenu menu, int row, int col);
}
