package app.install3;

import java.io.File;
import java.util.Properties;

import app.util.Log;
import app.installer3.InstallationServices;

/**
 * Language settings that are saved to a user settings file.
 */
public class LocaleSettings {

  private String installLanguage;
  private String userLanguage;

  public void setInstallLanguage(String installLanguage) {
    this.installLanguage = installLanguage;
  }

  public String getInstallLanguage() {
    return installLanguage;
  }

  public void setUserLanguage(String userLanguage) {
    this.userLanguage = userLanguage;
  }

  public String getUserLanguage() {
    return userLanguage;
  }

  /**
   * Saves the user language to the given properties file.
   *
   * @param file
   *      the properties file
   */
  public void saveToFile(File file) {
    // Only the user language is written. The install language is never saved, and a null or empty
    // user language gives an empty file.
    Properties props  = new Properties();

    if (isNotEmpty(getUserLanguage())) {
      props.setProperty("user_language", getUserLanguage());
    }

    try {
      InstallationServices.getInstance().saveProperties(props, file);

      // The file is tracked for cleanup only if saving produced it. Failures are logged, not
      // thrown.
      if (file.exists()) {
        InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(file);
      }
    } catch (Exception e1) {
      Log.info(e1);
    }
  }

  public static boolean isNotEmpty(String str) {
    return (str != null && str.length() > 0);
  }

}
