/*
 * Describes one installable product whose title, labels, launchers and installer hook depend on
 * the mode held by InstallerConfig, and patches macOS Info.plist files after install. Static
 * methods set that mode and a static communityMode flag before the getters are used. Each getter
 * re-reads the mode on every call, so results follow the latest switch. onInstall deletes a
 * community marker file when the flag is set, then on macOS locates the .app bundles through
 * getInstallerInfo and calls patchInfoPlist on each. patchInfoPlist rewrites version keys line by
 * line through parsePlistValue, adds a microphone usage entry when it is absent, and writes the
 * file only if something changed.
 */
package p.macbundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;

import app.shortcut.ShortcutInfo;
import app.install2.InstallerConfig;
import app.installer3.InstallationServices;
import app.product.ArchiMetricProduct;
import app.product.ProductConstants;
import app.product.InstallerHook;
import app.product.MbseProducts;
import app.product.VisualParadigmProducts;
import app.product.ProductInfo;
import app.edition2.StandardEditionHandler;
import app.product2.ProductBase;
import app.product2.ProductEditions;
import app.util.Log;
import app.util.SystemUtil;

public class VpProduct extends ProductBase {

	public static final String productId = "vp";

	/**
	 * Static, so it is shared by all instances; only onInstall reads it, to decide whether to
	 * delete resources/community.txt.
	 */
	private static boolean communityMode;

	public static void enableCommunity() {
		communityMode = true;
	}

	/**
	 * Forces the MBSE mode, which changes the title, label, launchers and the plist names used by
	 * onInstall.
	 */
	public static void initialize() {
		InstallerConfig.forceMbse();
	}

	/**
	 * Clears the community flag and forces the Ce mode, so the launcher methods pick the Ce
	 * launchers.
	 */
	public static void disableCommunity() {
		communityMode = false;
		InstallerConfig.forceCe();
	}

	/**
	 * Forces the Ve mode, to which only getLauncherEntries and getInstallerInfo react.
	 */
	public static void release() {
		InstallerConfig.forceVe();
	}

	/**
	 * Forces the Am mode; label, abbreviation, full name, launchers and the macOS plist patch all
	 * check this mode first.
	 */
	public static void refresh() {
		InstallerConfig.forceAm();
	}

	public VpProduct() {
		super(productId, "VP", "18.1", "Model Studio",
				"Model Studio", null, ProductEditions.ALL_EDITIONS, null,
				new StandardEditionHandler(false), "https://www.modelstudio.example/product/vp/editions/");
	}

	@Override
	public String getTitle() {
		// Only the MBSE mode changes the title; other modes fall back to ProductBase.
		if (InstallerConfig.isMbse()) {
			return "VP MBSE";
		}

		return super.getTitle();
	}

	@Override
	public String getLabel() {
		// Am is checked before MBSE here and in the two following methods, so Am wins if both
		// report true.
		if (InstallerConfig.isAm()) {
			return "ArchiMetric";
		}

		if (InstallerConfig.isMbse()) {
			return "Model Studio MBSE";
		}

		return super.getLabel();
	}

	@Override
	public String getAbbreviation() {
		if (InstallerConfig.isAm()) {
			return "ArchiMetric";
		}

		if (InstallerConfig.isMbse()) {
			return "Model Studio MBSE";
		}

		return super.getAbbreviation();
	}

	@Override
	public String getFullName() {
		// Both special modes build the name from the mode-specific getLabel through the override
		// below; other modes defer to ProductBase.
		if (InstallerConfig.isAm()) {
			return formatFullName(getLabel(), getVersion());
		}

		if (InstallerConfig.isMbse()) {
			return formatFullName(getLabel(), getVersion());
		}

		return super.getFullName();
	}

	@Override
	protected String formatFullName(String label, String version) {
		// For a label L and version 18.1 this yields "L 18.1".
		return label + " " + version;
	}

	@Deprecated
	@Override
	public Icon getIcon() {
		return null;
	}

	public boolean isLicenseRequired() {
		return true;
	}

	public boolean isEditable() {
		// Editable unless the install record's directory value equals exactly "Viewer"; the check
		// is case-sensitive and a null value counts as editable.
		return !("Viewer".equals(getInstallRecord().getInstallDirectory()));
	}

	public String getFileExtension() {
		return ".zvpl";
	}

	public String getInstalledFileName() {
		// Built with the platform separator, e.g. bin/vp/vpinstalled.xml on Unix-like systems.
		return "bin" + File.separator + "vp" + File.separator + "vpinstalled.xml";
	}

	@Deprecated
	public String getLegacyInstalledListPath() {
		return "bin" + File.separator + "vpuml" + File.separator + "vpumlinstalled.xml";
	}

	public String[] getConfigDirs() {
		return new String[] {"resources", "bin"};
	}

	public String[] getDataDirs() {
		return new String[] {
			"resources" + File.separator + "vp",
			"resources" + File.separator + "vpuml",
			"bin" + File.separator + "vpuml",
			"resources" + File.separator + "lz",
			"resources" + File.separator + "bpva",
			"resources" + File.separator + "ag"
		};
	}

	public ShortcutInfo[] getLauncherEntries() {
		// One entry is added for the first matching mode, checked in the order Am, Ve, Ce, MBSE,
		// then a default; the desktop file name is the launcher name plus ".desktop".
		Collection<ShortcutInfo> products = new ArrayList<>();
		if (InstallerConfig.isAm()) {
			products.add(new ShortcutInfo(getId(), ArchiMetricProduct.archiLauncherUnderscore.getLauncherName(), ArchiMetricProduct.archiLauncherUnderscore.getLauncherName() + ".desktop"));
		}
		else if(InstallerConfig.isVe()) {
			products.add(new ShortcutInfo(getId(), ProductInfo.VP_VIEWER_UNDERSCORE_LAUNCHER.getLauncherName(), ProductInfo.VP_VIEWER_UNDERSCORE_LAUNCHER.getLauncherName() + ".desktop"));
		}
		else if (InstallerConfig.isCe()) {
			products.add(new ShortcutInfo(getId(), ProductConstants.VP_UNDERSCORE_BIN.getLauncherName(), ProductConstants.VP_UNDERSCORE_BIN.getLauncherName() + ".desktop"));
		}
		else if (InstallerConfig.isMbse()) {
			products.add(new ShortcutInfo(getId(), MbseProducts.mainLauncherUnderscore.getLauncherName(), MbseProducts.mainLauncherUnderscore.getLauncherName() + ".desktop"));
		}
		else {
			products.add(new ShortcutInfo(getId(), VisualParadigmProducts.launcherUnderscore.getLauncherName(), VisualParadigmProducts.launcherUnderscore.getLauncherName() + ".desktop"));
		}
		return products.toArray(new ShortcutInfo[products.size()]);
	}

	public InstallerHook getInstallerInfo(){
		// Uses the same mode order as getLauncherEntries. Within each mode the Unix check runs
		// before the macOS check, and any other system gets the third hook. On macOS the chosen
		// hook's file name names the .app bundle that onInstall patches.
		if (InstallerConfig.isAm()) {
			if (SystemUtil.isUnix()) {
				return ArchiMetricProduct.archiLauncherUnderscore;
			}
			else if (SystemUtil.isMacOsX()) {
				return ArchiMetricProduct.archiLauncherNoVersion;
			}
			return ArchiMetricProduct.archiLauncher;
		} else if(InstallerConfig.isVe()) {
			if (SystemUtil.isUnix()) {
				return ProductInfo.VP_VIEWER_UNDERSCORE_LAUNCHER;
			}
			else if (SystemUtil.isMacOsX()) {
				return ProductInfo.VP_VIEWER_PLAIN_LAUNCHER;
			}
			return ProductInfo.VP_VIEWER_BIN_LAUNCHER;
		} else if (InstallerConfig.isCe()) {
			if (SystemUtil.isUnix()) {
				return ProductConstants.VP_UNDERSCORE_BIN;
			}
			else if (SystemUtil.isMacOsX()) {
				return ProductConstants.VP_PLAIN_BIN;
			}
			return ProductConstants.VP_CE_BIN;
		} else if (InstallerConfig.isMbse()) {
			if (SystemUtil.isUnix()) {
				return MbseProducts.mainLauncherUnderscore;
			}
			else if (SystemUtil.isMacOsX()) {
				return MbseProducts.mainLauncherPlainDot;
			}
			return MbseProducts.mainLauncher;
		}

		// No mode matched, so the default launchers apply.
		if (SystemUtil.isUnix()) {
			return VisualParadigmProducts.launcherUnderscore;
		}
		else if (SystemUtil.isMacOsX()) {
			return VisualParadigmProducts.launcherShort;
		}
		return VisualParadigmProducts.launcherMain;
	}

  /**
   * Handles the resources/community.txt file in community mode and, on macOS,
   * patches the Info.plist files of the installed application bundles.
   */
  @Override
  public void onInstall() {
    // The marker file resources/community.txt is removed only in community mode and only if it
    // exists.
    if (communityMode) {
      File resources = new File(InstallationServices.getInstance().getInstallDirectory(), "resources");
      File feature = new File(resources, "community.txt");
      if (feature.exists()) {
        InstallationServices.getInstance().delete(feature);
      }
    }
    // Patch plist
    if (SystemUtil.isMacOsX()) {
      // Any failure below is logged at debug level and swallowed, so super.onInstall still runs.
      try {
        // The main bundle sits in the install directory and is named after the macOS hook's file
        // name plus ".app".
        File appDir = new File(InstallationServices.getInstance().getInstallDirectory(),
                               getInstallerInfo().getFileName() + ".app");
        if (InstallerConfig.isAm()) { // ARCHI
          patchInfoPlist(appDir, "ArchiMetric");
          // A null name leaves the sibling update bundle's CFBundleName alone; only the version
          // keys and the microphone entry are touched.
          patchInfoPlist(new File(appDir.getParentFile(),"ArchiMetric Update.app"),null);
        } else if (InstallerConfig.isMbse()) { // MBSE
          patchInfoPlist(appDir, "Model Studio MBSE");
          patchInfoPlist(new File(appDir.getParentFile(),"Visual Paradigm MBSE Update.app"),null);
        } else { // NORMAL
          // When the main bundle is not there, the install directory may itself lie inside a
          // bundle at X.app/Contents/Resources/app; in that case the enclosing X.app is patched,
          // provided Contents/Info.plist exists.
          if (!appDir.exists()) {
            try {
              File customizationDir = InstallationServices.getInstance().getInstallDirectory().getCanonicalFile();
              if ("app".equals(customizationDir.getName()) && "Resources".equals(customizationDir.getParentFile().getName())
                && "Contents".equals(customizationDir.getParentFile().getParentFile().getName())
                && customizationDir.getParentFile().getParentFile().getParentFile().getName().endsWith(".app")) {
                File plistFile = new File(customizationDir.getParentFile().getParentFile(), "Info.plist");
                if (plistFile.exists()) { // launcher application bundle
                  patchInfoPlist(customizationDir.getParentFile().getParentFile().getParentFile(), "Model Studio");
                }
              }
            } catch(Exception e) {
              // A missing parent near the filesystem root throws here and is logged without
              // stopping the remaining patches.
              Log.debug(e);
            }
          }
          // Patched even if absent, in which case patchInfoPlist only logs a warning and returns.
          patchInfoPlist(appDir, "Model Studio");
          // The helper bundles beside the main one get a null name, so they keep their
          // CFBundleName.
          patchInfoPlist(new File(appDir.getParentFile(),"Visual Paradigm Update.app"),null);
          patchInfoPlist(new File(appDir.getParentFile(),"Visual Paradigm Product Selector.app"),null);
          patchInfoPlist(new File(appDir.getParentFile(),"Visual Paradigm Shape Editor.app"),null);
        }
      } catch(Exception e) {
        Log.debug(e);
      }
    }
    // Runs after the plist step whatever its outcome.
    super.onInstall();
  }

	/**
	 * Edits Contents/Info.plist under appDir in place; a missing file only logs a warning.
	 */
	public static void patchInfoPlist(File appDir, String newValueCFBundleName) {
		File infoPlist = new File(new File(appDir, "Contents") , "Info.plist");
		if (!infoPlist.exists()) {
			Log.warn("plist file not found for " + appDir + ", " + newValueCFBundleName);
			return;
		}
		// keys holds the keys still to be changed. An entry is removed once its value is rewritten
		// to something different, so the write below happens only if keys shrank.
		Collection<PlistKey> keys = new ArrayList<PlistKey>();
		if (newValueCFBundleName != null) {
			keys.add(PlistKey.CFBundleName);
		}
		keys.add(PlistKey.CFBundleVersion);
		keys.add(PlistKey.CFBundleShortVersionString);
		keys.add(PlistKey.CFBundleGetInfoString);
		keys.add(PlistKey.NSMicrophoneUsageDescription);
		// Five with a name given, four without; compared with keys.size() at the end to decide
		// whether to write.
		int keyCount = keys.size();

		StringBuffer sb = new StringBuffer(1024);
		try {
			Reader fr = new FileReader(infoPlist);
			try {

				// The platform line separator replaces the file's original line endings in the
				// output.
				String lineBreak = System.getProperty("line.separator");
				BufferedReader br = new BufferedReader(fr);

				// Set after a matching <key>, it means the next parsed element must be that key's
				// <string> value.
				PlistKey latestKey = null;
				int microphoneUsageContained = 0;
				PlistValue parsedValue;

				String previousLine = null;
				String currentLine = br.readLine();
				previousLine = currentLine;
				// sb receives the whole file, copied or rewritten; currentLine may hold only the
				// unprocessed rest of a line.
				while (currentLine != null) {
					// Once every key has been changed, the remaining lines are copied verbatim.
					if (keys.size() == 0) {
						sb.append(currentLine).append(lineBreak);
					} else if (latestKey == null) {
						// parsePlistValue already appended the text through the opening tag to sb,
						// so only the value and what follows are appended here.
						parsedValue = parsePlistValue(currentLine, "key", br,sb);
						if (parsedValue != null) {
							// Trimmed for matching, while the untrimmed value is written back.
							String keyStr = (parsedValue.value).trim();
							for (PlistKey key : keys) {
								if (keyStr.equals(key.toString())) {
									latestKey = key;
									break;
								}
							}
							sb.append(parsedValue.value);
							// For a line like <key>CFBundleName</key><string>X</string>, index
							// points at </key> and the next '<' after it is <string>. So </key> is
							// appended, and <string>X</string> becomes currentLine for the next
							// pass.
							int nextMarkupIndex = parsedValue.line.indexOf("<", parsedValue.index + 1);
							if (nextMarkupIndex <= -1) {
								sb.append(parsedValue.line.substring(parsedValue.index)).append(lineBreak);

							} else {
								sb.append(parsedValue.line.substring(parsedValue.index, nextMarkupIndex));
								currentLine = parsedValue.line.substring(nextMarkupIndex);
							}
						} else {
							// Lines without a <key> element, including self-closing tags, pass
							// through unchanged.
							sb.append(currentLine).append(lineBreak);
						}
					} else {
						// The value after a matched key must be a <string> element; any other
						// type, such as <true/>, aborts the whole patch through the catch below
						// and leaves the file untouched.
						parsedValue = parsePlistValue(currentLine, "string", br,sb);
						if (parsedValue == null) {
							throw new IOException("Cannot parse the file");
						}
						String newValue = null;
						switch (latestKey) {
							case CFBundleName:
								// Non-null here, because CFBundleName is added to keys only when a
								// name is given.
								newValue = newValueCFBundleName;
								break;
							case CFBundleVersion:
							case CFBundleShortVersionString:
							case CFBundleGetInfoString:
								// All three version keys get the same literal 18.1.
								newValue = "18.1";
								break;
							case NSMicrophoneUsageDescription:
								// Kept as is, so this key is never removed in this branch; the
								// flag only suppresses the insertion after the loop.
								newValue = parsedValue.value;
								microphoneUsageContained = 1;
								break;
							default:
								Log.warn("Missing to handle info.plist's property: " + latestKey);
								return;
						}
						sb.append(newValue);
						// The rest of the line from the closing tag on is kept, including any text
						// that follows it on the same line.
						sb.append(parsedValue.line.substring(parsedValue.index)).append(lineBreak);
						// Unchanged values stay in keys, so the file is rewritten only if some
						// value differs.
						if (!newValue.equals(parsedValue.value)) {
							Log.debug(">>> plist changed a property: " + latestKey + " = " + parsedValue.value + " -> " + newValue);
							keys.remove(latestKey);
						}
						latestKey = null;
					}

					// Equality also holds after a multi-line value, since parsePlistValue advanced
					// br itself and currentLine was never reassigned.
					if(previousLine.equals(currentLine)) {
						// The line was fully consumed; a remainder left in currentLine is processed first.
						currentLine = br.readLine();
					}
					previousLine = currentLine;
				}

				// Without the key, the entry is inserted before the last </dict>. Each insert at
				// the same index pushes earlier text right, so the four calls run in reverse and
				// yield key, line break, string, line break, </dict>. A file without </dict> gives
				// index -1, so the insert throws and the catch skips the write.
				if (microphoneUsageContained == 0) {
					int index = sb.lastIndexOf("</dict>");
					sb.insert(index, lineBreak);
					sb.insert(index, "<string>This app requires microphone access to record your voices.</string>");
					sb.insert(index, lineBreak);
					sb.insert(index, "<key>" + PlistKey.NSMicrophoneUsageDescription.toString() + "</key>");
					// Shrinks keys so the size check below triggers the write.
					keys.remove(PlistKey.NSMicrophoneUsageDescription);
				}
			} finally {
				fr.close();
			}
		} catch (Exception e) {
			// On any read or parse failure the error is logged and nothing is written.
			Log.debug(e);
			return;
		}
		// Example: with a name given keyCount is 5; if only CFBundleVersion changed, keys.size()
		// is 4 and the rewritten text is written.
		if (keyCount > keys.size()) {
			try {
				// getBytes uses the platform default charset, as FileReader did when reading.
				InstallationServices.getInstance().writeBytes(sb.toString().getBytes(), infoPlist);
			} catch (Exception e) {
				Log.debug(e);
			}
		}
		return;
	}

	/**
	 * Finds the first <type> or <type ...> opening tag in line. It returns the tag's text content,
	 * the line holding the closing tag and the position of its "</". It returns null, before
	 * touching sb, when there is no such tag or the tag is self-closing.
	 */
	private static PlistValue parsePlistValue(String line, String type, BufferedReader br, StringBuffer sb) throws IOException {
		int index = line.indexOf("<" + type + ">");
		if (index <= -1) {
			index = line.indexOf("<" + type + " ");
		}
		if (index <= -1) {
			return null;
		}
		index = line.indexOf(">", index);
		if (index <= -1) {
			return null;
		}
		// A tag ending in "/>", such as <string/>, has no content.
		if (line.charAt(index - 1) == '/') {
			return null;
		}
		// The line's text up to and including the opening tag's '>' goes to sb here; callers
		// append the rest.
		sb.append(line.substring(0, index + 1));
		// For content closed on the same line, endIndex is the first "</" after the tag.
		int endIndex = line.indexOf("</", index);
		if (endIndex > -1) {
			return new PlistValue(line.substring(index + 1, endIndex), line, endIndex);
		}

		String lineBreak = System.getProperty("line.separator");
		StringBuffer buffer = new StringBuffer(256);
		// Multi-line content: lines are joined with the platform separator until a line containing
		// "</", which becomes the returned line.
		buffer.append(line.substring(index + 1));
		buffer.append(lineBreak);
		line = br.readLine();
		while (line != null) {
			endIndex = line.indexOf("</");
			if (endIndex > -1) {
				buffer.append(line.substring(0, endIndex));
				return new PlistValue(buffer.toString(), line, endIndex);
			}
			buffer.append(line);
			buffer.append(lineBreak);
			line = br.readLine();
		}

		// Reached when the file ends inside an open element.
		throw new IOException("Cannot parse the file");
	}

}
