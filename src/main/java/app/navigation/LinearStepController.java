/*
 * Moves the active step of a StepController forward or back by one position in its fixed step
 * array. A move happens only when the request comes from the step that is currently active, so a
 * request from any other step is ignored. Each move locks the controller, so reading the current
 * step and activating its neighbour happen as one action, and a move past either end is only
 * logged.
 */
package app.navigation;

import app.util.Log;

public class LinearStepController extends StepController
{
    public LinearStepController(Step[] steps)
    {
        super(steps);
    }

    @Override
    public void next(Step requestStep)
    {
        synchronized (this)
        {
            Step current = getCurrent();

            // The check uses identity. A call from a step that has already been left does nothing.
            if (requestStep == current)
            {
                int pos = indexOf(current);
                int max = getCount();
                // With 4 steps, position 3 is the last one, and 3 < 4 - 1 fails, so nothing
                // changes. A current step that is not in the array gives -1 and also fails.
                if (pos >= 0 && pos < max - 1)
                {
                    activate(stepAt(pos + 1));
                }
                else
                {
                    Log.info("Can't to next progress, index out of bounds: INDEX: " + pos + ", COUNT: " + max);
                }
            }
        }
    }

    @Override
    public void previous(Step requestStep)
    {
        synchronized (this)
        {
            Step current = getCurrent();

            if (requestStep == current)
            {
                int pos = indexOf(current);
                int max = getCount();
                // Position 0 is the first step and has no previous step, so the position must be
                // at least 1.
                if (pos > 0 && pos < max)
                {
                    activate(stepAt(pos - 1));
                }
                else
                {
                    Log.info("Can't to previous progress, index out of bounds: INDEX: " + pos + ", COUNT: " + max);
                }
            }
        }
    }
}
