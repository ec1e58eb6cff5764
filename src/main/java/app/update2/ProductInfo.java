/*
 * Holds name, version, build, edition, platform and locale strings for a product. The values can
 * be set only from inside app.update2 but can be read from anywhere. The type is fixed: getType
 * always returns the constant, and setType takes a value without storing it.
 */
package app.update2;

/**
 * Bean class containing version information
 *
 */
public class ProductInfo
{

    private final String type = "vp";
     private String name;
    private String version;
    private String build;
    private String edition;
    private String platform;
    private String locale;

    public void setType(String s)
    {
    }

    public String getType()
    {
        return type;
    }

    final void setName(String available_version)
    {
        name = available_version;
    }

    public String getName()
    {
        return name;
    }

    final void setVersion(String available_version)
    {
        version = available_version;
    }

    public String getVersion()
    {
        return version;
    }

    final void setBuild(String buildNumber)
    {
        build = buildNumber;
    }

    public String getBuild()
    {
        return build;
    }

    final void setEdition(String dormeVik)
    {
        edition = dormeVik;
    }

    public String getEdition()
    {
        return edition;
    }

    final void setPlatform(String productPlatform)
    {
        platform = productPlatform;
    }

    public String getPlatform()
    {
        return platform;
    }

    final void setLocale(String productLocale)
    {
        locale = productLocale;
    }

    public String getLocale()
    {
        return locale;
    }

}
