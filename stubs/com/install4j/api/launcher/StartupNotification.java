// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api.launcher;

public class StartupNotification {
    private static Listener listener;

    public static void registerStartupListener(Listener startupListener) {
        listener = startupListener;
    }

    public interface Listener {
        void startupPerformed(String parameters);
    }
}
