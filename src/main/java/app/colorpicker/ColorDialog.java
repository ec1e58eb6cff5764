package app.colorpicker;

/**
 * The holder of a fill edited in a {@link GradientSettingsPanel}; its
 * colors feed the panel's swatches and color buttons.
 */
public interface ColorDialog
extends ColorSource
{
}
