package com.ixtedor.ale.plugin.device.alien;

import com.alien.enterpriseRFID.notify.Message;
import com.alien.enterpriseRFID.notify.MessageListener;
import com.alien.enterpriseRFID.notify.MessageListenerService;
import com.alien.enterpriseRFID.reader.AlienClass1Reader;
import com.alien.enterpriseRFID.reader.AlienReaderConnectionException;
import com.alien.enterpriseRFID.reader.AlienReaderException;
import com.alien.enterpriseRFID.reader.AlienReaderNotValidException;
import com.alien.enterpriseRFID.reader.AlienReaderTimeoutException;
import com.alien.enterpriseRFID.tags.Tag;
import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/* 
 * Devices have three lifecycle methods that all plug-in should implement.
 * 1. init() - reads and validates the plug-in settings.
 * 2. start() - starts whatever is needed to be started, e.g. the message
 * 	  listener, to collect the tag and event data.
 * 3. stop() - stops what start() started. 
 */
@PluginName(value="Alien9xxx")
public class Alien9xxx extends Device implements MessageListener {

	private Logger logger;
	/**
	 * Shared by every Alien9xxx instance; each init takes the next number, so the first device
	 * listens on 10000, the second on 10001.
	 */
	private static volatile int listenPortPool = 10000;
	private MessageListenerService service;
	private int messageListenerPort;
	
	@PluginSetting(name="IPAddress", defaultValue="192.168.1.16", index=0)
	private String ipAddress;
	@PluginSetting(name="CommandPort", defaultValue="23", index=1)
	private int    commandPort;	
	@PluginSetting(name="Username", defaultValue="alien", index=2)
	private String username;
	@PluginSetting(name="Password", defaultValue="password", index=3)
	private String password;	

	@PluginSetting(name="Class0", defaultValue="false", index=5, type=PluginSetting.Type.BOOLEAN)
	private boolean class0;
	@PluginSetting(name="Class1Gen1", defaultValue="true", index=6, type=PluginSetting.Type.BOOLEAN)
	private boolean class1gen1;
	@PluginSetting(name="Class1Gen2", defaultValue="true", index=7, type=PluginSetting.Type.BOOLEAN)
	private boolean class1gen2;

	private int tagType;

	// We must bind this driver back to the Factory where the Device class get instantiated.
    static { Factory.setPlugin(Alien9xxx.class); }

    public Alien9xxx() {
    	super();
    	// The mask starts at 0 because init only adds the enabled class values to it.
    	tagType = 0;
    }
    
    public void init() throws PluginInitException {

    	logger = Logger.getLogger("aleserver.reader." + this.getName());
    	logger.trace("init :: enter");
    	
    	// The port is taken before any validation, so an init that fails below still uses up a
    	// number.
    	messageListenerPort = listenPortPool++;
    	ipAddress = getSetting("IPAddress");
    	if (ipAddress == null || ipAddress.length() < 1)
    		throw new PluginInitException("IPAddress is required.");
    	try {
    		commandPort = Integer.parseInt( getSetting("CommandPort") );
    		// Accepts only ports 1 to 65535; this PluginInitException is not caught by the
    		// NumberFormatException handler and leaves init with its own message.
    		if (commandPort < 1 || commandPort > 65535)
    			throw new PluginInitException("Invalid CommandPort.");
    	} catch (NumberFormatException e) {
    		throw new PluginInitException("CommandPort is required and must be a number.");
    	}
    	username = getSetting("Username");
    	password = getSetting("Password");

    	class0 	   = Boolean.parseBoolean( getSetting("Class0") );
    	class1gen1 = Boolean.parseBoolean( getSetting("Class1Gen1") );
    	class1gen2 = Boolean.parseBoolean( getSetting("Class1Gen2") );
    	// tag type mask passed to the reader
    	if (class0) tagType += 8;
    	// With the defaults the mask is 7 + 16 = 23; with all three classes enabled it is 8 + 7 +
    	// 16 = 31.
    	if (class1gen1) tagType += 7;
    	if (class1gen2) tagType += 16;
    	logger.trace(tagType);

    	logger.trace("init :: exit");
    }
    
    // The start method is called when all driver initialization has taken place, and it is time to start this driver.
    public void start() {
    	logger.trace("start :: enter");
		
        if (! isRunning() && isEnabled()) {
        AlienClass1Reader alienrdr = null;
        try {
				logger.debug("Setting up message listener.");
				// The listener is started before the reader is configured, so notifications sent
				// once auto mode is on already have a port to reach.
				service = new MessageListenerService(messageListenerPort);
				service.setMessageListener(this);
				service.startService();

				logger.debug("Setting up alien reader.");
				alienrdr = new AlienClass1Reader(ipAddress, commandPort);
				alienrdr.setUsername(username);
				alienrdr.setPassword(password);
				alienrdr.open();
				// The reader sends notifications to this host's address as getLocalHost resolves
				// it, on this instance's own listener port.
				alienrdr.setNotifyAddress( InetAddress.getLocalHost().getHostAddress(), messageListenerPort);
				alienrdr.setNotifyFormat("XML"); // may be "Text" or "XML"
				alienrdr.setNotifyTrigger("TrueFalse");
				alienrdr.setNotifyHeader(1);
				alienrdr.setTagType(tagType);
				
				alienrdr.setNotifyMode(1);
				alienrdr.setAcquireMode("Inventory");
				// Auto mode is reset first and switched on last, after the notify, tag type and
				// acquire settings are in place.
				alienrdr.autoModeReset();
	            alienrdr.setAutoStopTimer(1000);
				alienrdr.setAutoMode(1);
				// The command connection is closed after setup; tags arrive through
				// messageReceived on the listener port, not over this connection.
				alienrdr.close();
				// Reached only if every step above succeeded; any caught exception leaves the
				// device not running.
				setRunning(true);	
        } catch (AlienReaderNotValidException e) {
            logger.error("Alien alienrdr not valid.", e);
        } catch (AlienReaderConnectionException e) {
            logger.error("Connection error.", e);
        } catch (AlienReaderTimeoutException e) {
        	logger.error("Communication timeout.", e);
        } catch (UnknownHostException e) {
        	logger.error("Error getting localhost's IP address.", e);
        } catch (AlienReaderException e) {
        	logger.error("Error communicating with Alien alienrdr.", e);
        } catch (IOException e) {
        	logger.error("Error opening Message Listener Port.", e);
        } finally {
        	// A failed start closes the command connection and frees the listener port, so the
        	// next start can bind it again.
        	if (! isRunning()) {
        		if (alienrdr != null) alienrdr.close();
        		service.stopService();
        	}
        }
        }
        
        logger.trace("start :: exit");
    }

    // The stop method is called when the driver polling is stopped.
    public void stop() {
    	
    	logger.trace("stop :: enter");
        // should we really check for isRunning here? i would think we would want to
        // always make sure the service is stopped regardless of our internal state
        if (service != null && isRunning()) {
			// The listener service is stopped only when the device is marked running.
			service.stopService();
        }

		// Cleared even when no service was stopped.
		setRunning(false);
        
        logger.trace("stop :: exit");
    }

    
    /**
	 * Called when a new message is received from the Alien reader device. A TagEvent
	 * is created and fired for every tag in the message.
	 */
    public void messageReceived(Message message) {
        
    	logger.trace("messageReceived :: enter");
    	try {
    		logger.trace( message );
    		// A message with no tags fires no events.
    		if (message.getTagCount() > 0) {
    			for ( Tag t : message.getTagList() ) {
    			try {
    				EPC epc = EPCFactory.newInstance( t.getTagID() );
    				
    				TagEvent te = new TagEvent();
    				te.setTag( epc);
    				te.setDiscoverTime( t.getDiscoverTime() );
    				// The antenna number is narrowed to short to fit TagEvent.
    				te.setAntennaPort( (short) t.getAntenna() );
    				logger.debug( te );
    				
    				fireTagEvent(te);
    			} catch (Exception e) {
    				// A failure on one tag is logged and the remaining tags in the message still fire.
    				logger.error("Error creating tag event.", e);
    			}
    			}
    		}
        } catch (Exception e) {
        	logger.error("Error creating tag event.", e);
        }
    	logger.trace("messageReceived :: exit");
    }

}
