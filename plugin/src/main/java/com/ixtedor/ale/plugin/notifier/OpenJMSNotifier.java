/*
 * Publishes each ALE report as an XML text message to an OpenJMS topic. init parses the URI, then
 * looks up the connection factory and the topic through JNDI, and keeps one connection and one
 * session. notifySubscriber reuses these for every report, so init must run first.
 * getURIfromFields builds the jms:openjms URI in the form init parses.
 */
package com.ixtedor.ale.plugin.notifier;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.ale.plugin.PluginSetting.Type;

import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

@PluginName("jms:openjms")
public class OpenJMSNotifier extends Notifier {
	private static final Logger logger = LoggerFactory.make();

	static {
		Notifier.Factory.setPlugin(OpenJMSNotifier.class);
	}
	
	private Session session;
	private Destination destination;
	private Connection connection;
	
	@PluginSetting(name = "Host", defaultValue = "192.168.1.16", index = 0)
	public String host;

	@PluginSetting(name = "Port", defaultValue = "3035", index = 1, type = Type.NUMBER)
	public int port;

	@PluginSetting(name = "Factory", defaultValue = "ContextFactory", index = 2)
	public String factory;
	
	@PluginSetting(name = "Topic", defaultValue = "Topic1", index = 3)
	public String topic;
	
	@Override
	public void init(String uri) throws Exception {
		logger.trace("init :: enter");
		logger.trace(uri);
		if(!uri.startsWith("jms:openjms")) {
			throw new Exception("The specified URI will not work with this JMS Driver: " + uri);
		}
		String provider = uri.substring("jms:openjms".length() + 1, uri.lastIndexOf("/"));
		logger.debug("Provider: " + provider);
		// Only the topic parsed from the URI is used, not the Topic setting.
		String topicName = uri.substring(uri.lastIndexOf("/") + 1);
		logger.debug("Topic: " + topicName);
		
		Hashtable<String, String> props = new Hashtable<String, String>();
		
		//properties for JNDI Context
		props.put(Context.INITIAL_CONTEXT_FACTORY, "org.exolab.jms.jndi.InitialContextFactory");
		props.put(Context.PROVIDER_URL, provider);
				
		// The JNDI context uses the OpenJMS initial context factory with the parsed provider. The
		// connection factory is fetched under the fixed name ConnectionFactory, not under the
		// Factory setting.
		Context context = new InitialContext(props);
		
		//Look up connection factory
		ConnectionFactory connectionFactory = (ConnectionFactory) context.lookup("ConnectionFactory");
		
		//Create Connection
		connection = connectionFactory.createConnection();
		
		//Create session to deliver messages
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

		//Look up destination
		try {
			// If the topic lookup fails, the connection opened above is closed before the
			// exception is rethrown. The JNDI context is closed in either case.
			destination = (Destination) context.lookup(topicName);
		} catch (NamingException e) {
			connection.close();
			throw e;
		} finally {
			context.close();
		}
		logger.trace("init :: exit");
	}

	@Override
	public void notifySubscriber(ECReports reports) throws Exception {
		logger.trace("notifySubscriber :: enter");
		// Starting a JMS connection that is already started has no effect, so start can be called
		// on every report.
		connection.start();
	    // A producer is created for each report and closed after the send. The session is
	    // non-transacted with auto-acknowledge, so no commit is needed.
	    MessageProducer sender = session.createProducer(destination);
	    TextMessage message = session.createTextMessage(reports.toXmlBeanType().xmlText());
	    sender.send(message);
	    // The connection stays open for the next report.
	    sender.close();
		logger.trace("notifySubscriber :: exit");
	}
	
	@Override
	public String getURIfromFields() throws Exception {
		logger.trace("getURIfromFields :: enter");
		StringBuilder sb = new StringBuilder();
		sb.append("jms:openjms:tcp://");
		sb.append(host);
		sb.append(':');
		sb.append(port);
		sb.append('/');
		sb.append(factory);
		sb.append('/');
		sb.append(topic);
		logger.trace("getURIfromFields :: exit");
		return sb.toString();
	}

}
