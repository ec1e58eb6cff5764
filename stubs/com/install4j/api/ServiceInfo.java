// Stand-in for the install4j API (the host program is not available here): only the members this suite uses.
package com.install4j.api;

import java.io.File;

public class ServiceInfo {
    public static boolean isServiceInstalled(File serviceExecutable) {
        return false;
    }
}
