// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.events;

public class InstallerEvent {
    private final EventType type;

    public InstallerEvent(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }
}
