// Stand-in for the install4j runtime (the host program is not available here): only the members this suite uses.
package com.install4j.runtime.beans.screens;

public class InstallationDirectoryScreen extends BeanScreen {
}
