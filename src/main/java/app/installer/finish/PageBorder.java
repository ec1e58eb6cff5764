package app.installer.finish;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * The line framing the page area of the installer wizard.
 */
public class PageBorder extends LineBorder {

	public PageBorder() {
		super(Color.GRAY);
	}
}
