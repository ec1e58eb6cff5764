// Stand-in for the maker's programs the launchers start (not rebuilt here): the IDE integration runner of startsde*.jar, and run by a stand-in startsdevs.exe or product launcher.
package sderunner;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

/** Records how it was started: appends its IDE type, IDE path and arguments to {@code started.txt} in the folder it runs in. */
public class SDERunner {

    public static void main(String[] args) throws IOException {
        Writer out = new FileWriter("started.txt", true);
        try {
            out.write("idetype=" + System.getProperty("sde.idetype") + " idepath=" + System.getProperty("sde.idepath")
                    + " args=" + Arrays.toString(args) + "\n");
        } finally {
            out.close();
        }
    }
}
