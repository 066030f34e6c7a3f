package com.ixtedor.ale.plugin.device.intermec;

import com.intermec.datacollection.rfid.BRIParserException;
import com.intermec.datacollection.rfid.BRIReader;
import com.intermec.datacollection.rfid.BasicReaderException;
import com.intermec.datacollection.rfid.TagEvent;
import com.intermec.datacollection.rfid.TagEventListener;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;

import org.apache.log4j.Logger;

@PluginName(value="IntermecIF5")
public class IntermecIF5 extends Device implements TagEventListener {

	static {
		// Runs when the class is loaded and registers it with the device factory under its plugin
		// name.
		Device.Factory.setPlugin(IntermecIF5.class);
	}
	
	private Logger logger;
	private BRIReader reader;
	@PluginSetting(name="IPAddress", defaultValue="192.168.1.16", index=0)
	private String ipAddress;
	@PluginSetting(name="Port", defaultValue="2189", index=1)
	private int port;
	
	@Override
	public void init() throws PluginInitException {
		logger = Logger.getLogger("aleserver.reader."+getName());
		ipAddress = this.getSetting("IPAddress");
		port = Integer.parseInt(this.getSetting("Port"));
	}

	@Override
	public void start() {
		logger.trace("start :: enter");
		
		if (!this.isRunning() && this.isEnabled()) {
			try {
				String uri = "tcp://"+ipAddress+":"+port;
				logger.debug(uri);
				// A BasicReaderException or BRIParserException leaves the device not running, so a
				// later start tries again.
				reader = new BRIReader(uri);
				reader.addTagEventListener(this);
				reader.startReadingTags(1);
				this.setRunning(true);
			} catch (BasicReaderException e) {
				logger.error("Error creating IntermecIF5 reader.", e);
			} catch (BRIParserException e) {
				logger.error("Error setting continuous read.", e);
			}
		}
		
		logger.trace("start :: exit");
	}

	@Override
	public void stop() {
		logger.trace("stop :: enter");
		
		// Only a started reader is stopped, but setRunning(false) runs in every case.
		if (this.isRunning()) {
			try {
				reader.stopReadingTags();
			} catch (BasicReaderException e) {
				logger.error("Error stopping reader.", e);
			}
		}
		this.setRunning(false);
		
		logger.trace("stop :: exit");
	}

	public void tagRead(TagEvent tagEvent) {
		logger.trace("tagEvent :: enter");
		
		try {
			logger.info(tagEvent);
			com.ixtedor.ale.TagEvent te = new com.ixtedor.ale.TagEvent();
			// The EPC is parsed from the tag's string form, and the discover time is when this
			// host receives the callback, not a reader timestamp.
			EPC epc = EPCFactory.newInstance(tagEvent.getTag().toString());
			logger.info(epc);
			te.setTag(epc);
			te.setDiscoverTime(System.currentTimeMillis());
			this.fireTagEvent(te);
		} catch (Exception e) {
			// Any failure drops this tag after logging it, and no event is fired.
			logger.error("Error parsing tag data.", e);
			logger.error(tagEvent.getTag().toString());
		}
		
		logger.trace("tagEvent :: exit");
	}

}
