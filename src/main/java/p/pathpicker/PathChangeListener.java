/*
 * Callback fired when a PathInput's path text changes; it receives the input that changed.
 */
package p.pathpicker;

public interface PathChangeListener {
    public void onChanged(PathInput p);
}
