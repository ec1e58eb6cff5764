package app.model;

public class LaunchOptions {
    private String javaHome = null;
    private String jvmArgs = null;
    private boolean silent = false;
    private String installDir;

    public LaunchOptions() {
        super();
    }

    public void setJavaHome(String javaHome) {
        this.javaHome = javaHome;
    }

    public String getJavaHome() {
        return javaHome;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setJvmArgs(String jvmArgs) {
        this.jvmArgs = jvmArgs;
    }

    public String getJvmArgs() {
        return jvmArgs;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }
}
