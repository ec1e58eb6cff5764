/*
 * Callback interface through which Component2 reports each property change; onEnabledChanged
 * receives the effective enabled state.
 */
package app.update2;

public interface ComponentListener2 {
    public void onLabelChanged(String label);
    public void onDescriptionChanged(String description);
    public void onIndexChanged(int index);
    public void onBaseWidthChanged(int baseWidth);
    public void onHeightChanged(int height);
    public void onEnabledChanged(boolean enabled);
}
