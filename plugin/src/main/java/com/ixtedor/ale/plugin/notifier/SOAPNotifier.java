/*
 * Sends each ALE report to a SOAP notification endpoint. init strips the soap: prefix from the URI
 * and builds one client port for that endpoint, which every notifySubscriber call reuses. Send
 * failures are logged and not rethrown, so the caller gets no exception for them.
 */
package com.ixtedor.ale.plugin.notifier;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.ale.plugin.PluginSetting.Type;
import com.ixtedor.ale.plugin.notifier.soap.ALENotificationServiceClient;
import com.ixtedor.ale.plugin.notifier.soap.ALENotificationServicePortType;
import com.ixtedor.ale.plugin.notifier.soap.NotifyDocument;

import org.apache.log4j.Logger;

@PluginName("soap")
public class SOAPNotifier extends Notifier {
	private static final Logger logger = LoggerFactory.make();

	static {
		Notifier.Factory.setPlugin(SOAPNotifier.class);
	}
	
	private ALENotificationServicePortType aleService;
	private String endpoint;
	private String uri;

	@PluginSetting(name = "Host", defaultValue = "192.168.1.16", index = 0)
	public String host;

	@PluginSetting(name = "Port", defaultValue = "80", index = 1, type = Type.NUMBER)
	public int port;

	@PluginSetting(name = "Path", defaultValue = "ALENotification", index = 2)
	public String path;

	@PluginSetting(name = "SSL", defaultValue = "false", index = 3, type = Type.BOOLEAN)
	public boolean ssl = false;
	
	@Override
	public void init(String uri) {
		this.uri = uri;
		endpoint = uri.substring("soap:".length());
		logger.debug("Creating SOAP Notification client for '" + endpoint + "'.");
		ALENotificationServiceClient service = new ALENotificationServiceClient();
		aleService = service.getALENotificationServicePortType(endpoint);
	}

	@Override
	public void notifySubscriber(ECReports reports) throws Exception {
		logger.trace("notifySubscriber :: enter");
		try {
			NotifyDocument nd = NotifyDocument.Factory.newInstance();

			// Only the ECReports element of the report's XML document is copied into the Notify
			// wrapper.
			nd.addNewNotify().setECReports(reports.toXmlBeanType().getECReports());
			
			aleService.notify(nd);
			logger.debug("Sent notification to '" + endpoint + '\'');
		} catch (Exception e) {
			logger.error("An error occurred while saving the Report to the specified SOAP Subscriber: " + uri, e);
		}
		logger.trace("notifySubscriber :: exit");
	}

	@Override
	public String getURIfromFields() throws Exception {
		logger.trace("getURIfromFields :: enter");
		StringBuilder sb = new StringBuilder();
		sb.append("soap:http");
		if (ssl) {
			sb.append('s');
		}
		sb.append("://");
		sb.append(host);
		sb.append(':');
		sb.append(port);
		sb.append('/');
		sb.append(path);
		logger.trace("getURIfromFields :: exit");
		return sb.toString();
	}
 
}
