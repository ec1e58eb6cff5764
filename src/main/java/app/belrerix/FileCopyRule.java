package app.belrerix;

/**
 * A rule for copying a file from a source to a target location.
 */
public class FileCopyRule
{
    private final String source;
    private final String target;

    /**
     * Both values are stored as given; the loader passes an empty string when an attribute is
     * missing.
     */
    public FileCopyRule(String source, String target)
    {
        this.source = source;
        this.target = target;
    }

    /**
     * Return the location of the file to copy.
     */
    public String getSource() {
        return source;
    }

    /**
     * Return the destination location.
     */
    public String getTarget() {
        return target;
    }
}
