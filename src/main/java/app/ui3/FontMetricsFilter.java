/*
 * Test that decides whether given font metrics can be used for measuring text.
 */
package app.ui3;

import java.awt.FontMetrics;

public interface FontMetricsFilter {
   public boolean isUsable(FontMetrics metrics);
}
