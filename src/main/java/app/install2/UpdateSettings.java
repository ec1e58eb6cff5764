/*
 * Loads and saves installer update settings from an update.properties file under the install
 * directory, mapping its keys onto LaunchOptions fields. Reads prefer resources/update.properties
 * and fall back to bin/update.properties, but writes always go to the resources path. After the
 * first save, the resources copy therefore takes precedence. Each save reloads the current file
 * first, so keys this class does not set survive.
 */
package app.install2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import app.installer3.InstallationServices;
import app.model.LaunchOptions;
import app.util.Log;

public class UpdateSettings {

	/*##############################################
	 * 
	 * Static Methods
	 * 
	 ##############################################*/
	
	private static final String UPDATE_RESOURCE_FILE = 
			"resources" + File.separator + "update.properties";
	
	/**
	 * The bin path is only ever read, never written.
	 */
	private static final String UPDATE_BIN_FILE = 
			"bin" + File.separator + "update.properties";

	
	/**
     * server key in properties file
     */
    private static final String SERVER_KEY = "server";
    
    /**
     * local key in properties file
     */
    private static final String LOCAL_KEY = "local";
    
    /**
     * The keys map onto LaunchOptions as server to JavaHome, local to JvmArgs, serversUrl to
     * InstallDir and specified to Silent.
     */
    private static final String SERVERS_URL_KEY = "serversUrl";
    
    private static final String SPECIFIED_KEY = "specified";
    
    /**
     * lastChecking is written on each saveUpdateSettings call but never read here.
     */
    private static final String LAST_CHECKING_KEY = "lastChecking";

    
    
	/**
	 * Empty values count as absent, so the matching LaunchOptions fields keep their defaults. A
	 * missing file yields an all-default LaunchOptions.
	 */
	public static LaunchOptions loadUpdateSettings() {
		
        // load update properties
        final Properties updateProperties = loadProperties();

        // store setting for display
        LaunchOptions updateSettings = new LaunchOptions();

        // check that properties exist
        if (updateProperties != null) {

            // check server
            String serverJavaHome = updateProperties.getProperty(SERVER_KEY);
            if (serverJavaHome != null && serverJavaHome.length() > 0) {
                updateSettings.setJavaHome(serverJavaHome);
            }

            // check local
            String localJvmOptions = updateProperties.getProperty(LOCAL_KEY);
            if (localJvmOptions != null && localJvmOptions.length() > 0) {
                updateSettings.setJvmArgs(localJvmOptions);
            }
            
            // check servers url
            String serversUrl = updateProperties.getProperty(SERVERS_URL_KEY);
            if (serversUrl != null && serversUrl.length() > 0) {
                updateSettings.setInstallDir(serversUrl);
            }

            // check specified
            String installerSpecified = updateProperties.getProperty(
                    SPECIFIED_KEY);
            if (installerSpecified != null && installerSpecified.length() > 0) {
                // Boolean.valueOf gives true only for "true" in any letter case; any other
                // non-empty text turns silent off.
                updateSettings.setSilent(Boolean.valueOf(installerSpecified).booleanValue());
            }
        }

        return updateSettings;
		
	}
	
	/**
	 * A null field removes its key, so the file mirrors the object. specified is always written,
	 * and lastChecking is set to the current time in milliseconds.
	 */
	public static void saveUpdateSettings(LaunchOptions updateSettings) {
		// load update properties
        Properties updateProperties = loadProperties();
        if (updateProperties == null) {
        	updateProperties = new Properties();
        }

        // check server
        if (updateSettings.getJavaHome() != null) {
        	updateProperties.setProperty(SERVER_KEY, updateSettings.getJavaHome());
        } else {
        	updateProperties.remove(SERVER_KEY);
        }
        
        //servers url
        if (updateSettings.getInstallDir() != null) {
        	updateProperties.setProperty(SERVERS_URL_KEY, updateSettings.getInstallDir());
        } else {
        	updateProperties.remove(SERVERS_URL_KEY);
        }
        
        // check local
        if (updateSettings.getJvmArgs() != null) {
        	updateProperties.setProperty(LOCAL_KEY, updateSettings.getJvmArgs());
        } else {
        	updateProperties.remove(LOCAL_KEY);
        }
        
        // check specified
    	updateProperties.setProperty(SPECIFIED_KEY, Boolean.toString(updateSettings.isSilent()));
    	
    	// store last checking time for update
    	updateProperties.setProperty(LAST_CHECKING_KEY, String.valueOf(System.currentTimeMillis()));

        saveProperties(updateProperties);
		
	}
	
	/**
	 * Only serversUrl and specified change, with specified forced to true. A null serverUrl makes
	 * setProperty throw, since Properties rejects null values.
	 */
	public static void saveServerUrl(String serverUrl) {
		Properties properties = loadProperties();
		if (properties == null) {
			properties = new Properties();
		}

    	properties.setProperty(SERVERS_URL_KEY, serverUrl);
    	properties.setProperty(SPECIFIED_KEY, Boolean.toString(true));
    	    	
        File f = saveProperties(properties);
        if (f != null) {
        	Log.info("Update Server setting saved in " + f);
        }
	}
	
	
	/**
	 * 
	 * @return the update properties, or null if no properties file exists
	 */
    private static Properties loadProperties() {
    	// The install directory is resolved afresh on every call, so both reads and writes follow
    	// any change to it.
    	File updateFile = new File(InstallationServices.getInstance().getInstallDirectory(), UPDATE_RESOURCE_FILE);
    	if (!updateFile.exists()) {
    		updateFile = new File(InstallationServices.getInstance().getInstallDirectory(), UPDATE_BIN_FILE);
    	}
    	
    	if (updateFile.exists()) {
    		
    		Properties p = new Properties();
    		try {
				InputStream in = new FileInputStream(updateFile);
				try {
					// A load failure is logged, and the empty or partial Properties is still
					// returned. Callers then treat the file as present and merge into whatever was
					// read.
					p.load(in);
				} finally {
					in.close();
				}

    		} catch (Exception error) {
    			Log.warn("Cannot load installer properties... ");
    			Log.debugStackTrace(error);
    		}
    		return p;
    	}
    	
    	return null;
    }

    /**
     * Returns the written file, or null when saving throws. The file is registered with the
     * cleaner only if it exists after the save.
     */
    private static File saveProperties(Properties properties) {
    	File updateFile = new File(
    			InstallationServices.getInstance().getInstallDirectory(), 
    			UPDATE_RESOURCE_FILE);
    	
		try {
			InstallationServices.getInstance().saveProperties(properties, updateFile);
			if (updateFile.exists()) {
				InstallationServices.getInstance().getInstallerMode().getCleaner().trackPath(updateFile);
			}
			
			return updateFile;
			
		} catch (Exception ioe) {
			Log.warn("failed on save installer properties... ");
			Log.debugStackTrace(ioe);
		}
    	
    	
    	return null;
    }
    
    private UpdateSettings() {}
}
