/*
 * Base step that keeps the controller passed to attach for subclasses, available through
 * getContext. It accepts every step and does nothing on replace, pause or resume until a subclass
 * overrides them.
 */
package app.task;

import app.navigation.Step;
import app.navigation.StepController;

public abstract class AbstractTask
    implements Step
{
    private StepController context;
    
    public void attach (StepController controller) {
        context = controller;
    }
    
    /**
     * Returns null until attach has been called.
     */
    protected StepController getContext () {
        return context;
    }
    
    public boolean accepts (Step step) {
        return true;
    }
    
    public void replace (Step step, Step newStep) {
        // default implementations does nothing.
    }
    
    public void pause () {
        // default implementation does nothing.
    }
    
    public void resume () {
        // default implementation does nothing.
    }
}
