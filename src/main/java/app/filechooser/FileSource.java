/*
 * Holds one current File that can be read and replaced.
 */
package app.filechooser;

import java.io.File;

interface FileSource {


    File getFile();

    void setFile(File file);
}
