package app.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable representation of the user's current search query.
 * <p>
 * A term always contains the text and casing preferences entered by the user. Its {@link #findOccurrences(String,
 * SearchTerm)} helper walks a piece of content and locates every non-overlapping match, returning
 * {@link Match} instances for each hit. Search nodes rely on that helper to build their
 * {@link Occurrence} instances, keeping the logic for query evaluation centralized.
 * </p>
 */
public final class SearchTerm
{
    ///////////////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    ///////////////////////////////////////////////////////////////////////////

    /**
     * the term text
     */
    private final String text;

    /**
     * whether the term is case sensitive
     */
    private final boolean caseSensitive;

    ///////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Create a new {@link SearchTerm} using the specified information.
     *
     * @param text          the text of the term
     * @param caseSensitive whether the term is case sensitive
     */
    public SearchTerm(String text, boolean caseSensitive)
    {
        // The text must be non-null by the time the term is searched, because findOccurrences
        // reads its length.
        this.text = text;
        this.caseSensitive = caseSensitive;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the term text.
     *
     * @return the text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Return whether the term is case sensitive.
     *
     * @return whether the term is case sensitive
     */
    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }

    /**
     * Find occurrences of {@code term} within {@code source} text.
     * <p>
     * This helper is used internally by {@link SearchNode} implementations to compute {@link
     * Occurrence} objects without duplicating substring-matching logic. When the term is
     * case-insensitive, comparisons are performed after normalizing both sides to lower-case.
     * </p>
     *
     * @param source the source string to inspect (nullable)
     * @param term   the search term describing the query (nonnull)
     *
     * @return a list containing each match, or {@code null} if no matches occurred
     */
    public static List<Match> findOccurrences(String source, SearchTerm term)
    {
        List<Match> result = new ArrayList<>();
        if (source != null) {
            // Match text comes from the unmodified source, so it keeps its real case, while
            // offsets come from the lower-cased copy. This works only because per-character
            // lowering keeps every offset. String.toLowerCase can change the length for some
            // characters.
            String originalSource = source;
            String needle = term.getText();
            if (!term.isCaseSensitive()) {
                // Normalize both sides for case-insensitive lookups.
                source = toLowerCasePerChar(source);
                needle = toLowerCasePerChar(needle);
            }
            int sourceLength = source.length();
            int searchLength = needle.length();
            // An empty needle would never advance the search index.
            int matchIndex = searchLength > 0 ? source.indexOf(needle) : -1;
            while (matchIndex >= 0) {
                int start = matchIndex;
                int end = matchIndex + searchLength;
                Match match = new Match(originalSource.substring(start, end), start, end);
                if (!result.contains(match)) {
                    result.add(match);
                }
                // The search resumes after the whole match, so matches never overlap. "aa" in
                // "aaaa" gives 0..2 and 2..4, not 1..3.
                int nextSearchIndex = matchIndex + searchLength;
                // The search stops once no characters remain after the match.
                if (nextSearchIndex >= sourceLength) {
                    break;
                }
                matchIndex = source.indexOf(needle, nextSearchIndex);
            }
        }
        // Returns null both for a null source and when nothing matched.
        return !result.isEmpty() ? result : null;
    }

    /**
     * Lower-case each character on its own so that the result keeps the length and offsets of the input.
     *
     * @param value the string to convert (nonnull)
     *
     * @return the lower-cased string, of the same length as {@code value}
     */
    private static String toLowerCasePerChar(String value)
    {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Character.toLowerCase(char) maps one char to exactly one char.
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }
}
