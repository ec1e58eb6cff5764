package app.dialog2;

/**
 * Decides how buttons in an option dialog get their sizes.
 */
public enum ButtonLayout {
	/** 统一按钮最大尺寸 */
	byMax,
	/** 已设置的尺寸统一或默认 */
	byCommon
}
