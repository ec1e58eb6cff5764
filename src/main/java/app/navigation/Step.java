/*
 * Contract for one step driven by a StepController, which attaches each step and calls start2 when
 * that step becomes active.
 */
package app.navigation;

public interface Step
{
    void attach(StepController controller);

    void start2();
    
    void stop();

    boolean accepts(Step possibleNext);
    
    void pause();

    void resume();
    
    void replace(Step oldStep, Step newStep);

}
