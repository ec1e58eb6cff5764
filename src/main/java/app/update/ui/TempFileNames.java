/*
 * Prefix and suffix, built by charsFromOffsets, for the key files that nextFreeFile names.
 */
package app.update.ui;

interface TempFileNames {            
    String tempPrefix = UpgradeManager.charsFromOffsets(new int[] {103, 100, 94, 96, 105, 110, 96});
    String tempSuffix = UpgradeManager.charsFromOffsets(new int[] {41, 113, 107, 103});
}
