/*
 * Filename filter accepting names that end in zvpl, with or without a dot, so a name like xzvpl
 * also matches.
 */
package app.installer4;

import java.io.File;
import java.io.FilenameFilter;

class RepositoryFileFilter implements FilenameFilter {
    final TeamworkServerConfig owner;

    RepositoryFileFilter(TeamworkServerConfig teamworkServerConfig) {
        this.owner = teamworkServerConfig;
    }

    @Override
    public boolean accept(File directory, String name) {
        return name.endsWith("zvpl");
    }
}
