/*
 * Extends GridBagConstraints with chainable setters, so one object can be adjusted between adds to
 * a GridBagLayout container; the layout keeps its own clone of the constraints on each add, so
 * later changes do not move components already placed. create() starts at cell 0,0, one cell in
 * size, anchored west, with no fill, zero insets and no padding. nextColumn and nextRow walk the
 * grid, and copy() branches off an independent builder.
 */
package ui.layout;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import app.util.ScaleManager;

public class GridBagBuilder extends GridBagConstraints {

	public GridBagBuilder() {
	}
	
    public GridBagBuilder(
            int gridx, int gridy, int gridwidth, int gridheight,
            double weightx, double weighty,
            int anchor, int fill, Insets insets, int ipadx, int ipady) {
        super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
    }
    
    /**
     * Copies every field and gives the copy its own Insets, because setInsets changes the Insets
     * object in place and would otherwise change the source as well.
     */
    public GridBagBuilder(GridBagConstraints gc) {
        super(
                gc.gridx,
                gc.gridy,
                gc.gridwidth,
                gc.gridheight,
                gc.weightx,
                gc.weighty,
                gc.anchor,
                gc.fill,
                copyInsets(gc.insets),
                gc.ipadx,
                gc.ipady
        );
    }
	
    public static GridBagBuilder create() {
        // A fresh Insets on each call keeps setInsets on one builder from touching another.
        return new GridBagBuilder(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
    }
    
    private static Insets copyInsets(Insets insets) {
        return new Insets(insets.top, insets.left, insets.bottom, insets.right);
    }
    
	/** Increases the grid index for the next component added with this GridBagConstraints */
	public GridBagBuilder nextColumn() {
		gridx++;
		return this;
	}
	
	public GridBagBuilder nextRow() {
		// Starts the next row at column 0; gridwidth, fill, weights and insets carry over
		// unchanged.
		gridx = 0;
		gridy++;
		return this;
	}
    
    public GridBagBuilder fillHorizontal() {
        fill = HORIZONTAL;
        return this;
    }
    
    public GridBagBuilder fillVertical() {
        fill = VERTICAL;
        return this;
    }
    
    public GridBagBuilder fillNone() {
        fill = NONE;
        return this;
    }
    
    public GridBagBuilder fillBoth() {
        fill = BOTH;
        return this;
    }
    
    public GridBagBuilder setGridWidth(int gridwidth) {
        this.gridwidth = gridwidth;
        return this;
    }
    
    public GridBagBuilder setGridHeight(int gridheight) {
        this.gridheight = gridheight;
        return this;
    }
    
    public GridBagBuilder setWeightX(double weightx) {
        this.weightx = weightx;
        return this;
    }
    
    public GridBagBuilder setWeightY(double weighty) {
        this.weighty = weighty;
        return this;
    }
    
    /** One of GridBagConstraints.NORTHWEST, etc. */
    public GridBagBuilder setAnchor(int anchor) {
        this.anchor = anchor;
        return this;
    }
    
    public GridBagBuilder setIpadY(int ipady) {
        this.ipady = ipady;
        return this;
    }
    
    public GridBagBuilder setIpadX(int ipadx) {
        this.ipadx = ipadx;
        return this;
    }

    /**
     * Writes into the existing Insets object rather than replacing it.
     */
    public GridBagBuilder setInsets(int top, int left, int bottom, int right) {
        this.insets.top = top;
        this.insets.left = left;
        this.insets.bottom = bottom;
        this.insets.right = right;
        return this;
    }
    
    public GridBagBuilder copy() {
        return new GridBagBuilder(this);
    }
    
    /** Expects the insets at 100% scale. The computed scaling will be applied */
    public GridBagBuilder setScaledInsets(int top, int left, int bottom, int right) {
        ScaleManager scaler = ScaleManager.getInstance();
        // Without scaling the values pass through as given; with scaling, each side goes through
        // scaleInt separately.
        if(scaler.isScaling()) {
            top = scaler.scaleInt(top);
            left = scaler.scaleInt(left);
            bottom = scaler.scaleInt(bottom);
            right = scaler.scaleInt(right);
        }
        return setInsets(top, left, bottom, right);
    }
    
}
