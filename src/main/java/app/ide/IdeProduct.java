package app.ide;

import java.io.File;

public interface IdeProduct {
    public String getDisplayName();

    public String getShortName();

    public boolean isInstalled(File file);

    public String getSupportedVersions();

    public DetectionResult detectVersion(File file);

    public String getDefaultPath();

    public String findInstallPath();
}
