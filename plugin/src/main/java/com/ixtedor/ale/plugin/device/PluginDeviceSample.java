package com.ixtedor.ale.plugin.device;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;

import org.apache.log4j.Logger;

/**
 * This is a sample ALE seed plug-in. It does no real work, but merely
 * logs that it was started or stopped.
 */
// The @PluginName annotation denotes the name to use for the plugin in the config file
@PluginName(value = "PluginDeviceSample")
public class PluginDeviceSample extends Device {
	
	private final static Logger logger = LoggerFactory.make();
 
    // This is a setting for the plugin that can be specified in the aleserver.properties file as a data-member
	// using the @PluginSetting annotation. At a bare minimum, the annotation should contain the name of the property to search for.  Also
	// allowed is a default property value and an index (sequential #, starting with 0)
    @PluginSetting(name="setting1", defaultValue="Default Value", index=0)
    private String setting1;
	    
    @PluginSetting(name="port", defaultValue="8080", index=1)
    private int port;    

    // Static block to bind this class to the Factory. This ensures that any Device instances created in the server
    // that match this PluginDeviceSample will return an instance of this class. This is important and should be
    // performed by every class that extends Device.
    static { Factory.setPlugin(PluginDeviceSample.class); }

    // Initialization method (not constructor) called by the server after the Device defaults are loaded. This contains the above
    // attributes so that they can be assigned values from the configuration file.
    public void init() throws PluginInitException {

    	setting1 = getSetting("setting1");
        try {
        	port     = Integer.parseInt( getSetting("port") );
        } catch (NumberFormatException e) {
        	throw new PluginInitException("port must be a number.");
        }
    	}

    // The start method is called when all driver initialization has taken place, and it is time to start this driver.
    public void start() {

        // Start is a no-op when already running or disabled, so repeated calls never log twice.
        if (isRunning() || ! isEnabled())
    		return;
        
        logger.info("The SamplePluginDevice has been told to start on port " + port + " with setting1: " + setting1);
        
        // Set last, so the device counts as running only after start has fully run; stop checks
        // this flag.
        setRunning(true);		
    }

    // The stop method is called when it is time to stop this driver.
    public void stop() {    

        // Stop on a device that never started, or is already stopped, does nothing.
        if (! isRunning())
            return;
        
        logger.info("The SamplePluginDevice has been told to stop.");
        
        // This should always be set for any startup method. This prevents the server from logging multiple requests to start/stop the driver.
        setRunning(false);
    }
    
}
