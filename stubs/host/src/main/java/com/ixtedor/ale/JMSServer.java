// Stand-in for the JMS server that jms:openjms subscribers use: an ActiveMQ broker on 127.0.0.1
// that prints every text message published to one topic.
package com.ixtedor.ale;

import javax.jms.Connection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/** Started as {@code JMSServer <port> <topic>}. */
public class JMSServer {

	public static void main(String[] args) throws Exception {
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:" + args[0]);
		broker.start();
		Connection connection = new ActiveMQConnectionFactory("vm://localhost").createConnection();
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		session.createConsumer(session.createTopic(args[1])).setMessageListener(
				m -> {
					try {
						System.out.println("Message on " + args[1] + ":\n" + ((TextMessage) m).getText());
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
		connection.start();
		System.out.println("JMS broker at tcp://127.0.0.1:" + args[0] + ", printing topic " + args[1]);
		broker.waitUntilStopped();
	}
}
