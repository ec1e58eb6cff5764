/*
 * Builds a LoadedConfig from LicenseConfigLoader's repository, falling back first to a default
 * servers file in the working directory and then to a default-constructed repository.
 */
package app.config;

import java.io.File;

import app.xml.element.XmlDocumentLoader;

public class ServerConfigLoader
{
  public static LoadedConfig loadSettings(boolean requireComplete)
  {
    LicenseServerRepository licCfg = LicenseConfigLoader.loadConfig();
    if (licCfg == null)
    {
      String dirName = System.getProperty("user.dir").replace('\\', '/');
      File dfltCfgFile = new File(dirName + "/" + ".vpDefaultServers.srs");
      if (dfltCfgFile.exists())
      {
        XmlDocumentLoader vdl = new XmlDocumentLoader();
        vdl.openFile(dfltCfgFile);
        try
        {
          licCfg = new LicenseServerRepository(vdl.getDocWrapper().getRootElement());
        }
        catch (Exception ex)
        {
          // A file that exists but cannot be turned into a repository falls back to a
          // default-constructed one, so loading never fails here.
          licCfg = new LicenseServerRepository();
        }
      }
      else
      {
        licCfg = new LicenseServerRepository();
      }
    }
    ServerConfig sCfg = licCfg.getServer();
    String protocol = sCfg.getProtocol();
    String host = sCfg.getHost();
    String port = sCfg.getPort();
    String accessCode = sCfg.getAccessCode();
    // With requireComplete false any values are accepted. With it true, a host or port that is
    // null or empty yields LoadedConfig(null); for example, a set host with an empty port gives
    // null settings. Protocol and access code are never checked.
    if (!requireComplete || (host != null && host.length() > 0 && port != null && port.length() > 0))
    {
      return new LoadedConfig(new ServerTarget(protocol, host, port, accessCode));
    }
    else
    {
      return new LoadedConfig(null);
    }
  }
}
