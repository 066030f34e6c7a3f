package com.ixtedor.ale.plugin.device.simulator;

import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.epc.GID;

import org.apache.log4j.Logger;

@PluginName("GIDSimulator")
public class GIDSimulator extends Device implements Runnable {
	private Logger logger;
	private Thread runningThread; 
	private long serialNumber = 0;
	
	@PluginSetting(name="TagsPerInterval", defaultValue="1", index=2)
	private int tagsPerInterval;
	
	@PluginSetting(name="IntervalSeconds", defaultValue="1", index=3)
	private int intervalSeconds;	
	
	@PluginSetting(name="ManagerNumber", defaultValue="1", index=0)
	private long managerNumber = 0;							
	
	@PluginSetting(name="ObjectClass", defaultValue="1", index=1)
	private long objectClass = 0;
	
	static { Device.Factory.setPlugin(GIDSimulator.class); }
	
	@Override
	public void init() throws PluginInitException {
		logger = Logger.getLogger("aleserver.reader." + getName());
		//validate required settings.
		tagsPerInterval = Integer.parseInt(getSetting("TagsPerInterval"));
		intervalSeconds = Integer.parseInt(getSetting("IntervalSeconds"));

		managerNumber = Long.parseLong(getSetting("ManagerNumber"));
		objectClass = Long.parseLong(getSetting("ObjectClass"));		
	}
	
	@Override
	public void start() {
		logger.trace("start :: enter");
		if(!isRunning() && isEnabled()) {
			try {
				// Running is set before the worker starts, so a stop right after start ends it and a
				// second start makes no second worker.
				setRunning(true);
				runningThread = new Thread(this,"GIDSimulator:" + getName());
				runningThread.start();
			} catch (NumberFormatException e) {
				//all required settings are validated in init()
				logger.error("Required setting not found.",e);
			} catch (NullPointerException e) {
				logger.error("Required setting not found.",e);
			}
		}		
		logger.trace("start :: exit");
	}

	@Override
	public void stop() {
		logger.trace("stop :: enter");
		if(runningThread != null && isRunning()) {
			setRunning(false);
			runningThread.interrupt();
			while(runningThread.isAlive()) Thread.yield();
		}
		logger.trace("stop :: exit");		
	}

	public void run() {
		long startTime = System.currentTimeMillis();
		try {
			while(isEnabled() && isRunning()) {
				long intervalStart = System.currentTimeMillis();
				
				//loop for # of tags to send per interval
				for(int i=0; i<this.tagsPerInterval; i++) {
					TagEvent te = new TagEvent();
					te.setDiscoverTime(System.currentTimeMillis());
					te.setTag(GID.Factory.getEPC(managerNumber, objectClass, serialNumber++));
					te.setAntennaPort((short)0);
					fireTagEvent(te);
				}
				
				//sleeptime is our interval minus how long its taken us to send the tags
				long sleepTime = 
						((intervalSeconds * 1000) - (System.currentTimeMillis() - intervalStart));
				
				//if sleeptime <= 0 then we're taking more than our interval to send tag events,
				//so don't sleep at all.
				if(sleepTime > 0) Thread.sleep(sleepTime);
			}	
		} catch (InterruptedException e) {
			// An interrupt from stop() usually arrives here while the thread is sleeping.
			logger.info("Interrupted. Stopping.");
		} catch (Exception e) {
			logger.error("Error with test reader. Stopping.",e);
		}

		// Whole seconds. Under one second totalTime is 0, so the raw count is printed instead of
		// dividing by zero. Example: 50 tags in 10 s gives 5.
		long totalTime = ((System.currentTimeMillis() - startTime) / 1000);
		logger.info(getName() + " sent " + serialNumber + " tag events in " + totalTime + " seconds (" + (totalTime > 0 ? serialNumber / totalTime : serialNumber) + "tags/second).");
		setRunning(false);		
	}

}
