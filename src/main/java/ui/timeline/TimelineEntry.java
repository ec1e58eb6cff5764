package ui.timeline;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A class that represents a single tick mark
 */
public class TimelineEntry {
    private int number;
    private Date time;

    /**
     * Creates an instance with number -1 and no time set
     */
    public TimelineEntry() {
        this(-1, null);
    }

    /**
     * Construct a timeline tick with a number and time
     *
     * @param num number of the tick
     * @param t   time of the tick
     */
    public TimelineEntry(int num, Date t) {
        number = num;
        time = t;
    }

    /**
     * Sets the number for the tick
     *
     * @param num number for the tick
     */
    public void setNumber(int num) {
        number = num;
    }

    /**
     * Sets the time for the tick
     *
     * @param t time for the tick
     */
    public void setTime(Date t) {
        time = t;
    }

    /**
     * Gets the number for the tick
     *
     * @return Value for the tick
     */
    public int getNumber() {
        return number;
    }

    /**
     * Gets the time for the tick
     *
     * @return time for the tick
     */
    public Date getTime() {
        return time;
    }

    /**
     * Returns a String representation of the tick as "classname[Number=number, Time=time]".
     *
     * @return A String representing the tick
     */
    @Override
    public String toString() {
        SimpleDateFormat dtformat=new SimpleDateFormat("d MMM yyyy HH:mm:ss");
        // A null time prints as "null" instead of being passed to the formatter.
        String contents="Number="+getNumber()+", Time="+(getTime()==null ? "null" : dtformat.format(getTime()));
        // getClass() reports the runtime class, so subclasses print their own name.
        return getClass().getName()+"["+contents+"]";
    }
}
