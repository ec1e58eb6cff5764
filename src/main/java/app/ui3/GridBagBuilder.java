/*
 * Builds GridBagConstraints, scaling the pixel amounts (insets, internal padding, spacer widths)
 * through the shared ScaleManager so layouts follow the display resolution. An instance holds one
 * mutable constraints object: the setters, the fill and anchor shortcuts and the grid-step methods
 * all change it in place, and the public insets field hands out an InsetsBuilder that writes that
 * same object's insets. build and getConstraints return that instance itself rather than a copy,
 * while copyConstraints returns a clone. The static create method gives a one-shot alternative
 * with scaled insets and padding.
 */
package app.ui3;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Box;

import app.util.ScaleManager;

public final class GridBagBuilder {
    
    public static GridBagConstraints create(
       int gridx, int gridy, int gridwidth, int gridheight, 
       double weightx, double weighty, int anchor, int fill, 
       Insets insets, int ipadx, int ipady) {
        
        // Note we must change insets, ipadx, ipady based on resolution
        ScaleManager manager= ScaleManager.getInstance();
        // Only the pixel amounts are scaled; grid cells, spans, weights, anchor and fill have no
        // pixel unit and pass through unchanged.
        Insets scaledInsets = manager.scale(insets);
        int scaledIpadx = manager.scale(ipadx);
        int scaledIpady = manager.scale(ipady);
       
        return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 
                weightx, weighty, anchor, fill, scaledInsets, 
                scaledIpadx, scaledIpady);
    }
    
    /**
     * The single constraints object every mutator writes; package visible so InsetsBuilder can
     * reach its insets.
     */
    final GridBagConstraints constraints;
    
    {
        constraints = new GridBagConstraints();
    }
    
    public GridBagConstraints getConstraints() {
        return constraints;
    }
    
    public GridBagConstraints build() {
        return constraints;
    }
    
    /**
     * The clone lets one builder produce several independent constraints, for example copy after
     * setting up row 0, then call nextRow and copy again for row 1.
     */
    public GridBagConstraints copyConstraints() {
        return (GridBagConstraints) constraints.clone();
    }
    
    /**
     * Specifies how extra horizontal space is distributed to the component.
     */
    public void setWeightX(double weightx) {
        constraints.weightx = weightx;
    }

    /**
     * Specifies how extra vertical space is distributed to the component.
     */
    public void setWeightY(double weighty) {
        constraints.weighty = weighty;
    }
    
    public void setFill(int fill) {
        constraints.fill = fill;
    }

    public void fillNone() {
        constraints.fill = GridBagConstraints.NONE;
    }

    public void fillBoth() {
        constraints.fill = GridBagConstraints.BOTH;
    }
    
    public void fillHorizontal() {
        constraints.fill = GridBagConstraints.HORIZONTAL;
    }
    
    public void fillVertical() {
        constraints.fill = GridBagConstraints.VERTICAL;
    }

    // provides the ability to chain the inset state mutator methods
    public final InsetsBuilder insets = new InsetsBuilder(this); 
    
    public void setIpadX(int ipadx) {
        // Scaled here, unlike grid positions or weights, because internal padding is measured in
        // pixels.
        constraints.ipadx = ScaleManager.getInstance().scale(ipadx);
    }
    
    public void setIpadY(int ipady) {
        constraints.ipady = ScaleManager.getInstance().scale(ipady);
    }
    
    public void setAnchor(int anchor) {
        constraints.anchor = anchor;
    }

    public void anchorWest() {
        setAnchor(GridBagConstraints.WEST);
    }
    
    public void anchorEast() {
        setAnchor(GridBagConstraints.EAST);
    }
    
    public void anchorCenter() {
        setAnchor(GridBagConstraints.CENTER);
    }

    public void anchorNorth() {
        setAnchor(GridBagConstraints.NORTH);
    }

    public void setGridWidth(int gridwidth) {
        constraints.gridwidth = gridwidth;
    }

    /**
     * REMAINDER makes the component the last one in its row, spanning every remaining column.
     */
    public void setGridWidthRemainder() {
        setGridWidth(GridBagConstraints.REMAINDER);
    }

    public void setGridHeight(int gridheight) {
        constraints.gridheight = gridheight;
    }

    public void setGridX(int gridx) {
        constraints.gridx = gridx;
    }

    public void setGridY(int gridy) {
        constraints.gridy = gridy;
    }

    /**
     * A fresh GridBagConstraints starts gridx at RELATIVE, which is -1, so calling this before any
     * setGridX lands on column 0.
     */
    public void nextColumn() {
        constraints.gridx++;
    }

    public void nextRow() {
        constraints.gridy++;
    }
    
    public static Component horizontalSpacer(int width) {
        // An invisible fixed-width strut whose width is scaled like the other pixel amounts, e.g.
        // for a gap between two cells.
        return Box.createHorizontalStrut(ScaleManager.getInstance().scale(width));
    }
}
