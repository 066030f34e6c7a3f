/*
 * Sample notifier plugin showing registration, a setting, init, notifySubscriber and
 * getURIfromFields. init only stores the URI. notifySubscriber logs that URI and passes the report
 * and the os field to the inherited writeToOutputStream. getURIfromFields returns an empty string,
 * so Setting1 never reaches the URI.
 */
package com.ixtedor.ale.plugin.notifier;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;

import java.io.OutputStream;

import org.apache.log4j.Logger;

@PluginName("PluginNotifierSample")
public class PluginNotifierSample extends Notifier {
	private static final Logger logger = LoggerFactory.make();

	static {
		Notifier.Factory.setPlugin(PluginNotifierSample.class);
	}
	
	private String uri;
	private OutputStream os;

	@PluginSetting(name = "Setting1", defaultValue = "my default value", index = 0)
	public String setting1;

	@Override
	public void init(String uri) throws Exception {
		this.uri = uri;
	}

	@Override
	public void notifySubscriber(ECReports reports) throws Exception {
		logger.trace("notifySubscriber :: enter");
		logger.debug("This is a sample plugin notifier. It would have sent a report to: " + uri);
		writeToOutputStream(reports, os);
		reports.toXmlBeanType().xmlText();
		logger.trace("notifySubscriber :: exit");
	}
	
	@Override
	public String getURIfromFields() throws Exception {
		return "";
	}

}
