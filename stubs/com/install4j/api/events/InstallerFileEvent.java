// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.events;

import java.io.File;

public class InstallerFileEvent extends InstallerEvent {
    private final File destinationFile;

    public InstallerFileEvent(EventType type, File destinationFile) {
        super(type);
        this.destinationFile = destinationFile;
    }

    public File getDestinationFile() {
        return destinationFile;
    }
}
