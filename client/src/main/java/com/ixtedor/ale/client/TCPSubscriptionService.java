package com.ixtedor.ale.client;

import epcglobalAleXsd1.ECReportsDocument;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.SAXException;

/**
 * The TCPSubscriptionService class listens for and processes ECReports documents for the TCP
 * transport.
 * 
 *
 */
public class TCPSubscriptionService implements Runnable {
	
	private static final Logger logger = Logger.getLogger(TCPSubscriptionService.class);
	
	/**
	 * Guarded by its own monitor; every access synchronizes on this list.
	 */
	private final List<ECReportsListener> listeners = new ArrayList<ECReportsListener>();
	
	private final ThreadPoolExecutor tpe;
	private final ServerSocket ss;
	/**
	 * Volatile so that a stop from another thread, such as the shutdown hook, is seen by the
	 * accept loop.
	 */
	private volatile boolean runnable = true;
	
	private final Thread listenerThread;
	
	/**
	 * Constructs a new TCPSubscriptionService on the specified port.
	 * A new ServerSocket is created.  It is bound to the local host 
	 * address on the specified port.  The thread pool size will be 
	 * 10 threads. 
	 * 
	 * @param portNum - The port on which the TCPSubscriptionService will listen.
	 * 
	 * @throws IOException - A server socket cannot be bound to the specified port.
	 */
	public TCPSubscriptionService(int portNum) throws IOException {
		this(portNum, 10);
	}
	
	/**
	 * Constructs a new TCPSubscriptionService on the specified port and bind address.
	 * A new ServerSocket is created.  It is bound to specified address on the 
	 * specified port.  The thread pool size will be 10 threads. 
	 * 
	 * @param portNum - The port on which the TCPSubscriptionService will listen.
	 * @param bindAddr - The address to bind the ServerSocket to.
	 * 
	 * @throws IOException - A server socket cannot be bound to the specified port.
	 */
	public TCPSubscriptionService(int portNum, InetAddress bindAddr) throws IOException {
		this(portNum, bindAddr, 10);
	}
	
	/**
	 * Constructs a new TCPSubscriptionService on the specified port with a specified
	 * thread pool size.
	 * A new ServerSocket is created.  It is bound to the local host 
	 * address on the specified port.
	 * 
	 * @param portNum - The port on which the TCPSubscriptionService will listen.
	 * @param maxThreads - The maximum number of threads in the thread pool.
	 * 
	 * @throws IOException - A server socket cannot be bound to the specified port.
	 */
	public TCPSubscriptionService(int portNum, int maxThreads) throws IOException {
		// Binds to the address the local host name resolves to, not to all interfaces. A lookup
		// failure surfaces as an IOException.
		this(portNum, InetAddress.getLocalHost(), maxThreads);
	}
	
	/**
	 * Constructs a new TCPSubscriptionService on the specified port with the specified
	 * thread pool size.
	 * A new ServerSocket is created.  It is bound to specified address on the 
	 * specified port.
	 * 
	 * @param portNum - The port on which the TCPSubscriptionService will listen.
	 * @param bindAddr - The address to bind the ServerSocket to.
	 * @param maxThreads - The maximum number of threads in the thread pool.
	 * 
	 * @throws IOException - A server socket cannot be bound to the specified port.
	 */
	public TCPSubscriptionService(int portNum, InetAddress bindAddr, int maxThreads) throws IOException {
		// A backlog of 0 makes ServerSocket use its default queue length.
		this.ss = new ServerSocket(portNum, 0, bindAddr); //If this cannot be constructed, the IOException propagates to the caller.
		// Fixed-size pool with an unbounded queue, so the keep-alive of 0 never applies.
		// maxThreads below 1 throws IllegalArgumentException.
		tpe = new ThreadPoolExecutor(maxThreads, maxThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
		// With an unbounded queue, rejection happens only after shutdown; CallerRunsPolicy then
		// drops the task without running it.
		tpe.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
		// Created here but not started; start() starts it, and a second start() throws
		// IllegalThreadStateException.
		listenerThread = new Thread(this, "TCPSubscriptionServiceSocketListner");
	}
	
	/**
	 * Starts the TCPSubscriptionService by starting the listener thread.
	 * The listener thread will run until the stop() method is called, or
	 * until and erroneous condition causes the ServerSocket to be closed.
	 */
	public void start() {
		listenerThread.start();
		logger.debug("Started TCPSubscriptionServiceSocketListner");
		final TCPSubscriptionService tss = this;
		// Every call registers another hook, which stops the service at JVM exit.
		Runtime.getRuntime().addShutdownHook(new Thread("TCPSubscriptionServiceSocketListner::Shutdownhook") {
			public void run() {
				tss.stop();
			}
		});
	}
	
	/**
	 * Stops the TCPSubscriptionService.  This step happens in two phases - first the
	 * socket is closed and then the executor is shutdown.  Tasks that are already executing 
	 * will continue through completion, but new tasks will not be started.  Use the 
	 * stopNow() method to immediately stop all tasks.
	 */
	public void stop() {
		// Either this flag or the closed socket ends the accept loop once accept() fails.
		runnable = false;
		try {
			ss.close(); //This will cause the listener thread's execution of .accept() to throw an Exception.
		} catch (IOException e) {
			logger.error("Exception while trying to close socket.", e);
		}
		// Tasks already queued still run; only new submissions are refused.
		tpe.shutdown();
	}
	
	/**
	 * Stops the TCPSubscriptionService immediately.  This step happens in two phases - first the
	 * socket is closed and then the executor is shutdownNow().  Tasks that are already executing 
	 * will interrupted if they are not complete.
	 */
	public void stopNow() {
		runnable = false;
		try {
			ss.close(); //This will cause the listener thread's execution of .accept() to throw an Exception.
		} catch (IOException e) {
			logger.error("Exception while trying to close socket.", e);
		}
		// Interrupts running parsers; queued tasks are returned by shutdownNow and never run.
		tpe.shutdownNow();
	}
	
	/**
	 * Adds the specified listener to the current listeners.
	 * 
	 * @param listener - The ECReportsListener to add to the list.
	 */
	public void addECReportsListener(ECReportsListener listener) {
		synchronized(listeners) {
			// Duplicates are kept, so a listener added twice receives each document twice; remove
			// drops one occurrence.
			listeners.add(listener);
		}
	}
	
	/**
	 * Removes the specified listener from the current listeners.
	 * 
	 * @param listener - The ECReportsListener to remove from the list.
	 */
	public void removeECReportsListener(ECReportsListener listener) {
		synchronized(listeners) {
			listeners.remove(listener);
		}
	}
	
	/**
	 * Retreives a copy of the current list of ECReportsListeners.
	 * 
	 * @return - A copy of the current list ECReportsListeners.
	 */
	public List<ECReportsListener> getECReportsListeners() {
		ArrayList<ECReportsListener> list;
		synchronized(listeners) {
			// Copied under the lock so listeners are called without holding it and may add or
			// remove listeners themselves.
			list = new ArrayList<ECReportsListener>(listeners);
		}
		return list;
	}

	/* The main loop that runs via the listener thread.
	 * This method keeps accepting connections until the service is stopped
	 * or the ServerSocket is closed.  Exceptions from accept() are logged.
	 * 
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// After stop, the failing accept() is logged once as an error before the loop exits.
		while(runnable && !ss.isClosed()) {
			try {
				Socket s = ss.accept();
				logger.debug("Recieved Connection.");
				logger.debug(s.getInetAddress().getHostAddress());
				// From here the Parser owns the socket and always closes it.
				Parser p = new Parser(s);
				tpe.execute(p);
			} catch (IOException e) {
				logger.error("Exception while trying to accept connection.", e);
			}
		}
	}
	
	/* Builds parse options whose XML reader does not resolve external entities or DTDs. */
	private static XmlOptions newParseOptions() throws XmlException {
		// Built per parse so each task gets its own XMLReader, which must not be shared between
		// threads.
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XmlOptions options = new XmlOptions();
			options.setLoadUseXMLReader(factory.newSAXParser().getXMLReader());
			return options;
		} catch (ParserConfigurationException e) {
			// Configuration failures are wrapped so callers handle them on the same path as
			// malformed XML.
			throw new XmlException(e);
		} catch (SAXException e) {
			throw new XmlException(e);
		}
	}
	
	/* The class that implements the Runnable interface.  
	 * This class receives a single parameter in its constructor - the Socket.
	 * This class will block until the ECReports document in the InputStream is 
	 * completely read.  Once it is read, it passes it to all of the listeners.
	 */
	private class Parser implements Runnable {
		
		private Socket s;
		
		private Parser(Socket s) {
			this.s = s;
		}

		public void run() {
			try {
				logger.debug("Started parse of input stream.");
				InputStream is = s.getInputStream();
				// One document per connection; this blocks until the sender has written the whole
				// document.
				ECReportsDocument doc = ECReportsDocument.Factory.parse(is, newParseOptions());
				// Closed before notifying listeners so slow listeners do not hold the connection
				// open; the second close in finally has no effect.
				s.close();
				List<ECReportsListener> listenersCopy = getECReportsListeners();
				// Listeners run one after another on this pool thread, in the order they were
				// added. A RuntimeException from one skips the rest and is not caught here.
				for (ECReportsListener ecrl : listenersCopy) {
					ecrl.ecReportsReceived(doc);
				}
			} catch (IOException e) {
				logger.error("Exception while parsing TCP Stream for EC Reports.", e);
			} catch (XmlException e) {
				logger.error("Exception while parsing XML.", e);
			} finally {
				try {
					s.close();
				} catch (IOException e) {
					logger.error("Exception while trying to close socket.", e);
				}
			}
		}
		
	}

}
