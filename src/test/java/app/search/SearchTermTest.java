package app.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SearchTermTest
{
    @Test
    void caseInsensitiveMatchesKeepTheSourceText()
    {
        assertEquals(Arrays.asList(new Match("Open", 0, 4), new Match("OPEN", 9, 13)),
                SearchTerm.findOccurrences("Open and OPEN", new SearchTerm("open", false)));
        assertNull(SearchTerm.findOccurrences("Open and OPEN", new SearchTerm("open", true)));
    }

    @Test
    void caseInsensitiveOffsetsHoldWhereLowerCaseIsLonger()
    {
        assertEquals(Arrays.asList(new Match("ab", 3, 5)),
                SearchTerm.findOccurrences("\u0130\u0130 ab", new SearchTerm("AB", false)));
    }
}
