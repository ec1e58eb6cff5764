/*
 * Public class with no state and only an empty public constructor.
 */
package app.update;

public class EmptyHolder {
    public EmptyHolder() {
        
    }
}
