/*
 * Stores and reads the launcher's product code in a properties file under the install directory's
 * resources folder. save writes the code through the installation services, and load reads it
 * back, returning null whenever the file, the key or the read is unavailable. Errors in both are
 * logged, never thrown.
 */
package app.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import app.installer3.InstallationServices;
import app.util.Log;

public class ProductLauncherProperties
{
  private static final String PRODUCT_KEY = "product";
  private static final String FILE_NAME = "product_launcher.properties";

  private final String productCode;

  public ProductLauncherProperties(String productCode)
  {
    this.productCode = productCode;
  }
    
  /**
   * This instance's own code must be non-null, since equals is called on it; a null argument gives
   * false.
   */
  public boolean matches(String productCode)
  {
    if(this.productCode.equals(productCode))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public void save()
  {
    String productCode = this.productCode;

    try
    {
      Properties properties = new Properties();
      // A null code writes a file with no product key, which load later reports as null.
      if (productCode != null)
      {
        properties.put(PRODUCT_KEY, productCode);
      }

      File installDir = InstallationServices.getInstance().getInstallDirectory();
      File resourcesDir = new File(installDir, "resources");
      InstallationServices.getInstance().saveProperties(properties, new File(resourcesDir, FILE_NAME));
    }
    catch(Exception e)
    {
      Log.error(e);
    }
  }

  public static ProductLauncherProperties load()
  {
    try
    {
      File installDir = InstallationServices.getInstance().getInstallDirectory();
      File resourcesDir = new File(installDir, "resources");
      File launcher = new File(resourcesDir, FILE_NAME);
      // A missing file, a missing key and any read error all give null, so callers cannot tell
      // these cases apart.
      if (!launcher.exists())
      {
        return null;
      }
      Properties properties = new Properties();
      InputStream in = new FileInputStream(launcher);
      try
      {
        properties.load(in);
        String productCode = properties.getProperty(PRODUCT_KEY, null);
        if(productCode == null)
        {
          return null;
        }
        return new ProductLauncherProperties(productCode);
      }
      finally
      {
        // Closing in finally releases the file even when loading throws or a null is returned
        // early.
        in.close();
      }
    }
    catch(Exception e)
    {
      Log.error(e);
    }

    return null;
  }
}
