/*
 * Computes MD5 hex digests of files. A jar is hashed over its entry names and uncompressed
 * contents instead of its raw bytes. readEmbeddedBuild looks for a fixed-name server archive
 * beside the given file and returns the embedded_build text from an XML entry inside it. When the
 * archive or that entry is absent, it returns the given file's digest instead.
 */
package app.update2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.Md5Digest;
import app.xml.element.XmlDocumentLoader;

public class FileChecksum
{
    public static String computeChecksum(File file) throws IOException
    {
        return computeChecksum(file, file.getName());
    }

    /**
     * pathName, not the file's own name, chooses the method, so a caller can pass a logical path
     * for a file stored under another name.
     */
    public static String computeChecksum(File file, String pathName) throws IOException
    {
        // Two such archives with the same entry names, order and contents give the same digest,
        // even if they were compressed differently.
        if (pathName.endsWith(".jar") || "deliverables.docs".equals(pathName))
        {
            Md5Digest digest;
            ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
            try
            {
                digest = new Md5Digest();
                ZipEntry entry = zip.getNextEntry();
                while (entry != null)
                {
                    String entryName = entry.getName();
                    if (entryName != null)
                    {
                        // Each entry's name goes in before its data, so renaming or reordering
                        // entries changes the digest.
                        digest.update(entryName);
                    }
                    byte[] buffer = new byte[1024];
                    // The read returns -1 at the end of the current entry, so this loop consumes
                    // exactly one entry's data.
                    int read = zip.read(buffer);
                    while (read > -1)
                    {
                        digest.update(buffer, 0, read);
                        read = zip.read(buffer);
                    }
                    entry = zip.getNextEntry();
                }
                return digest.digestHex();
            }
            catch(IOException ex)
            {
                throw ex;
            }
            finally
            {
                // The stream is closed after both success and failure. The catch above rethrows
                // the exception unchanged.
                zip.close();
            }
        }
        else
        {
            return Md5Digest.digestHex(file);
        }
    }

    public static String readEmbeddedBuild(File msi) throws IOException
    {
        File server = new File(msi.getParentFile(), "VP_Server_Win64.zip");
        if (server.exists())
        {
            String revInstallationFile = "VPServer/webserver/webapps/ROOT/WEB-INF/installation.xml";
            ZipInputStream zin = new ZipInputStream(new FileInputStream(server));
            try
            {
                ZipEntry entry = zin.getNextEntry();
                while (entry != null)
                {
                    // Entries are matched by their full path inside the archive. Scanning stops at
                    // the first match.
                    if (revInstallationFile.equals(entry.getName()))
                    {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int read = zin.read(buffer);
                        while (read > -1)
                        {
                            baos.write(buffer, 0, read);
                            read = zin.read(buffer);
                        }
                        XmlDocumentLoader loader = new XmlDocumentLoader();
                        // The whole entry is buffered in memory and parsed as XML. The text of the
                        // root's embedded_build child is returned.
                        return loader.openStream(new ByteArrayInputStream(baos.toByteArray())).getRootElement().getChildText("embedded_build");
                    }
                    entry = zin.getNextEntry();
                }
            }
            catch (IOException ex)
            {
                throw ex;
            }
            finally
            {
                zin.close();
            }
        }

        // This is reached when the archive is missing or has no matching entry. The caller then
        // gets the digest of msi rather than a build value.
        return Md5Digest.digestHex(msi);
    }
}
