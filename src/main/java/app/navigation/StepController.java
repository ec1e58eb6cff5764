/*
 * Holds a fixed array of steps and the one that is active, and leaves the next and previous moves
 * to subclasses. Every step is attached at construction, start activates index 0, and activate
 * both records a step and starts it, so getCurrent names the step most recently started. Positions
 * are found by identity, and pause and resume go to every step in array order.
 */
package app.navigation;

public abstract class StepController
{
    private Step[] steps;
    private Step current;

    public StepController(Step[] allSteps)
    {
        steps = allSteps;

        for (int i = allSteps.length - 1; i >= 0; i--)
        {
            allSteps[i].attach(this);
        }
    }

    public void start()
    {
        // Requires at least one step. current is set before start2, so getCurrent already returns
        // this step while it starts.
        current = steps[0];
        steps[0].start2();
    }

    public void pauseAll()
    {
        for (Step step : steps)
        {
            step.pause();
        }
    }

    public void resumeAll()
    {
        for (Step step : steps)
        {
            step.resume();
        }
    }

    protected final void activate(Step _current)
    {
        // The field is assigned before start2, so the step can see itself as current while it
        // starts.
        current = _current;
        current.start2();
    }

    public abstract void next(Step fromStep);

    public abstract void previous(Step fromStep);

    public final Step getCurrent()
    {
        return current;
    }

    public final Step getNext()
    {
        // Requires a current step that is in the array and is not the last one.
        return steps[indexOf(getCurrent()) + 1];
    }

    public final Step getPrevious()
    {
        int index = indexOf(getCurrent());

        // The first step has no previous step, so this returns null rather than indexing -1.
        if(index == 0)
        {
            return null;
        }
        
        return steps[indexOf(getCurrent()) - 1];
    }

    protected final Step stepAt(int pos)
    {
        return steps[pos];
    }

    protected final Step[] getSteps()
    {
        return steps;
    }

    protected final int indexOf(Step step)
    {
        Step [] steps = getSteps();
        
        int len = steps == null ? 0 : steps.length;
        
        for (int i = 0; i < len; i++)
        {
            // Steps are compared with ==, so an equal but distinct object is not found and gives
            // -1.
            if(steps[i] == step)
            {
                return i;
            }
        }
        
        return -1;
    }

    protected final int getCount()
    {
        return steps == null ? 0 : steps.length;
    }
}
