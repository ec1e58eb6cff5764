/*
 * Root element names for license repository XML; LicenseServerRepository accepts
 * serverRepositoryTag.
 */
package app.config;

public interface RepositoryTags {
    public static final String licenseRepositoriesTag = "LicenseRepositories";
    public static final String localRepositoryTag = "LocalRepository";
    public static final String serverRepositoryTag = "ServerRepository";
}
