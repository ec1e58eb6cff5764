package app.ui3;

import java.awt.FontMetrics;

/**
 * Accepts font metrics that exist and have a positive height.
 */
public class ValidFontFilter implements FontMetricsFilter {

   @Override
   public boolean isUsable(FontMetrics metrics) {
      // Rejects null or zero-height metrics, which sends measureFont to the offscreen fallback.
      return metrics != null && metrics.getHeight() > 0;
   }
}
