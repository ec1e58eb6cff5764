package app.ui2;

/**
 * This class is used to configure some specifics about toolbars.
 */

public class ToolBarOptions {
    /**
     * These fields are public and may be set to null; the accessors below cover that case.
     */
    public StyleMode style = StyleMode.Default;
    public TooltipSetting tooltips = TooltipSetting.Yes;

    /** convenience accessor, permitting null options */
    public static StyleMode styleOf(ToolBarOptions tbo) {
        // Null options or a null style both yield Default.
        StyleMode mode = null;
        if (tbo != null)
            mode = tbo.style;
        if (mode == null)
            mode = StyleMode.Default;
        return mode;
    }
    
    /** convenience accessor, permitting null options */
    public static TooltipSetting tooltipsOf(ToolBarOptions tbo) {
        // Null options or null tooltips both yield Yes.
        TooltipSetting tts = null;
        if (tbo != null)
            tts = tbo.tooltips;
        if (tts == null)
            tts = TooltipSetting.Yes;
        return tts;
    }

}
