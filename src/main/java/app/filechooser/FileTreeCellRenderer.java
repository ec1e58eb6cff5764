/*
 * Renders File and FileGroup nodes of a JTree, drawing the icon and text itself instead of through
 * JLabel's own painting. getTreeCellRendererComponent fills the text and icon from a per-renderer
 * cache of display names and icons. paint then lays out the label and draws it with antialiasing
 * forced on, fading the icon of hidden files. Static helpers draw text, mnemonic underlines and
 * printer output. For plain screen text, antialiasing follows the swing.aatext system property,
 * read once at class load, or a per-component client property when that property is absent.
 */
package app.filechooser;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.print.PrinterGraphics;
import java.io.File;
import java.security.AccessController;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import app.ui2.FileDisplayUtils;
import app.util.JavaVersion;
import app.util.Log;
import sun.print.ProxyPrintGraphics;

@SuppressWarnings("restriction")
public class FileTreeCellRenderer extends DefaultTreeCellRenderer {
	
    // Focus
    private boolean focusBorderAroundIcon;
    /**
     * Both focus flags are read from the look and feel once, in the constructor.
     */
    private boolean dashedFocusIndicator;
        
    /**
     * Scratch geometry shared by every instance and rewritten on each paint, so painting allocates
     * no rectangles or insets. These objects hold only the layout of the cell currently being
     * painted.
     */
    static private Rectangle iconBounds = new Rectangle() ;
    static private Rectangle textBounds = new Rectangle() ;	
    static private Rectangle contentBounds = new Rectangle();
    static private Insets paintInsets = new Insets(0,0,0,0);
    
    /**
     * Set per cell in getTreeCellRendererComponent and read by paint to draw the icon at half
     * opacity.
     */
    private boolean hiddenFile = false;
    
	public FileTreeCellRenderer() {
		Object value;

		// UIManager returns null for an absent key, which both flags treat as false.
		value = UIManager.get("Tree.drawsFocusBorderAroundIcon");
		focusBorderAroundIcon = value != null && ((Boolean) value).booleanValue();

		value = UIManager.get("Tree.drawDashedFocusIndicator");
		dashedFocusIndicator = value != null
				? ((Boolean) value).booleanValue()
				: false;
	}

	/**
	 * Display name and icon per File, keyed by File equality. An entry is computed once and then
	 * reused by both getTreeCellRendererComponent and getNodeIcon.
	 */
	private HashMap<File, FileDisplayInfo> fileInfoCache = new HashMap<File, FileDisplayInfo>(500);

	@Override
	public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus)
	{
		// The superclass call sets selection, focus, default text and icons. The code below only
		// overrides text and icon for the user objects it knows.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		if (value instanceof DefaultMutableTreeNode) {
			Object nodeObject;

			nodeObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (nodeObject instanceof File) {
				File file = (File) nodeObject;
				FileDisplayInfo info = getFileInfo(file);

				setText(info.getDisplayName());
				setIcon(info.getIcon());
				
				// isHidden is queried on every render rather than cached, so the fade follows the
				// file's current attribute.
				hiddenFile = file.isHidden();
			} else if (nodeObject instanceof FileGroup) {
				FileGroup group = (FileGroup) nodeObject;
				
				// A group gets only its text; the icon stays whatever the superclass chose for
				// this node.
				setText(group.getDisplayName());
			}
		}

		// Styling runs after text and icon are set, and it receives the tree's focus rather than
		// this cell's hasFocus.
		FileChooserUtils.styleTreeRenderer(this, sel, tree.hasFocus());

		return this;
	}

	/**
	 * On a miss, the new entry goes into the map before its fields are filled. Each File is
	 * therefore resolved through FileDisplayUtils only on its first request.
	 */
	private FileDisplayInfo getFileInfo(File file) {
		FileDisplayInfo info = fileInfoCache.get(file);
		if (info == null) {
            fileInfoCache.put(file, info = new FileDisplayInfo(this));
            info.setDisplayName(FileDisplayUtils.getDisplayName(file));
            info.setIcon(FileDisplayUtils.getFileIcon(file));
        }
        return info;
		
	}

	/**
	 * Returns the cached icon for a node holding a File, filling the cache if needed. Any other
	 * value, including one that is not a DefaultMutableTreeNode, gives null.
	 */
	public Icon getNodeIcon(Object value) {
		Object nodeObject;

		if (value instanceof DefaultMutableTreeNode) {
			nodeObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (nodeObject instanceof File) {
				File file = (File) nodeObject;

				return getFileInfo(file).getIcon();
			}
		}

		return null;
	}

	/**
	 * Returns the width taken by the icon plus its gap, or 0 when either the icon or the text is
	 * missing. The gap is reduced by one pixel but never below zero. Example: a 16-pixel icon with
	 * gap 4 gives 16 + 3 = 19.
	 */
	private int getIconAndGapWidth() {
		int width = 0;

		Icon i = getIcon();
		String s = getText();
		if (i != null && s != null) {
			width = i.getIconWidth()
					+ Math.max(0, getIconTextGap() - 1);
		}
		return width;
	}
	
	@Override
	public void paint(Graphics g) {
		
		Graphics2D g2 = (Graphics2D)g;
		
		// The previous hints are saved so the finally block can put them back on the Graphics,
		// including after the early return below.
		Object oldRederingHint           = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Object oldTextRederingHint       = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
		
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON); 

			Color bColor;

			if (selected) {
				bColor = getBackgroundSelectionColor();
			} else {
				bColor = getBackgroundNonSelectionColor();
				if (bColor == null)
				 bColor = getBackground();
			}
			// -1 means the offset has not been computed yet; the focus step reuses the value when
			// the background step already computed it.
			int imageOffset = -1;
			
			if (bColor != null) {
				imageOffset = getIconAndGapWidth();
				g.setColor(bColor);
				// Left to right, the fill starts after the icon, so the icon is not highlighted: a
				// 120-pixel cell with offset 19 is filled from x 19 to 120. Right to left, the
				// fill starts at 0 with the same width, because the icon sits on the right.
				if (getComponentOrientation().isLeftToRight()) {
					g.fillRect(imageOffset, 0, getWidth() - imageOffset,
							getHeight());
				} else {
					g.fillRect(0, 0, getWidth() - imageOffset,
							getHeight());
				}
			}
			
			if ( hasFocus ) {

				// When the look and feel draws focus around the icon, the border spans the full
				// cell width.
				if (focusBorderAroundIcon) {
					imageOffset = 0;
				} else if(imageOffset == -1) {
					imageOffset = getIconAndGapWidth();
					}
				
				if (getComponentOrientation().isLeftToRight()) {
					paintFocusBorder(g, imageOffset, 0, getWidth() - imageOffset,	getHeight());
				} else {
					paintFocusBorder(g, 0, 0, getWidth() - imageOffset,	getHeight());
				}
			}
			
			// Background and focus are already drawn at this point. The return for a null icon and
			// null text still passes through finally, so the hints are restored.
			String text = getText();
	        Icon icon = getIcon();
	        
	        // Nothing to paint
	        if ( icon == null && text == null ) return;
	        
	        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(g.getFont());

	        // getInsets fills the shared paintInsets object. contentBounds is the cell minus those
	        // insets: a 120×20 cell with 1-pixel insets gives x=1, y=1 and a 118×18 area.
	        Insets insets = getInsets(paintInsets);
	        
	        contentBounds.x = insets.left;
	        contentBounds.y = insets.top;
	        contentBounds.width = getWidth() - (insets.left + insets.right);
	        contentBounds.height = getHeight() - (insets.top + insets.bottom);
	        
	        // Zeroed before layout because these shared rectangles still hold the previous cell's
	        // values.
	        iconBounds.x = iconBounds.y = iconBounds.width = iconBounds.height = 0;
	        textBounds.x = textBounds.y = textBounds.width = textBounds.height = 0;
	        
	        // layoutCompoundLabel writes the icon and text positions into iconBounds and
	        // textBounds. It returns the text, shortened with an ellipsis if it does not fit.
	        String clippedString = layoutLabelText(this, fm, text, icon,
	        		 contentBounds,iconBounds,textBounds);
	        
	        // Paint the icon, half transparent for hidden files
	        if ( icon != null )
	        {
	        	if(hiddenFile) {
	        		Graphics2D gg2 = (Graphics2D)g;
	        		// A half-alpha SRC_OVER composite fades the icon. The composite is then reset
	        		// to fully opaque SRC_OVER before any text is drawn.
	        		gg2.setComposite(
	        	            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
	        		icon.paintIcon(this, gg2, iconBounds.x, iconBounds.y);
	        		gg2.setComposite(
	        	            AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
	        	} else {
	        		icon.paintIcon(this, g, iconBounds.x, iconBounds.y);
	        	}
	        }
	        
	        // Paint the text
	        if ( text != null )
	        {
	            // An HTML label keeps its parsed View under BasicHTML.propertyKey. That View
	            // paints the full markup into textBounds, so the clipped string is not used in
	            // that case.
	            View v = (View) this.getClientProperty(BasicHTML.propertyKey);
	            
	            if ( v != null )
	            	v.paint(g, textBounds);
	            else
	            {
	                int textX = textBounds.x;
	                // drawString takes a baseline, so the font ascent is added to the top edge of
	                // the text box.
	                int textY = textBounds.y + fm.getAscent();
	                if ( isEnabled() )
	                	paintLabelText(this, g, clippedString, textX, textY);
	                else
	                	paintDisabledText(this, g, clippedString, textX, textY);
	            }
	        }
		} finally {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRederingHint);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldTextRederingHint); 
        }
	}
	
	/**
	 * Draws a solid border in the selection border color unless a dashed indicator is wanted on an
	 * unselected cell. drawRect covers width + 1 pixels, hence width - 1. With dashed indicators,
	 * a dashed rectangle in the cell's background color is drawn on top.
	 */
	private void paintFocusBorder(Graphics g, int x, int y, int width, int height) {
		 Color        color = getBorderSelectionColor();

	        if (color != null && (selected || !dashedFocusIndicator)) {

	        	g.setColor(color);
	        	g.drawRect(x, y, width - 1, height - 1);
	        }
	        if (dashedFocusIndicator) {
	        	Color bColor;

				if (selected) {
					bColor = getBackgroundSelectionColor();
				} else {
					bColor = getBackgroundNonSelectionColor();
					if (bColor == null)
					 bColor = getBackground();
				}	        	
	            g.setColor(bColor);	        	
	        	BasicGraphicsUtils.drawDashedRect(g, x, y, width, height);
	        }		
	}
	
    /**
     * Lays out the label using its own alignments, text positions and icon-text gap.
     */
    protected String layoutLabelText(JLabel label, FontMetrics fontMetrics,
            String text, Icon icon,
            Rectangle viewR, Rectangle iconR, Rectangle textR) {
        return SwingUtilities.layoutCompoundLabel(
            label, fontMetrics, text, icon,
            label.getVerticalAlignment(), label.getHorizontalAlignment(),
            label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
            viewR, iconR, textR, label.getIconTextGap());
    }
	
    protected void paintLabelText (JLabel label, Graphics g, String s, int textX, int textY) {

        int mnemIndex = label.getDisplayedMnemonicIndex();
        
        g.setColor(label.getForeground());
        
        paintTextWithMnemonic(label, g, s, mnemIndex, textX, textY);
    }
    
    /**
     * Disabled text is drawn twice: first a brighter background color one pixel down and right,
     * then a darker one at the real position, which gives an etched look.
     */
    protected void paintDisabledText (JLabel label, Graphics g, String s, int textX, int textY )
    {
        int mnemIndex = label.getDisplayedMnemonicIndex();
        Color background = label.getBackground();
        g.setColor(background.brighter());
        paintTextWithMnemonic(label, g, s, mnemIndex, textX + 1, textY + 1);
        g.setColor(background.darker());
        paintTextWithMnemonic(label, g, s, mnemIndex, textX, textY);
    }
    
    //
    // Antialiasing
    //
    private static final FontRenderContext fontRenderContext =  new FontRenderContext(null, false, false);
    
    /**
     * antialiasEnabled is true only when swing.aatext equals "true". antialiasPropertySet records
     * whether the property exists at all. Both values are fixed when the class loads.
     */
    private static final boolean antialiasEnabled;
    
    private static final boolean antialiasPropertySet;
    
    static {
        // Check to see if an antialiasing value has been set
        Object value =
            AccessController.doPrivileged(new AntialiasPropertyAction());
        // Any non-null value, even "false", counts as set and makes isAntialiasEnabled ignore the
        // component's client property.
        antialiasPropertySet = (value != null);

        if ( value instanceof String )
        	antialiasEnabled = "true".equals(value);
        else
        	antialiasEnabled = false;
    }
    
    /**
     * Draws a string and underlines the mnemonic character, if any.
     */
    public static void paintTextWithMnemonic( JComponent c, Graphics g, String text, int mnemonicIndex, int textX, int textY )
    {
        // The text is drawn first; any underline is a filled 1-pixel-high rectangle one pixel
        // below the baseline.
        drawText(c, g, text, textX, textY);
        
        
        // An index outside the text means there is no mnemonic. For "Open" with index 1, the
        // underline starts at textX plus the width of "O" and is as wide as "p".
        if ( mnemonicIndex >= 0  && mnemonicIndex < text.length() )
        {
            FontMetrics fm = g.getFontMetrics();            
            g.fillRect(textX + stringWidth(c, fm, text.substring(0, mnemonicIndex)), textY + 1,
                       fm.charWidth(text.charAt(mnemonicIndex)),1);
        }
    }
    
    /**
     * draw a string with alias settings as you specified in the {@code comp}.
     */
    public static void drawText(JComponent c, Graphics g, String s, int x,int y)
    {
        if ( s == null || s.length() <= 0 ) return;
        
        // Printer graphics draw through a TextLayout built with the static FontRenderContext,
        // which has an identity transform, no antialiasing and no fractional metrics. A non-2D
        // printer graphics falls back to drawString.
        if ( isPrintGraphics(g) )
        {
            Graphics2D g2d = asGraphics2D(g);
            if ( g2d != null )
                new TextLayout(s, g2d.getFont(), fontRenderContext).draw(g2d, x, y);
            else
                g.drawString(s, x, y);
        }
        else if ( isAntialiasEnabled(c) && g instanceof Graphics2D )
        {
            Graphics2D g2d = (Graphics2D) g;
            // The previous text hint is restored right after drawing, so the change affects only
            // this string.
            Object oldHint =
                g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                 RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.drawString(s, x, y);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldHint);
        }
        else
            g.drawString(s, x, y);
    }
    
    /**
     * Computes the width of {@code s}.
     */
    public static int stringWidth(JComponent c, FontMetrics fm, String s)
    {
        // The component is not consulted; the width comes from the metrics alone.
        return fm.stringWidth(s);
    }
    
    static boolean isPrintGraphics(Graphics g)
    {
        return ((g instanceof PrinterGraphics) || (g instanceof PrintGraphics));
    }
    
    /**
     * Get a {@code Graphics2D} object if you pass
     * {@code Graphics} instance, otherwise null.
     */
    public static Graphics2D asGraphics2D(Graphics g) {
        if (g instanceof Graphics2D) {
            return (Graphics2D) g;

        } else if ((Object) g instanceof ProxyPrintGraphics) {
            return null;
        }
        return null;
    }
    
    /**
     * When swing.aatext is unset and a component is given, that component's client property under
     * JavaVersion's antialiasing key decides. A Boolean is used as is, and anything else means
     * off. If the key lookup throws one of the listed exceptions, the exception is logged and the
     * result is false. In every other case, the value fixed at class load is returned.
     */
    private static boolean isAntialiasEnabled (JComponent c) {
        if (antialiasPropertySet == false && c != null) {
            try {
                Object value = c.getClientProperty(JavaVersion.getTextAntialiasingKey());

                if ( value instanceof Boolean )
                    return ((Boolean) value).booleanValue();
                else
                    return false;
                
            } catch (ClassNotFoundException e) {
                Log.error(e);
            } catch (IllegalArgumentException e) {
                Log.error(e);
            } catch (IllegalAccessException e) {
                Log.error(e);
            } catch (NoSuchFieldException e) {
                Log.error(e);
            } catch (SecurityException e) {
                Log.error(e);
            }
            
            return false;
        }
        else
            return antialiasEnabled;
    }
    
}
