/*
 * Collects process output lines and error lines into two text buffers, putting newlines between
 * lines when useNewlines is set.
 */
package app.process;

public class LineCollector implements LineSink {

    private StringBuffer mainText;
    /**
     * Stays null until the first error line arrives, which is how hasError tells whether any came.
     */
    private StringBuffer errorText;
    private boolean useNewlines;

    public LineCollector() {
        this(true);
    }

    public LineCollector(boolean useNewlines) {
        this.useNewlines = useNewlines;
        mainText = new StringBuffer();
    }

    public void writeOutput(String line) {
        // A separator is added only once text exists, so an empty first line leaves no leading
        // newline: writeOutput("") then writeOutput("a") gives "a".
        if (mainText.length() > 0 && this.useNewlines) {
            mainText.append("\n");
        }
        mainText.append(line);
    }

    public void writeError(String line) {
        if (errorText == null) {
            errorText = new StringBuffer();
        } else if (useNewlines) {
            errorText.append("\n");
        }
        errorText.append(line);
    }

    public String getOutput() {
        return mainText.toString();
    }

    public boolean hasError() {
        return errorText != null;
    }

    public String getErrorOutput() {
        return errorText != null ? errorText.toString() : null;
    }

    public boolean isUseNewlines() {
        return useNewlines;
    }

    public void setUseNewlines(boolean useNewlines) {
        this.useNewlines = useNewlines;
    }

    public void reset() {
        mainText = new StringBuffer();
        errorText = null;
    }
}
