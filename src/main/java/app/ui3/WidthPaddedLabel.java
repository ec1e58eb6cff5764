/*
 * Link text field whose computed preferred width is widened by a fixed extra amount; for example,
 * a computed 80 with an extra of 20 reports 100.
 */
package app.ui3;

import java.awt.Dimension;

import app.textlink.LinkTextField;

final class WidthPaddedLabel extends LinkTextField {
   final Integer extraWidth;
   
   WidthPaddedLabel(String text, Integer extraWidth) {
      super(text);
      this.extraWidth = extraWidth;
   }
   
   @Override
   public Dimension getPreferredSize() {
      Dimension preferredSize = super.getPreferredSize();
      // A preferred size that was set explicitly is returned unchanged, without the extra width.
      if (!isPreferredSizeSet()) {
         // Adds the extra width unless a preferred size was set explicitly
         preferredSize = new Dimension(preferredSize.width + extraWidth, 
               preferredSize.height);
      }
      return preferredSize;
   }
}
