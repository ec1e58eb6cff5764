/*
 * Concrete Component2 whose refresh does nothing and whose hooks all return false, so its
 * effective enabled and visible states are always false.
 */
package app.update2;

public class SimpleComponent extends Component2 {
    @Override
    protected void refresh() {
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isSelectable() {
        return false;
    }

    @Override
    protected boolean isVisible() {
        return false;
    }
}
