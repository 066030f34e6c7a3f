// Stand-in for OpenJMS's JNDI entry point, handed on to ActiveMQ: the provider URL
// tcp://host:port/... names an ActiveMQ broker at tcp://host:port.
package org.exolab.jms.jndi;

import java.net.URI;
import java.util.Collections;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.activemq.jndi.ReadOnlyContext;

/**
 * Its context answers "ConnectionFactory" with the broker's connection factory and any other
 * name with the topic of that name.
 */
public class InitialContextFactory implements javax.naming.spi.InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		URI provider = URI.create((String) environment.get(Context.PROVIDER_URL));
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("tcp://" + provider.getHost() + ":" + provider.getPort());
		return new ReadOnlyContext(environment, Collections.singletonMap("ConnectionFactory", factory)) {
			public Object lookup(String name) throws NamingException {
				return name.equals("ConnectionFactory") ? super.lookup(name) : new ActiveMQTopic(name);
			}
		};
	}
}
