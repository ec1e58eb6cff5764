package app.ui3;

import javax.swing.text.NavigationFilter;
import javax.swing.text.Position;

/**
 * A no-op {@link javax.swing.text.NavigationFilter} for a {@link StyledText} that
 * keeps the caret from ever moving.
 * <p>
 * Both {@code setDot} and {@code moveDot} override the base-class implementations and
 * do nothing, so any attempt to reposition or move the caret is silently discarded.
 */
class NoNavigationFilter extends NavigationFilter {
	final StyledText owner;

	NoNavigationFilter(StyledText owner) {
		this.owner = owner;
	}

	/**
	 * Not calling the bypass's setDot drops the request. The base class would forward it.
	 */
	@Override
	public void setDot(FilterBypass unused1, int unused2, Position.Bias unused3) {
		// By doing nothing, we've established that the caret will never move and never appear.
	}

	/**
	 * Not calling the bypass's moveDot drops the request.
	 */
	@Override
	public void moveDot(FilterBypass unused1, int unused2, Position.Bias unused3) {
		// By doing nothing, we've established that the caret will never move and never appear.
	}
}
