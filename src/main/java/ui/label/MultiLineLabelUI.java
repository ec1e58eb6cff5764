/*
 * Lays out and paints JLabel text that may span several lines separated by '\n'. LayoutCL splits
 * the text with splitLines, and layoutTextForComponent resolves LEADING and TRAILING against the
 * label's orientation. LayoutText then sizes the text block with computeTextSize and places the
 * icon and text inside the view, clipping only single-line text. The paint methods choose the
 * colour and whether to underline, then paintMultiLine draws either one line with mnemonic support
 * or every line stacked by font height. SplitLines caches its last input and result, so layout and
 * paint of the same text reuse one array.
 */
package ui.label;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

import app.ui.ThemedLabel;
import app.ui3.TextMetrics;
import app.ui3.ValidFontFilter;

public class MultiLineLabelUI extends BasicLabelUI {

    static {
        // Stores an instance of this class in the static labelUI field inherited from BasicLabelUI
        // when the class is initialised.
        labelUI = new MultiLineLabelUI();
    }

    

    /*
     * SwingConstants values for alignment and text position.
     */
    final static int LEADING = 0xa;
    final static int TRAILING = 0xb;
    final static int LEFT = 2;
    final static int RIGHT = 4;
    final static int TOP = 1;
    final static int CENTER = 0;
    
    /**
     * Set by paintEnabledText and paintDisabledText just before paintMultiLine reads it. It is
     * true only for a highlighted ThemedLabel.
     */
    private boolean underlineMnemonic = false;

    /**
     * The last non-null input to splitLines. It is compared with equals to decide whether lines
     * can be reused.
     */
    protected String lastText;

    /**
     * Array paired with lastText and returned as is on a cache hit. Callers therefore share it and
     * must not change its entries.
     */
    protected String[] lines;    

    protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, 
    		Rectangle viewR, Rectangle iconR, Rectangle textR) {
        String clipped = layoutTextForComponent(label, fontMetrics, splitLines(text), icon,
        		label.getVerticalAlignment(), label.getHorizontalAlignment(),
        		label.getVerticalTextPosition(), label.getHorizontalTextPosition(),
        		viewR, iconR, textR, label.getIconTextGap());
        
        // LayoutText returns "" when nothing was clipped, which here means the full text, newlines
        // included, is painted. Null text also arrives here and is returned unchanged.
        if(clipped.equals("")){
            return text;
        }
        
        return clipped;
    }
    
	/**
	 * Maps LEADING and TRAILING to LEFT or RIGHT using the component's orientation, then delegates
	 * to layoutText, and other values pass through. A null component counts as left-to-right. For
	 * example, TRAILING becomes RIGHT, or LEFT under right-to-left.
	 */
	public static String layoutTextForComponent(
			final JComponent c, 
			FontMetrics fontMetrics, String[] text, Icon icon,
			int verticalAlignment, int horizontalAlignment,
			int verticalTextPosition, int horizontalTextPosition,
			Rectangle viewR, Rectangle iconR, Rectangle textR, int iconTextGap
	) {
		/* Resolve LEADING and TRAILING to LEFT or RIGHT for the component's orientation.
		 */
		boolean leftToRight = true;
		int hAlign = horizontalAlignment;
		int hTextPos = horizontalTextPosition;
		
		if (c != null && !c.getComponentOrientation().isLeftToRight()) {
			leftToRight = false;
		}
		
		if (horizontalAlignment == LEADING) {
			hAlign = leftToRight ? LEFT : RIGHT;
		} else if (horizontalAlignment == TRAILING) {
			hAlign = leftToRight ? RIGHT : LEFT;
		}
		
		if (horizontalTextPosition == LEADING) {
			hTextPos = leftToRight ? LEFT : RIGHT;
		} else if (horizontalTextPosition == TRAILING) {
			hTextPos = leftToRight ? RIGHT : LEFT;
		}
		
		return layoutText(fontMetrics, text, icon,
                          verticalAlignment, hAlign,
                          verticalTextPosition, hTextPos,
                          viewR, iconR, textR, iconTextGap);
	}

    
    
    /**
     * Compute the locations of the icon and the text relative to the viewR rectangle, and
     * return a clipped version of a single-line text, or "" when no clipping is needed.
     */
    public static String layoutText(
            FontMetrics fontMetrics, String[] lines, Icon icon,
            int verticalAlignment, int horizontalAlignment,
            int verticalTextPosition, int horizontalTextPosition,
            Rectangle viewR, Rectangle iconR, Rectangle textR, int iconTextGap)
    {
    	/* Initialize the icon bounds rectangle iconR.
    	 */
    	
        if (icon != null) {
        	// Only the icon size is set here. IconR.x and iconR.y are read as given, while the
        	// textR offsets below are measured from 0,0.
        	iconR.width = icon.getIconWidth();
        	iconR.height = icon.getIconHeight();
        }
        else {
            iconR.width = iconR.height = 0;
        }
        
        /* Initialize the text bounds rectangle textR. Empty text
         * gets a zero size.
         */
        
        
        boolean textIsEmpty = ((lines == null) || (lines.length == 0))
        					|| ((lines.length == 1) && (lines[0] == null || lines[0].equals("")));
        String clipString = "";
        // A string of just "\n" splits into two null entries, so it is not empty here. It gets
        // zero width and the height of two lines.
        if (textIsEmpty) {
            textR.width = textR.height = 0;
        } else {
        	Dimension textSize = computeTextSize(fontMetrics, lines);
            textR.width = textSize.width;
            textR.height = textSize.height;
        }
        
        /* Unless both text and icon are non-null, we effectively ignore
         * the value of textIconGap.
         */
        
        int gap = (textIsEmpty || (icon == null)) ? 0 : iconTextGap;
                
        /* If a single-line text is too wide to fit within the available
         * space "..." and as many characters as will fit will be
         * displayed instead.
         */  
        if (!textIsEmpty) {
        	int availTextWidth;
        	// With the text centred over or under the icon, the whole view width is available.
        	// Beside the icon, the icon width and the gap are subtracted.
        	if (horizontalTextPosition == CENTER) {
        		availTextWidth = viewR.width;
        	} else {
	        	availTextWidth = viewR.width - (iconR.width + gap);
        	}
        	
        	// Only single-line text is clipped. Multi-line text keeps its full width even when it
        	// is wider than the view.
        	if (textR.width > availTextWidth && lines.length == 1) {
        		String clipString1 = "...";
                int totalWidth = SwingUtilities.computeStringWidth(fontMetrics,clipString1);
                int nChars;
                // Example: "..." is 9 px wide, each character is 7 px and 50 px is available. The
                // sums run 16, 23, 30, 37, 44, 51, and the break at 51 leaves nChars at 5, so five
                // characters plus "..." fill 44 px. The character that overflows is always
                // dropped.
                for(nChars = 0; nChars < lines[0].length(); nChars++) {
                    totalWidth += fontMetrics.charWidth(lines[0].charAt(nChars));
                    if (totalWidth > availTextWidth) {
                        break;
                    }
                }
                clipString = lines[0].substring(0, nChars) + clipString1;
                textR.width = SwingUtilities.computeStringWidth(fontMetrics,clipString);
        	}
            
        }
        
        /* Compute textR.x,y given the verticalTextPosition and horizontalTextPosition properties
         */
        
        if (verticalTextPosition == TOP) {
            // Beside the icon, the text top aligns with the icon top. Centred horizontally, the
            // text sits fully above the icon, one gap away.
            if (horizontalTextPosition != CENTER) {
                textR.y = 0;
            } else {
                textR.y = -(textR.height + gap);
            }
        } else if (verticalTextPosition == CENTER) {
            textR.y = (iconR.height / 2) - (textR.height / 2);
        } else { // (verticalTextPosition == BOTTOM) 
            if (horizontalTextPosition != CENTER) {
                // Beside the icon, the text bottom lines up with the icon bottom. Centred
                // horizontally, the text goes below the icon after the gap.
                textR.y = iconR.height - textR.height;
            } else {
                textR.y = (iconR.height + gap);	
            }
        }
        if (horizontalTextPosition == LEFT) {
            // Example: text 60 px wide with a gap of 4 gets x -64, so it ends 4 px before the
            // icon.
            textR.x = -(textR.width + gap);
        } else if (horizontalTextPosition == CENTER) {
            textR.x = (iconR.width / 2) - (textR.width / 2); 
        } else { // (horizontalTextPosition == RIGHT)
            // Example: a 16 px icon with a gap of 4 puts the text at x 20.
            textR.x = (iconR.width + gap);
        } 
        
        /* labelR is the rectangle that contains iconR and textR.  
         * Move it to its proper position given the labelAlignment
         * properties.  
         */         
        int labelR_x = Math.min(iconR.x, textR.x);
        // The union of iconR and textR is moved as one block by the alignment shift below.
        int labelR_width = Math.max(iconR.x + iconR.width, textR.x + textR.width) - labelR_x;
        int labelR_y = Math.min(iconR.y, textR.y);
        int labelR_height = Math.max(iconR.y + iconR.height, textR.y + textR.height) - labelR_y;
        
        int dy;
        if (verticalAlignment == TOP) {
            dy = viewR.y - labelR_y;
        }
        else if (verticalAlignment == CENTER) {
            // Example: a view 100 px high at y 0 and a 20 px block at y 0 give dy 40.
            dy = (viewR.y + (viewR.height / 2)) - (labelR_y + (labelR_height / 2));
        }
        else { // (verticalAlignment == BOTTOM)
            dy = (viewR.y + viewR.height) - (labelR_y + labelR_height);
        }
        
        int dx;
        if (horizontalAlignment == LEFT) {
            dx = viewR.x - labelR_x;
        }
        else if (horizontalAlignment == RIGHT) {
            dx = (viewR.x + viewR.width) - (labelR_x + labelR_width);
        }
        else { // (horizontalAlignment == CENTER)
            // Any value other than LEFT or RIGHT is centred, including unresolved LEADING or
            // TRAILING passed straight to layoutText.
            dx = (viewR.x + (viewR.width / 2)) - (labelR_x + (labelR_width / 2));
        }      
        
        // Both rectangles get the same shift, so their relative placement is kept.
        textR.x += dx;
        textR.y += dy;
        iconR.x += dx;
        iconR.y += dy;
        
        

        return clipString;
    }


    /**
     * Draws in the label's foreground colour. UnderlineMnemonic must be stored first, because
     * paintMultiLine reads it.
     */
    protected void paintEnabledText(JLabel label, Graphics g, String s, int textX, int textY)
	{
    	if (label instanceof ThemedLabel) {
    		ThemedLabel themedLabel = (ThemedLabel) label;
    		underlineMnemonic = themedLabel.isHighlighted();
    	} else {
    		underlineMnemonic = false;
    	}

        int accChar = label.getDisplayedMnemonic();
        g.setColor(label.getForeground());
        paintMultiLine(g,s,accChar,textX,textY, label.getWidth(), label.getHeight(), label.getHorizontalAlignment());
	}

    protected void paintDisabledText(JLabel label, Graphics g, String s, int textX, int textY)
	{
    	if (label instanceof ThemedLabel) {
    		ThemedLabel themedLabel = (ThemedLabel) label;
    		underlineMnemonic = themedLabel.isHighlighted();
    	} else {
    		underlineMnemonic = false;
    	}

        int accChar = label.getDisplayedMnemonic();

        // Disabled text uses a darker shade of the label background, not the foreground.
        g.setColor(label.getBackground().darker());
        paintMultiLine(g, s, accChar, textX, textY, label.getWidth(), label.getHeight(), label.getHorizontalAlignment());
	}

    /**
     * W is the label width and only limits the underline. A string without '\n' is drawn with
     * mnemonic support, while multi-line text is drawn plainly, so no mnemonic character is
     * marked.
     */
    private void paintMultiLine(Graphics g, String s, int accChar, int x, int y, int w, int h, int labelAlignment)
	{
        //if there is only one line make this method act like the paent class.
        if (s.indexOf('\n') == -1)
        {
            paintMnemonicText(g,s,accChar,x,y);
            
            // draw underline
            if (underlineMnemonic) {
                FontMetrics fm = g.getFontMetrics();
                int line1X = x;
                int line1Y = y+1;
                int line1W = fm.stringWidth(s);
                // The underline is clamped to end at w-1. For example, text at x 10 and 70 px wide
                // in a 60 px label gives a width of 49, ending at 59.
                if (line1X + line1W > w-1) {
                	line1W = (w-1) - line1X;
                }
                
                g.drawLine(line1X, line1Y, line1X+line1W, line1Y);
            }
        }
        else
        {
            String[] lines = splitLines(s);
            // Lines are spaced by the height measured through TextMetrics with a ValidFontFilter.
            int fontHeight = TextMetrics.measureFont(
            	g, 
            	g.getFont(), 
            	new ValidFontFilter()
            ).getHeight();
            
            // get maximum line width
            int maxWidth = 0;
            if (lines[0] != null && lines[0].length() > 0) {
            	g.getFontMetrics().stringWidth(lines[0]);
            }
            
            FontMetrics fm = g.getFontMetrics();
            for(int i = lines.length - 1; i >= 0; i--)
            {
            	if (lines[i] != null) {
            		maxWidth = Math.max(maxWidth, fm.stringWidth(lines[i]));
            	}
            }
            
            // print lines
            for(int i = 0; i < lines.length; i++)
            {
            	// Null entries stand for empty lines. Skipping them still advances i, so a blank
            	// line keeps its vertical space.
            	if (lines[i] == null) {
            		continue;
            	}
            	
            	int fontWidth = g.getFontMetrics().stringWidth(lines[i]);
                int line1X = x;
                // Lines are centred within the widest line: maxWidth 80 and a 50 px line shift it
                // by 15. LEFT adds a 2 px inset, and any other value, including unresolved LEADING
                // or TRAILING, draws at x.
                if (labelAlignment == CENTER) {
                    line1X = line1X + ((maxWidth - fontWidth) / 2);
                } else if (labelAlignment == LEFT) {
                	line1X += 2;
                }
                
                int line1Y = y + i*fontHeight;
                int line1W = g.getFontMetrics().stringWidth(lines[i]);
                
                paintString(g, lines[i], line1X, line1Y);
                
                // draw underline
                if (underlineMnemonic) {
                	if (line1X + line1W > w-1) {
                    	line1W = (w-1) - line1X;
                    }
                	g.drawLine(line1X, line1Y+1, line1X+line1W, line1Y+1);
                }
            }
        }
    }

    protected void paintMnemonicText(Graphics g, String s, int accChar, int x, int y){
        BasicGraphicsUtils.drawString(g,s,accChar,x,y);
    }

    protected void paintString(Graphics g,String string,int x,int y){
        g.drawString(string,x,y);

    }

    /**
     * Lines must not be null, and layoutText calls this only for non-empty text. Width is the
     * widest non-null line, while height counts every entry, nulls included, so "a\n\nb" is three
     * lines high.
     */
    public static Dimension computeTextSize(FontMetrics fm, String[] lines)
	{
	    int width = 0;
	    for(int i = 0, c = lines.length; i < c; i++)
		{
            if (lines[i] == null) {
            	continue;
            }
            
	    	width = Math.max(width, SwingUtilities.computeStringWidth(fm, lines[i]));
        }
	    int height = fm.getHeight() * lines.length;
	    
	    return new Dimension(width, height);
	}

	/**
	 * Returns one entry per '\n'-separated segment, with null for each empty segment. Null input
	 * returns null and leaves the cache untouched.
	 */
	public String[] splitLines(String s)
	{
    	if (s == null) {
    		return null;
    	}

    	if(s.equals(lastText)) {	
    		return lines;
    	}
    	
		lastText = s;
		// Lines are counted as newlines plus one, so "a\n" gives two entries, the second left
		// null.
		int lc = 1;
		for(int i = 0, c = s.length(); i < c; i++)
			if(s.charAt(i) == '\n')
				lc++;

		lines = new String[lc];
		int ll = 0;
		// Delimiters come back as tokens so that consecutive newlines advance the index: "a\n\nb"
		// yields a, null, b.
		StringTokenizer st = new StringTokenizer(s, "\n", true);
		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals("\n"))
				ll++;
			else
				lines[ll] = token;
		}
            
		return lines;
	}
    
    
    
}
