package app.ide;

import java.io.File;

public class UniquePath {
    public static String resolveUniquePath(File containingDir, String productName) {
        File proposedDir = new File(containingDir, productName);
        int count = 2;
        while (proposedDir.exists()) {
            proposedDir = new File(containingDir, productName + (count++));
        }
        return proposedDir.getAbsolutePath();
    }
}
