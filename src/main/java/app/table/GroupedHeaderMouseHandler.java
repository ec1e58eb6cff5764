/*
 * A header mouse handler tied to one GroupedTableHeaderUI. MouseInputHandler is an inner class, so
 * its constructor needs that UI as the enclosing instance.
 */
package app.table;

import java.awt.Component;

import javax.swing.plaf.basic.BasicTableHeaderUI;

public class GroupedHeaderMouseHandler extends BasicTableHeaderUI.MouseInputHandler {

    private Component        dispatchComponent;
    protected GroupedTableHeader header;
    final GroupedTableHeaderUI owner;

    public GroupedHeaderMouseHandler(GroupedTableHeaderUI owner, GroupedTableHeader header2){
        owner.super();
        this.owner = owner;
        this.header = header2;
    }

}
