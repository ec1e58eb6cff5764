/*
 * Static accessors that read and write the install4j program-group variables and read two compiler
 * variables by name, so the variable names live in one place.
 */
package app.installer3;

import com.install4j.api.context.Context;

public class InstallerVariables {

    public static boolean isProgramGroupAllUsers(Context context) {
        return context.getBooleanVariable("sys.programGroupAllUsers");
    }

    public static void setProgramGroupName(Context context, String name) {
        context.setVariable("sys.programGroupName", name);
    }

    public static String getProgramGroupName(Context context) {
        // Casts without checking, so the variable must hold a String or be unset.
        return (String) context.getVariable("sys.programGroupName");
    }

    public static boolean isProgramGroupDisabled(Context context) {
        return context.getBooleanVariable("sys.programGroupDisabled");
    }

    public static String getProductVersion(Context context) {
        return context.getCompilerVariable("PRODUCT_VERSION");
    }

    public static String getBuildNumber(Context context) {
        return context.getCompilerVariable("BUILD_NUMBER");
    }
}
