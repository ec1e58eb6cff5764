package app.ui2;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.util.ScaleManager;

// Convenience definitions for often-used layout params.
//
public interface LayoutConstants {
	// Standard focus border for all those who want to manually paint
	// selection/focus.
	//
	public final static Border focusBorder =
			ComponentHelper.getUiBorder ("List.focusCellHighlightBorder");

	// Default layout gap.
	//
	public final static int baseGap = ScaleManager.getInstance().scaleInt(6);

	// Smallest layout gap.
	//
	public final static int minGap = ScaleManager.getInstance().scaleInt(2);
	
	// Padding vertical and horizontal, for the paddingBorder below
	// (which is just a constant description of these).
	//
	public final static int paddingV = ScaleManager.getInstance().scaleInt(10);
	/**
	 * Like every constant here, scaled once when the interface is first loaded; a later change of
	 * scale factor is not picked up. focusBorder likewise keeps the look and feel's border from
	 * that moment.
	 */
	public final static int paddingH = ScaleManager.getInstance().scaleInt(10);

	// Alternative in-between gap to use somewhere.
	//
	public final static int innerGap = ScaleManager.getInstance().scaleInt(8);

	// Default padding border.
	//
	public final static Border paddingBorder = BorderFactory.createEmptyBorder (
			paddingV, paddingH, paddingV, paddingH);

	// Label to use for GUI elements that are otherwise empty, instead
	// of the empty string.
	//
	public final static String unspecifiedLabel = "<Unspecified>";
	
	// Standard gap for dividers and separators.
	//
	public final static int dividerGap = ScaleManager.getInstance().scaleInt(2);
}
