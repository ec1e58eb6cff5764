package app.util;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

public class SystemUtil {

	/**
	 * These are the values getOsType returns. The numbers do not follow release order, so compare
	 * them with == and never as ranges.
	 */
	public final static int OS_UNKNOWN         = -1;
	public final static int OS_WINDOWS_NT      =  0;
    public final static int OS_WINDOWS_2000    =  1;
    public final static int OS_WINDOWS_95      =  2;
    public final static int OS_WINDOWS_98      =  3;
    public final static int OS_WINDOWS_ME      =  4;
    public final static int OS_LINUX           =  5;
    public final static int OS_MAC_OS          =  6;
    public final static int OS_SUNOS           =  7;
    public final static int OS_SOLARIS         =  8;
    public final static int OS_WINDOWS_XP      =  9;
// MAC OS X
    public final static int OS_MAC_OS_X        = 10;
// New Windows releases
    public final static int OS_WINDOWS_2003	   = 11;
    public final static int OS_WINDOWS_NT_UNKNOWN = 12;
    public final static int OS_WINDOWS_VISTA   = 13;
    public final static int OS_WINDOWS_7       = 14;
    public final static int OS_WINDOWS_2008    = 15;
    public final static int OS_WINDOWS_8       = 16;
    public final static int OS_WINDOWS_2012    = 17;
    public final static int OS_WINDOWS_10      = 18;
    public final static int OS_WINDOWS_2016    = 19;
    public final static int OS_WINDOWS_2019    = 20;
    public final static int OS_WINDOWS_11      = 21;
    public final static int OS_WINDOWS_2022    = 22;

    public final static int VENDOR_UNKNOWN     = -1;
    public final static int VENDOR_ORACLE      = 0;
    public final static int VENDOR_APPLE       = 1;

    /**
     * Both values are fixed at class load, so later changes to system properties are not seen.
     */
    private static int osType = detectOsType();

    private static int vendorType = detectVendorType();

    public static int getOsType() {
        return osType;
    }

    public static int getVendorType() {
        return vendorType;
    }

    private static int detectOsType() {
    	int value = OS_UNKNOWN;
        // Determine operating system type
        String osName = System.getProperty("os.name");
        if ("Windows NT".equalsIgnoreCase(osName)) {
            value = OS_WINDOWS_NT;
        } else
        if ("Solaris".equalsIgnoreCase(osName)) {
            value = OS_SOLARIS;
        } else
        if ("SunOS".equalsIgnoreCase(osName)) {
            value = OS_SUNOS;
        } else
        if ("Mac OS".equalsIgnoreCase(osName)) {
            value = OS_MAC_OS;
        } else
        if ("Mac OS X".equalsIgnoreCase(osName)) {
            value = OS_MAC_OS_X;
        } else
        if ("Windows 95".equalsIgnoreCase(osName)) {
            value = OS_WINDOWS_95;
        } else
        if ("Windows 98".equalsIgnoreCase(osName)) {
            value = OS_WINDOWS_98;
        } else
        if ("Windows Me".equalsIgnoreCase(osName)) {
            value = OS_WINDOWS_ME;
        } else
        if ("LINUX".equalsIgnoreCase(osName)) {
            value = OS_LINUX;
        } else
        if ("Windows 2000".equalsIgnoreCase(osName)) {
            value = OS_WINDOWS_2000;
        } else
        if ("Windows XP".equalsIgnoreCase(osName)) {
            value = OS_WINDOWS_XP;
        }else if ("Windows 2003".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_2003;
        } else if ("Windows Vista".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_VISTA;
        } else if ("Windows 7".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_7;
        } else if ("Windows 8".equalsIgnoreCase(osName)
        		|| "Windows 8.1".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_8;
        } else if ("Windows 10".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_10;
        } else if ("Windows 11".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_11;
        } else if ("Windows Server 2008".equalsIgnoreCase(osName)
        		|| "Windows Server 2008 R2".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_2008;
        } else if ("Windows Server 2012".equalsIgnoreCase(osName)
        		|| "Windows Server 2012 R2".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_2012;
        } else if ("Windows Server 2016".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_2016;
        } else if ("Windows Server 2019".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_2019;
        } else if ("Windows NT (unknown)".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_NT_UNKNOWN;
        } else if ("Windows Server 2022".equalsIgnoreCase(osName)) {
        	value = OS_WINDOWS_2022;
        }
        return value;
    }

    private static int detectVendorType() {
        int value = VENDOR_UNKNOWN;
        String vendor = System.getProperty("java.vendor").toLowerCase();
        // Matching is by case-insensitive substring, so any vendor string containing "oracle"
        // counts.
        if (vendor.contains("oracle")) {
            value = VENDOR_ORACLE;
        } else
        if (vendor.contains("apple")) {
            value = VENDOR_APPLE;
        }

        return value;
    }

    /**
     * Execute the given command and command parameters in a child process.
     * If the program is a UI function and you want for it to start a new progress,
     * use the prefix "start "  before the program name. e.g. "start notepad"
     */
    public static Process runCommand(String fullCmd) throws IOException{
        return runCommandOptionalShell(fullCmd, null, null, true);
    }

    /**
     * Execute the given command and command parameters in a child process,
     * with environment variables in the form "name=value".
     */
    public static Process runCommandWithEnv(String cmdWithEnv, String env[]) throws IOException{
        return runCommandInDir(cmdWithEnv, env, null);
    }

    /**
     * Execute the given command and command parameters in a child process,
     * with environment variables in the form "name=value", in the given
     * working directory.
     */
    public static Process runCommandInDir(String cmdWithEnv, String env[], File dir) throws IOException{
        return runCommandOptionalShell(cmdWithEnv, env, dir, true);
    }

    /**
     * Execute the given command and command parameters in a child process,
     * with environment variables in the form "name=value", in the given
     * working directory. When ynShell is set, the command is run through the
     * platform's command interpreter (or "open" on Mac OS X).
     */
    public static Process runCommandOptionalShell(String cmdWithEnv, String env[], File dir, boolean ynShell) throws IOException{
        Process process = null;

        if (ynShell) {
            // The array holds the interpreter, "/C", and the whole command line as one argument.
            String[] args = new String[3];
            int type = SystemUtil.getOsType();
            if (type == SystemUtil.OS_WINDOWS_95) {
                args[0] = "command.com";
                args[1] = "/C";
                args[2] = cmdWithEnv;
            } else if (type == SystemUtil.OS_WINDOWS_98) {
                args[0] = "command.com";
                args[1] = "/C";
                args[2] = cmdWithEnv;
            } else if (type == SystemUtil.OS_WINDOWS_ME) {
                args[0] = "command.com";
                args[1] = "/C";
                args[2] = cmdWithEnv;
            } else if (type == SystemUtil.OS_WINDOWS_NT) {
                args[0] = "cmd.exe";
                args[1] = "/C";
                args[2] = cmdWithEnv;

            } else if (type == SystemUtil.OS_WINDOWS_2000
                    || type == SystemUtil.OS_WINDOWS_XP
                    || type == SystemUtil.OS_WINDOWS_2003
                    || type == SystemUtil.OS_WINDOWS_NT_UNKNOWN
                    || type == OS_WINDOWS_VISTA || type == OS_WINDOWS_7
                    || type == OS_WINDOWS_8 || type == OS_WINDOWS_10
                    || type == OS_WINDOWS_11
                    || type == OS_WINDOWS_2008  || type == OS_WINDOWS_2012
                    || type == OS_WINDOWS_2016  || type == OS_WINDOWS_2019
                    || type == OS_WINDOWS_2022) {


            	args[0] = "cmd.exe";
                args[1] = "/C";
                // escape cmd.exe special characters with '^'
                if (cmdWithEnv.indexOf('&')>=0 || cmdWithEnv.indexOf('^')>=0 ) {
                	args[2] = cmdWithEnv.replaceAll("(&)|(\\^)|(\\()|( )|(,)|(;)", "^$0");
                } else {
                	args[2] = cmdWithEnv;
                }

            } else if (type == OS_MAC_OS_X) {
    			// On Mac OS X the string goes to "open" as a single argument, so it names a file
    			// or application to open, not a command line.
    			String[] args2 = new String[2];
    			args2[0] = "open";
    			args2[1] = cmdWithEnv;
            	return Runtime.getRuntime().exec(args2, env, dir);
            } else {
                // Without an interpreter, Runtime.exec splits the string on whitespace, so quotes,
                // pipes and redirections are not interpreted.
                return Runtime.getRuntime().exec(cmdWithEnv, env, dir);
            }

            process = Runtime.getRuntime().exec(args, env, dir);
        } else {
            process = Runtime.getRuntime().exec(cmdWithEnv, env, dir);
        }

        return process;
    }

    /**
     * Execute the given command and command parameters in a child process
     */
    public static Process runArgs(String[] command) throws IOException{
        return runArgsWithEnv(command, null);
    }

    /**
     * Execute the given command and command parameters in a child process,
     * with environment variables in the form "name=value".
     */
    public static Process runArgsWithEnv(String[] command, String[] env) throws IOException{
        return runArgsInDir(command, env, null);
    }

    /**
     * Execute the given command and command parameters in a child process,
     * with environment variables in the form "name=value", in the given
     * working directory.
     */
    public static Process runArgsInDir(String[] command, String[] env, File dir) throws IOException{
        return runArgsWithOptions(command, env, dir, true, true);
    }

    /**
     * Execute the given command and command parameters in a child process,
     * with environment variables in the form "name=value", in the given
     * working directory.
     *
     * @param command The command and command parameters. e.g. [notepad, C:\temp\test.txt]
     * @param env The command environment parameters. e.g. [A=1, B=2, C=3]
     * @param dir The working directory as base for the execution
     * @param ynShell whether to run the command through the Windows command interpreter
     * @param ynLog whether to log the executed command
     */
    public static Process runArgsWithOptions(String[] command, String[] env, File dir, boolean ynShell, boolean ynLog) throws IOException{

        Process process = null;

        if (ynShell) {
            // Two leading slots hold the interpreter and "/C", and each command element follows in
            // order.
            String[] args = new String[command.length+2];
            int type = SystemUtil.getOsType();
            if (type == SystemUtil.OS_WINDOWS_95) {
                args[0] = "command.com";
                args[1] = "/C";
                for (int i=2; i<args.length; i++) {
                    args[i] = command[i-2];
                }
            } else if (type == SystemUtil.OS_WINDOWS_98) {
                args[0] = "command.com";
                args[1] = "/C";
                for (int i=2; i<args.length; i++) {
                    args[i] = command[i-2];
                }
            } else if (type == SystemUtil.OS_WINDOWS_ME) {
                args[0] = "command.com";
                args[1] = "/C";
                for (int i=2; i<args.length; i++) {
                    args[i] = command[i-2];
                }
            } else if (type == SystemUtil.OS_WINDOWS_NT) {
                args[0] = "cmd.exe";
                args[1] = "/C";
                for (int i=2; i<args.length; i++) {
                    args[i] = command[i-2];
                }
            } else if (type == SystemUtil.OS_WINDOWS_2000
                    || type == SystemUtil.OS_WINDOWS_XP
                    || type == SystemUtil.OS_WINDOWS_2003
                    || type == SystemUtil.OS_WINDOWS_NT_UNKNOWN
                    || type == OS_WINDOWS_VISTA || type == OS_WINDOWS_7
                    || type == OS_WINDOWS_8 || type == OS_WINDOWS_10
                    || type == OS_WINDOWS_11
                    || type == OS_WINDOWS_2008  || type == OS_WINDOWS_2012
                    || type == OS_WINDOWS_2016  || type == OS_WINDOWS_2019
                    || type == OS_WINDOWS_2022) {

            	args[0] = "cmd.exe";
                args[1] = "/C";
                for (int i=2; i<args.length; i++) {
                	String cmdx = command[i-2];
                    if (cmdx.indexOf('&')>=0 || cmdx.indexOf('^')>=0 ) {
                    	// Each element is escaped separately, under the same rule as in
                    	// runCommandOptionalShell.
                    	args[i] = cmdx.replaceAll("(&)|(\\^)|(\\()|( )|(,)|(;)", "^$0");
                    } else {
                       	args[i] = cmdx;
                    }
                }
            } else if (type == OS_MAC_OS_X) {
				// On Mac OS X and other non-Windows systems the shell flag has no effect and the
				// array runs directly.
				if (ynLog) logExecution(command, env, dir);
            	return Runtime.getRuntime().exec(command, env, dir);
            } else {
				if (ynLog) logExecution(command, env, dir);
                return Runtime.getRuntime().exec(command, env, dir);
            }

			// Logged after the interpreter is added and escaping is done, so the log shows exactly
			// what runs.
			if (ynLog) logExecution(args, env, dir);
            process = Runtime.getRuntime().exec(args, env, dir);
        } else {
			if (ynLog) logExecution(command, env, dir);
            process = Runtime.getRuntime().exec(command, env, dir);
        }

        return process;
    }

    /**
     * Errors are swallowed so that logging never stops a launch. Environment entries are logged in
     * full.
     */
    private static void logExecution(String[] commands, String[] env, File dir) {
        try {
            StringBuffer sb = new StringBuffer();
            if (commands != null) {
                for (int i=0; i<commands.length; i++) {
                    sb.append(commands[i]).append(", ");
                }
            } else {
                sb.append("null");
            }
            Logger.log("Execute cmd: " + sb.toString());

            sb = new StringBuffer();
            if (env != null) {
                for (int i=0; i<env.length; i++) {
                    sb.append(env[i]).append(", ");
                }
            } else {
                sb.append("null");
            }
            Logger.log("  env: " + sb.toString());
        	Logger.log("  dir: " + (dir == null ? "null" : dir.getAbsolutePath()));
        } catch (Exception e) {
            // ignore
        }
    }

    public static void noOp(String[] s) {
	}

	/**
	 * "start" is a command-interpreter built-in, so this works only on the Windows branches that
	 * wrap the command in an interpreter.
	 */
	public static Process startProgram(String program) throws IOException {
    	return SystemUtil.runCommand("start " + program);
	}

	/**
     * used for runCommand or runArgs, in which there different file path.
     * <p>Example<br>
     * SystemUtil.runCommand("DECL -s -i D:\\Program Files (x86)\\Some App\\Form\\Runtime\\DECL_Schema.dtd -o D:\\Program Files (x86)\\Some App\\Form\\Runtime")<br>
     * will fail because the source/target file path contains a whitespace " " or a parenthesis "(" character.<br>
     * With the quoteFilePath(String filePath) method, should change the String into<br>
     * SystemUtil.runCommand("DECL -s -i "+SystemUtil.quoteFilePath(..pathToDeclSchema)+" -o "+SystemUtil.quoteFilePath(outLocation))
     * @param filePath the file path to quote
     * @return the path with every segment containing a space or "(" wrapped in double quotes
     */
    public static String quoteFilePath(String filePath) {
        int count =0;
    	String toReturn = "";
        // StringTokenizer treats each separator character as a delimiter and skips empty tokens.
        // Repeated separators therefore collapse to one and a trailing separator is dropped.
        // Windows example: C:\Program Files (x86)\App becomes C:\"Program Files (x86)"\App.
        StringTokenizer tokens = new StringTokenizer(filePath, File.separator);
        int start = 0;
        while (start < filePath.length() && File.separator.indexOf(filePath.charAt(start)) >= 0) start++;
        toReturn = filePath.substring(0, start);
        while (tokens.hasMoreTokens()){
        	if (count!=0) toReturn += File.separator;
        	count++;
            String toCompare = tokens.nextToken();
            if ( toCompare.indexOf(" ")<0
            	&& toCompare.indexOf("(")<0) {
            	toReturn += toCompare;
            } else {
            	toReturn += "\"" + toCompare + "\"";
            }
        }

        return toReturn;
    }

    /**
     * @return true if current os is windows
     */
    public static boolean isWindows() {
        int type = getOsType();
        // OS_UNKNOWN is not counted as Windows, even on an unrecognised Windows release.
        return type == OS_WINDOWS_2000 ||
                type == OS_WINDOWS_XP || type == OS_WINDOWS_NT ||
                type == OS_WINDOWS_ME || type == OS_WINDOWS_98 ||
                type == OS_WINDOWS_95 || type == OS_WINDOWS_2003 ||
                type == OS_WINDOWS_NT_UNKNOWN || type == OS_WINDOWS_VISTA ||
                type == OS_WINDOWS_7 || type == OS_WINDOWS_8 ||
                type == OS_WINDOWS_10 || type == OS_WINDOWS_11 ||
                type == OS_WINDOWS_2008 || type == OS_WINDOWS_2012 ||
                type == OS_WINDOWS_2016 || type == OS_WINDOWS_2019 || 
                type == OS_WINDOWS_2022;
    }

    /**
     * @return true if current OS is Mac OS X
     */
    public static boolean isMacOsX() {
        int type = getOsType();
        return type == OS_MAC_OS_X;
    }

    /**
     * Check if the OS version starts from Mac OS Big Sur, which has a non-standard versioning numbering.
     *
     * @return true if the OS is Mac OS 10.16, or Mac OS 11 or above.
     */
    public static boolean isMacOsBigSurOrLater() {
        if (!isMacOsX()) {
            return false;
        }

        boolean bigSurOrAbove = false;
        String osVersion = System.getProperty("os.version");

        if (osVersion != null) {
            // Examples: "10.16" and "11.2" give true, "10.15.7" gives false. A non-numeric major
            // segment throws NumberFormatException.
            String[] versionSegment = osVersion.split("\\.");
            if (versionSegment.length >= 1) {
                int majorVersion = Integer.parseInt(versionSegment[0]);

                if (majorVersion == 10) {
                    // version 10.16 or above
                    bigSurOrAbove = versionSegment.length >= 2 && Integer.parseInt(versionSegment[1]) >= 16;
                } else if (majorVersion >= 11) {
                    // version 11 or above
                    bigSurOrAbove = true;
                }
            }
        }

        return bigSurOrAbove;
    }

    /**
     * @return true if current os underneath is Unix-flavored
     */
	public static boolean isUnix() {
		int os = getOsType();
		// Mac OS X is not counted here.
		return os == OS_SUNOS || os == OS_SOLARIS || os == OS_LINUX;
	}

    /**
     * @return true if current JVM is 64 bits
     */
    public static boolean is64BitJvm() {
        // If the property is absent, the result is false.
        return "64".equals(System.getProperty("sun.arch.data.model"));
    }

    /**
     * @return true if the runtime version of the java is above or equal to the given version
     */
    public static boolean isRuntimeVersionAtLeast(String minimumRequiredVersion) {
        String runtimeVersion = System.getProperty("java.runtime.version");
        return compareVersions(runtimeVersion, minimumRequiredVersion) >= 0;
    }

    /**
     * Segments are split on '.', '_' or '-'. Two all-digit segments compare as numbers, anything
     * else compares as Strings. A null runtime version counts as lower. Example: "1.8.0_292"
     * against "1.8.0_45" is positive, because 292 > 45.
     */
    private static int compareVersions(String runtimeVersion, String minimumRequiredVersion) {
        if (runtimeVersion == null && minimumRequiredVersion == null) {
            return 0;
        } else if (runtimeVersion == null) {
            return -1;
        } else if (minimumRequiredVersion == null) {
            return 1;
        }

        String[] runtimeVersionSegments = runtimeVersion.split("[\\.\\_\\-]");
        String[] minimumVersionSegments = minimumRequiredVersion.split("[\\.\\_\\-]");

        int i = 0;
        for (; i < runtimeVersionSegments.length && i < minimumVersionSegments.length; i++) {

            int compareResult;
            if (runtimeVersionSegments[i].matches("\\d+") && minimumVersionSegments[i].matches("\\d+")) {
                // A numeric compare puts "10" above "9", where a String compare would put it
                // below.
                compareResult = new Integer(runtimeVersionSegments[i]).compareTo(new Integer(minimumVersionSegments[i]));
            } else {
                compareResult = runtimeVersionSegments[i].compareTo(minimumVersionSegments[i]);
            }

            if (compareResult != 0) {
                return compareResult;
            }
        }


        // if no constraints are broken yet, and the number of segments is the same, they are equal
        if (runtimeVersionSegments.length == minimumVersionSegments.length) {
            return 0;
        }


        // determine which version has more segments
        boolean runtimeVersionIsFirst = runtimeVersionSegments.length > i;
        String remainingVersionSegments[] = runtimeVersionIsFirst ? runtimeVersionSegments : minimumVersionSegments;

        // go through all the elements that are longer
        for (; i < remainingVersionSegments.length; i++) {

            final int EXTRA_SEGMENT_IS_HIGHER = 1;

            int compareResult;
            // Extra numeric segments count only when nonzero, so "1.8" equals "1.8.0". An extra
            // non-numeric segment counts as higher, so "11-ea" ranks above "11".
            if (remainingVersionSegments[i].matches("\\d+")) {
                compareResult = new Integer(remainingVersionSegments[i]).compareTo(0);
            } else {
                compareResult = EXTRA_SEGMENT_IS_HIGHER;
            }

            if (compareResult != 0) {
                // The sign flips when the extra segments belong to the minimum version. Example:
                // "1.8" against "1.8.1" gives -1.
                return runtimeVersionIsFirst ? compareResult : -compareResult;
            }
        }


        // if no parts are broken yet, the two versions are equal
        return 0;
    }

    public static boolean isOracleJvm() {
        return getVendorType() == VENDOR_ORACLE;
    }

    public static boolean isAppleJvm() {
        return getVendorType() == VENDOR_APPLE;
    }

}
