/*
 * Keeps one process-wide scale factor and uses it to enlarge Swing sizes, fonts, icons, borders,
 * layouts and window bounds. The factor comes from the vp.scale.factor system property or, through
 * refreshScaleFactor, from ScaleDetector. A small override table replaces the factors 1.25 and
 * 1.75 for float and font scaling, while the integer helpers multiply by the raw factor.
 * applyScaling rewrites UIManager defaults in place and records each original value in a map that
 * restoreDefaults writes back; the defaultsApplied flag blocks a second pass until then.
 * fitToScreen and setFrameBounds convert unscaled window rectangles to device pixels, clamp them
 * to a screen and convert them back.
 */
package app.util;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalRadioButtonUI;

import app.icon.CachedIcon;
import sun.awt.AppContext;

/**
 * Manage scaling based on the given scale factor.
 *
 */
public class ScaleManager {

    /**
     * Created eagerly; getInstance and getSharedInstance both return it, so all callers share one
     * factor, one cache and one set of flags.
     */
    private static ScaleManager INSTANCE = new ScaleManager();
    
    /**
     * A value of 1 means no scaling. It is set by the constructor, refreshScaleFactor and the Unix
     * branch of applyScaling. It is compared with 1 by exact float equality, so 1.0001 already
     * counts as scaling.
     */
    private Float scaleFactor;
    
    /**
     * Filled lazily by getScreenOption and then kept, so later changes to vp.ui.screen.option are
     * not seen.
     */
    private ScreenOption screenOption;

    /**
     * While this is null, setFrameBounds places frames without fitting them and hands them to a
     * placement thread, and scheduleRefresh starts an initializer. Declared volatile so that a
     * value written by another thread is visible here.
     */
    volatile Rectangle  screenBounds;    
    
    /*
     *  In case of a valid key the map contains the used scale factor and the
     *  used override should be applied using the map.
     */
    private final Map<Float,Float> scaleOverrides = createScaleOverrides();

    /**
     * Set by markWorkaroundApplied, which runScaled reaches after a large Label.font change, or by
     * the Unix branch of applyScaling. Once it is true, applyScaling stops scaling every font
     * default and takes one of its narrower font branches.
     */
    private boolean workaroundApplied = false;

    /**
     * The three ribbon keys are scaled even when they are absent from UIManager; the fallback
     * sizes then serve as the base, so the key gets created. Example at factor 1.5: 22 becomes 33,
     * 32 becomes 48 and 16 becomes 24.
     */
    private final String ribbon22TaskHeightKey = "Ribbon22TaskToggleButtonHeight"; //$NON-NLS-1$

    private final Integer ribbon22TaskHeight = 22;
    
    private final String ribbon32IconSizeKey = "Ribbon32IconSize"; 
    
    private final Integer ribbon32IconSize = 32;
    
    private final String ribbon16IconSizeKey = "Ribbon16IconSize"; 

    private final Integer ribbon16IconSize = 16;

    /**
     * Subtracted from each screen's height before clamping in fitToScreen. The y origin is
     * unchanged, so a fitted window leaves a 40-pixel strip free at the bottom of the screen.
     */
    private final int taskbarHeight = 40;
    
    /** defaults are applied */ 
    private boolean defaultsApplied;

	/**
	 * True only after the Unix branch of applyScaling has computed a new factor. It selects the
	 * branch that scales only the fonts that are not already large compared with Label.font.
	 */
	private boolean jdk9Workaround = false;

	/**
	 * Holds the original UIManager values replaced by the last applyScaling call made with
	 * saveDefaults true; restoreDefaults writes them back. It stays null until such a call.
	 */
	private Map<Object, Object> savedDefaults;

    /**
     * Maps an original icon to its scaled wrapper. The values are weak, so a wrapper that nothing
     * else holds can be collected; getCachedIcon then returns null and scaleImageIcon builds a new
     * one. The keys are held strongly.
     */
    private final Map<ImageIcon,WeakReference<ImageIcon>> scaledIconCache = new HashMap(100);

    /**
     * Set by enableFontFilter. On Windows it chooses between the ribbon-only path of applyScaling
     * and full font scaling with a list of excluded keys.
     */
    private boolean fontFilterEnabled = false;

    /**
     * Reads the factor once from vp.scale.factor. Any parse failure, for example "abc", logs a
     * warning and falls back to 1. No detection happens here; refreshScaleFactor has to be called
     * for that.
     */
    private ScaleManager() {
        final String scaleFactorProp = System.getProperty("vp.scale.factor");
        if( null != scaleFactorProp ) {
            try {
                scaleFactor = Float.parseFloat( scaleFactorProp );
            } catch (Exception exc) {
                Log.warn("Incorrect scale factor: '" + scaleFactorProp + "'");
                scaleFactor = 1f;
            }
        } else {
            scaleFactor = 1f;
        }
    }

    /** React to change in the default label font.  Used to detect op system font changes.*/
    private void onFontChanged(final Font beforeFont, final Font afterFont) {
        // Refreshes first, so that isScaling reflects the current system scale. Only a size change
        // where both fonts are known can mark the workaround.
        refreshScaleFactor();
        if (isScaling() && beforeFont != null && afterFont != null) {
            float beforeSize = beforeFont.getSize2D();
            float afterSize = afterFont.getSize2D();
            if (afterSize != beforeSize) {
                // if we changed the default ui font size by a factor of more than 1.5 then flag need to fix LAF side effect.
                float ratio = afterSize > beforeSize ? afterSize / beforeSize : beforeSize / afterSize;
                // The ratio is always the larger size over the smaller one, so shrinking counts
                // too. Example: 12 to 20 points gives about 1.67, which is above 1.5 and marks the
                // workaround; 12 to 16 gives 1.33 and does not.
                if (ratio > 1.5) {
                    markWorkaroundApplied();
                }
            }
        }
    }
        
    private static Font defaultLabelFont() {
        // UIManager returns null when the key holds no Font; onFontChanged then skips the size
        // comparison.
        return UIManager.getFont("Label.font");
    }
    
    /**
     * Refresh the scale factor from the detected system scale, unless it is set as Java property
     * <code>vp.scale.factor</code>.
     */
    public void refreshScaleFactor() {
        // When the property is set, the constructor's value is kept even if the property was
        // unparsable, so an invalid property leaves the factor at 1.
        if( null == System.getProperty("vp.scale.factor")) {
            scaleFactor = ScaleDetector.detectScaleFactor();
        }
        Log.info( "Scale Factor: " + scaleFactor );
    }

    public static ScaleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static ScaleManager getSharedInstance() {
        return INSTANCE;
    }

    public int scale(int value) {
        // Goes through scaleInt, so the result is rounded to the nearest integer and the override
        // table is not used.
        return scaleInt(value);
    }

    public float scale(float value) {
        // Goes through scaleFloat, so the override table applies: at 1.25, 10 becomes 13.4.
        return scaleFloat(value);
    }

    public Dimension scale(Dimension dimension) {
        // Returns the same Dimension when not scaling and a new one otherwise.
        return scaleDimension(dimension);
    }

    public Insets scale(Insets insets) {
        // Null passes through; otherwise each side is rounded separately into a new Insets.
        return scaleInsets(insets);
    }
    
    public ScreenOption getScreenOption() {
        
        if (null == screenOption) {
            // Parsed on the first call only. The log line shows the chosen option next to the
            // three accepted strings.
            screenOption = ScreenOption.fromConfigString(System.getProperty("vp.ui.screen.option"));
            Log.info("UI Screen Option: " + ScreenOption.toConfigString(screenOption) + " (vp.ui.screen.option = " +
                    ScreenOption.toConfigString(ScreenOption.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE) + " or " +
                    ScreenOption.toConfigString(ScreenOption.TO_DEVICE) + " or " +
                    ScreenOption.toConfigString(ScreenOption.DISABLE) + ")"
            );
        }

        return screenOption;
        
    }

    /**
     * Fit the rectangle to a screen. With screens of different scaling it is moved onto the screen of the
     * focused window, otherwise it is moved onto the screen it overlaps most when it is not fully visible.
     *
     * @param rect unscaled rectangle
     * @return fitted unscaled rectangle, or <code>rect</code> when disabled or on failure
     */
    public Rectangle fitToScreen(Rectangle rect) {

        // The option is read first, so DISABLE skips every screen query and returns the very same
        // object.
        ScreenOption option =  getScreenOption();
        if (ScreenOption.DISABLE == option) {
            // do nothing
            return rect;
        }


    	// Everything below works in device pixels. Any exception is logged and the unscaled input
    	// is returned unchanged.
    	try {
            Rectangle scaledRect = scaleRectangle(rect);
            Area area = new Area();
            // Starts as the default screen, so a rectangle that overlaps no screen is clamped to
            // that screen.
            GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
            double max = 0;
            // Also starts as the default screen and stays there when no focused window is showing.
            GraphicsDevice focusGD = gd;
            double max2 = 0;
            GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            Point2D scaleXY = null;
            boolean differentScaling = false;

            Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager()
                    .getFocusOwner();
            Rectangle focusRectangle;
            // Only a showing component is used, because getLocationOnScreen throws for a component
            // that is not on screen.
            if (null != focusOwner && focusOwner.isShowing()) {


                focusRectangle = new Rectangle(focusOwner.getLocationOnScreen(), focusOwner.getSize());

                // to skip popups and menus
                Component windowAncestor = SwingUtilities.getRoot(focusOwner);

                // The root's bounds replace the component's, so the whole window decides which
                // screen counts as focused.
                if (null != windowAncestor && windowAncestor.isShowing()) {
                    focusRectangle = new Rectangle(windowAncestor
                            .getLocationOnScreen(), windowAncestor.getSize());
                }

            } else {
                focusRectangle = null;
            }

            // Here we get one valid configuration from each device.
            for (GraphicsDevice device : screenDevices) {
                // Only each device's default configuration is looked at, both for overlap and for
                // detecting scale differences.
                GraphicsConfiguration gc = device.getDefaultConfiguration();
                Rectangle bounds = gc.getBounds();
                AffineTransform defaultTransform = gc.getDefaultTransform();
                double scaleX = defaultTransform.getScaleX();
                double scaleY = defaultTransform.getScaleY();

                // The first device's transform scale is the reference. Any later device whose x or
                // y scale differs, for example 1.0 next to 1.5, sets differentScaling.
                if (null == scaleXY) {
                    scaleXY = new Point2D.Double(scaleX, scaleY);
                } else {
                    if (!(scaleXY.getX() == scaleX && scaleXY.getY() == scaleY)) {
                        differentScaling = true;
                    }
                }
                // area collects the union of all screens, which is used below to test whether the
                // rectangle is fully visible.
                area.add(new Area(bounds));
                if (bounds.intersects(scaledRect)) {
                    Rectangle intersection = bounds.intersection(scaledRect);
                    double s = intersection.getWidth() * intersection.getHeight();
                    // Strict greater-than keeps the earlier device on ties. Example: 300x200 on
                    // one screen and 100x200 on another give 60000 against 20000, so the first
                    // screen wins.
                    if (s > max) {
                        gd = device;
                        max = s;
                    }
                }

                if (null != focusRectangle && bounds.intersects(focusRectangle)) {
                    Rectangle intersection = bounds.intersection(focusRectangle);
                    double s = intersection.getWidth() * intersection.getHeight();
                    if (s > max2) {
                        focusGD = device;
                        max2 = s;
                    }

                }
            }

            // With mixed scales and the focus option, the rectangle is clamped to the focused
            // window's screen even if it is already fully visible elsewhere.
            if (differentScaling &&
                    ScreenOption.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE == option) {
                // our scaling might be not correct for given screen,
                // so move it to windows('focused') screen

                Rectangle bounds = focusGD.getDefaultConfiguration().getBounds();
                // Example: a 1920x1080 screen at 0,0 gives a 1920x1040 target.
                Rectangle ref = new Rectangle(bounds.x, bounds.y, bounds.width,
                        bounds.height - taskbarHeight);

                Rectangle rect2 = clampToBounds(scaledRect, ref);

                scaledRect = rect2;
            } else if (ScreenOption.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE == option || ScreenOption.TO_DEVICE == option) {

                // Only a rectangle that is not fully inside the union of screens is moved. One
                // spanning two adjacent screens stays where it is.
                if (!area.contains(scaledRect)) {
                    // not fully visible: move onto the device it overlaps most

                    Rectangle bounds = gd.getDefaultConfiguration().getBounds();
                    Rectangle ref = new Rectangle(bounds.x, bounds.y, bounds.width,
                            bounds.height - taskbarHeight);

                    Rectangle rectangle = clampToBounds(scaledRect, ref);
                    scaledRect = rectangle;
                }
            }
            // Converted back to unscaled units; setFrameBounds scales the result again before
            // applying it.
            Rectangle result = unscaleRectangle(scaledRect);

            return result;
        } catch (Exception e) {
            Log.info(e);
            return rect;
        }
    }


    /**
     * If source rectangle cannot be fitted to <b>to</b> we will fit (and change side to fit it)
     * @param source
     * @param to
     * @return
     */
	private Rectangle clampToBounds(Rectangle source, Rectangle to) {

        // A null source returns null.
        if (null == source) {
            return source;
        }
        // Works on a copy, so the caller's rectangle is never changed.
        Rectangle result = new Rectangle(source);

        // A null target returns an unchanged copy.
        if (null != to) {
            // A source that is too wide is pinned to the left edge and cut to the target width.
            // Example: a target with x 0 and width 1920 and a source width of 2500 give x 0 and
            // width 1920.
            if (result.width > to.width) {
                result.x = to.x;
                result.width = to.width;
            } else {

                // An overhang on the right shifts the rectangle left by the overhang and keeps its
                // size. Example: x 1800 and width 400 against 0..1920 overhang by 280, so x
                // becomes 1520.
                if (result.x + result.width > to.x + to.width) {
                    result.x -= (result.x + result.width) - (to.x + to.width);
                } else {
                    // Otherwise a start left of the target is moved to the target's left edge.
                    if (result.x < to.x) {
                        result.x = to.x;
                    }
                }
            }

            // The same three cases apply vertically. Here the height limit already excludes the
            // taskbar strip.
            if (result.height > to.height) {
                result.y = to.y;
                result.height = to.height;
            } else {

                if (result.y + result.height > to.y + to.height) {
                    result.y -= (result.y + result.height) - (to.y + to.height);
                } else {
                    if (result.y < to.y) {
                        result.y = to.y;
                    }
                }
            }

        }

        return result;
    }



    public void setFrameBounds(JFrame frame, Rectangle rect) {
        
    	// rect is unscaled. fitToScreen returns unscaled bounds, so they are scaled once more
    	// before reaching the frame.
    	if( null != screenBounds ) {
    		final Rectangle scaledValue = scaleRectangle( fitToScreen(rect) );
    		applyFrameBounds(frame, scaledValue);    		
    	} else {
    		// Without screen bounds the frame gets the plain scaled rectangle now. The thread
    		// receives the unscaled rect, and its daemon status keeps it from holding the JVM
    		// open.
    		frame.setBounds( scaleRectangle(rect) );
            // schedule a repositioning
            final Thread thread = new WindowPlacementThread(this, rect, frame);
            thread.setDaemon( true );  
            thread.start();
    	}
    }
    
    void applyFrameBounds(JFrame frame, Rectangle bounds) {
    	// The single point where fitted bounds reach the frame; package-private so that code in
    	// the same package can use it.
    	frame.setBounds(bounds);
    }
    
    public void scheduleRefresh() {
        // Starts a thread only while screen bounds are unknown. Each call made before they are set
        // starts another thread.
        if(null == screenBounds) {
            new Thread( new DeferredInitializer(this) ).start();
        }
    }

	/**
     * Calculate the bounds for all virtual screens
     * @return union of the bounds of all screen configurations
     */
    final Rectangle getScreensBounds() {
        // Unions every configuration of every device, not just the default one, and returns null
        // when there is no screen device. Example: 1920x1080 at 0,0 and 1280x1024 at 1920,0 give a
        // 3200x1080 rectangle at 0,0.
        Rectangle bounds = null;
        GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        for ( int i = 0; i < screenDevices.length; i++) {
           GraphicsConfiguration[] configurations = screenDevices[i].getConfigurations();
            for (int j = 0; j < configurations.length; j++) {
                if( null == bounds ) {
                    bounds = configurations[j].getBounds();  
                } else {
                    bounds = bounds.union( configurations[j].getBounds() );
                }
            }
        }
        return bounds;
    }
    
    /**
     * Get scale factor used for scaling
     * @return float scale factor
     */
    public float getScaleFactor() {
        return scaleFactor;
    }
    
    /**
     * Scale the font using the scale factor, if scaling is requested. If scaling is not set 
     * the font will be returned unchanged.
     * @param font
     * @return Font scaled font
     */
    public Font scaleFont( Font font ) {
        // Uses the integer point size, so a 12.5-point font is scaled from 12. At 1.75 the
        // override 1.67 turns 12 into 20.04; a factor without an override, such as 1.5, gives 18
        // through scaleValue.
        final int fontSize = font.getSize();
        final Float overrideFactor = scaleOverrides.get( scaleFactor );
        final float factor = null != overrideFactor ? (fontSize * overrideFactor) : scaleValue( fontSize );
        return font.deriveFont( factor );
    }

    /**
     * Scale a float using the scale factor, if scaling is requested. If scaling is not set the float will be returned
     * unchanged.
     * @param value
     * @return float scaled float
     */
    public float scaleFloat(float value) {
        return scaleFloatBy( value, scaleFactor);
    }
    
    public float scaleFloatBy( float value, Float _scaleFactor ) {
        // The override lookup needs an exact Float match, so only 1.25 and 1.75 are replaced.
        // Example: at 1.25, 12 becomes 16.08 instead of 15.
        final Float overrideFactor = scaleOverrides.get( _scaleFactor );
        final float ret = null != overrideFactor ? (value * overrideFactor) : scaleFloatIfScaled( value, _scaleFactor );
        return ret;
    }

    /**
     * Descale a float from an already scaled value
     * @param value
     * @return float descaled float
     */
    public float unscaleFloat(float value) {
        // Divides by the same override that scaleFloat multiplies by, so the two undo each other:
        // at 1.25, 13.4 goes back to 10.
        final Float overrideFactor = scaleOverrides.get( scaleFactor );
        final float ret = null != overrideFactor ? (value / overrideFactor) : unscaleValue( value );
        return ret;
    }

    private Map<Float,Float> createScaleOverrides() {
        // Any factor other than these two keys falls through to plain multiplication.
        final Map<Float,Float> map = new HashMap(2);
        map.put( 1.25f, 1.34f );
        map.put( 1.75f, 1.67f );
        return map;
    }

    /**
     * Scale a value using the scale factor, if scaling is requested. If scaling is not set the value will be returned
     * unchanged.
     * @param value
     * @return float scaled value
     */
    public float scaleValue(float value) {
        // Ignores the override table, unlike scaleFloat: at 1.25, 10 gives 12.5 here and 13.4
        // there.
        return isScaling() ? value * scaleFactor : value;
    }
    
    private float scaleFloatIfScaled(float value, Float _scaleFactor ) {
        // The factor argument must not be null, because isNotUnity unboxes it.
        return isNotUnity(_scaleFactor) ? value * _scaleFactor : value;
    }

    /**
     * Descale an already scaled value if scaling is requested. If scaling is not set the value will be returned
     * unchanged.
     * @param value
     * @return float descaled float
     */
    public float unscaleValue(float value) {
        return isScaling() ? value / scaleFactor : value;
    }

    /**
     * Scale a value using the scale factor, if scaling is requested. If scaling is not set the value will be returned
     * unchanged.
     * @param value
     * @return double scaled value
     */
    public double scaleDouble(double value) {
        return isScaling() ? value * scaleFactor : value;
    }

    /**
     * Descale an already scaled value if scaling is requested. If scaling is not set the value will be returned
     * unchanged.
     * @param value scaled value
     * @return double descaled value
     */
    public double unscaleDouble(double value) {
        return isScaling() ? value / scaleFactor : value;     
    }
    
    /**
     * Is a factor with a bigger size is requested for scaling the UI elements.
     * @return boolean
     */
    public boolean isLargeScale() {
        // A factor below 1, such as 0.8, still scales but is not counted as large.
        return scaleFactor > 1;
    }
    
    /**
     * Scale the value using the scale factor.
     * @param value the integer to scale
     * @return int scaled value
     */
    public int scaleInt( int value ) {
        // Rounds to the nearest integer and does not use the overrides. Example at 1.25: 7 gives 9
        // (8.75), and 10 gives 13 (12.5 rounds up).
        return scaleIntBy( value, scaleFactor );
    }

    public int scaleIntBy(int value, Float _scaleFactor) {
        // The int times Float product is a float, and Math.round on a float returns an int.
        return isNotUnity(_scaleFactor) ? (int)Math.round( value * _scaleFactor ) : value;
    }

    /**
     * modifies value inplace!
     * @param array
     */
    public void scaleIntArray( int[] array ) {
    	// Changes the caller's array in place; nothing is allocated or returned.
    	if( ! isScaling() ) {
    		return;
    	}

    	if (null == array || array.length == 0) {
    		return;
    	}

    	for( int i = 0; i < array.length; i++ ) {
    		array[i] = (int)Math.round( array[i] * scaleFactor );
    	}
    }

    /**
     * Descale the value using the scale factor.
     * @param value
     * @return int
     */
    public int unscaleInt( int value ) {
        // An int divided by a Float is a float division. Example at 1.25: 9 gives 7.2, which
        // rounds to 7.
        return isScaling() ? (int)Math.round( value / scaleFactor ) : value;
    }

    /**
     * Is a scale factor not the default factor is set and values needs scaling.
     * @return boolean
     */
    public boolean isScaling() {
        return isNotUnity( scaleFactor );
    }

    private boolean isNotUnity(Float scale) {
        // Unboxes the Float and compares it with the int 1 as a float.
        return scale != 1;
    }

    /**
     * Scale <code>Icon</code>, will return a scaled icon or a unscaled icon with unchanged size. The
     * scaled/unscaled icon is scaled by the scale factor only if scaling is requested with the given scale factor not
     * being 1.
     * @param icon
     * @return Icon scaled/unscaled icon or a icon with unchanged size
     */
    public Icon scaleIcon(final Icon icon) {
        // Null stays null, and an icon that is already a ScaledIcon is returned as is, so repeated
        // calls do not stack factors.
        Icon ret = icon;
        if( null != icon ) {
            if( isScaling() && ! (icon instanceof ScaledIcon) ) {
                ret = new ScaledIcon(icon, scaleFactor);
            }
        }
        return ret;
    }

    /** Restore the saved UI defaults (unscaled). */
    public void restoreDefaults() {
    	// Puts back every saved value, including ribbon keys that were absent before and got
    	// fallback values. Nothing happens when no map was saved; otherwise clearing
    	// defaultsApplied lets the next applyScaling run a full pass again.
    	if (savedDefaults != null) {
    	    for (Map.Entry<Object,Object> e : savedDefaults.entrySet()) {
    	        UIManager.put(e.getKey(), e.getValue());
            }
            defaultsApplied = false;
        }
    }

    /**
     * Scale resources according to chosen scale factor.  Hand customized resource properties
     *   trailing off the standard ones.
     */
    public void applyScaling(final boolean saveDefaults) {
        // On Windows without the font filter, only the three ribbon keys are touched. This path
        // checks neither isScaling nor defaultsApplied and scales whatever value the key currently
        // holds.
        if (SystemUtil.isWindows() && !fontFilterEnabled) {
            Map<Object,Object> saveMap = new HashMap();
            defaultsApplied = true;

            scaleIntKeyWithDefault(ribbon22TaskHeightKey, ribbon22TaskHeight, saveMap);
            scaleIntKeyWithDefault(ribbon32IconSizeKey, ribbon32IconSize, saveMap);
            scaleIntKeyWithDefault(ribbon16IconSizeKey, ribbon16IconSize, saveMap);

            // With saveDefaults false, any map saved earlier stays in place.
            if (saveDefaults) {
                this.savedDefaults = saveMap;       // old values
            }
            return;
        } 

        // Reached only while not scaling, on Unix with Java 9 or later and a Label.font above 15
        // points, for example 20 points at factor 1.
        if (!isScaling() && SystemUtil.isUnix() && JavaVersion.getMajorJavaVersion() >= 9 && UIManager.getFont("Label.font").getSize() > 15) {
            scaleFactor = ScaleDetector.computeScaleFactor(true);
            if (isScaling()) {
                Log.warn("Apply workaround for GTK + JDK 9 issue, scale factor: " + scaleFactor);
                workaroundApplied = true;
                jdk9Workaround = true;
            }
        }

        // Runs once until restoreDefaults clears defaultsApplied. The flag is set before any key
        // is touched.
        if (isScaling() && !defaultsApplied) {
            Map<Object,Object> saveMap = new HashMap();
            defaultsApplied = true;

            // A snapshot of the look and feel's own default keys; the loops below iterate it while
            // UIManager.put replaces values.
            Object[] defaultKeys = lookupDefaultKeys();

            // Without the workaround, every font default is scaled, except the listed keys when
            // the Windows filter is on.
            if (!workaroundApplied) {

                if (SystemUtil.isWindows() && fontFilterEnabled) {

                    // Keys matching the list keep their size; every other key is passed on to
                    // scaleFontKey.
                    List<Object> acceptedKeys = new ArrayList<>();
                    for (Object key : defaultKeys) {
                        // these fonts are left unscaled
                        if (
                                    "OptionPane.buttonFont".equals(key) ||
                                    "OptionPane.messageFont".equals(key) ||
                                    "ToolTip.font".equals(key) ||
                                    "Menu.font".equals(key) ||
                                    "Menu.acceleratorFont".equals(key) ||
                                    "MenuItem.font".equals(key) ||
                                    "MenuItem.acceleratorFont".equals(key) ||
                                    "CheckBoxMenuItem.font".equals(key) ||
                                    "CheckBoxMenuItem.acceleratorFont".equals(key) ||
                                    "RadioButtonMenuItem.font".equals(key) ||
                                "RadioButtonMenuItem.acceleratorFont".equals(key) ||
                                    "DockableFrameTitlePane.font".equals(key) ||
                                    "DockableFrame.font".equals(key) ||
                                    "JideButton.font".equals(key) ||
                                    "JideLabel.font".equals(key) ||
                                    "JideSplitButton.font".equals(key) ||
                                    "JideTabbedPane.font".equals(key) ||
                                    "JideTabbedPane.selectedTabFont".equals(key) ||
                                    "ToolBar.font".equals(key) ||
                                    "CommandBar.font".equals(key) ||
                                    "MenuBar.font".equals(key) ||
                                    "FileChooser.listFont".equals(key) ||
                                    "PopupMenu.font".equals(key) ||
                                    "CommandBar.titleBarFont".equals(key) ||
                                    "InternalFrame.titleFont".equals(key) ||

                                    "SidePane.font".equals(key)
                                ) {
                            continue;
                        }

                        acceptedKeys.add(key);
                    }

                    // The filtered array also limits the insets loop further down to the accepted
                    // keys.
                    defaultKeys = acceptedKeys.toArray(new Object[acceptedKeys.size()]);

                }

                for (Object key : defaultKeys) {
                    // scaleFontKey ignores values that are not fonts, so non-font keys pass
                    // through untouched.
                    scaleFontKey(key, saveMap);
                }
            }
            else if (jdk9Workaround) {
                // Each font is compared with Label.font. Example: a 20-point label and a 10-point
                // font give 2.0, which is scaled at factor 2; an 18-point font gives about 1.11
                // and is left alone.
                int fontSize = UIManager.getFont("Label.font").getSize();
                for (Object key : defaultKeys) {
                    Object value = UIManager.get( key );
                    if (value instanceof Font) {
                        float scaleFactorThatApplied = (float)fontSize / ((Font)value).getSize();
                        if (scaleFactorThatApplied >= scaleFactor) {
                            scaleFontKey(key, saveMap);
                        }
                    }
                }

                // OptionPane.minimumSize is scaled only on this path.
                scaleDimensionKey("OptionPane.minimumSize", saveMap);
            }
            else if (UIManager.getLookAndFeel().getClass().equals(MetalLookAndFeel.class)) {
                // With the workaround but without the Java 9 flag, Metal scales just these three
                // fonts, and other look and feels get no font scaling at all.
                scaleFontKey("TitledBorder.font", saveMap);
                scaleFontKey("PasswordField.font", saveMap);
                scaleFontKey("ProgressBar.font", saveMap);
            }

            // Scales only InsetsUIResource values with at least one positive side, so all-zero
            // insets and insets set by the application stay as they are. Each side is truncated: 3
            // at 1.5 gives 4, where scaleInt would give 5.
            for (Object key : defaultKeys) {
            	final Object value = UIManager.get( key );
            	if( value instanceof InsetsUIResource ) {
            		final InsetsUIResource insets = ((InsetsUIResource)value);
            		if( insets.top > 0 || insets.bottom > 0 || insets.left > 0 || insets.right > 0 ) {
            			saveMap.put( key, value );
                        UIManager.put( 
                            key, 
                            new InsetsUIResource( 
                                (int)(insets.top * scaleFactor), 
                                (int)(insets.left * scaleFactor), 
                                (int)(insets.bottom * scaleFactor), 
                                (int)(insets.right * scaleFactor)
                            )
                        );
            		}
            	}
            }

            // scaleIntKey passes no default, so absent keys are not created, unlike the ribbon
            // keys.
            scaleIntKey("ScrollBar.width", saveMap);
            scaleIntKey("SplitPane.dividerSize", saveMap);

            scaleDimensionKey("ProgressBar.horizontalSize", saveMap);
            scaleDimensionKey("ProgressBar.verticalSize", saveMap);

            scaleIntKeyWithDefault(ribbon22TaskHeightKey, ribbon22TaskHeight, saveMap);
            scaleIntKeyWithDefault(ribbon32IconSizeKey, ribbon32IconSize, saveMap);
            scaleIntKeyWithDefault(ribbon16IconSizeKey, ribbon16IconSize, saveMap);

            scaleIconKey("Slider.horizontalThumbIcon", saveMap);
            scaleIconKey("Slider.verticalThumbIcon", saveMap);

            // Must come before the reflective block, which reads the new CheckBox.icon back from
            // UIManager.
            scaleIconKey("CheckBox.icon", saveMap);

            try {
            /*
             *  The shared MetalCheckBoxUI instance keeps its own reference to the CheckBox.icon,
             *  so the scaled icon has to be set on it as well.
             */
            {
                // Reads the static key under which MetalCheckBoxUI stores its shared instance in
                // the AppContext, then overwrites that instance's icon field, which it inherits
                // from BasicRadioButtonUI. If no instance is stored yet, the lookup is null and
                // nothing changes.
                Field declaredField = MetalCheckBoxUI.class.getDeclaredField("METAL_CHECK_BOX_UI_KEY");
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                    Object key = declaredField.get(null);
                    if (null != key) {
                        Object value = AppContext.getAppContext().get(key);
                        if (null != value) {
                            // Try to swap out the referenced icon
                            Field iconField = BasicRadioButtonUI.class.getDeclaredField("icon");
                            if (null != iconField) {
                                iconField.setAccessible(true);
                                iconField.set(value, UIManager.getIcon("CheckBox.icon"));
                            }
                        }
                    }
                }

            }
            } catch (IllegalArgumentException e) {
                // Each reflective failure, including a missing field, is logged and scaling goes
                // on.
                Log.info(e);
            } catch (IllegalAccessException e) {
                Log.info(e);
            } catch (NoSuchFieldException e) {
                Log.info(e);
            } catch (SecurityException e) {
                Log.info(e);
            }

            // Set before the block below for the same reason as CheckBox.icon.
            scaleIconKey("RadioButton.icon", saveMap);
            
            try {
                /*
                 *  The shared MetalRadioButtonUI instance keeps its own reference to the RadioButton.icon,
                 *  so the scaled icon has to be set on it as well.
                 */
                {
                    // Same technique, applied to the shared MetalRadioButtonUI instance.
                    Field declaredField = MetalRadioButtonUI.class.getDeclaredField("METAL_RADIO_BUTTON_UI_KEY");
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                        Object key = declaredField.get(null);
                        if (null != key) {
                            Object value = AppContext.getAppContext().get(key);
                            if (null != value) {
                                // Try to swap out the referenced icon
                                Field iconField = BasicRadioButtonUI.class.getDeclaredField("icon");
                                if (null != iconField) {
                                    iconField.setAccessible(true);
                                    iconField.set(value, UIManager.getIcon("RadioButton.icon"));
                                }
                            }
                        }
                    }

                }
            } catch (IllegalArgumentException e) {
                // Logged the same way; scaling goes on.
                Log.info(e);
            } catch (IllegalAccessException e) {
                Log.info(e);
            } catch (NoSuchFieldException e) {
                Log.info(e);
            } catch (SecurityException e) {
                Log.info(e);
            }
            
            scaleIconKey("Menu.arrowIcon", saveMap);


            scaleIconKey("CheckBoxMenuItem.checkIcon", saveMap);
            scaleIconKey("RadioButtonMenuItem.checkIcon", saveMap);
            scaleIconKey("Tree.expandedIcon", saveMap);
            scaleIconKey("Tree.collapsedIcon", saveMap);
            scaleIconKey("OptionPane.errorIcon", saveMap);
            scaleIconKey("OptionPane.informationIcon", saveMap);
            scaleIconKey("OptionPane.questionIcon", saveMap);
            scaleIconKey("OptionPane.warningIcon", saveMap);

            // Dimension keys are truncated like the insets above.
            scaleDimensionKey("Slider.horizontalSize", saveMap);
            scaleDimensionKey("Slider.verticalSize", saveMap);
            scaleDimensionKey("Slider.minimumHorizontalSize", saveMap);
            scaleDimensionKey("Slider.minimumVerticalSize", saveMap);
                        
            scaleDimensionKey("ColorChooser.swatchesRecentSwatchSize", saveMap);
            scaleDimensionKey("ColorChooser.swatchesSwatchSize", saveMap);

            scaleIconKey("FileChooser.detailsViewIcon", saveMap);
            scaleIconKey("FileChooser.homeFolderIcon", saveMap);
            scaleIconKey("FileChooser.listViewIcon", saveMap);
            scaleIconKey("FileChooser.newFolderIcon", saveMap);
            scaleIconKey("FileChooser.upFolderIcon", saveMap);

            if (saveDefaults) {
                // The map is stored only when the caller asks for it.
                this.savedDefaults = saveMap;
            }
        }

    }

    private void scaleIconKey(String key, Map<Object, Object> saveDefaults) {
        final Icon icon = UIManager.getIcon(key);
        // Skipped for the GTK look and feel, detected by class name. The original icon is saved
        // first, and the wrapper takes the factor as it is at this moment.
        if( null != icon && ! UIManager.getLookAndFeel().getClass().getName().equals("com.sun.java.swing.plaf.gtk.GTKLookAndFeel") ) {
            saveDefaults.put(key, icon);

            UIManager.put(key, new ScaledUIResourceIcon( icon, scaleFactor ) );
        }
    }

    private void scaleDimensionKey(String key, Map<Object, Object> saveDefaults) {
        Object value = UIManager.get(key);
        // DimensionUIResource is tested before Dimension because it is a subclass; the order keeps
        // the UIResource marker, which Swing uses to tell look and feel defaults from application
        // values. Sizes are truncated: 15x15 at 1.25 gives 18x18.
        if (value instanceof DimensionUIResource) {
            DimensionUIResource dimension = (DimensionUIResource)value;
            saveDefaults.put(key, dimension);
            UIManager.put(key, new DimensionUIResource(
                (int)(dimension.width * scaleFactor),
                (int)(dimension.height * scaleFactor)
            ));
        } else if (value instanceof Dimension) {
        	Dimension dimension = (Dimension)value;
            saveDefaults.put(key, dimension);
            UIManager.put(key, new Dimension(
                (int)(dimension.width * scaleFactor),
                (int)(dimension.height * scaleFactor)
            ));
		}
	}

    private void scaleIntKey(String key, Map<Object, Object> saveDefaults) {
        scaleIntKeyWithDefault(key, null, saveDefaults);
    }

	private void scaleIntKeyWithDefault(String key, Integer defaultValue, Map<Object, Object> saveDefaults) {
        // The saved value may be the fallback. The stored product is truncated: 22 at 1.25 gives
        // 27.
        Integer intValue = lookupIntegerDefault(key, defaultValue);

        if (intValue != null) {
            saveDefaults.put(key, intValue);
            UIManager.put(key, (int)(intValue * scaleFactor));
        }
    }

    public Integer lookupIntegerDefault(String key, Integer defaultValue) {
        Object value = UIManager.get(key);
        // An absent key falls back to defaultValue. A non-Integer value, or a null fallback,
        // yields null, which makes the callers skip the key.
        if (null == value) {
            value = defaultValue;
        }

        return value instanceof Integer ? (Integer)value : null;
    }

    private void scaleFontKey(Object key, Map<Object, Object> saveDefaults) {
        Object value = UIManager.get(key);
        // FontUIResource is checked first because it extends Font, so look and feel fonts stay
        // UIResources.
        if (value instanceof FontUIResource) {
            scaleFontUIResource(key, (FontUIResource)value, saveDefaults);
        } else if (value instanceof Font) {
			scaleFontValue(key, (Font)value, saveDefaults);
		}
    }

    private void scaleFontValue(Object key, Font value, Map<Object, Object> saveDefaults) {
    	// Plain Font values stay plain Fonts, sized through fontScaleOf.
    	saveDefaults.put(key, value);
    	float fontScale = fontScaleOf(value);
    	UIManager.put(key, value.deriveFont(fontScale));
	}

	/** Scale font per scaleFactor. */
	private void scaleFontUIResource(Object key, FontUIResource value, Map<Object, Object> saveDefaults) {
        saveDefaults.put(key, value);
        float fontScale = fontScaleOf(value);
        // deriveFont returns a plain Font, so it is wrapped again to keep the UIResource type.
        UIManager.put(key, new FontUIResource(value.deriveFont(fontScale)));
    }
	
	/** Return the font size scaled by the current scaleFactor. */
	private float fontScaleOf(Font fontResource) {
		// Goes through scaleFloat, so the override applies: 12 points at 1.75 gives 20.04.
		return scaleFloat(fontResource.getSize2D());
	}

	private static Object[] lookupDefaultKeys() {
		Set<Object> keySet = UIManager.getLookAndFeelDefaults().keySet();
		// Copies the keys into an array that callers can filter and iterate freely.
		Object[] keys = keySet.toArray(new Object[keySet.size()]);
		return keys;
	}


    public Dimension scaleDimensionValues( int width, int height ) {
        // Each side is rounded separately by scaleInt.
        int scaledWidth = isScaling() ? scaleInt( width ) : width;
        int scaledHeight = isScaling() ? scaleInt( height ) : height;
        Dimension ret = new Dimension( scaledWidth, scaledHeight );
        return ret;
    }
    
    public Dimension scaleDimension( Dimension dimension ) {
        // When not scaling, the same Dimension instance comes back rather than a copy.
        Dimension ret = isScaling() ? scaleDimensionValues(dimension.width, dimension.height) : dimension;
        return ret;
    }

    public Dimension unscaleDimensionValues( int width, int height ) {
        int scaledWidth = isScaling() ? unscaleInt( width ) : width;
        int scaledHeight = isScaling() ? unscaleInt( height ) : height;
        Dimension ret = new Dimension( scaledWidth, scaledHeight );
        return ret;
    }

    /**
     * Each field is rounded on its own, so the scaled right edge can differ by one pixel from the
     * scaled x plus the scaled width.
     */
    public Rectangle scaleRectangleValues(int x, int y, int width, int height ) {
    	int scaledX = isScaling() ? scaleInt( x ) : x;
    	int scaledY = isScaling() ? scaleInt( y ) : y;
        int scaledWidth = isScaling() ? scaleInt( width ) : width;
        int scaledHeight = isScaling() ? scaleInt( height ) : height;
        Rectangle ret = new Rectangle(scaledX, scaledY, scaledWidth, scaledHeight);
        return ret;
    }

    public Dimension unscaleDimension( Dimension dimension ) {
        Dimension ret = isScaling() ? unscaleDimensionValues( dimension.width, dimension.height ) : dimension;
        return ret;
    }

    public Rectangle scaleRectangle( Rectangle rect ) {
        // fitToScreen uses this method and unscaleRectangle to move between unscaled units and
        // device pixels.
        Rectangle ret = isScaling() ? new Rectangle( 
                scaleInt( rect.x ), 
                scaleInt( rect.y ), 
                scaleInt( rect.width ), 
                scaleInt( rect.height )
                ) : rect;
        return ret;
    }

    public Rectangle unscaleRectangle( Rectangle rect ) {
        // Each field is divided and rounded on its own; when not scaling, the same instance is
        // returned.
        Rectangle ret = isScaling() ? new Rectangle( 
                unscaleInt( rect.x ), 
                unscaleInt( rect.y ), 
                unscaleInt( rect.width ), 
                unscaleInt( rect.height )
                ) : rect;
        return ret;
    }

    public Border emptyBorder(int top, int left, int bottom, int right) {
        int scaledTop = isScaling() ? scaleInt( top ) : top;
        int scaledLeft = isScaling() ? scaleInt( left ) : left;
        int scaledBottom = isScaling() ? scaleInt( bottom ) : bottom;
        int scaledRight = isScaling() ? scaleInt( right ) : right;
        // The argument order top, left, bottom, right is the same as in BorderFactory.
        Border ret = BorderFactory.createEmptyBorder(scaledTop, scaledLeft, scaledBottom, scaledRight);
        return ret;
    }
    
    public Border lineBorder( Color color ) {
        // The thickness goes through scaleInt(1): it stays 1 at 1.25 and becomes 2 at 1.5.
        return isScaling() ? BorderFactory.createLineBorder(color, scaleInt(1)) : BorderFactory.createLineBorder(color);
    }

    public void scaleComponentFont(Component comp) {
        if (null != comp) {
            // Multiplies the component's current font size, with overrides, so calling this twice
            // on one component compounds the scaling.
            if( isScaling() ) {
                Font font = comp.getFont();
                if( null != font ) {
                    font = font.deriveFont( scaleFloat(font.getSize2D()));
                    comp.setFont( font );
                }
            }
        }
    }

    public Insets scaleInsetValues(int top, int left, int bottom, int right) {
        int scaledTop = isScaling() ? scaleInt( top ) : top;
        int scaledLeft = isScaling() ? scaleInt( left ) : left;
        int scaledBottom = isScaling() ? scaleInt( bottom ) : bottom;
        int scaledRight = isScaling() ? scaleInt( right ) : right;
        Insets ret = new Insets(scaledTop, scaledLeft, scaledBottom, scaledRight);
        return ret;
    }

    public Font unscaleFont(Font font) {

    	Font ret = font;
    	
        // Null, or a factor of 1, returns the same font; otherwise the size is divided in an
        // override-aware way.
        if (null != font && isScaling() ) {
            ret = font.deriveFont( unscaleFloat( font.getSize2D() ) );
        }

        return ret;
    }

    /** scale font per current instance <code>scaleFactor</code> */
    public Font scaleFontDefault(Font font) {
    	return scaleFontBy(font, scaleFactor );
    }
    
    public Font scaleFontBy( Font font, Float _scaleFactor ) {
    	
        Font ret = font;
        // The override lookup uses the given factor, not the instance factor.
        if( null != font && isNotUnity(_scaleFactor) ) {
            ret = font.deriveFont( scaleFloatBy( font.getSize2D(), _scaleFactor) );
        }
        return ret;
        
    }
    
    public void markWorkaroundApplied() {
        // Only sets the flag; fonts that were already scaled stay as they are.
        workaroundApplied = true;
    }

    public void setTableRowHeight(JTable jt) {
        // A fixed base of 16 that ignores the table's current height: 24 at 1.5.
        jt.setRowHeight(getInstance().scaleInt(16));
    }

    public void setTreeRowHeight(JTree tree) {
        // A base of 18: 23 at 1.25, since 22.5 rounds up.
        tree.setRowHeight(getInstance().scaleInt(18));
    }

    public GridBagConstraints scaleConstraints(GridBagConstraints c) {

        GridBagConstraints ret = c;

        // Builds new constraints and leaves c unchanged. Grid, weight, anchor and fill are copied;
        // insets and padding are scaled.
        if (null != c && isScaling()) {
            ret = new GridBagConstraints(
                c.gridx,
                c.gridy,
                c.gridwidth,
                c.gridheight,
                c.weightx,
                c.weighty,
                c.anchor,
                c.fill,
                scaleInsets(c.insets),
                scaleInt(c.ipadx),
                scaleInt(c.ipady)
            );
        }

        return ret;
    }

    public GridBagConstraints createConstraints(int gridX, int gridY, int gridWidth, int gridHeight, double weightX,
        double weightY, int anchor, int fill, Insets insets, int padX, int padY) {
        // Null insets pass through scaleInsets unchanged.
        final Insets scaledInsets = isScaling() ? scaleInsets( insets ) : insets;
        final int scaledPadX = isScaling() ? scaleInt( padX ) : padX;
        final int scaledPadY = isScaling() ? scaleInt( padY ) : padY;
        return new GridBagConstraints(gridX, gridY, gridWidth, gridHeight, weightX, weightY, anchor, fill, scaledInsets, scaledPadX, scaledPadY);
	}

    public Insets scaleInsets(Insets insets) {
        Insets ret = insets;
        if( null != insets && isScaling() ) {
            ret = new Insets( scaleInt(insets.top), scaleInt(insets.left), scaleInt(insets.bottom), scaleInt(insets.right) );
        }
        return ret;
    }

	public ImageIcon toScaledImageIcon( Icon icon ) {
		// A null icon gives null. A non-ImageIcon result is wrapped in a CachedIcon even when not
		// scaling.
		Icon ret = scaleIcon(icon);
		
		if( null != ret && ! (ret instanceof ImageIcon) ) {
			ret = wrapIcon(ret);
		}
		
		// The cast holds because every non-ImageIcon was wrapped above.
		return (ImageIcon)ret;
	}
	
	private static ImageIcon wrapIcon( final Icon icon ) {
		// The return type shows that CachedIcon is an ImageIcon.
		return null != icon ? new CachedIcon(icon) : null;
	}
    
    public void setComponentBounds(Component comp, int x, int y, int width, int height) {
        if (null != comp) {
            // Each value is rounded on its own; a null component is ignored.
            int scaledX = isScaling() ? scaleInt(x) : x;
            int scaledY = isScaling() ? scaleInt(y) : y;
            int scaledWidth = isScaling() ? scaleInt(width) : width;
            int scaledHeight = isScaling() ? scaleInt(height) : height;
            comp.setBounds( scaledX, scaledY, scaledWidth, scaledHeight );
        }
    }

    public Rectangle2D scaleRectangle2D(double x, double y, double width, double height) {
        // The double variants keep fractions and do not round.
        double scaledX = isScaling() ? scaleDouble(x) : x;
        double scaledY = isScaling() ? scaleDouble(y) : y;
        double scaledWidth = isScaling() ? scaleDouble(width) : width;
        double scaledHeight = isScaling() ? scaleDouble(height) : height;
        return new Rectangle2D.Double(scaledX, scaledY, scaledWidth, scaledHeight);
    }

    public Line2D scaleLine2D(double x1, double y1, double x2, double y2) {
        double scaledX1 = isScaling() ? scaleDouble(x1) : x1;
        double scaledY1 = isScaling() ? scaleDouble(y1) : y1;
        double scaledX2 = isScaling() ? scaleDouble(x2) : x2;
        double scaledY2 = isScaling() ? scaleDouble(y2) : y2;
        return new Line2D.Double(scaledX1, scaledY1, scaledX2, scaledY2);
    }

    public void scaleTableRowHeight(JTable table) {

        // Multiplies the table's current row height, so a second call compounds.
        if( isScaling() && null != table ) {
            int rowHeight = table.getRowHeight();
            table.setRowHeight( scaleInt( rowHeight ) );
        }

    }
	
    public void setComponentLocation(Component comp, int x, int y) {
    	if( null != comp ) {
    		int scaledX = isScaling() ? scaleInt( x ) : x;
    		int scaledY = isScaling() ? scaleInt( y ) : y;
    		comp.setLocation(scaledX, scaledY);
    	}
    }

    public void setComponentSize(Component comp, int width, int height) {
    	if( null != comp ) {
    		int scaledWidth = isScaling() ? scaleInt( width ) : width;
    		int scaledHeight = isScaling() ? scaleInt( height ) : height;
			comp.setSize(scaledWidth, scaledHeight);
    	}
	}
    
    /**
     * Wrap the image icon in a scaled image icon; the result is cached per icon.
     * @param icon
     * @return cached or newly created icon, or <code>icon</code> when not scaling
     */
    public ImageIcon scaleImageIcon( ImageIcon icon ) {

    	ImageIcon ret = icon;
    	
        // A null icon, or a factor of 1, returns the argument itself.
        if (null != icon && isScaling() ) {
			// icon is reused to hold the cache lookup; ret still refers to the original.
			icon = getCachedIcon(icon);

        	if( null != icon ) {
        		ret = icon;
        	} else {
	    		// On a cache miss, or after the wrapper was collected, a new ScaledIcon is wrapped
	    		// in a CachedIcon and stored under the original icon, replacing any stale entry.
	    		icon = wrapIcon( new ScaledIcon(ret, getScaleFactor()) );
	    		if( null != icon ) {
	        		scaledIconCache.put( ret, new WeakReference<>( icon ) );
	        		ret = icon;
	    		}
        	}
        }

        return ret;
    }

    ImageIcon getCachedIcon(ImageIcon icon) {
        WeakReference<ImageIcon> ref;
        ImageIcon scaledIcon = null;
        // Returns null on a miss or when the referent was collected; such an entry stays in the
        // map until it is overwritten.
        ref = scaledIconCache.get(icon);
        if( null != ref ) {
            scaledIcon = ref.get();
        }
        return scaledIcon;
    }

    public BasicStroke scaleStroke(BasicStroke stroke) {
        if (null != stroke && isScaling() ) {
            // Width, miter limit, dash lengths and dash phase go through scaleValue, without
            // overrides; cap and join are copied. Example: width 1 at 1.25 becomes 1.25.
            stroke = new BasicStroke(
                scaleValue( stroke.getLineWidth() ),
                stroke.getEndCap(),
                stroke.getLineJoin(),
                scaleValue( stroke.getMiterLimit() ),
                scaleFloatArray( stroke.getDashArray() ),
                scaleValue( stroke.getDashPhase() )
            );
        }
        return stroke;
    }
    
    public float[] scaleFloatArray(float[] floatArray) {
    	final float[] ret;
        // A new array is made only when scaling a non-empty array; otherwise the same array, or
        // null, comes back.
        if ( isScaling() && null != floatArray && floatArray.length > 0 ) {
        	final int len = floatArray.length;
        	ret = new float[len];
        	scaleFloatArrayInto(floatArray, len, ret);
        } else {
        	ret = floatArray;
        }
        return ret;
    }

	private void scaleFloatArrayInto(float[] floatArray, final int len, final float[] ret) {
		// Fills ret up to len with scaleValue results.
		for( int i = 0; i < len; i++ ) {
        	ret[i] = scaleValue( floatArray[i] );
        }
	}

    /**
     * Creates a matte border of a solid color. 
     * 
     * @param top
     * @param left
     * @param bottom
     * @param right
     * @param color
     * @return
     * @see {@link BorderFactory#createMatteBorder(int, int, int, int, Color)}
     */
    public Border matteBorder(int top, int left, int bottom, int right, Color color) {
    	// The parameters are overwritten with their rounded scaled values before building the
    	// border.
    	if( isScaling() ) {
    		top = scaleInt(top);
    		left = scaleInt(left);
    		bottom = scaleInt(bottom);
    		right = scaleInt(right);
    	}
		return BorderFactory.createMatteBorder(top, left, bottom, right, color);
	}

    /**
     * Enable font scaling on Windows, leaving menu, tool tip, tool bar and docking fonts unscaled.
     */
    public void enableFontFilter() {
        // Must be called before applyScaling. On Windows an earlier call takes the ribbon-only
        // path and sets defaultsApplied, which blocks the filtered font pass until restoreDefaults
        // runs with a saved map.
        fontFilterEnabled = true;
    }

    /**
     * Creates a flow layout with gaps.
     * <p />
     * @see {@link FlowLayout#FlowLayout(int, int, int)}
     */
    public FlowLayout createScaledFlowLayout(int align) {
    	// The default FlowLayout gaps of 5 are scaled: at 1.5 they become 8.
    	FlowLayout fl = new FlowLayout(align);
        if(isScaling()) {
            fl.setHgap(scaleInt(fl.getHgap()));
            fl.setVgap(scaleInt(fl.getVgap()));
        }
        return fl;
    }

    /**
     * Creates a border layout with gaps.
     * <p />
     * @see {@link BorderLayout#BorderLayout(int, int)}
     */
    public BorderLayout createScaledBorderLayout(final int hgap, final int vgap) {
        // Both gaps are rounded by scaleInt.
        return isScaling() ?  new BorderLayout(scaleInt(hgap),scaleInt(vgap)) : new BorderLayout(hgap, vgap);
    }
    
    /**
     * Creates a scaled grid layout
     * @see {@link GridLayout#GridLayout(int, int, int, int)}
     * @param rows
     * @param cols
     * @param hgap
     * @param vgap
     * @return
     */
    public GridLayout createScaledGridLayout(final int rows, final int cols, final int hgap, final int vgap) {
        // Row and column counts are not scaled; only the gaps are.
        return isScaling() ? new GridLayout(rows, cols, scaleInt(hgap), scaleInt(vgap)) : new GridLayout(rows, cols, hgap, vgap);
    }
    
    /**
     * Create scaled flow layout
     * @see {@link FlowLayout#FlowLayout(int, int, int)}
     * @param align
     * @param hgap
     * @param vgap
     * @return
     */
    public FlowLayout createFlowLayout(final int align, final int hgap, final int vgap) {
    	// Same as createScaledFlowLayout, but with gaps supplied by the caller.
    	return isScaling() ? new FlowLayout(align, scaleInt(hgap), scaleInt(vgap)) : new FlowLayout(align, hgap, vgap);
    }


    /** Run the runnable, then react to a change of the default label font it may have caused.
     * @param naiveOptionPaneRunnable runnable to run
     */
    public void runScaled(final Runnable naiveOptionPaneRunnable) {
        // Captured before the runnable runs. The finally block makes the comparison happen even
        // when the runnable throws, after which the exception propagates.
        final Font beforeFont = defaultLabelFont();
        try {
            naiveOptionPaneRunnable.run();
        } finally {
            final Font afterFont = defaultLabelFont();
            // onFontChanged refreshes the factor, so this call can change scaleFactor and set
            // workaroundApplied.
            onFontChanged(beforeFont, afterFont);
        }
    }


}
