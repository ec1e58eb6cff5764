// Stand-in for outside code (the uiwidgets HTML text pane library) that no registry serves: only the members this suite uses.
package uiwidgets.htmltextpane;

/** Escapes text for HTML and turns HTML character entities back into text. */
public class HTMLUtil {
    /** Escapes {@code &}, {@code <} and {@code >}, and the double quote too when {@code escapeQuotes} is set. */
    public static String escapeHTML(String text, boolean escapeQuotes) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"':
                sb.append(escapeQuotes ? "&quot;" : "\"");
                break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Replaces the entities from index {@code from} on: {@code &amp; &lt; &gt; &quot; &apos; &nbsp;}
     * and numeric ones ({@code &#60;}, {@code &#x3C;}); an unknown or unterminated entity is kept as it is.
     */
    public static String unescapeHTML(String text, int from) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        sb.append(text, 0, from);
        int i = from;
        while (i < text.length()) {
            char c = text.charAt(i);
            int semi = c == '&' ? text.indexOf(';', i) : -1;
            String replacement = semi > i ? entity(text.substring(i + 1, semi)) : null;
            if (replacement != null) {
                sb.append(replacement);
                i = semi + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static String entity(String name) {
        if (name.equals("amp")) return "&";
        if (name.equals("lt")) return "<";
        if (name.equals("gt")) return ">";
        if (name.equals("quot")) return "\"";
        if (name.equals("apos")) return "'";
        if (name.equals("nbsp")) return "\u00a0";
        if (name.startsWith("#")) {
            try {
                boolean hex = name.startsWith("#x") || name.startsWith("#X");
                int code = Integer.parseInt(name.substring(hex ? 2 : 1), hex ? 16 : 10);
                return new String(Character.toChars(code));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}
