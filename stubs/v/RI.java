// Stand-in for the maker's server program (not rebuilt here): the teamwork server's repository conversion.
package v;

import java.io.File;

/** The repository conversion the teamwork configuration runs from {@code teamworkserver.jar}: it reports the repository it was given. */
public class RI {

    public static void main(String[] args) {
        File repository = new File(args[0]);
        System.out.println("Repository checked: " + repository.getAbsolutePath() + " (" + repository.list().length + " entries)");
    }
}
