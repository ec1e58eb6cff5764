// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.events;

public interface InstallerEventListener {
    void installerEvent(InstallerEvent event);
}
