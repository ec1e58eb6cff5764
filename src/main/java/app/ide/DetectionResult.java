package app.ide;

public class DetectionResult {
    public final boolean supported;
    @Deprecated
    private final String version;

    public DetectionResult(boolean supported) {
        this.supported = supported;
        version = null;
    }

    public DetectionResult(boolean supported, String version) {
        this.supported = supported;
        this.version = version;
    }
}
