package app.ui3;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Utility class providing numeric parsing helpers built around
 * {@link NumberFormat} and {@link ParsePosition}.
 * <p>
 * The parsing methods — {@code parseNumber(String)}, {@code parseFloat(String)},
 * {@code parseDouble(String)}, and {@code parseLong(String)} — all delegate to
 * {@link NumberFormat#getNumberInstance()} and then inspect the resulting
 * {@link ParsePosition} to verify that the entire string was consumed and no
 * error index was set. If any of these conditions fail, a {@link ParseException} is
 * thrown with the erroneous input and the error position.
 * <p>
 * {@code max(int, int)} is a trivial maximum function provided for convenience and
 * returns the larger of its two arguments.
 * <p>
 * All members are static.
 */
public class NumberParser {
	public static float parseFloat(String str) throws ParseException {
		// Converting to float can lose precision.
		return parseNumber(str).floatValue();
	}

	private static Number parseNumber(String str) throws ParseException {
		ParsePosition pos = new ParsePosition(0);
		// Uses the default locale, so grouping and decimal separators follow it.
		NumberFormat fmt = NumberFormat.getNumberInstance();
		Number result = fmt.parse(str, pos);
		// Input such as "12abc" stops at index 2, not 5, and is rejected. An empty string yields
		// null and is rejected.
		if ((result == null) || (pos.getIndex() != str.length()) || (pos.getErrorIndex() != -1)) {
			// When only trailing text is left over, the error index is still -1, so the exception
			// offset is -1.
			throw new ParseException(str, pos.getErrorIndex());
		}
		return result;
	}

	public static double parseDouble(String str) throws ParseException {
		return parseNumber(str).doubleValue();
	}

	public static long parseLong(String str) throws ParseException {
		// longValue truncates fractions, so "2.7" gives 2.
		return parseNumber(str).longValue();
	}

	public static int max(int lhs, int rhs) {
		return (lhs >= rhs) ? lhs : rhs;
	}

}
