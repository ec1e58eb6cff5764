/*
 * Finds license key files in a directory, reads each one under three file formats, and applies the
 * results to installer products by choosing editions and recording which file licensed each
 * product. findLicenseFiles picks candidates by file name. applyLicenses wraps each file in a
 * ProductLicenseFile and matches its entries against every product. readLicenseEntries merges the
 * two-column rows from the binary, zipped and floating readers. importLicenseFile copies license
 * entries from a binary key file into a repository, guarded by the static importedPaths collection
 * shared by all calls. normalizeProductName and parseDormeVik turn license product names into a
 * consolidated name, a test id and an edition, and the suite methods delegate version mapping to
 * one shared table.
 */
package app.license;

import app.installer3.InstallationServices;
import app.product2.Product;
import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;
import app.zip.ArchiveEntry;
import app.zip.ZipArchive;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Has only static members; the private constructor keeps it from being instantiated.
 */
public class LicenseKeyFiles  {
  private final static String licenseKeyName = "LicenseKey";
  private final static String valueKey = "value";
  private final static String productNameKey = "ProductName";
  private final static String productVersionKey = "ProductVersion";
  /**
   * Holds the canonical paths importLicenseFile has already processed. The shown code never clears
   * it, so a path that was recorded is skipped on every later call, whether or not its import
   * succeeded.
   */
  private final static Collection importedPaths = new ArrayList();

  private LicenseKeyFiles() {
  }

  /**
   * Matches every entry of every readable license file against every product. The first matching
   * entry marks the product activated and sets its install record directory to that file. Unless
   * the product's name is in activatedSuites, that entry's value also becomes the selected
   * edition. Later matches for the same product can only adjust the edition, as traced below. A
   * null or empty licenseFiles array returns at once, and a null products array leaves every
   * product loop empty.
   */
  public static void applyLicenses(Product products[], File[] licenseFiles) {
    if (licenseFiles == null ||
        licenseFiles.length == 0)
      return;

    // A null products array counts as zero, so the innermost loop never runs.
    int productsLength = products == null ? 0 : products.length;
    ProductLicenseFile pluginsLicenseFile;

    Collection tmpPluginsLicenseFile = new ArrayList();

    for (int i = 0; i < licenseFiles.length; i++) {
      // Files whose ProductLicenseFile has null entries are dropped here, so only files that
      // parsed to something take part in matching.
      pluginsLicenseFile = new ProductLicenseFile(licenseFiles[i]);
      if (pluginsLicenseFile.entries != null)
        tmpPluginsLicenseFile.add(pluginsLicenseFile);
    }

    // plugins is null rather than empty when no file had entries; pluginsLength below turns that
    // into zero iterations.
    ProductLicenseFile[] plugins = tmpPluginsLicenseFile.size() > 0 ?
                                   (ProductLicenseFile[]) tmpPluginsLicenseFile.
                                   toArray(
        new ProductLicenseFile[tmpPluginsLicenseFile.size()]) : null;

    int pluginsLength = plugins == null ? 0 : plugins.length;
    ProductLicenseFile pluginLicenseFile;
    LicenseEntry[] entries;
    int entriesLength;
    Product product;

    // Records which products have already taken a first matching entry, so that any later match
    // for them goes to the else branch instead.
    Collection activatedProducts = new ArrayList();
    // products whose licensed version is not taken from the license entry
    Collection activatedSuites = new HashSet();

    // For a product whose getName equals one of these names, no match changes the selected
    // edition. Its first match still sets the install record directory.
    activatedSuites.add("DB-VA");
    activatedSuites.add("DBVA-EC");
    activatedSuites.add("DBVA-VS");
    activatedSuites.add("DBVA-IJ");
    activatedSuites.add("DBVA-NB");

    String[] currentInstalledSuiteVersions;
    int currentInstalledSuiteVersionLength;

    // Entries are applied in file order, then entry order within a file. Which entry counts as
    // first for a product therefore depends on the order of the licenseFiles array.
    for (int i = 0; i < pluginsLength; i++) {
      pluginLicenseFile = plugins[i];
      entries = pluginLicenseFile.entries;
      entriesLength = entries == null ? 0 : entries.length;

      for (int j = 0; j < entriesLength; j++) {
        LicenseEntry thisEntry = entries[j];

        for (int k = 0; k < productsLength; k++) {
          product = products[k];
          if (thisEntry.matches(product)) {
            if (!activatedProducts.contains(product)) {
              activatedProducts.add(product);

              // The first match takes the entry value directly, without checking it against
              // getEditions as later matches do.
              if (!activatedSuites.contains(product.getName()))
                product.setSelectedEdition(thisEntry.value);

              // Only the first match for a product reaches this line, so the recorded directory is
              // always the file that supplied that first entry.
              product.getInstallRecord().setDirectory(pluginLicenseFile.file,
                                               true);
            } else {
              // For a later match, the editions array is scanned in order and stops at the first
              // of two hits. If the entry value is hit, it is selected. If the install record's
              // current edition is hit, the scan ends with no change. With editions {A, B, C} and
              // record edition B, an entry value of A is selected, while C is not, because the
              // scan stops at B first. A null editions array skips the scan.
              if (!activatedSuites.contains(product.getName())) {
                currentInstalledSuiteVersions = product.getEditions();
                currentInstalledSuiteVersionLength =
                    currentInstalledSuiteVersions == null ? 0 : currentInstalledSuiteVersions.length;

                for (int l = 0; l < currentInstalledSuiteVersionLength; l++) {
                  String tmpCurrentInstalledSuiteVersion = currentInstalledSuiteVersions[l];

                  // thisEntry.value is dereferenced here, so an entry that reaches this branch
                  // must carry a non-null value or this line throws.
                  if (thisEntry.value.equals(tmpCurrentInstalledSuiteVersion)) {
                    product.setSelectedEdition(thisEntry.value);

                    break;
                  } else {
                    if (tmpCurrentInstalledSuiteVersion.equals(product.getInstallRecord().
                        getEdition())) {
                      break;
                    }
                  }
                }

              }
            }
          }
        }
      }
    }

  }

  /**
   * Lists only the direct children of dir, without descending into subdirectories. It keeps names
   * that end with the key-file suffix or equal the floating license name exactly; both tests are
   * case-sensitive. When nothing matches it returns null rather than an empty array, which
   * applyLicenses treats the same as an empty list.
   */
  public static File[] findLicenseFiles(File dir) {
    if (dir == null) {
      // A null dir means the process working directory.
      dir = new File(".");
    }

    // listFiles returns null when dir is not a readable directory, and the length check treats
    // that as no files.
    File[] files = dir.listFiles();
    int filesLength = files == null ? 0 : files.length;

    Collection licenseFiles = new ArrayList();
    File file;
    for (int i = 0; i < filesLength; i++) {
      file = files[i];
      if (file.getName().endsWith(".zvpl") ||
          "floatinglicense.keys".equals(file.getName()))
        licenseFiles.add(file);
    }

    if (licenseFiles.size() > 0) {
      File[] tmpLicenseFiles = new File[licenseFiles.size()];
      licenseFiles.toArray(tmpLicenseFiles);
      return tmpLicenseFiles;
    } else
      return null;
  }

  /**
   * Tries every file under all three formats and concatenates the results in the order binary,
   * zipped, floating, so one file may contribute rows from more than one reader. Each row is a
   * two-element array holding a key and a version; the zipped and floating readers leave the
   * version null. When no reader produced a row, it returns null and logs at debug level.
   */
  static String[][] readLicenseEntries(File licenseKeyFile) {
    String[][][] source = {
      readBinaryLicense(licenseKeyFile),
      readZippedLicense(licenseKeyFile),
      readFloatingLicense(licenseKeyFile)
      };
    int length = source.length;
    int entrySize = 0;
    for (int i = 0; i < length; i++) {
      // Totals the rows so the result can be allocated once. For example, binary with 2 rows,
      // zipped null and floating with 1 row gives entrySize 3.
      entrySize += (source[i] == null ? 0 : source[i].length);
    }

    if (entrySize == 0)
      Log.debug("Not a license key file: " +
                         licenseKeyFile.getAbsolutePath());

    String[][] destination = null;

    if (entrySize > 0) {
      int destIndex = 0;
      // The rows allocated here are only placeholders. The loop below replaces each slot with the
      // reader's own row array, so the result shares row arrays with the readers' output.
      destination = new String[entrySize][2];
      for (int i = 0; i < length; i++) {
        // Null pieces count as zero and are skipped, so destIndex finishes exactly at entrySize.
        int piecelen = (source[i] == null ? 0 : source[i].length);
        if (piecelen <= 0)
          continue;

        for (int j = 0; j < piecelen; j++) {
          destination[destIndex++] = source[i][j];
        }
      }
    }

    return destination;
  }

  /**
   * Reads the file as a two-byte header followed by an archive, and parses every non-directory
   * entry into LicenseRecord objects. Per key, the first record seen is kept until a later one
   * reports isNewerThan over it. Returns one row per distinct key, holding the key and the kept
   * record's version. Returns null when the file cannot be opened, the archive yields no entries,
   * or parsing fails before the rows are built.
   */
  private static String[][] readBinaryLicense(File licenseKeyFile) {
    String[][] entries = null;

    try {
      InputStream fis = new FileInputStream(licenseKeyFile);

      try {
        try {
          // skip 2 bytes
          fis.skip(2);
          // The archive is parsed from the stream after the two header bytes above have been
          // skipped.
          ZipArchive zip = new ZipArchive(fis);
          ArchiveEntry[] dbEntries = zip.toArray();
          int dbEntriesLength = dbEntries == null ? 0 : dbEntries.length;

          if (dbEntriesLength > 0) {
            Map licenseEntries = new HashMap();

            for (int i = 0; i < dbEntriesLength; i++) {
              ArchiveEntry licenseEntry = dbEntries[i];

              // Directory entries carry no license data and are not parsed.
              if (licenseEntry.isDirectory())
                continue;

              // Each entry's bytes are parsed on their own, and an entry that yields null adds no
              // records.
              LicenseRecord[] currentEntries =
                  LicenseRecord.parseLicenses(new ByteArrayInputStream(
                  licenseEntry.getData()), false);
              int currentEntriesLength =
                  currentEntries == null ? 0 : currentEntries.length;
              LicenseRecord thisEntry;
              for (int j = 0; j < currentEntriesLength; j++) {
                thisEntry = currentEntries[j];

                LicenseRecord thisLicenseRecord =
                    (LicenseRecord)licenseEntries.get(thisEntry.getKey());
                // A key seen for the first time is stored. After that, a record replaces the
                // stored one only when isNewerThan says so: with r1 then r2 for the same key, r2
                // wins only if r2.isNewerThan(r1) is true.
                if (thisLicenseRecord == null ||
                    thisEntry.isNewerThan(thisLicenseRecord)) {
                  licenseEntries.put(thisEntry.getKey(),
                                     thisEntry);
                }
              }
            }

            // The keys are copied out to fix an order for building the rows. That order is
            // whatever the HashMap iterates in, so the rows come back unsorted.
            int licenseEntriesLength = licenseEntries.keySet().size();
            String[] keyValues = new String[licenseEntriesLength];
            licenseEntries.keySet().toArray(keyValues);

            entries = new String[keyValues.length][];
            for (int i = 0; i < licenseEntriesLength; i++) {
              LicenseRecord thisLicenseRecord =
                  (LicenseRecord)licenseEntries.get(keyValues[i]);
              entries[i] = new String[2];
              entries[i][0] = thisLicenseRecord.getKey();
              entries[i][1] = thisLicenseRecord.getVersion();
            }
          }

        } catch (Exception exc) {
        }
        // The catch above swallows parsing exceptions, so the stream is closed here whether or not
        // parsing succeeded.
        fis.close();

      } catch (Throwable throwable) {
      }

    } catch (Throwable throwable) {
    }

    // Stays null unless the archive had at least one entry.
    return entries;

  }

  /**
   * Treats the file as a 32-byte header followed by a ZIP stream, reads only its first entry, and
   * parses that entry as XML. It produces a single row, key vpts with a null version, when the
   * root element has a hash attribute and a qty above zero. In any other case, or on any failure,
   * it returns null. A missing file returns null without being opened.
   */
  private static String[][] readZippedLicense(File licenseKeyFile) {
    String[][] entries = null;
    if (licenseKeyFile.exists()) {
      try {
        InputStream is = new FileInputStream(licenseKeyFile);
        // skip 32 bytes
        is.skip(32);
        ZipInputStream zipIn = new ZipInputStream(is);

        try {
          // Any further ZIP entries are ignored; an archive with no entry yields null.
          ZipEntry entry = zipIn.getNextEntry();
          if (entry != null) {
            // The entry is read to its end in 1024-byte chunks and collected as text decoded with
            // the platform default charset. getBytes below encodes it back with that same charset
            // for the XML loader.
            StringBuffer content = new StringBuffer(4096);

            byte[] data = new byte[1024];
            int len = zipIn.read(data);
            while (len > -1) {
              content.append(new String(data, 0, len));
              len = zipIn.read(data);
            }

            data = content.toString().getBytes();

            InputStream licenseContent = new ByteArrayInputStream(data);

            XmlDocumentLoader docLoader = new XmlDocumentLoader();
            XmlElement dce = docLoader.openStream(licenseContent).getRootElement();
            // qty defaults to -1 and hash to null, so a root element missing either attribute
            // fails the test below, and so does a qty of 0.
            int qty = dce.getIntAttributeOrDefault("qty",
                -1);
            String vlic = dce.getAttributeOrDefault("hash", (String) null);

            if (vlic != null && qty > 0) {
              entries = new String[1][2];
              // Only the key column is filled; entries[0][1] stays null.
              entries[0][0] = "vpts";
            }
          }

        } catch (Exception exc) {
        }
        // The catch above swallows parsing exceptions, so the ZIP stream is closed in both cases.
        // A failure to open the file goes to the outer catch and returns null.
        zipIn.close();

      } catch (Throwable throwable) {

      }
    }

    return entries;
  }

  /**
   * Decides by file name alone and never reads the content. An existing file named exactly
   * floatinglicense.keys yields one row with key vpfls and a null version; any other file yields
   * null.
   */
  private static String[][] readFloatingLicense(File licenseKeyFile) {
    String[][] entries = null;
    if (licenseKeyFile.exists()) {
      if ("floatinglicense.keys".equals(licenseKeyFile.getName())) {
        entries = new String[1][2];
        entries[0][0] = "vpfls";
      }
    }
    return entries;
  }

  // returns the first "licenseN.vpl" name not yet used in the repository
  private static String nextLicenseFileName(File licenseRepository) {
    // When the repository is missing or is not a directory, createDirectories is called on it and
    // license1.vpl is returned without probing. Otherwise the loop rebuilds the name from counter
    // until no file of that name exists. With license1.vpl and license2.vpl present, the probes
    // run license1, license1, license2, license3, and license3.vpl is returned.
    if (licenseRepository.exists() && licenseRepository.isDirectory()) {
      String licenseFileName = "license" + 1 + ".vpl";
      int counter = 1;

      while ((new File(licenseRepository, licenseFileName)).exists()) {
        licenseFileName = "license" +
            (counter++) + ".vpl";
      }
      return licenseFileName;
    } else {
      InstallationServices.getInstance().createDirectories(licenseRepository);
      return "license1.vpl";
    }
  }

  /**
   * Copies each archive entry whose name ends in .vpl from a binary key file into the license
   * repository, giving each one a fresh name from nextLicenseFileName. The repository is whatever
   * LicenseFileLocator returns for .vplls. A file whose canonical path is already in importedPaths
   * is skipped. The path is recorded after the attempt even when the copy failed, so a failed
   * import is not retried later. Failures are logged, never thrown.
   */
  public static void importLicenseFile(File licenseKeyFile) {

    try {

      String canonicalPath = licenseKeyFile.getCanonicalPath();
      // If getCanonicalPath throws, the exception is swallowed and the import goes ahead without
      // the duplicate check.
      if (importedPaths.contains(canonicalPath))
        return;
    } catch (Exception ex) {
    }

    File licenseRepository = LicenseFileLocator.findLicenseFile(".vplls");

    try {
      FileInputStream fis = new FileInputStream(licenseKeyFile);

      try {
        // skip 2 bytes
        fis.skip(2);

        // After the two header bytes are skipped, the rest of the file goes into one buffer sized
        // by available(). ZipArchive is then built from those bytes rather than from the stream,
        // unlike in readBinaryLicense.
        byte[] fileContent = new byte[fis.available()];
        fis.read(fileContent);

        ZipArchive zip = new ZipArchive(fileContent);
        Iterator en = zip.iterator();

        while (en.hasNext()) {
          ArchiveEntry licenseEntry = (ArchiveEntry)en.next();

          // Entries not ending in .vpl, directories included, are skipped; the comparison is
          // case-sensitive.
          if (!licenseEntry.getName().endsWith(".vpl"))
            continue;

          // A new name is chosen for each entry, so an archive with two .vpl entries becomes two
          // files, for example license1.vpl and license2.vpl in an empty repository.
          String licenseFileName = nextLicenseFileName(licenseRepository);

          // Creates the repository if it still does not exist at this point, so writeBytes has a
          // directory to write into.
          if (!licenseRepository.exists()) {
            InstallationServices.getInstance().createDirectories(licenseRepository);
          }
          File targetLicenseFile = new File(licenseRepository,
                                            licenseFileName);
          byte[] data = licenseEntry.getData();
          // Each entry's bytes are written unchanged under the chosen name.
          InstallationServices.getInstance().writeBytes(data,targetLicenseFile);

        }

      } catch (Exception exc) {
        // An archive or write failure stops the remaining entries, but files already written stay
        // in the repository.
        Log.error("failed on import license key");
        Log.debugException(exc);
      }

      fis.close();

    } catch (Exception exc) {
      Log.error("failed on import license key");
      Log.debugException(exc);
    }

    try {
      // If getCanonicalPath throws here, the path is not recorded and a later call imports the
      // same file again.
      importedPaths.add(licenseKeyFile.getCanonicalPath());
    } catch (Exception ex) {
    }

  }

  /**
   * Collapses per-integration product names into one consolidated name per edition. Each edition
   * group maps all of its integration variants to a single name. Every name in the final group,
   * whatever its edition word, maps to the standard edition name. Each test calls equals on a
   * literal, so any other name, null included, is returned unchanged.
   */
  static String normalizeProductName(String productName) {

    if ("Smart Development Environment Enterprise Edition for Eclipse".equals(
        productName) ||
        "Smart Development Environment Enterprise Edition for JBuilder".equals(
        productName) ||
        "Smart Development Environment Enterprise Edition for NetBeans".equals(
        productName) ||
        "Smart Development Environment Enterprise Edition for IntelliJ".equals(
        productName) ||
        "Smart Development Environment Enterprise Edition for JDeveloper".equals(
        productName) ||
        "Smart Development Environment Enterprise Edition for WebLogic Workshop".
        equals(productName) ||
        "Smart Development Environment Enterprise Edition for Visual Studio".equals(
        productName)) {
      // The enterprise name for any integration returns this value, which parseDormeVik maps to
      // test id VP and edition Enterprise.
      return "Visual Paradigm Enterprise Edition";
    } else if ("Smart Development Environment Professional Edition for Eclipse".
               equals(productName) ||
               "Smart Development Environment Professional Edition for JBuilder".
               equals(productName) ||
               "Smart Development Environment Professional Edition for NetBeans".
               equals(productName) ||
               "Smart Development Environment Professional Edition for IntelliJ".
               equals(productName) ||
               "Smart Development Environment Professional Edition for JDeveloper".
               equals(productName) ||
               "Smart Development Environment Professional Edition for WebLogic Workshop".
               equals(productName) ||
               "Smart Development Environment Professional Edition for Visual Studio".
               equals(productName)) {
      return "Visual Paradigm Professional Edition";
    } else if ("Smart Development Environment Standard Edition for Eclipse".
               equals(productName) ||
               "Smart Development Environment Standard Edition for JBuilder".
               equals(productName) ||
               "Smart Development Environment Standard Edition for NetBeans".
               equals(productName) ||
               "Smart Development Environment Standard Edition for IntelliJ".
               equals(productName) ||
               "Smart Development Environment Standard Edition for JDeveloper".
               equals(productName) ||
               "Smart Development Environment Standard Edition for WebLogic Workshop".
               equals(productName) ||
               "Smart Development Environment Standard Edition for Visual Studio".
               equals(productName)) {
      return "Visual Paradigm Standard Edition";
    } else if ("Smart Development Environment Modeler Edition for Eclipse".equals(
        productName) ||
               "Smart Development Environment Modeler Edition for JBuilder".
               equals(productName) ||
               "Smart Development Environment Modeler Edition for NetBeans".
               equals(productName) ||
               "Smart Development Environment Modeler Edition for IntelliJ".
               equals(productName) ||
               "Smart Development Environment Modeler Edition for JDeveloper".
               equals(productName) ||
               "Smart Development Environment Modeler Edition for WebLogic Workshop".
               equals(productName) ||
               "Smart Development Environment Modeler Edition for Visual Studio".
               equals(productName)) {
      return "Visual Paradigm Modeler Edition";

    } else if ("Smart Development Environment Personal Edition for Eclipse".
               equals(productName) ||
               "Smart Development Environment Personal Edition for JBuilder".
               equals(productName) ||
               "Smart Development Environment Personal Edition for NetBeans".
               equals(productName) ||
               "Smart Development Environment Personal Edition for IntelliJ".
               equals(productName) ||
               "Smart Development Environment Personal Edition for JDeveloper".
               equals(productName) ||
               "Smart Development Environment Personal Edition for WebLogic Workshop".
               equals(productName) ||
               "Smart Development Environment Personal Edition for Visual Studio".
               equals(productName)) {
      return "Visual Paradigm Personal Edition";

    } else if ("Smart Development Environment Community Edition for Eclipse".
               equals(productName) ||
               "Smart Development Environment Community Edition for JBuilder".
               equals(productName) ||
               "Smart Development Environment Community Edition for NetBeans".
               equals(productName) ||
               "Smart Development Environment Community Edition for IntelliJ".
               equals(productName) ||
               "Smart Development Environment Community Edition for JDeveloper".
               equals(productName) ||
               "Smart Development Environment Community Edition for WebLogic Workshop".
               equals(productName) ||
               "Smart Development Environment Community Edition for Visual Studio".
               equals(productName)) {
      return "Visual Paradigm Community Edition";

    } else if ("Smart Development Environment Viewer for Eclipse".equals(
        productName) ||
               "Smart Development Environment Viewer for JBuilder".equals(
        productName) ||
               "Smart Development Environment Viewer for NetBeans".equals(
        productName) ||
               "Smart Development Environment Viewer for IntelliJ".equals(
        productName) ||
               "Smart Development Environment Viewer for JDeveloper".equals(
        productName) ||
               "Smart Development Environment Viewer for WebLogic Workshop".
               equals(productName) ||
               "Smart Development Environment Viewer for Visual Studio".equals(
        productName)) {
      return "Visual Paradigm Viewer";

    } else if ("DB Visual Architect".equals(productName) ||
               "DB Visual Architect .NET Edition".equals(productName) ||
               "DB Visual Architect Java Edition".equals(productName) ||
               "DB Visual Architect PHP Edition".equals(productName) ||
               "DB Visual Architect Viewer".equals(productName) ||
               "DB Visual Architect for Eclipse".equals(productName) ||
               "DB Visual Architect Java Edition for Eclipse".equals(productName) ||
               "DB Visual Architect Viewer for Eclipse".equals(productName) ||
               "DB Visual Architect Professional Edition for JBuilder".equals(
        productName) ||
               "DB Visual Architect Java Edition for JBuilder".equals(
        productName) ||
               "DB Visual Architect Viewer for JBuilder".equals(productName) ||
               "DB Visual Architect for NetBeans".equals(productName) ||
               "DB Visual Architect Java Edition for NetBeans".equals(
        productName) ||
               "DB Visual Architect Viewer for NetBeans".equals(productName) ||
               "DB Visual Architect for IntelliJ".equals(productName) ||
               "DB Visual Architect Java Edition for IntelliJ".equals(
        productName) ||
               "DB Visual Architect Viewer for IntelliJ".equals(productName) ||
               "DB Visual Architect Professional Edition for JDeveloper".equals(
        productName) ||
               "DB Visual Architect Java Edition for JDeveloper".equals(
        productName) ||
               "DB Visual Architect Viewer for JDeveloper".equals(productName) ||
               "DB Visual Architect Professional Edition for WebLogic Workshop".
               equals(productName) ||
               "DB Visual Architect Java Edition for WebLogic Workshop".equals(
        productName) ||
               "DB Visual Architect Viewer for WebLogic Workshop".equals(
        productName) ||
               "DB Visual Architect for Visual Studio".equals(productName) ||
               "DB Visual Architect .NET Edition for Visual Studio".equals(
        productName) ||
               "DB Visual Architect Viewer for Visual Studio".equals(
        productName)) {
      // The final group ignores the edition word in the input, so a viewer variant normalizes to
      // the same name as a professional one.
      return "Visual Paradigm Standard Edition";

    } else {
      // Names already in consolidated form match no group and pass through, so normalizing twice
      // gives the same result as normalizing once.
      return productName;
    }

  }

  /**
   * Maps a product name to its test id and stores the edition in
   * <code>edition[0]</code>.
   *
   * @param productName the product name from the license key
   * @param edition receives the edition name
   * @return the test id, or <code>null</code> for an unknown product name
   */
  static String parseDormeVik(String productName,
                                  String[] edition) {
    // Every branch is an exact, case-sensitive equals test, and the first matching branch wins.
    // edition must be a non-null array with at least one slot, because every known name writes
    // edition[0].
    String testId;
    // The consolidated names share test id VP and differ only in the edition written.
    if ("Visual Paradigm Enterprise Edition".equals(productName)) {
      testId = "VP";
      edition[0] = "Enterprise";
    } else if ("Visual Paradigm Professional Edition".equals(productName)) {
      testId = "VP";
      edition[0] = "Professional";
    } else if ("Visual Paradigm Standard Edition".equals(productName)) {
      testId = "VP";
      edition[0] = "Standard";
    } else if ("Visual Paradigm Modeler Edition".equals(productName)) {
      testId = "VP";
      edition[0] = "Modeler";
    } else if ("Visual Paradigm Community Edition".equals(productName)) {
      testId = "VP";
      edition[0] = "Community";
    } else if ("Visual Paradigm Viewer".equals(productName)) {
      testId = "VP";
      edition[0] = "Viewer";
    } else if ("Visual Paradigm MBSE Architect".equals(productName)) {
      testId = "VP MBSE";
      edition[0] = "Architect";
    } else if ("Visual Paradigm MBSE Viewer".equals(productName)) {
      testId = "VP MBSE";
      edition[0] = "Viewer";
    } else if ("Visual Paradigm for UML Enterprise Edition".equals(productName)) {
      // The longer naming form has its own test id, VP-UML, with the same edition words as the
      // consolidated names.
      testId = "VP-UML";
      edition[0] = "Enterprise";
    } else if ("Visual Paradigm for UML Professional Edition".equals(productName)) {
      testId = "VP-UML";
      edition[0] = "Professional";
    } else if ("Visual Paradigm for UML Standard Edition".equals(productName)) {
      testId = "VP-UML";
      edition[0] = "Standard";
    } else if ("Visual Paradigm for UML Modeler Edition".equals(productName)) {
      testId = "VP-UML";
      edition[0] = "Modeler";
    } else if ("Visual Paradigm for UML Community Edition".equals(productName)) {
      testId = "VP-UML";
      edition[0] = "Community";
    } else if ("Visual Paradigm for UML Viewer Edition".equals(productName)) {
      testId = "VP-UML";
      edition[0] = "Viewer";


    // SDE-EC or not?
    } else if ("Smart Development Environment Enterprise Edition for Eclipse".equals(
        productName)) {
      // Each integration-specific name gets a test id for its integration, with the edition taken
      // from the name. For example, the professional name in this first block yields SDE-EC and
      // Professional.
      testId = "SDE-EC";
      edition[0] = "Enterprise";
    } else if ("Smart Development Environment Professional Edition for Eclipse".
               equals(productName)) {
      testId = "SDE-EC";
      edition[0] = "Professional";
    } else if ("Smart Development Environment Standard Edition for Eclipse".
               equals(productName)) {
      testId = "SDE-EC";
      edition[0] = "Standard";
    } else if ("Smart Development Environment Modeler Edition for Eclipse".equals(
        productName)) {
      testId = "SDE-EC";
      edition[0] = "Modeler";
    } else if ("Smart Development Environment Personal Edition for Eclipse".
               equals(productName)) {
      testId = "SDE-EC";
      edition[0] = "Personal";
    } else if ("Smart Development Environment Community Edition for Eclipse".
               equals(productName)) {
      testId = "SDE-EC";
      edition[0] = "Community";
    } else if ("Smart Development Environment Viewer for Eclipse".equals(
        productName)) {
      testId = "SDE-EC";
      edition[0] = "Viewer";

    // SDE-JB or not?
    } else if ("Smart Development Environment Enterprise Edition for JBuilder".
               equals(productName)) {
      testId = "SDE-JB";
      edition[0] = "Enterprise";
    } else if ("Smart Development Environment Professional Edition for JBuilder".
               equals(productName)) {
      testId = "SDE-JB";
      edition[0] = "Professional";
    } else if ("Smart Development Environment Standard Edition for JBuilder".
               equals(productName)) {
      testId = "SDE-JB";
      edition[0] = "Standard";
    } else if ("Smart Development Environment Modeler Edition for JBuilder".
               equals(productName)) {
      testId = "SDE-JB";
      edition[0] = "Modeler";
    } else if ("Smart Development Environment Personal Edition for JBuilder".
               equals(productName)) {
      testId = "SDE-JB";
      edition[0] = "Personal";
    } else if ("Smart Development Environment Community Edition for JBuilder".
               equals(productName)) {
      testId = "SDE-JB";
      edition[0] = "Community";
    } else if ("Smart Development Environment Viewer for JBuilder".equals(
        productName)) {
      testId = "SDE-JB";
      edition[0] = "Viewer";

    // SDE-NB or not?
    } else if ("Smart Development Environment Enterprise Edition for NetBeans".
               equals(productName)) {
      testId = "SDE-NB";
      edition[0] = "Enterprise";
    } else if ("Smart Development Environment Professional Edition for NetBeans".
               equals(productName)) {
      testId = "SDE-NB";
      edition[0] = "Professional";
    } else if ("Smart Development Environment Standard Edition for NetBeans".
               equals(productName)) {
      testId = "SDE-NB";
      edition[0] = "Standard";
    } else if ("Smart Development Environment Modeler Edition for NetBeans".
               equals(productName)) {
      testId = "SDE-NB";
      edition[0] = "Modeler";
    } else if ("Smart Development Environment Personal Edition for NetBeans".
               equals(productName)) {
      testId = "SDE-NB";
      edition[0] = "Personal";
    } else if ("Smart Development Environment Community Edition for NetBeans".
               equals(productName)) {
      testId = "SDE-NB";
      edition[0] = "Community";
    } else if ("Smart Development Environment Viewer for NetBeans".equals(
        productName)) {
      testId = "SDE-NB";
      edition[0] = "Viewer";

    // SDE-IJ or not?
    } else if ("Smart Development Environment Enterprise Edition for IntelliJ".
               equals(productName)) {
      testId = "SDE-IJ";
      edition[0] = "Enterprise";
    } else if ("Smart Development Environment Professional Edition for IntelliJ".
               equals(productName)) {
      testId = "SDE-IJ";
      edition[0] = "Professional";
    } else if ("Smart Development Environment Standard Edition for IntelliJ".
               equals(productName)) {
      testId = "SDE-IJ";
      edition[0] = "Standard";
    } else if ("Smart Development Environment Modeler Edition for IntelliJ".
               equals(productName)) {
      testId = "SDE-IJ";
      edition[0] = "Modeler";
    } else if ("Smart Development Environment Personal Edition for IntelliJ".
               equals(productName)) {
      testId = "SDE-IJ";
      edition[0] = "Personal";
    } else if ("Smart Development Environment Community Edition for IntelliJ".
               equals(productName)) {
      testId = "SDE-IJ";
      edition[0] = "Community";
    } else if ("Smart Development Environment Viewer for IntelliJ".equals(
        productName)) {
      testId = "SDE-IJ";
      edition[0] = "Viewer";

    // SDE-JD or not?
    } else if ("Smart Development Environment Enterprise Edition for JDeveloper".
               equals(productName)) {
      testId = "SDE-JD";
      edition[0] = "Enterprise";
    } else if ("Smart Development Environment Professional Edition for JDeveloper".
               equals(productName)) {
      testId = "SDE-JD";
      edition[0] = "Professional";
    } else if ("Smart Development Environment Standard Edition for JDeveloper".
               equals(productName)) {
      testId = "SDE-JD";
      edition[0] = "Standard";
    } else if ("Smart Development Environment Modeler Edition for JDeveloper".
               equals(productName)) {
      testId = "SDE-JD";
      edition[0] = "Modeler";
    } else if ("Smart Development Environment Personal Edition for JDeveloper".
               equals(productName)) {
      testId = "SDE-JD";
      edition[0] = "Personal";
    } else if ("Smart Development Environment Community Edition for JDeveloper".
               equals(productName)) {
      testId = "SDE-JD";
      edition[0] = "Community";
    } else if ("Smart Development Environment Viewer for JDeveloper".equals(
        productName)) {
      testId = "SDE-JD";
      edition[0] = "Viewer";

    // SDE-WW or not?
    } else if (
        "Smart Development Environment Enterprise Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "SDE-WW";
      edition[0] = "Enterprise";
    } else if (
        "Smart Development Environment Professional Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "SDE-WW";
      edition[0] = "Professional";
    } else if (
        "Smart Development Environment Standard Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "SDE-WW";
      edition[0] = "Standard";
    } else if (
        "Smart Development Environment Modeler Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "SDE-WW";
      edition[0] = "Modeler";
    } else if (
        "Smart Development Environment Personal Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "SDE-WW";
      edition[0] = "Personal";
    } else if (
        "Smart Development Environment Community Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "SDE-WW";
      edition[0] = "Community";
    } else if (
        "Smart Development Environment Viewer for WebLogic Workshop".equals(
        productName)) {
      testId = "SDE-WW";
      edition[0] = "Viewer";

    // SDE-VS or not?
    } else if ("Smart Development Environment Enterprise Edition for Visual Studio".
               equals(productName)) {
      testId = "SDE-VS";
      edition[0] = "Enterprise";
    } else if (
        "Smart Development Environment Professional Edition for Visual Studio".
        equals(productName)) {
      testId = "SDE-VS";
      edition[0] = "Professional";
    } else if ("Smart Development Environment Standard Edition for Visual Studio".
               equals(productName)) {
      testId = "SDE-VS";
      edition[0] = "Standard";
    } else if ("Smart Development Environment Modeler Edition for Visual Studio".
               equals(productName)) {
      testId = "SDE-VS";
      edition[0] = "Modeler";
    } else if (
        "Smart Development Environment Personal Edition for Visual Studio".
        equals(productName)) {
      testId = "SDE-VS";
      edition[0] = "Personal";
    } else if (
        "Smart Development Environment Community Edition for Visual Studio".
        equals(productName)) {
      testId = "SDE-VS";
      edition[0] = "Community";
    } else if ("Smart Development Environment Viewer for Visual Studio".equals(
        productName)) {
      testId = "SDE-VS";
      edition[0] = "Viewer";


      // DBVA product and editions
    } else if ("DB Visual Architect".equals(productName)) {
      // Names without an integration suffix map to DB-VA, and suffixed ones map to a test id per
      // integration. The edition is the language word, Viewer, or Professional when the name has
      // no edition word, as in this first branch.
      testId = "DB-VA";
      edition[0] = "Professional";
    } else if ("DB Visual Architect .NET Edition".equals(productName)) {
      testId = "DB-VA";
      edition[0] = ".NET";
    } else if ("DB Visual Architect Java Edition".equals(productName)) {
      testId = "DB-VA";
      edition[0] = "Java";
    } else if ("DB Visual Architect PHP Edition".equals(productName)) {
      testId = "DB-VA";
      edition[0] = "PHP";
    } else if ("DB Visual Architect Viewer".equals(productName)) {
      testId = "DB-VA";
      edition[0] = "Viewer";
    } else if ("DB Visual Architect for Eclipse".equals(productName)) {
      testId = "DBVA-EC";
      edition[0] = "Professional";
    } else if ("DB Visual Architect Java Edition for Eclipse".equals(
        productName)) {
      testId = "DBVA-EC";
      edition[0] = "Java";
    } else if ("DB Visual Architect Viewer for Eclipse".equals(productName)) {
      testId = "DBVA-EC";
      edition[0] = "Viewer";
    } else if (
        "DB Visual Architect Professional Edition for JBuilder".equals(productName)) {
      testId = "DBVA-JB";
      edition[0] = "Professional";
    } else if ("DB Visual Architect Java Edition for JBuilder".equals(
        productName)) {
      testId = "DBVA-JB";
      edition[0] = "Java";
    } else if ("DB Visual Architect Viewer for JBuilder".equals(productName)) {
      testId = "DBVA-JB";
      edition[0] = "Viewer";
    } else if ("DB Visual Architect for NetBeans".equals(productName)) {
      testId = "DBVA-NB";
      edition[0] = "Professional";
    } else if ("DB Visual Architect Java Edition for NetBeans".equals(
        productName)) {
      testId = "DBVA-NB";
      edition[0] = "Java";
    } else if ("DB Visual Architect Viewer for NetBeans".equals(productName)) {
      testId = "DBVA-NB";
      edition[0] = "Viewer";
    } else if ("DB Visual Architect for IntelliJ".equals(productName)) {
      testId = "DBVA-IJ";
      edition[0] = "Professional";
    } else if ("DB Visual Architect Java Edition for IntelliJ".equals(
        productName)) {
      testId = "DBVA-IJ";
      edition[0] = "Java";
    } else if ("DB Visual Architect Viewer for IntelliJ".equals(productName)) {
      testId = "DBVA-IJ";
      edition[0] = "Viewer";
    } else if (
        "DB Visual Architect Professional Edition for JDeveloper".equals(productName)) {
      testId = "DBVA-JD";
      edition[0] = "Professional";
    } else if ("DB Visual Architect Java Edition for JDeveloper".equals(
        productName)) {
      testId = "DBVA-JD";
      edition[0] = "Java";
    } else if ("DB Visual Architect Viewer for JDeveloper".equals(productName)) {
      testId = "DBVA-JD";
      edition[0] = "Viewer";
    } else if (
        "DB Visual Architect Professional Edition for WebLogic Workshop".
        equals(productName)) {
      testId = "DBVA-WW";
      edition[0] = "Professional";
    } else if ("DB Visual Architect Java Edition for WebLogic Workshop".equals(
        productName)) {
      testId = "DBVA-WW";
      edition[0] = "Java";
    } else if ("DB Visual Architect Viewer for WebLogic Workshop".equals(
        productName)) {
      testId = "DBVA-WW";
      edition[0] = "Viewer";
    } else if (
        "DB Visual Architect for Visual Studio".equals(productName)) {
      testId = "DBVA-VS";
      edition[0] = "Professional";
    } else if (
        "DB Visual Architect .NET Edition for Visual Studio".equals(productName)) {
      testId = "DBVA-VS";
      edition[0] = ".NET";
    } else if ("DB Visual Architect Viewer for Visual Studio".equals(
        productName)) {
      testId = "DBVA-VS";
      edition[0] = "Viewer";

      // Quatevio product and editions
    } else if ("Quatevio Simulacian".equals(productName) ||
               "Quatevio Simulacian".equals(productName)) {
      // Each condition here tests the same name twice, except the viewer branch, which also
      // accepts a longer form.
      testId = "Quatevio";
      edition[0] = "Simulacian";
    } else if ("Quatevio Animacian".equals(productName) ||
               "Quatevio Animacian".equals(productName)) {
      testId = "Quatevio";
      edition[0] = "Animacian";
    } else if ("Quatevio Analyst Edition".equals(productName) ||
               "Quatevio Analyst Edition".equals(productName)) {
      testId = "Quatevio";
      edition[0] = "Analyst";
    } else if ("Quatevio Modeler Edition".equals(productName) ||
               "Quatevio Modeler Edition".equals(productName)) {
      testId = "Quatevio";
      edition[0] = "Modeler";
    } else if ("Quatevio Viewer".equals(productName) ||
               "Quatevio Viewer Edition".equals(productName)) {
      testId = "Quatevio";
      edition[0] = "Viewer";

    // Lordara product and editions
    } else if ("Lordara Enterprise".equals(productName) ||
               "Lordara Simulacian".equals(productName)) {
      // Two different names map to the same enterprise edition here.
      testId = "Lordara";
      edition[0] = "Enterprise";
    } else if ("Lordara Professional Edition".equals(productName)) {
      testId = "Lordara";
      edition[0] = "Professional";
    } else if ("Lordara Standard Edition".equals(productName)) {
      testId = "Lordara";
      edition[0] = "Standard";
    } else if ("Lordara Viewer".equals(productName)) {
      testId = "Lordara";
      edition[0] = "Viewer";

      // names produced by readZippedLicense and readFloatingLicense
    } else if ("vpts".equals(productName)) {
      // For the keys produced by readZippedLicense and readFloatingLicense, the key itself becomes
      // the test id and the edition is always Professional.
      testId = productName;
      edition[0] = "Professional";
    } else if ("vpfls".equals(productName)) {
      testId = productName;
      edition[0] = "Professional";

    } else {
      // Unknown names, null included, return null and leave edition[0] untouched, so callers
      // should test the return value rather than the array.
      testId = null;
      Log.error("unknown product name in license key: " +
                         productName);
    }
    
    return testId;
  }

  /**
   * Created once when the class loads and shared by both suite methods, so every lookup goes
   * through the same table.
   */
  private static SuiteVersionTable suites = new SuiteVersionTable();

  /**
   * Looks up the mapper for productName and returns its toRemoteVersion result for suiteVersion,
   * passing through whatever the mapper returns, null included. An unknown product logs a warning
   * and returns null.
   */
  public static String getSuiteEdition(String productName, 
                                       String suiteVersion) {
    VersionMapper temp = suites.mapperForProduct(productName);

    if (temp != null) {
      return temp.toRemoteVersion(suiteVersion);
    } else {
      Log.warn("Unknown product on suite version");
      return null;
    }
  }

  /**
   * Same lookup as getSuiteEdition, but converts with toLocalVersion instead. It returns null,
   * with a warning, when productName has no mapper.
   */
  public static String getSuiteVersion(String productName, 
                                       String suiteVersion) {
    VersionMapper temp = suites.mapperForProduct(productName);

    if (temp != null) {
      return temp.toLocalVersion(suiteVersion);
    } else {
      Log.warn("Unknown product on suite version");
      return null;
    }
  }

}
