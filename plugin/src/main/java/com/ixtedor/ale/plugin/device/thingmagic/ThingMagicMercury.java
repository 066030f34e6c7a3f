/*
 * Connects to a reader over a TCP text protocol and turns the tag lines it streams into tag
 * events. init checks and stores the address, port and repeat settings. start then runs a Listener
 * on a new thread, which opens the socket, resets the reader, declares a cursor over tag ids and
 * switches it to automatic repeat. The Listener reads lines until stop, a read error or the end of
 * the stream, and parses each line that starts with 0x into an EPC and a timestamp. Stopping
 * switches the cursor off, closes it and closes the socket, which also ends a read that is
 * waiting.
 */
package com.ixtedor.ale.plugin.device.thingmagic;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;
import com.ixtedor.epc.EPCParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

@PluginName("ThingMagicMercury")
public class ThingMagicMercury extends Device {
	private Logger logger;
	private Thread runningThread;
	private Listener listener;
	
	@PluginSetting(name="IPAddress",defaultValue="192.168.1.16",index=0)
	private String ipAddress;
	
	@PluginSetting(name="Port",defaultValue="23",index=1)
	private int port;
	
	/**
	 * Sent to the reader as the cursor's repeat value; init allows 1 to 86400.
	 */
	@PluginSetting(name="Repeat",defaultValue="250",index=2)
	private int repeat;
	
	static {
		Device.Factory.setPlugin(ThingMagicMercury.class);
	}
	
	@Override
	public void init() throws PluginInitException {
		logger = Logger.getLogger("aleserver.reader." + getName());
		
		try {
			// A missing setting also lands in the catch, since Integer.parseInt(null) throws
			// NumberFormatException.
			this.port = Integer.parseInt(getSetting("Port"));
			if(this.port < 1 || this.port > 65535)
				throw new PluginInitException("Invalid Port.");
		} catch (NumberFormatException e) {
			throw new PluginInitException("Port is required and must be a number.");
		}

		this.ipAddress = getSetting("IPAddress");
		if(this.ipAddress == null || this.ipAddress.length() < 1) 
			throw new PluginInitException("IPAddress is required.");
		
		try {
			this.repeat = Integer.parseInt(getSetting("Repeat"));
			if(this.repeat < 1 || this.repeat > 86400)
				throw new PluginInitException("Invalid repeat value.");
		} catch (NumberFormatException e) {
			throw new PluginInitException("Repeat is required and must be a number.");
		}
			
	}

	@Override
	public void start() {
		logger.trace("start :: enter");
		if(!isRunning() && isEnabled()) {
			// Each start builds a new listener and thread, so a stopped or failed device can start again.
			this.listener = new Listener(this);
			this.runningThread = new Thread(listener,"ThingMagic-" + getName());
			this.runningThread.start();
			setRunning(true);
		}
		logger.trace("start :: exit");
	}

	@Override
	public void stop() {
		logger.trace("stop :: enter");
		// The listener does the closing. Running is cleared either way, so start can build a new
		// listener.
		if(isRunning()) listener.stop();
		setRunning(false);
		logger.trace("stop :: exit");
	}
	
	private class Listener implements Runnable {
		private final Logger logger;
		/**
		 * Gives the listener access to the outer device's settings and its fireTagEvent.
		 */
		private ThingMagicMercury reader;
		/**
		 * Checked once per line read, so stop takes effect after the current readLine returns or
		 * fails.
		 */
		private boolean isRunnable; 
		private PrintWriter readerOut;
		private Socket s;
		

		public Listener(ThingMagicMercury r) {
			this.logger = LoggerFactory.make();
			this.reader = r;
			isRunnable=true;
		}

		public void run() {
			logger.trace("run :: enter");			
			BufferedReader readerIn;
			
			try {
				s = new Socket(reader.ipAddress, reader.port);
				// Autoflush makes each println go out at once, so every command reaches the socket
				// as soon as tellReader is called.
				readerOut = new PrintWriter(s.getOutputStream(), true);
				readerIn = new BufferedReader(new InputStreamReader(s.getInputStream()));					
			} catch (UnknownHostException e) {
				logger.error("Reader not found: " + reader.ipAddress, e);
				// Clearing running after a failed connect lets a later start try again.
				reader.setRunning(false);
				return;
			} catch (IOException e) {
				logger.error("An IO error occurred connecting to reader: " + reader.ipAddress, e);
				reader.setRunning(false);
				return;
			}

			//RESET THE READER
			this.tellReader("RESET;");
			
			//DECLARE CURSOR TO CONTINOUS READ
			this.tellReader("DECLARE c1 CURSOR FOR SELECT id, protocol_id, timestamp FROM tag_id;");
			// After this command the loop only reads; no further queries are sent.
			this.tellReader("SET auto c1 = ON, repeat = " + repeat);
			
			while (isRunnable) {

				String data;
				try {
					data = readerIn.readLine();
					logger.debug(data);
				} catch (IOException e) {
					logger.error("Error reading tag data.", e);
					// A read error ends the loop. This includes the one raised when stop closes
					// the socket under a waiting readLine.
					break;
				}
				
				//end of stream, the reader closed the connection.
				if(data == null) break;
				
				//fire an event if there was data.
				if(data.length() > 0 && data.startsWith("0x")) {
					// Each row holds id, protocol and timestamp separated by |, matching the three
					// columns the cursor selects.
					String[] parts = data.split("\\|");					
					String epcTxt = parts[0];
					String protocol = parts[1];
					// For protocol 1 the first six characters are dropped. Otherwise the 0x and
					// the last four characters go, so a 28-character id keeps characters 2 through
					// 23.
					String timestamp = parts[2];
	
					//strip off the leading 0x and the bits around the tag id
					if(protocol.equals("1"))
						epcTxt = epcTxt.substring(6);
					else
						epcTxt = epcTxt.substring(2, epcTxt.length()-4);
	
					try {
						EPC epc = EPCFactory.newInstance(epcTxt);
						TagEvent te = new TagEvent();				
						// A timestamp of 1234.567 yields a discover time of 1234. No antenna port
						// is set on these events.
						te.setTag(epc);
						//discover time is the whole part of the timestamp, before the decimal point.
						te.setDiscoverTime(Long.parseLong(timestamp.substring(0,timestamp.indexOf('.'))));

						logger.debug(te);
						reader.fireTagEvent(te);
					} catch (EPCParseException e) {
						logger.error("Error parsing tag data: " +epcTxt, e);
					}	
				}				
			}
			// This calls Listener.stop, so a loop ended by the reader or by an error still
			// switches the cursor off and closes the socket. The device's running flag is left as
			// it was.
			stop();
			logger.trace("run :: exit");
		}
		
		public void stop() {
			logger.trace("stop :: enter");
			try {
				//stop reading.
				this.isRunnable = false;
				// Not connected yet: there is no reader to tell, and run stops once it connects.
				if (readerOut == null) return;

				//socket may be closing, but we'll try to tell the reader anyway.
				tellReader("SET auto c1 = OFF;");
				tellReader("CLOSE c1;");
				
				//close the socket
				s.close();
			} catch (IOException e) {
			}
			logger.trace("stop :: exit");			
		}
		
		private void tellReader(String command) {
			logger.trace("tellReader :: enter");
			logger.debug(command);
			// PrintWriter raises no IOException, so a write to a closed socket fails without
			// notice. That is why stop can send commands after the socket has closed.
			readerOut.println(command);			
			logger.trace("tellReader :: exit");			
		}
	}	
}
