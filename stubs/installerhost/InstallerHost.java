// Stand-in for the install4j runtime (the host program is not available here): an example host that runs a project's screens and actions.
package installerhost;

import com.install4j.api.actions.AbstractUninstallAction;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.RemoteCallable;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.UserCanceledException;
import com.install4j.api.context.WizardContext;
import com.install4j.api.events.EventType;
import com.install4j.api.events.InstallerEventListener;
import com.install4j.api.events.InstallerFileEvent;
import com.install4j.api.formcomponents.AbstractFormComponent;
import com.install4j.api.screens.AbstractInstallerScreen;
import com.install4j.api.screens.AbstractUninstallerScreen;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.beans.screens.InstallationScreen;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Plays install4j's part for one project, and no more: creates each bean of the project with its
 * no-argument constructor in the order given, sets itself as their context, and walks the screens as
 * a user pressing Next does. Screens that move on by themselves ({@code gotoScreen}, {@code goForward})
 * are followed; a screen whose Next is shown and enabled is left by {@code next()}; the actions run
 * before {@code InstallationScreen} (after the last screen when the project has none). Form components
 * sit on the screen before them. In unattended mode ({@code -q}) only the actions run.
 * <p>
 * {@code java installerhost.InstallerHost [-q] <installation folder> <bean class>...}, started in the
 * installer's own folder; exits 0 when the project ran to its end, 1 when an action or a screen refused.
 */
public class InstallerHost implements InstallerContext, UninstallerContext, WizardContext {
    private final File installationDirectory;
    private final boolean unattended;
    private final List<Object> screens = new ArrayList<>();
    private final Map<Object, JComponent> components = new HashMap<>();
    private final Map<Object, List<AbstractFormComponent>> forms = new HashMap<>();
    private final List<Object> actions = new ArrayList<>();
    private final List<InstallerEventListener> listeners = new ArrayList<>();
    private final Map<String, Object> variables = new HashMap<>();
    private JFrame frame;
    private volatile int current;
    private volatile Integer target;
    private volatile boolean nextEnabled;

    public InstallerHost(File installationDirectory, boolean unattended) {
        this.installationDirectory = installationDirectory.getAbsoluteFile();
        this.unattended = unattended;
    }

    public static void main(String[] args) {
        int code = 1;
        try {
            code = run(args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        System.exit(code);
    }

    /** Runs the project given as {@link #main} takes it; returns the exit code. */
    public static int run(String[] args) throws Exception {
        boolean unattended = "-q".equals(args[0]);
        int first = unattended ? 1 : 0;
        InstallerHost host = new InstallerHost(new File(args[first]), unattended);
        for (int i = first + 1; i < args.length; i++) {
            host.add(Class.forName(args[i], false, InstallerHost.class.getClassLoader()));
        }
        return host.run();
    }

    private void add(Class<?> type) throws Exception {
        boolean action = InstallAction.class.isAssignableFrom(type) || AbstractUninstallAction.class.isAssignableFrom(type);
        if (unattended && !action) {
            return;
        }
        Object bean = onEdt(() -> type.getDeclaredConstructor().newInstance());
        if (action) {
            actions.add(bean);
        } else if (bean instanceof AbstractFormComponent) {
            forms.computeIfAbsent(screens.get(screens.size() - 1), s -> new ArrayList<>()).add((AbstractFormComponent) bean);
        } else {
            onEdt(() -> {
                if (bean instanceof AbstractInstallerScreen) {
                    ((AbstractInstallerScreen) bean).setInstallerContext(this);
                    components.put(bean, ((AbstractInstallerScreen) bean).createComponent());
                } else {
                    ((AbstractUninstallerScreen) bean).setUninstallerContext(this);
                    components.put(bean, ((AbstractUninstallerScreen) bean).createComponent());
                }
                return null;
            });
            screens.add(bean);
        }
    }

    private int run() throws Exception {
        if (unattended) {
            return runActions() ? 0 : 1;
        }
        frame = onEdt(() -> new JFrame());
        boolean actionsRun = false;
        int index = forward(-1);
        while (index < screens.size()) {
            Object screen = screens.get(index);
            if (screen instanceof InstallationScreen && !actionsRun) {
                actionsRun = true;
                if (!runActions()) {
                    return close(1);
                }
            }
            current = index;
            target = null;
            nextEnabled = true;
            onEdt(() -> show(screen));
            Integer moved = awaitMove(screen);
            if (moved == null) {
                if (!onEdt(() -> next(screen))) {
                    return close(1);
                }
                onEdt(() -> null);
                moved = target != null ? target : forward(index);
            }
            if (screen instanceof AbstractInstallerScreen) {
                onEdt(() -> {
                    ((AbstractInstallerScreen) screen).deactivated();
                    return null;
                });
            }
            index = moved;
        }
        if (!actionsRun && !runActions()) {
            return close(1);
        }
        return close(0);
    }

    private int close(int code) throws Exception {
        onEdt(() -> {
            frame.dispose();
            return null;
        });
        return code;
    }

    private boolean runActions() throws Exception {
        try {
            for (Object action : actions) {
                boolean done = action instanceof InstallAction ? ((InstallAction) action).install(this)
                        : ((AbstractUninstallAction) action).uninstall(this);
                if (!done) {
                    return false;
                }
            }
            return true;
        } catch (UserCanceledException e) {
            return false;
        }
    }

    /** The first screen after {@code index} not hidden when going forward. */
    private int forward(int index) throws Exception {
        int next = index + 1;
        while (next < screens.size() && screens.get(next) instanceof AbstractInstallerScreen) {
            AbstractInstallerScreen screen = (AbstractInstallerScreen) screens.get(next);
            if (!onEdt(() -> screen.isHiddenForNext())) {
                break;
            }
            next++;
        }
        return next;
    }

    private Object show(Object screen) {
        List<AbstractFormComponent> formComponents = forms.getOrDefault(screen, new ArrayList<>());
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(components.get(screen));
        for (AbstractFormComponent form : formComponents) {
            form.formWillActivate();
            panel.add(form.createCenterComponent());
        }
        frame.setContentPane(panel);
        frame.setSize(640, 480);
        frame.setVisible(true);
        if (screen instanceof AbstractInstallerScreen) {
            frame.setTitle(((AbstractInstallerScreen) screen).getTitle());
            ((AbstractInstallerScreen) screen).activated();
        } else {
            frame.setTitle(((AbstractUninstallerScreen) screen).getTitle());
            ((AbstractUninstallerScreen) screen).activated();
        }
        for (AbstractFormComponent form : formComponents) {
            form.formActivated();
        }
        return null;
    }

    /** Waits until the screen moves on by itself (the screen's index) or shows an enabled Next (null). */
    private Integer awaitMove(Object screen) throws Exception {
        while (true) {
            boolean nextVisible = onEdt(() -> !(screen instanceof AbstractInstallerScreen)
                    || ((AbstractInstallerScreen) screen).isNextVisible());
            if (target != null) {
                return target;
            }
            if (nextVisible && nextEnabled) {
                return null;
            }
            Thread.sleep(50L);
        }
    }

    private boolean next(Object screen) {
        for (AbstractFormComponent form : forms.getOrDefault(screen, new ArrayList<>())) {
            if (!form.checkCompleted()) {
                return false;
            }
        }
        return screen instanceof AbstractInstallerScreen ? ((AbstractInstallerScreen) screen).next()
                : ((AbstractUninstallerScreen) screen).next();
    }

    private static <T> T onEdt(Callable<T> call) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            return call.call();
        }
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    // Context

    public void addInstallerEventListener(InstallerEventListener listener) {
        listeners.add(listener);
    }

    public File getInstallationDirectory() {
        return installationDirectory;
    }

    public boolean isUnattended() {
        return unattended;
    }

    public WizardContext getWizardContext() {
        return this;
    }

    public Object getVariable(String variableName) {
        return variables.get(variableName);
    }

    public void setVariable(String variableName, Object value) {
        variables.put(variableName, value);
    }

    public boolean getBooleanVariable(String variableName) {
        return Boolean.parseBoolean(String.valueOf(variables.get(variableName)));
    }

    public String getCompilerVariable(String variableName) {
        return (String) variables.get(variableName);
    }

    public Serializable runElevated(RemoteCallable remoteCallable, boolean fallback) {
        return remoteCallable.execute();
    }

    public void gotoScreen(InstallerScreen screen) {
        target = screens.indexOf(screen);
    }

    public InstallerScreen getFirstScreen(Class<? extends InstallerScreen> screenClass) {
        for (Object screen : screens) {
            if (screenClass.isInstance(screen)) {
                return (InstallerScreen) screen;
            }
        }
        return null;
    }

    public boolean goForward(int count, boolean checkCondition, boolean executeActions) {
        target = current + count;
        return true;
    }

    // InstallerContext

    /** The installer's file: the host stands in the installer's folder, its working folder. */
    public File getInstallerFile() {
        return new File(System.getProperty("user.dir"), "installer");
    }

    public boolean installFile(File sourceFile, File destFile) {
        try {
            destFile.getParentFile().mkdirs();
            Files.copy(sourceFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return false;
        }
        InstallerFileEvent event = new InstallerFileEvent(EventType.AFTER_INSTALL_FILE, destFile);
        for (InstallerEventListener listener : listeners) {
            listener.installerEvent(event);
        }
        return true;
    }

    public void registerUninstallFile(File file) {
    }

    // WizardContext

    public void setNextButtonEnabled(boolean enabled) {
        nextEnabled = enabled;
    }

    public void setBackButtonEnabled(boolean enabled) {
    }

    public void setCancelButtonEnabled(boolean enabled) {
    }
}
