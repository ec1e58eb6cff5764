/*
 * Copies, extracts, counts and tests files for installation. Writes, directory creation and
 * deletion go through InstallationServices, and each step is reported to an optional
 * FileCopyListener. Every single-file copy ends in copyStreamWithListener. It asks the listener
 * first and creates missing parents through ensureDirectory. It then writes the data, either
 * directly with progress and abort checks or through the service, and reports success or failure.
 * Zip extraction strips a shared top-level folder and skips entries that resolve outside the
 * destination, while the tar route unpacks into a temp directory and copies from there.
 */
package app.update2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.installer3.InstallationServices;
import app.util.Log;

public class FileUtils
{
    public static void copyFile(File source, File dest)
    {
        copyFile(source, dest, (FileCopyListener) null);
    }

    public static void copyFile(File source, File dest, FileCopyListener listener)
    {
        // Any exception, including a missing source, is logged and swallowed, so the caller only
        // learns the outcome through the listener.
        try
        {
            InputStream in = new FileInputStream(source);
            try
            {
                copyStream(in, dest, listener, source);
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception ex)
        {
            Log.info("Copy file failed... " + source + ", " + dest + ", " + ex);
        }
    }

    public static void copyStream(InputStream in, File dest, File source)
    {
        // A null listener means no veto and no callbacks.
        copyStream(in, dest, null, source); 
    }
    
    public static void copyStream(InputStream in, File dest, FileCopyListener listener, File source)
    {
        copyStreamWithListener(in, dest, listener, source, false);
    }
    
    public static void copyStreamWithListener(InputStream in, File dest, FileCopyListener listener, File source, boolean isExtract)
    {
        Exception failure = null;
        
        // A veto returns before anything is created or reported, so neither onCopied nor
        // onCopyFailed fires.
        if (listener != null && !listener.shouldCopy(source, dest))
        {
            Log.info("file copy rejected: " + dest);
            return;
        }
        
        // Only a destination that did not exist before this call is deleted on failure, so an
        // existing file is never removed here.
        boolean dirCreated = !dest.exists(); 
        
        try
        {
            // Each missing parent level is created in turn and reported to the listener.
            if (ensureDirectory(dest.getParentFile(), listener))
            {
                // With a session, the data is written here in 10 KB buffers so progress and abort
                // can be checked. Without one, the service writes it and progress listeners get no
                // updates.
                if(InstallationServices.getInstance().hasSession())
                {
                    FileCopyProgressListener enhancedListener = null;
                    long totalRead = 0;
                    if(listener instanceof FileCopyProgressListener)
                    {
                        enhancedListener = (FileCopyProgressListener)listener;
                    }
                    
                    OutputStream out = new FileOutputStream(dest);
                    try
                    {
                        byte[] buffer = new byte[1024 * 10];
                        int read = in.read(buffer);
                        while(read > -1)
                        {
                            out.write(buffer, 0, read);
                            
                            // totalRead is cumulative. After buffers of 10240 and 500 bytes,
                            // onProgress receives 10240 and then 10740.
                            totalRead = totalRead + read;
                            
                            if(enhancedListener != null)
                            {
                                enhancedListener.onProgress(totalRead);
                                // here, the listener can skip further copy by aborting:
                                if(enhancedListener.isAborted())
                                {
                                    enhancedListener.onAborted(source, dest);
                                    // The return skips both onCopied and onCopyFailed. The finally
                                    // block still closes out, and the bytes written so far stay in
                                    // dest.
                                    return;
                                }
                            }
                            
                            read = in.read(buffer);
                        }
                    }
                    finally
                    {
                        out.close();
                    }
                }
                else
                {
                    
                    if(listener instanceof FileCopyProgressListener)
                    {
                        Log.logError("Copying File with Enhanced.Listener. However, the listener havn't working with elevated process...: " + listener);
                    }

                    // copy without session:
                    InstallationServices.getInstance().writeStream(in, dest);
                }
            }
            else
            {
                // A failure to create the parents becomes an IOException that goes to onCopyFailed
                // and is not thrown.
                failure = new IOException("Cannot make dirs for file: " + dest.getAbsolutePath());
            }
        }
        catch (Exception ex)
        {
            Log.info("Copy file failed...... " + ex);
            failure = ex;
        }

        // When the copy was neither vetoed nor aborted, exactly one of onCopied or onCopyFailed is
        // called.
        if (failure == null)
        {
            if (listener != null)
            {
                listener.onCopied(source, dest, isExtract);
            }
        }
        else
        {
            if(dirCreated)
            {
                InstallationServices.getInstance().delete(dest);
            }
            
            if (listener != null)
            {
                listener.onCopyFailed(source, dest, failure);
            }
        }
    }
    
    public static void copyFileQuietly(File source, File dest)
    {
        try
        {
            // Delegates to the service's zipFolder and only logs any exception.
            InstallationServices.getInstance().zipFolder(source, dest);
        }
        catch (Exception e)
        {
            Log.logException(e);
        }
    }

    public static void extractArchive(File archive, File dest, FileCopyListener listener)
    {
        extractArchive(archive, dest, listener, false);
    }
    
    public static void extractArchive(File archive, File dest, FileCopyListener listener, boolean useTarCoz)
    {
        // When the flag is set, extraction runs the external tar command instead of reading the
        // archive as a zip.
        if(useTarCoz)
        {
            extractWithTar(archive, dest, listener);
            return;
        }
        
        try
        {
            // first we have to find the path we'll want to cut:
            // we're looking for the common stuff in there and strip off
            int cut = 0;
            try
            {
    
                ZipInputStream zipstream = new ZipInputStream(new FileInputStream(archive));
                try
                {
                    ZipEntry entry1 = zipstream.getNextEntry();
                    if (entry1 != null)
                    {
                        String firstFile = entry1.getName();
                        // For a first entry app/bin/run.sh, firstFile becomes app. A name with no
                        // slash, or one whose slash is at position 0, is kept whole.
                        int last = firstFile.indexOf("/");
                        if (last > 0)
                            firstFile = firstFile.substring(0, last);
                        ZipEntry entry = zipstream.getNextEntry();
                        // An archive with a single entry keeps cut at 0, so nothing is stripped.
                        if(entry != null)
                        {
                            // we have at least 2 files here, we can strip off...
                            cut = firstFile.length();
                            // Every remaining entry is checked, and one that does not start with
                            // firstFile sets cut to 0, which ends the loop. For example, entries
                            // app/, app/a and app/b give cut 3, but adding lib/c resets it to 0.
                            while (cut > 0)
                            {
                                if(entry != null)
                                { 
                                    if (!entry.getName().startsWith(firstFile))
                                        cut = 0;
                                    entry = zipstream.getNextEntry();
                                }
                                else 
                                    break;
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.logException(e);
                }
                // An error during this scan is only logged, and extraction continues with cut at
                // its last value.
                zipstream.close();
            }
            catch (Exception e)
            {
                Log.logException(e);
            }
    
            // The archive is opened a second time because ZipInputStream only reads forward and
            // the first pass used it up.
            ZipInputStream zipstream = new ZipInputStream(new FileInputStream(archive));
            try
            {
                ZipEntry entry = zipstream.getNextEntry();
                while (entry != null)
                {
                    File f;
                    if (cut > 0)
                    {
                        // With cut 3, app/bin/run.sh becomes /bin/run.sh, the leading slash is
                        // removed, and the file lands at dest/bin/run.sh. The top entry app/
                        // itself maps to dest.
                        String toStrip = entry.getName().substring(cut);
                        while (toStrip.startsWith("/"))
                            toStrip = toStrip.substring(1);
                        f = new File(dest, toStrip);
                    }
                    else
                        f = new File(dest, entry.getName());
                    
                    // Both paths are made canonical first, so an entry using .. or a link that
                    // resolves outside dest is skipped.
                    if (!isWithinDirectory(dest, f))
                    {
                        Log.info("Archive entry outside of destination skipped: " + entry.getName());
                    }
                    else if (!entry.isDirectory())
                    {
                        if (!f.getParentFile().exists())
                            ensureDirectory(f.getParentFile(), listener);
                        // The shared zip stream is passed in, and with a session the copy reads
                        // only to the end of the current entry. isExtract is true, so listeners
                        // can tell an extracted file from a copied one.
                        copyStreamWithListener(zipstream, f, listener, archive, true);
                    }
                    else if (!f.exists())
                        ensureDirectory(f.getParentFile(), listener);
    
                    entry = zipstream.getNextEntry();
                }
            }
            catch (Exception e)
            {
                Log.logException(e);
            }
            zipstream.close();
        }
        catch (Throwable t)
        {
            Log.logException(t);
        }
    }    
    
    private static boolean isWithinDirectory(File base, File file) throws IOException
    {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The added separator stops /opt/app2 from counting as inside /opt/app. dest itself counts
        // as inside.
        return path.equals(basePath) || path.startsWith(prefix);
    }
    
    public static boolean ensureDirectory(File dir, FileCopyListener listener)
    {
        // Recurses up to the first existing ancestor, so parents are created and reported before
        // their children.
        if (dir.exists())
            return true;
        
        if(ensureDirectory(dir.getParentFile(), listener))
        {
            boolean result = InstallationServices.getInstance().createDirectory(dir);
            if(listener != null)
                listener.onDirectoryCreated(dir);
            return result;
        }
        else
        {
            return false;
        }
        
    }
    
    public static int countFiles(File file)
    {
        // A directory counts as 1 plus everything beneath it, so a folder holding two files gives
        // 3. A missing path gives 0.
        if (file.exists())
            if (file.isDirectory())
            {
                int result = 1;
                File[] children = file.listFiles();
                int len = children == null ? 0 : children.length;
                for (int i = 0; i < len; i++)
                {
                    result = result + countFiles(children[i]); 
                }
                return result;
            }
            else
                return 1;
        else
            return 0;
    }

    public static int countZipEntries(File archive)
    {
        // Directory entries are counted too. A read error partway returns the count so far, and an
        // archive that cannot be opened gives 0.
        int result = 0;

        try
        {
            ZipInputStream zipstream = new ZipInputStream(new FileInputStream(archive));
            try
            {
                ZipEntry lastEntry = zipstream.getNextEntry();
                while (lastEntry != null)
                {
                    result = result + 1;
                    lastEntry = zipstream.getNextEntry();
                }
            }
            catch (Exception ex)
            {
                Log.info("Failed on file count on zip... ...");
                Log.logException(ex);
            }
            zipstream.close();
        }
        catch (Exception ex)
        {
            Log.info("Failed on file count on zip...");
            Log.logException(ex);
        }

        return result;
    }

    public static void copyRecursively(File src, File dest, FileCopyListener listener)
    {
        if (src.exists())
        {
            // The tree is mirrored by name under dest. Directories are created only as parents of
            // copied files, so an empty source directory produces nothing.
            if (src.isDirectory())
            {
                File[] children = src.listFiles();
                
                int len = children == null ? 0 : children.length;
                
                for (int i = 0; i < len; i++)
                {
                    File newDest = new File(dest, children[i].getName());
                    copyRecursively(children[i], newDest, listener);
                }
            }
            else
            {
                try
                {
                    InputStream in = new FileInputStream(src);
                    try
                    {
                        copyStream(in, dest, listener, src);
                    }
                    finally
                    {
                        in.close();
                    }
                }
                catch (Exception ex)
                {
                    Log.logError("Failed on copying files...... " + ex);
                    Log.info(ex);
                }
            }
        }
        else
        {
            Log.info("File not found on copying files... " + src);
        }
    }
    
    public static boolean isWritable(File file)
    {
        // An existing writable directory is tested by creating and deleting a temp file in it. An
        // existing writable file counts as writable without any write.
        if(file.exists() && file.canWrite())
        {
            if(file.isDirectory())
            {
                try
                {
                    File testFile = File.createTempFile("temp", ".tmp", file);
                    testFile.delete();
                    return true;
                }
                catch(Exception ex)
                {
                    return false;
                }
            }
            else
            {
                return true;
            }
        }
        else
        {
            // A path with no parent, such as a bare name, cannot be created and gives false.
            if(file.getParentFile() == null)
            {
                return false;
            }
            
            if(! file.getParentFile().exists())
            {
                // Missing parents are created and recorded so they can be removed again if the
                // file cannot be made. A created test file is left in place.
                CollectingFileListener listener = new CollectingFileListener();
                ensureDirectory(file.getParentFile(), listener);
                boolean result = false;
                try
                {
                    // Any exception from createFile counts as not writable.
                    result = InstallationServices.getInstance().createFile(file);
                }
                catch(Exception ex)
                {
                    
                }
                
                if(result)
                {
                    return true;
                }
                else
                {
                    // roll back the directories created for the test, deepest first
                    File [] files = listener.getFiles();
                    int count = files == null ? 0 : files.length;
                    
                    for(int i = count - 1; i >=0; i--)
                    {
                        InstallationServices.getInstance().delete(files[i]);
                    }
                    return false;
                }
            }
            else
            {
                try
                {
                    // The parent exists, so the test is to create the file directly. On success,
                    // the new file stays.
                    if(InstallationServices.getInstance().createFile(file))
                        return true;
                    else
                        return false;
                }
                catch(Exception ex)
                {
                    return false;
                }
            }
        }
    }
    
    public static final String relativePath(File base, File file)
    {
        if (!base.exists())
        {
            Log.info("Cannot get a file's relative path, base: " + base + ", relative: " + file);
            return null;
        }
        
        // A file with no parent, such as a bare name, gives null.
        if (file.getParentFile() == null)
        {
            Log.info("Cannot get a file's relative path, base: " + base + ", relative: " + file);
            return null;
        }
        
        File _file = file.getAbsoluteFile();
        File pBase = base.getAbsoluteFile();
        
        // Paths are compared in absolute, not canonical, form. A file equal to base gives the
        // empty string.
        if (pBase.equals(_file.getAbsoluteFile())) {
            return "";
        }
        StringBuffer result = new StringBuffer(64);
        // Walks up from the file's parent and prepends each name until base is reached. Base
        // /opt/app and file /opt/app/lib/a.jar give lib/a.jar, using the platform separator.
        File p = file.getParentFile().getAbsoluteFile();
        
        result.insert(0, file.getName());
        while (p != null && !pBase.equals(p)) {
            result.insert(0, File.separator);
            result.insert(0, p.getName());
            p = p.getParentFile();
        }
        
        return result.toString();
    }

    /**
     * Sorts in descending absolute-path order, as clearInstalledFiles does, so a directory comes
     * after the paths it contains.
     */
    public static final Comparator PATH_COMPARATOR = new ReverseFilePathComparator();
    
    private static void extractWithTar(File archive, File dest, FileCopyListener listener)
    {
        try
        {
            // A fresh temp directory is made by deleting a temp file and reusing its name as a
            // directory.
            File tmpdir = File.createTempFile("testing","tmpdir");
            tmpdir.delete();
            tmpdir.mkdir();
            tmpdir.deleteOnExit();
            
            File runZipfile = new File(tmpdir, archive.getName());
            copyFile(archive, runZipfile);
            
            String archiveName = runZipfile.getCanonicalPath();

            String [] cmd = {"tar", "-xf", archiveName};
            Process toDosProcess = Runtime.getRuntime().exec(
                cmd, null, tmpdir);
            // waitFor already blocks until tar exits. The loop below then polls exitValue once a
            // second, which throws until the process has ended, so it normally adds about one
            // second.
            toDosProcess.waitFor();
            
            boolean done = false;
            while(! done)
            {
                try
                {
                    Thread.sleep(1000);
                    toDosProcess.exitValue();
                    done = true;
                }
                catch( Exception ex)
                {
                    
                }
            }
            
            InstallationServices.getInstance().createDirectories(dest);

            File [] files = tmpdir.listFiles();
            int count = files == null ? 0 : files.length;
            
            for(int i = 0; i < count; i++)
            {
                // The copied archive is recognised by its canonical path and not copied to dest.
                // Every top-level entry, archive included, is then passed to File.delete.
                if(! files[i].getCanonicalPath().equals(archiveName))
                {
                    copyRecursively(files[i], new File(dest, files[i].getName()), listener);
                }
                files[i].delete();
            }
        }
        catch (Exception ex)
        {
            Log.logException(ex);
        }
    }
}
