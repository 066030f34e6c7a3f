/*
 * Polls a reader over HTTP and turns each tag in its XML reply into a tag event. start builds the
 * query URL from IPAddress and Port and runs a Poller on its own thread. Each poll issues a GET,
 * parses the body as a MatricsDocument and hands it to tagEvent, which fires one event per tag.
 * The Poller then sleeps Period seconds and repeats until stop clears its runnable flag and
 * interrupts it. init must run before start so that the logger and settings are set.
 */
package com.ixtedor.ale.plugin.device.symbol;

import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;
import com.ixtedor.epc.EPCParseException;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;

@PluginName("SymbolXR400")
public class SymbolXR400 extends Device {
	private Logger logger;
	private Thread runningThread;
	/**
	 * Held so that stop can clear the flag of the poller made by the latest start.
	 */
	private Poller pollerInstance;
	
	@PluginSetting(name = "IPAddress", defaultValue = "192.168.1.16", index = 0)
	private String ipAddress;
	
	@PluginSetting(name = "Port", defaultValue = "80", index = 1)
	private int port;
	
	@PluginSetting(name = "Period", defaultValue = "1", index = 2)
	private int period;
	
	static {
		Device.Factory.setPlugin(SymbolXR400.class);
	}
	
	@Override
	public void init() throws PluginInitException {
		logger = Logger.getLogger("aleserver.reader." + getName());
		ipAddress = getSetting("IPAddress");
		port = Integer.parseInt(getSetting("Port"));
		period = Integer.parseInt(getSetting("Period"));
	}

	@Override
	public void start() {
		logger.trace("start :: enter");
		
		// start poller for this reader instance
		if (!isRunning() && isEnabled()){			
			// A malformed URL from a bad IPAddress or Port makes the Poller constructor throw;
			// this is only logged and the device stays not running.
			try {
				String uri = "http://" + ipAddress + ":" + port + "/cgi-bin/dataProxy?oper=queryTags&raw=1";
				pollerInstance = new Poller(uri, period);
								
				runningThread = new Thread(pollerInstance,"SymbolXR400Poller: " + getName());
				
				logger.info("Starting XR400 Poller: " + getName());
				runningThread.start();
				setRunning(true);
			} catch (Exception e) {
				logger.error("Error starting SymbolXR400 XR400 Poller Thread.",e);
			}				
		}
		logger.trace("start :: exit");
	}

	@Override
	public void stop() {
		logger.trace("stop :: enter");
		if (isRunning() && pollerInstance != null && runningThread != null
				&& runningThread.isAlive()) {
			// send stop to poller thread, and interrupt.
			logger.info("Stopping XR400 Poller: " + getName());
			// Clearing the flag ends the loop at its next check. The interrupt cuts the sleep
			// short, and the poller ignores the InterruptedException so the loop checks the flag
			// again.
			pollerInstance.runnable = false;
			runningThread.interrupt();
		}
		// Running is cleared even when no poller thread was alive, so a poller that has died can
		// be started again.
		setRunning(false);
		logger.trace("stop :: exit");
	}
	
	private class Poller implements Runnable {
		private final Logger logger = Logger.getLogger(Poller.class);
		private final URL url;
		private final int period;
		private boolean runnable = true;
		
		public Poller(String uri, int period) throws Exception {
			// initialize poller uri
			this.url = new URL(uri);
			this.period = period;
		}

		public void run() {
			logger.trace("run :: enter");
			logger.debug("start");

			while (runnable) {
				GetMethod gm = new GetMethod(url.toString());
				try {
					// The connection closes when the method is released after each poll.
					HttpClient client = new HttpClient(new SimpleHttpConnectionManager(true));
					client.executeMethod(gm);

					// parse the response document.
					MatricsDocument md = MatricsDocument.Factory.parse(gm
							.getResponseBodyAsStream());

					// send the deserialized document to the parent class
					// to fire tag events.
					tagEvent(md);

				} catch (IOException e) {
					logger.error("Error opening connection to " + url, e);
				} catch (XmlException e) {
					logger.error(
							"Error serializing response from XR400 reader.",
							e);
				} finally {
					// Released whether the poll succeeded or failed, so each pass of the loop
					// starts with a fresh method.
					gm.releaseConnection();
				}
				try {
					// The wait starts only after the poll ends. With Period 2 and a poll taking
					// 300 ms, polls start about 2300 ms apart.
					Thread.sleep(period * 1000);
				} catch (InterruptedException e) {
				}
			}
			logger.trace("run :: exit");

		}

	}
	
	public void tagEvent(MatricsDocument md) {
		logger.trace("tagEvent :: enter");
		logger.trace(md);
		// Any missing level of the parsed document ends the call with no events fired.
		if(md.getMatrics() == null) return;
		if(md.getMatrics().getEventGroup() == null) return;
		if(md.getMatrics().getEventGroup().getTagList() == null) return;
		if(md.getMatrics().getEventGroup().getTagList().getTagList() == null) return;

		for(Tag tag : md.getMatrics().getEventGroup().getTagList().getTagList()) {
			// A tag whose raw value is not a valid EPC is logged and skipped, and the rest of the
			// list is still processed.
			try {
				TagEvent te = new TagEvent();
				// The raw tag value is read as base-16 text.
				EPC epc = EPCFactory.newInstance(tag.getRaw(), 16);
				te.setTag(epc);
				// The time field is hex seconds scaled to milliseconds: "3E8" gives 1000 s, so
				// 1000000 ms.
				te.setDiscoverTime(Long.parseLong(tag.getTime(),16) * 1000);
				// RPL is parsed as a decimal number for the antenna port.
				te.setAntennaPort(Short.parseShort(tag.getRPL()));
				logger.debug(te);
				fireTagEvent(te);
			} catch (EPCParseException e) {
				//broken tag!
				logger.error("Error parsing tag data.", e);
				logger.error(tag.getRaw());
			}
		}
		logger.trace("tagEvent :: exit");
	}

}
