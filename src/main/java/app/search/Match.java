package app.search;

import java.util.Objects;

/**
 * A piece of text found by {@link SearchTerm#findOccurrences(String, SearchTerm)}, with its
 * start and end offsets in the searched text.
 */
public class Match
{
    private final String text;
    private final int start;
    private final int end;

    /**
     * Create a new {@link Match}.
     *
     * @param text the matched text
     * @param start the start offset
     * @param end the end offset
     */
    public Match(String text, int start, int end)
    {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    /**
     * Return the matched text.
     *
     * @return the text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Return the start offset.
     *
     * @return the start offset
     */
    public int getStart()
    {
        return start;
    }

    /**
     * Return the end offset.
     *
     * @return the end offset
     */
    public int getEnd()
    {
        return end;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Match)) {
            return false;
        }
        Match other = (Match) obj;
        return start == other.start && end == other.end && Objects.equals(text, other.text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(text, start, end);
    }
}
