package com.ixtedor.ale.plugin.notifier;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.ale.plugin.PluginSetting.Type;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.log4j.Logger;

@PluginName("tcp")
public class TCPNotifier extends Notifier {
	private static final Logger logger = LoggerFactory.make();
	
	static {
		Notifier.Factory.setPlugin(TCPNotifier.class);
	}
	
	private URI uri;

	@PluginSetting(name = "Host", defaultValue = "192.168.1.16", index = 0)
	public String host;

	@PluginSetting(name = "Port", defaultValue = "3035", index = 1, type = Type.NUMBER)
	public int port;
	
	@Override
	public void init(String uri) throws URISyntaxException {
		// Parsing here makes a malformed URI fail at init rather than on the first report. Host
		// and port are read back from the parsed URI on each send.
		this.uri = new URI(uri);
	}

	@Override
	public void notifySubscriber(ECReports reports) throws Exception {
		logger.trace("notifySubscriber :: enter");
		try {
			// I/O failures, including a refused connection, are logged and not rethrown, so the
			// caller gets no exception for them.
			Socket s = new Socket(uri.getHost(), uri.getPort());
			writeToOutputStream(reports, s.getOutputStream());
		} catch (IOException e) {
			logger.error("An error occurred while saving the Report to the specified TCP Subscriber: " + uri, e);
		}
		logger.trace("notifySubscriber :: exit");
	}

	@Override
	public String getURIfromFields() throws Exception {
		logger.trace("getURIfromFields :: enter");
		StringBuilder sb = new StringBuilder();
		sb.append("tcp://");
		sb.append(host);
		sb.append(':');
		sb.append(port);
		logger.trace("getURIfromFields :: exit");
		return sb.toString();
	}
}
