/*
 * Holds the installation state of one product feature: install directory, location, display name,
 * download mirrors, the installed files and the failures met. setProduct ties the record to a
 * server entry, and the location, edition, display name and install directory are taken from it.
 * isProductAtLocation compares that entry's tag with the installer's canonical install directory.
 * Installed files are kept one per path, so recording the same path again replaces the earlier
 * entry. Registered StateListeners are told of changes: beforeChange fires from setProduct and
 * afterChange fires from setInstallDirectory.
 */
package app.install3;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import sde.editions.SdeVisualStudioProduct;
import app.util.Log;
import app.install2.DormeVik;
import app.download2.DownloadItem;
import app.download2.DownloadSource;
import app.installer3.InstallationServices;
import app.model.ServerEntry;
import app.product2.Product;
import app.selvebex.VisualStudioDbvaProduct;
import app.integration.VisualStudioIntegration;

public final class InstallRecord {

  /**
   * Kept unique by path: addInstalledFile removes any entry with the same path before appending
   * the new one.
   */
  private final Collection<InstalledFile> installedFiles = new ArrayList<>();
  private final Collection<InstallError> failures = new ArrayList<>();

  private final Product feature;
  private boolean enabled;
  private boolean visible;
  private String installDirectory;
  private String displayName;
  private File directory;
  private boolean overwrite;
  private String location;
  private boolean shared;
  private Collection<DownloadSource> mirrors;
  private URL url;

  private boolean complete;

  private ServerEntry product;
  private String edition;
  private Collection<Product> features;
  /**
   * Replaced, never modified, by addStateListener, so a notification loop keeps working on the
   * array it started with.
   */
  private StateListener[] stateListeners;

  public InstallRecord(Product feature) {
    this.feature = feature;
    // Runs before any listener can be registered, so this first afterChange reaches nobody.
    setInstallDirectory(feature.getName());
  }

  public Product getFeature() {
    return feature;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isMarkedForRemoval() {
    // A disabled feature counts as marked for removal only when its server entry's tag matches the
    // current install directory.
    return !enabled && isProductAtLocation();
  }

  public String getEdition() {
    // The edition set by setProduct wins; before that, or after setProduct(null), the feature's
    // selected edition is used.
    return edition != null ? edition : feature.getSelectedEdition();
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isVisible() {
    return this.visible;
  }

  public void setInstallDirectory(String installDirectory) {
    // A null directory falls back to the feature name; afterChange then fires even when the value
    // did not change.
    if (installDirectory == null && feature != null) {
      installDirectory = feature.getName();
    }
    this.installDirectory = installDirectory;
    notifyAfterChange();
  }

  public String getInstallDirectory() {
    return this.installDirectory;
  }

  public void setDisplayName(String displayName) {
    // Same fallback to the feature name as the install directory, but no listener is notified.
    if (displayName == null && feature != null) {
      displayName = feature.getName();
    }
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public void setDirectory(File directory, boolean overwrite) {
    this.directory = directory;
    this.overwrite = overwrite;
  }

  public File getDirectory() {
    return this.directory;
  }

  public boolean isOverwrite() {
    return this.overwrite;
  }

  public void setLocation(String location) {
    // A null location is ignored for the three Visual Studio product kinds, so they keep their
    // last non-null location; every other feature accepts null.
    if (location != null || !(getFeature() instanceof SdeVisualStudioProduct) && !(getFeature() instanceof VisualStudioDbvaProduct) && !(getFeature() instanceof VisualStudioIntegration)) {
      this.location = location;
    }
  }

  public String getLocation() {
    return this.location;
  }

  public void setShared(boolean shared) {
    this.shared = shared;
  }

  public boolean isShared() {
    return this.shared;
  }

  public void addMirror(DownloadSource source) {
    if (source != null) {
      Collection<DownloadSource> mirrors = this.mirrors;
      // Created on first use; clearMirrors sets it back to null, which hasMirrors treats as having
      // no mirrors.
      if (mirrors == null) {
        mirrors = new Vector<>();
        this.mirrors = mirrors;
      }
      // Duplicates, by equals, are not added twice.
      if (!mirrors.contains(source)) {
        mirrors.add(source);
      }
    }
  }

  public void removeMirror(DownloadSource source) {
    if (source != null && this.mirrors != null) {
      this.mirrors.remove(source);
    }
  }

  public void clearMirrors() {
    this.mirrors = null;
  }

  public void setUrl(URL url) {
    this.url = url;
  }

  public URL getUrl() {
    return this.url;
  }

  public boolean hasMirrors() {
    return this.mirrors != null && this.mirrors.size() > 0;
  }

  public boolean hasAvailableMirror() {
    if (hasMirrors()) {
      Collection<DownloadSource> mirrors = this.mirrors;
      int size = mirrors.size();
      DownloadSource[] list = new DownloadSource[size];
      mirrors.toArray(list);
      // Returns true at the first mirror that is an archive, and false when there are no mirrors
      // or none is an archive.
      for (int i = 0; i < size; i++) {
        DownloadSource source = list[i];
        if (source.isArchive()) {
          return true;
        }
      }
    }
    return false;
  }

  public DownloadItem[] getDownloadLinks() {
    if (hasMirrors()) {
      Collection<DownloadItem> links = new ArrayList<>();
      Collection<DownloadSource> mirrors = this.mirrors;
      for (DownloadSource source : mirrors) {
        try {
          links.add(source.createDownload());
        } catch (Exception ex) {
          Log.error("Cannot get the download link: " + source);
          Log.info(ex);
        }
      }
      // Null, not an empty array, is returned when there are no mirrors or every mirror failed.
      if (links.size() > 0) {
        DownloadItem[] downloads = new DownloadItem[links.size()];
        links.toArray(downloads);
        return downloads;
      }
    }
    return null;
  }

  public void addFailure(File file, Exception error) {
    this.failures.add(new InstallError(file, error));
  }

  public InstallError[] getFailures() {
    Collection<InstallError> list = this.failures;
    // Each call builds a new array, so callers cannot change the record's list through it.
    InstallError[] failures = new InstallError[list.size()];
    list.toArray(failures);
    return failures;
  }

  public boolean hasFailures() {
    return this.failures.size() > 0;
  }

  public void recordInstalledFile(File file) {
    recordInstalledFileEntry(file, false);
  }

  public void recordInstalledFileEntry(File file, boolean absolute) {
    try {
      // The path is stored relative to getLocation() unless absolute is true. Any exception,
      // including a null location or a checksum failure, is only logged, and the file then goes
      // unrecorded.
      InstalledFile entry = InstalledFile.create(new File(getLocation()), file, absolute);
      addInstalledFile(entry);
    } catch (Exception ex) {
      Log.warn("Failed on record the installed file: " + file);
      Log.warn("error: " + ex.getClass().getName() + " : " + ex.toString());
      Log.debug(ex);
    }
  }

  public void addInstalledFile(InstalledFile installedFile) {
    // The previous entry with the same path is removed, so the new entry and its fresh hash take
    // its place at the end of the list.
    if (this.installedFiles.contains(installedFile)) {
      this.installedFiles.remove(installedFile);
    } else if (containsInstalledFile(installedFile)) {
      String path = installedFile.getPath();
      InstalledFile wasInstalled = findInstalledFile(path);
      this.installedFiles.remove(wasInstalled);
    }
    this.installedFiles.add(installedFile);
  }

  private boolean containsInstalledFile(InstalledFile installedFile) {
    // Scans the snapshot from getInstalledFiles, which is null when nothing is recorded.
    InstalledFile[] files = getInstalledFiles();
    if (files != null) {
      for (InstalledFile f : files) {
        if (installedFile.getPath().equals(f.getPath())) {
          return true;
        }
      }
    }
    return false;
  }

  private InstalledFile findInstalledFile(String path) {
    InstalledFile[] files = getInstalledFiles();
    if (files != null) {
      for (InstalledFile f : files) {
        if (path.equals(f.getPath())) {
          return f;
        }
      }
    }
    return null;
  }

  public InstalledFile[] getInstalledFiles() {
    synchronized (this) {
      Collection<InstalledFile> installedFiles = this.installedFiles;
      // Returns null rather than an empty array when nothing is recorded, so callers must check
      // for it.
      if (installedFiles.size() > 0) {
        InstalledFile[] files = new InstalledFile[installedFiles.size()];
        return installedFiles.toArray(files);
      }
      return null;
    }
  }

  public void clearInstalledFiles() {
    this.installedFiles.clear();
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  public boolean isComplete() {
    return this.complete;
  }

  public void setProduct(ServerEntry product) {
    // The field is assigned before beforeChange fires, so listeners already see the new entry in
    // that callback.
    this.product = product;
    notifyBeforeChange();
    if (this.product != null) {
      Log.info(">>>>>> productInstallation.r_setProductProperty: " + this.product.getPassword() + ", " + isProductAtLocation());
    }
    // Clearing the product clears the location, which setLocation ignores for Visual Studio kinds,
    // and the edition, so getEdition falls back to the feature's edition.
    if (product == null) {
      setLocation(null);
      edition = null;
    } else {
      // The entry's password value becomes the location. The DormeVik edition becomes the edition,
      // the display name and the install directory, and setting the install directory fires
      // afterChange.
      setLocation(product.getPassword());
      String display = DormeVik.getEdition(getFeature());
      edition = display;
      setDisplayName(display);
      setInstallDirectory(display);
    }
  }

  public ServerEntry getProduct() {
    return this.product;
  }

  public boolean isProductAtLocation() {
    if (this.product != null) {
      try {
        // Exact string comparison of the canonical install directory with the entry's tag; any
        // exception, such as an IOException from canonicalisation, yields false.
        File targetDir = InstallationServices.getInstance().getInstallDirectory();
        String dir = targetDir.getCanonicalPath();
        return dir.equals(this.product.getTag());
      } catch (Exception e) {
        // Do nothing.
      }
    }
    return false;
  }

  public boolean anyFeatureAtLocation() {
    // iterateFeatures returns null when no feature was added, and this method and
    // anyFeatureHasProduct then answer false.
    Iterator<Product> it = iterateFeatures();
    if (it != null) {
      while (it.hasNext()) {
        Product product = it.next();
        // Each feature is checked through its own install record, not this one.
        if (product.getInstallRecord().isProductAtLocation()) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean hasProduct() {
    if (this.product != null) {
      return true;
    }
    return false;
  }

  public boolean anyFeatureHasProduct() {
    Iterator<Product> it = iterateFeatures();
    if (it != null) {
      while (it.hasNext()) {
        Product product = it.next();
        if (product.getInstallRecord().hasProduct()) {
          return true;
        }
      }
    }
    return false;
  }

  public void addFeature(Product feature) {
    // Features are unique by contains; adding the same feature twice keeps one entry.
    if (this.features == null) {
      this.features = new Vector<>();
      this.features.add(feature);
    } else if (!this.features.contains(feature)) {
      this.features.add(feature);
    }
  }

  public java.util.Iterator<Product> iterateFeatures() {
    if (this.features == null) {
      return null;
    }
    return this.features.iterator();
  }

  private void notifyBeforeChange() {
    StateListener[] listeners = this.stateListeners;
    if (listeners != null) {
      // Listeners are called in the order they were registered.
      for (StateListener stateList : listeners) {
        stateList.beforeChange(this);
      }
    }
  }

  private void notifyAfterChange() {
    StateListener[] listeners = this.stateListeners;
    if (listeners != null) {
      for (StateListener stateList : listeners) {
        stateList.afterChange(this);
      }
    }
  }

  public void addStateListener(StateListener listener) {
    StateListener[] listeners = this.stateListeners;
    // A listener already present, compared by equals, is not added a second time.
    if (indexOfListener(listener, listeners) == -1) { // Not Listening.
      int length = (listeners == null ? 0 : listeners.length);
      if (length == 0) {
        listeners = new StateListener[1];
        listeners[0] = listener;
      } else {
        // For example, with 2 listeners a 3-slot array gets both copied to slots 0 and 1 and the
        // new listener at index 2, then it replaces the field.
        StateListener[] newListeners = new StateListener[length + 1];
        System.arraycopy(listeners, 0, newListeners, 0, length);
        newListeners[length] = listener;
        listeners = newListeners;
      }
      this.stateListeners = listeners;
    }
  }

  private int indexOfListener(StateListener listener, StateListener[] listeners) {
    if (listener != null) {
      int count = (listeners == null ? 0 : listeners.length);
      for (int i = 0; i < count; i++) {
        StateListener stateList = listeners[i];
        if (stateList.equals(listener)) {
          return i;
        }
      }
    }
    return -1;
  }
}
