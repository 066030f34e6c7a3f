package com.ixtedor.ale.plugin.device.brooks;

import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.driver.brooks.BrooksHF60Message;
import com.ixtedor.driver.brooks.BrooksHF60MessageListener;
import com.ixtedor.driver.brooks.BrooksHF60Reader;
import com.ixtedor.driver.brooks.BrooksHF60TagMessage;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;

import org.apache.log4j.Logger;

// The @PluginName annotation denotes the name to use for the plugin in the config file
@PluginName(value="BrooksHF60")
public class BrooksHF60 extends Device implements BrooksHF60MessageListener {

	private Logger logger;
	
	@PluginSetting(name="IPAddress", defaultValue="192.168.1.16", index=0)
	private String ipAddress;
	@PluginSetting(name="Port", defaultValue="3241", index=1, type=PluginSetting.Type.NUMBER)
	private int    port;	

	@PluginSetting(name="Antenna1", defaultValue="true", index=2, type=PluginSetting.Type.BOOLEAN)
	private boolean ant1;
	@PluginSetting(name="Antenna2", defaultValue="true", index=3, type=PluginSetting.Type.BOOLEAN)
	private boolean ant2;
	@PluginSetting(name="Antenna3", defaultValue="true", index=4, type=PluginSetting.Type.BOOLEAN)
	private boolean ant3;
	@PluginSetting(name="Antenna4", defaultValue="true", index=5, type=PluginSetting.Type.BOOLEAN)
	private boolean ant4;
	@PluginSetting(name="Antenna5", defaultValue="true", index=6, type=PluginSetting.Type.BOOLEAN)
	private boolean ant5;

	@PluginSetting(name="TagType", defaultValue="TI", index=7, type=PluginSetting.Type.PICKLIST, picklistVals={"Infineon", "Philips ICODE1", "Philips ICS20", "Philips EPC ICS10", "Philips EPC ICS11", "TI"})
	private String  tagType;
	/**
	 * The picklist string is stored as a boolean: init sets it true only for "100%".
	 */
	@PluginSetting(name="Modulation", defaultValue="100%", index=8, type=PluginSetting.Type.PICKLIST, picklistVals={"100%", "30%"})
	private boolean maxModulation;
	@PluginSetting(name="PollFrequencyTime", defaultValue="250", index=9, type=PluginSetting.Type.NUMBER)
	private int     pollFrequencyTime;
	/**
	 * Stored as a boolean: init sets it true only for "New", false for "All".
	 */
	@PluginSetting(name="ReportNewOrAllRecognizedTags", defaultValue="New", index=10, type=PluginSetting.Type.PICKLIST, picklistVals={"New", "All"})
	private boolean reportNewRecognizedTags;

	// We must bind this driver back to the Factory where the Device class get instantiated.
    static { Factory.setPlugin(BrooksHF60.class); }

    private BrooksHF60Reader reader;


    public void init() throws PluginInitException {

    	logger = Logger.getLogger("aleserver.reader." + this.getName());
    	logger.trace("init :: Brooks :: enter");
    	
    	ipAddress = getSetting("IPAddress");
    	if (ipAddress == null || ipAddress.length() < 1)
    		throw new PluginInitException("IPAddress is required.");
    	
    	try {
    		port = Integer.parseInt( getSetting("Port") );
    		if (port < 1 || port > 65535)
    			throw new PluginInitException("Invalid port.");

		} catch (NumberFormatException e) {
    		throw new PluginInitException("Port is required and must be a number.");
		}
    	
    	ant1 = Boolean.parseBoolean( getSetting("Antenna1") );
    	ant2 = Boolean.parseBoolean( getSetting("Antenna2") );
    	ant3 = Boolean.parseBoolean( getSetting("Antenna3") );
    	ant4 = Boolean.parseBoolean( getSetting("Antenna4") );
    	ant5 = Boolean.parseBoolean( getSetting("Antenna5") );
    	// Polling needs at least one antenna, so an all-false set is rejected here.
    	if (!ant1 && !ant2 && !ant3 && !ant4 && !ant5)
    		throw new PluginInitException("At least one antenna must be enabled for polling.");

    	tagType = getSetting("TagType");
    	// Any value other than "100%", ignoring case, selects the 30% setting.
    	maxModulation = getSetting("Modulation").equalsIgnoreCase("100%");
    	try {
    		// the reader takes the poll frequency in units of 5
    		pollFrequencyTime = Integer.parseInt( getSetting("PollFrequencyTime") ) / 5;
    		// Integer division truncates: the default 250 becomes 50, 252 also becomes 50, and raw
    		// values 0 to 4 become 0 and are rejected. Raw values from 5 to 6379 pass.
    		if (pollFrequencyTime < 1 || pollFrequencyTime > 1275)
    			throw new PluginInitException("Invalid PollFrequencyTime.");

		} catch (NumberFormatException e) {
    		throw new PluginInitException("PollFrequencyTime is required and must be a number between 1 and 1275");
		}
    	reportNewRecognizedTags = getSetting("ReportNewOrAllRecognizedTags").equalsIgnoreCase("New");

    	logger.trace("init :: Brooks :: exit");
    }

	
	// The start method is called when all driver initialization has taken place, and it is time to start this driver.
    public void start() {

    	logger.trace("start :: enter");
    	if (! isRunning() && isEnabled()) {
    		
    		try {
				logger.debug("Starting Brooks HF60 driver at '" + ipAddress + ':' + port + '\'');
				// A new reader is created on every start.
				reader = new BrooksHF60Reader(ipAddress, port);

				reader.setModulationParameter(maxModulation);
				reader.setPollingFalloutParameter(1);  // hard coded value
				reader.setTransponderTypeParameter(tagType);
				// Antennas 1 to 5 come from the settings, the sixth argument is always false, and
				// the last chooses new or all recognized tags.
				reader.setPollingModeParameter(ant1, ant2, ant3, ant4, ant5, false, reportNewRecognizedTags); // Reader-to-Reader is always set to false.
				reader.setPollingFrequencyParameter(pollFrequencyTime);

				// Every parameter is set before reset(), and the tag listener is added only after
				// it.
				reader.reset();
				reader.addBrooksHF60TagMessageListener(this);

				setRunning(true);
			} catch (Exception e) {
				logger.error("Error connecting to Brooks HF60 reader.", e);
				// A failed start leaves the device not running, so stop will not call disconnect.
				setRunning(false);
			}
    	}
		logger.trace("start :: exit");
	}

    // The stop method is called when the driver polling is stopped.
    public void stop() {

    	logger.trace("stop :: enter");
    	
        // Running is set only after reader is assigned, so past this check reader is not null.
        if (! isRunning())
        	return;

        logger.info("Stopping Brooks HF60 driver at '" + ipAddress + ':' + port + '\'');
        try {
			reader.disconnect();
		} catch (Exception e) {
			logger.error("Error while stopping Brooks HF60 reader.", e);
		}

		setRunning(false);

		logger.trace("stop :: exit");
    }

    
	/*
	 * This implementation takes a tag message received from the BrooksHF60Reader
	 * and performs the following: 1) parse the message & create a TagEvent for
	 * the tag read 2) fire this TagEvent to the server
	 */
	public void messageReceived(BrooksHF60Message bm) {

    	logger.trace("messageReceived :: enter");

		try {

			// Messages that are not tag messages are ignored without logging.
			if (!(bm instanceof BrooksHF60TagMessage)) {
				return;
			}

			BrooksHF60TagMessage btm = (BrooksHF60TagMessage)bm;

			EPC epc = EPCFactory.newInstance(btm.getTagData(), 16);

			TagEvent te = new TagEvent(epc, btm.getTimestamp() );
			te.setAntennaPort( btm.getAntennaPort() );
			
			fireTagEvent(te);
			
		} catch (Exception e) {
			logger.error("Error parsing tag read by Brooks HF60 reader.", e);
			// The raw message is logged only when it could not be turned into a tag event.
			logger.debug( bm );
        }
		
		logger.trace("messageReceived :: exit");
	}
	
}
