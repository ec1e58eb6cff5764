/*
 * Carries the loaded ServerTarget, or null when a required host or port was missing.
 */
package app.config;

public class LoadedConfig
{
  public final ServerTarget settings;

  public LoadedConfig(ServerTarget settings)
  {
    this.settings = settings;
  }
}
