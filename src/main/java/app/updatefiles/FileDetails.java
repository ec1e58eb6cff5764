/*
 * Mutable holder for a file's version, release notes and publisher, all null until set. Its
 * package-private constructor means instances are created only inside app.updatefiles, for example
 * by UpdateFile.getDetails.
 */
package app.updatefiles;

public class FileDetails
{
    private String version;
    private String releaseNotes;
    private String publisher;

    FileDetails() {
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setReleaseNotes(String notes) {
        this.releaseNotes = notes;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }
    
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }
}
