/*
 * Accepts TCP connections from a reader on a configured port and turns the bytes from each
 * connection into tag events for the server. start opens a server socket and runs an accept loop
 * on its own thread. Each accepted socket gets another thread that reads until the peer closes the
 * stream, then hands the whole buffer to getTags. getTags parses one record, guided by a flags
 * byte that says which optional fields follow, and recurses on any bytes left after that record.
 * init must run before start, because it creates the logger and reads the port.
 */
package com.ixtedor.ale.plugin.device.feig;

import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;
import com.ixtedor.epc.EPCParseException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.apache.log4j.Logger;

@PluginName(value="FEIGLRU1000")
public class FEIGLRU1000 extends Device {

	static {
		// Runs when the class is loaded and registers it with the device factory, so the device
		// can be created by its plugin name.
		Device.Factory.setPlugin(FEIGLRU1000.class);
	}
	
	private Logger logger;
	private FEIGListener listener;
	private Thread runningThread;
	
	@PluginSetting(name="ListenPort", defaultValue="2358", index=0)
	private int listenPort;
	
	@Override
	public void init() throws PluginInitException {
		logger = Logger.getLogger("aleserver.reader."+getName());
		// A non-numeric setting makes parseInt throw NumberFormatException out of init.
		listenPort = Integer.parseInt(this.getSetting("ListenPort"));
	}
	
	@Override
	public void start() {
		logger.trace("start :: enter");
		
		// A second start while the device is running does nothing, and so does a start on a
		// disabled device.
		if (!this.isRunning() && this.isEnabled()) {
			try {
				ServerSocket ss = new ServerSocket(listenPort);
				listener = new FEIGListener(ss, this);
				runningThread = new Thread(listener, "FEIGLRU1000-Connection-Listener");
				runningThread.start();
				// Reached only if the socket bound and the thread started; on failure the error is
				// logged and the device stays not running.
				this.setRunning(true);
			} catch (Exception e) {
				logger.error("Error starting FEIGLRU1000 LRU1000 Listener Thread.", e);
			}
		}
		
		logger.trace("start :: exit");
	}
	
	@Override
	public void stop() {
		logger.trace("stop :: enter");
		
		logger.info("Stopping FEIGLRU1000 LRU1000 Listener: "+this.getName());
		// A start that could not listen left no listener to stop.
		if (listener != null) {
			// Closing the server socket here makes the blocked accept throw, which lets the accept
			// loop return.
			listener.stop();
			runningThread.interrupt();
		}
		this.setRunning(false);
		
		logger.trace("stop :: exit");
	}

	/**
	 * This method takes in a byte array and returns an ArrayList of TagEvents.
	 * Errors and exceptions from this method should be reported to the caller.
	 * @param bytes - The byte array inputed from the reader.
	 * @return the tag events parsed from the bytes
	 * @throws Exception if the tag data cannot be parsed
	 */
	public ArrayList<TagEvent> getTags(int[] bytes) throws Exception {
		// Each check below rejects a record by returning an empty list rather than throwing, so
		// unexpected leading values produce no events.
		if (bytes[0] != 0x02) {
			//Invalid or Garbage Data
			return new ArrayList<TagEvent>(0);
		}
		
		if (bytes[4] != 0x22) {
			//TODO: ERROR
			return new ArrayList<TagEvent>(0);
		}

		if (bytes[5] != 0x00) {
			// TODO Error
			return new ArrayList<TagEvent>(0);
		}
		
		TagEvent te = new TagEvent();
		
		int trd1 = bytes[6];
		boolean[] trd1flags = new boolean[]{false, false, false, false, false, false, false, false};
		
		// Splits the flags byte least significant bit first, so 0x71 sets entries 0, 4, 5 and 6
		// (ID, antenna, time and date present).
		for (int i = 0; i < trd1flags.length; i++) {
			trd1flags[i] = (trd1&0x01)==1;
			trd1>>=1;
		}
		
		int idxInc = 0;
		// When bit 7 is set, every later offset shifts by one byte.
		if (trd1flags[7]) {
			//TODO: Read more bytes
			idxInc = 1;
		}
		int lsb = bytes[10+idxInc];
		// endIdx marks where this record ends, and the recursion below resumes three bytes after
		// it; for example, lsb 20 with no shift gives endIdx 28, and the next record starts at
		// index 31.
		int endIdx = 8+idxInc+lsb;
		
		int iddLen = 0;
		if (trd1flags[0]) {
			//Read IDD
			iddLen = bytes[13+idxInc];
			int idStartIdx = 14+idxInc;
			// Keeps the copy inside the array; the minimum of 2 is needed because the first two ID
			// bytes are dropped.
			if (iddLen < 2 || iddLen > bytes.length - idStartIdx) {
				throw new IllegalArgumentException("Invalid IDD length: "+iddLen);
			}
			
			byte[] iddBytes = new byte[iddLen];
			for (int idx = 0; idx < iddLen; idx++) {
				iddBytes[idx] = (byte)bytes[idStartIdx + idx];
			}
			byte[] epcBytes = new byte[iddBytes.length-2];
			System.arraycopy(iddBytes, 2, epcBytes, 0, epcBytes.length);
			// This signed conversion is used only for the hex log; the EPC is built from the same
			// bytes.
			BigInteger bi = new BigInteger(epcBytes);
			logger.debug("Tag Bytes("+iddLen+"): "+bi.toString(16));
			EPC epc = EPCFactory.newInstance(epcBytes);
			te.setTag(epc);
		}
		
		int dbn = 0, dbs = 0, dataBlockSize = 0;
		if (trd1flags[1]) {
			//Read Data Block
			byte[] dbnBytes = new byte[2];
			for (int idx = 0; idx < 2; idx++) {
				dbnBytes[idx] = (byte)bytes[14+idxInc+iddLen+idx];
			}
			// The two bytes are read as a signed value, so a count with the top bit set is
			// negative and is rejected below.
			dbn = new BigInteger(dbnBytes).intValue();
			dbs = bytes[16+idxInc+iddLen];
			int dbStartIdx = 17+idxInc+iddLen;
			// The long cast stops a large count times size from overflowing int before the
			// comparison.
			if (dbn < 0 || dbs < 0 || (long)dbn*dbs > bytes.length - dbStartIdx) {
				throw new IllegalArgumentException("Invalid data block size: "+dbn+"x"+dbs);
			}
			int[] db = new int[dbn*dbs];
			System.arraycopy(bytes, dbStartIdx, db, 0, dbn*dbs);
			// Three header bytes (two for the count, one for the size) plus the payload, so the
			// later fields can find their offsets.
			dataBlockSize = 3+dbn*dbs;
		}
		
		// Starts from the current time, so any field the reader did not send keeps its present
		// value.
		Calendar c = Calendar.getInstance();
		int timerSize = 0;
		if (trd1flags[5]) {
			//Read Timestamp
			timerSize = 4;
			int hr = bytes[14+idxInc+iddLen+dataBlockSize];
			int min = bytes[15+idxInc+iddLen+dataBlockSize];
			byte[] msBytes = new byte[2];
			for (int idx = 0; idx < 2; idx++) {
				msBytes[idx] = (byte)bytes[16+idxInc+iddLen+dataBlockSize+idx];
			}
			// The two bytes are unsigned and hold seconds and milliseconds together: 0x7530 is
			// 30000, giving second 30 and millisecond 0.
			int ms = new BigInteger(1, msBytes).intValue();
			c.set(Calendar.HOUR_OF_DAY, hr);
			c.set(Calendar.MINUTE, min);
			c.set(Calendar.SECOND, ms/1000);
			c.set(Calendar.MILLISECOND, ms%1000);
		}
		
		int dateSize = 0;
		if (trd1flags[6]) {
			//Read Date
			dateSize = 5;
			int century = bytes[14+idxInc+iddLen+dataBlockSize+timerSize];
			int year = bytes[15+idxInc+iddLen+dataBlockSize+timerSize];
			int month = bytes[16+idxInc+iddLen+dataBlockSize+timerSize];
			int day = bytes[17+idxInc+iddLen+dataBlockSize+timerSize];
			int tzone = bytes[18+idxInc+iddLen+dataBlockSize+timerSize];
			// Century 20 and year 24 give 2024.
			c.set(Calendar.YEAR, century*100+year); //TODO : Ensure correct format and order.
			c.set(Calendar.MONTH, month-1);
			c.set(Calendar.DAY_OF_MONTH, day);
			// The zone byte is hours offset by 12, so 14 gives +2 hours, or 7200000 ms.
			c.set(Calendar.ZONE_OFFSET, (tzone-12)*3600000);
		}
		
		te.setDiscoverTime(c.getTimeInMillis());
		int antSize = 0;
		if (trd1flags[4]) {
			//Read Antenna
			antSize = 1;
			// The antenna byte comes after every optional field that was present, so its offset
			// adds all the sizes computed above.
			te.setAntennaPort((short) bytes[14+idxInc+iddLen+dataBlockSize+timerSize+dateSize]);
		}
		
		ArrayList<TagEvent> retVal = new ArrayList<TagEvent>();
		retVal.add(te);
		
		if (bytes.length-3 > endIdx) {
			//There are more bytes, go deeper.
			int[] temp = new int[bytes.length - (endIdx+3)];
			System.arraycopy(bytes, endIdx+3, temp, 0, temp.length);
			try {
				// A failure in a later record is logged and dropped while the records already
				// parsed are kept; only errors in the first record reach the caller.
				retVal.addAll(getTags(temp));
			} catch (Exception e) {
				logger.error("Error while parsing bytes from FEIGLRU1000 reader.", e);
			}
		}
		
		return retVal;
	}
	
	/**
	 * Creates a listener that is not attached to a reader.
	 * @param ss the server socket to listen on
	 * @return FEIG Listener
	 */
	public FEIGListener getNewFEIGListener(ServerSocket ss) {
		// The listener gets no reader, so its connections parse and log tags but fire none.
		return new FEIGListener(ss, null);
	}
	
	public class FEIGListener implements Runnable {
		private ServerSocket ssock;
		private boolean runnable = true;
		private FEIGLRU1000 reader;
		
		public FEIGListener(ServerSocket ss, FEIGLRU1000 reader) {
			this.ssock = ss;
			this.reader = reader;
		}
		
		@Override
		public void run() {
			logger.info("Starting FEIGLRU1000 Listener on port "+ssock.getLocalPort());
			while (runnable) {
				Socket s;
				try {
					s = ssock.accept();
					logger.debug("Received connection from: "+s.getInetAddress());
					// Each connection runs on its own thread and carries one message, which is
					// read until the peer closes.
					FEIGConnection conn = new FEIGConnection(s, this.reader);
					Thread t = new Thread(conn, "FEIGLRU1000-Connection");
					t.start();
				} catch (IOException e) {
					// An IOException on an open socket is logged and the loop keeps accepting;
					// once the socket is closed, as stop does, the thread ends.
					if (!ssock.isClosed())logger.error("IOException occurred while listening!", e);
					else {
						logger.error("Server socket closed.");
						return;
					}
				}
			}
		}
		
		public void stop() {
			runnable = false;
			logger.info("Stopping FEIGLRU1000 Listener");
			try {
				ssock.close();
			} catch (IOException e) {
				logger.error("Error closing socket!", e);
				ssock = null;
			}
		}
	}
	
	public class FEIGConnection implements Runnable {
		
		private Socket s;
		private FEIGLRU1000 reader;
		
		public FEIGConnection(Socket s, FEIGLRU1000 reader) {
			this.s = s;
			this.reader = reader;
		}
		
		@Override
		public void run() {
			try {
				InputStream is = s.getInputStream();
				int idx = 0;
				int[] bytes = new int[2];
				int b;
				// Reads one value per call until end of stream and doubles the buffer whenever it
				// fills, so there is always a free slot for the next write.
				while ((b = is.read()) > -1) {
					bytes[idx++] = b;
					if (idx == bytes.length) {
						//Increase byte array capacity
						bytes = Arrays.copyOf(bytes, bytes.length * 2);
					}
				}
				//Keep the read bytes plus one trailing 0
				bytes = Arrays.copyOf(bytes, idx + 1);
				// The padded slot was never written and is zero, so this trims the buffer back to
				// exactly the bytes read.
				if (bytes[bytes.length-1]==0) {
					//Strip trailing 0 (\0) off string
					int[] t = new int[bytes.length-1];
					System.arraycopy(bytes, 0, t, 0, t.length);
					bytes = t;
				}
				// An empty or single-value read is ignored.
				if (bytes.length > 1) {
					StringBuilder sb = new StringBuilder(bytes.length);
					sb.append("FEIGLRU1000 Input Bytes: ");
					for (int i : bytes) {
						// read returns values from 0 to 255, so each one logs as one or two hex
						// digits.
						sb.append(new BigInteger(i+"").toString(16)).append(' ');
					}
					logger.debug(sb.toString());
					try {
						ArrayList<TagEvent> tags = getTags(bytes);
						logger.debug(tags.size());
						for (TagEvent te : tags) {
							logger.debug(te);
							// With a null reader, as from getNewFEIGListener, events are only
							// logged.
							if (this.reader!=null) this.reader.fireTagEvent(te);
						}
					} catch (EPCParseException e) {
						logger.error("Error parsing tag data.", e);
					} catch (Exception e) {
						logger.error("Error parsing input data.", e);
					}
				}
				is.close();
			} catch (IOException e) {
				logger.error("IOException occurred while listening!", e);
			} catch (StringIndexOutOfBoundsException e) {
				logger.debug("Got some garbage from the reader that caused a StringIndexOutOfBoundsException... ignoring.");
			} finally {
				try {
					// Closes the socket on every path, including parse failures caught above.
					s.close();
				} catch (IOException e) {
					logger.error("Error closing socket.", e);
				}
			}
		}
		
	}
}
