/*
 * Builds each notifier from a URI through Notifier.Factory and sends one fixed ECReports of three
 * EPCs to a peer on 127.0.0.1. The peer is a TCPSubscriptionService, a NotificationReceiver, an
 * embedded SMTP server, an embedded JMS broker or an in-memory database. Each test reads back what
 * the peer got and compares its EPC list, in order, with EPCS. Other tests read a notifier's log
 * through a temporary appender, and the last one starts MainApp with notifier settings and
 * collects the URIs it prints.
 */
package com.ixtedor.ale.plugin.notifier;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.ixtedor.ale.MainApp;
import com.ixtedor.ale.NotificationReceiver;
import com.ixtedor.ale.StandardEPCMetaData;
import com.ixtedor.ale.client.TCPSubscriptionService;
import com.ixtedor.ale.ec.ECReport;
import com.ixtedor.ale.ec.ECReportGroup;
import com.ixtedor.ale.ec.ECReportGroupListMember;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.EPCFactory;

import epcglobalAleXsd1.ECReportsDocument;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.mail.internet.MimeMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each notifier, made from its URI as the server does, delivers reports to a peer on 127.0.0.1. */
public class NotifierTest {

	/** The EPCs of {@link #reports()}: an SGTIN, a GID and an SSCC. */
	static final List<String> EPCS = List.of("urn:epc:id:sgtin:0614141.812345.6789", "urn:epc:id:gid:95100000.12345.400",
			"urn:epc:id:sscc:0614141.1234567890");

	@BeforeClass
	public static void load() throws Exception {
		// Initializes each notifier class and the simulator device class once, before any test
		// asks a factory for them.
		for (String n : List.of("TCPNotifier", "SOAPNotifier", "SMTPNotifier", "OpenJMSNotifier", "JDBCNotifier", "PluginNotifierSample"))
			Class.forName("com.ixtedor.ale.plugin.notifier." + n);
		Class.forName("com.ixtedor.ale.plugin.device.simulator.GIDSimulator");
	}

	/** Reports of spec "spec1": one report, one group of the EPCS as read by Reader1. */
	static ECReports reports() throws Exception {
		ECReports reports = new ECReports("spec1", "ALE1", Calendar.getInstance(), 1000, "DURATION");
		ECReport report = new ECReport("report1");
		ECReportGroup group = new ECReportGroup("group1");
		// An unstarted simulator device named Reader1 serves only as the logical reader in each
		// EPC's meta data; the JDBC rows show it as TagsLogicalReader.
		Device reader = Device.Factory.newInstance("GIDSimulator", "Reader1", new HashMap<>(), true);
		// The hex values are in EPCS order; the tests compare lists, so the order matters.
		for (String hex : List.of("3074257BF7194E4000001A85", "355AB1C60003039000000190", "3174257BF4499602D2000000")) {
			EPC epc = EPCFactory.newInstance(hex);
			epc.setMetaData(new StandardEPCMetaData(System.currentTimeMillis(), reader, (short) 1));
			group.getMember().add(new ECReportGroupListMember(epc));
		}
		report.getGroup().add(group);
		reports.getReport().add(report);
		return reports;
	}

	/**
	 * Flattens reports, groups and members in document order, matching the order in which
	 * reports() added them.
	 */
	static List<String> epcs(epcglobalAleXsd1.ECReports reports) {
		List<String> epcs = new ArrayList<>();
		for (var r : reports.getReports().getReportArray())
			for (var g : r.getGroupArray())
				for (var m : g.getGroupList().getMemberArray())
					epcs.add(m.getEpc());
		return epcs;
	}

	static List<String> epcs(String xml) throws Exception {
		return epcs(ECReportsDocument.Factory.parse(xml).getECReports());
	}

	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}

	static void send(String uri) throws Exception {
		Notifier.Factory.newInstance(uri).notifySubscriber(reports());
	}

	/** Sends through the URI's notifier and answers what its logger wrote at DEBUG and above. */
	static String sendLogged(String uri) throws Exception {
		Notifier n = Notifier.Factory.newInstance(uri);
		// Output is captured from the logger of the notifier's own class. Its level is saved and
		// put back in finally, with the appender removed, so other tests see the logger unchanged.
		Logger logger = Logger.getLogger(n.getClass());
		Level level = logger.getLevel();
		StringWriter log = new StringWriter();
		// SimpleLayout writes "LEVEL - message", the form that tcpWithNothingListeningIsLogged
		// looks for.
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		logger.addAppender(appender);
		logger.setLevel(Level.DEBUG);
		try {
			n.notifySubscriber(reports());
		} finally {
			logger.removeAppender(appender);
			logger.setLevel(level);
		}
		return log.toString();
	}

	@Test
	public void tcp() throws Exception {
		int port = freePort();
		TCPSubscriptionService service = new TCPSubscriptionService(port, InetAddress.getByName("127.0.0.1"), 1);
		BlockingQueue<ECReportsDocument> received = new LinkedBlockingQueue<>();
		service.addECReportsListener(received::add);
		service.start();
		try {
			send("tcp://127.0.0.1:" + port);
			// poll answers null after 10 s without a report, failing the test by
			// NullPointerException.
			assertEquals(EPCS, epcs(received.poll(10, SECONDS).getECReports()));
		} finally {
			service.stop();
		}
	}

	@Test
	public void tcpWithNothingListeningIsLogged() throws Exception {
		// The port is free and nothing binds it, so the connect fails. The notifier must log an
		// ERROR and return rather than throw, or sendLogged would raise the failure.
		String uri = "tcp://127.0.0.1:" + freePort();
		assertTrue(sendLogged(uri).contains("ERROR - An error occurred while saving the Report to the specified TCP Subscriber: " + uri));
	}

	@Test
	public void soap() throws Exception {
		NotificationReceiver receiver = new NotificationReceiver();
		// The system picks the port, and the SOAP URI below is built from the answer.
		int port = receiver.listen(0);
		try {
			send("soap:http://127.0.0.1:" + port + "/ALENotification");
			epcglobalAleXsd1.ECReports reports = receiver.received.poll(10, SECONDS);
			assertEquals("spec1", reports.getSpecName());
			assertEquals(EPCS, epcs(reports));
		} finally {
			receiver.close();
		}
	}

	@Test
	public void mailto() throws Exception {
		int port = freePort();
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			Properties settings = new Properties();
			settings.setProperty("smtp.host", "127.0.0.1");
			settings.setProperty("smtp.port", Integer.toString(port));
			// MainApp is built but never started here; the test relies on its construction alone
			// to take up smtp.host and smtp.port for the mail notifier.
			new MainApp(settings);
			send("mailto:reports@ale.test");
			assertTrue(mail.waitForIncomingEmail(10000, 1));
			MimeMessage m = mail.getReceivedMessages()[0];
			// The subject is the spec name, and the body is the reports as XML text.
			assertEquals("spec1", m.getSubject());
			assertEquals(EPCS, epcs((String) m.getContent()));
		} finally {
			mail.stop();
		}
	}

	@Test
	public void jms() throws Exception {
		int port = freePort();
		BrokerService broker = new BrokerService();
		// A broker without persistence or JMX, reachable only on the free loopback port.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://127.0.0.1:" + port);
		broker.start();
		javax.jms.Connection c = new ActiveMQConnectionFactory("tcp://127.0.0.1:" + port).createConnection();
		try {
			Session session = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer subscriber = session.createConsumer(session.createTopic("reports"));
			// The consumer exists and the connection is started before sending, since a topic
			// hands messages only to subscribers present when they are published.
			c.start();
			// one notifier, two reports
			Notifier n = Notifier.Factory.newInstance("jms:openjms:tcp://127.0.0.1:" + port + "/ConnectionFactory/reports");
			n.notifySubscriber(reports());
			n.notifySubscriber(reports());
			for (int i = 0; i < 2; i++)
				assertEquals(EPCS, epcs(((TextMessage) subscriber.receive(10000)).getText()));
		} finally {
			c.close();
			broker.stop();
		}
	}

	@Test
	public void jdbc() throws Exception {
		// In-memory HSQLDB with the sql.syntax_pgs compatibility mode on. The database lasts while
		// c stays open, so the notifier sees the table created below.
		String uri = "jdbc:hsqldb:mem:ale;sql.syntax_pgs=true";
		try (Connection c = DriverManager.getConnection(uri); Statement st = c.createStatement()) {
			st.execute(new String(getClass().getResourceAsStream("/tblEventReport.sql").readAllBytes(), StandardCharsets.UTF_8));
			send(uri);
			// Rows sort by TagId, and the URI strings order gid before sgtin before sscc, which
			// gives EPCS entries 1, 0, 2 in the expected list.
			ResultSet rs = st.executeQuery("SELECT TagId,EncodingType,Filter,SerialNum,GeneralManagerNum,ObjectClass,Partition,"
					+ "CompanyPrefix,ItemReference,SerialReference,ECSpecName,TagsLogicalReader FROM tblEventReport ORDER BY TagId");
			List<String> rows = new ArrayList<>();
			while (rs.next()) {
				List<String> row = new ArrayList<>();
				for (int i = 1; i <= 12; i++)
					row.add(rs.getString(i));
				rows.add(String.join("|", row));
			}
			// Empty fields between bars are empty strings in the table; a SQL NULL would join as
			// the text null.
			assertEquals(List.of(EPCS.get(1) + "|gid-96|0|400|95100000|12345|0||||spec1|Reader1",
					EPCS.get(0) + "|sgtin-96|3|6789|0|0|5|0614141|812345||spec1|Reader1",
					EPCS.get(2) + "|sscc-96|3||0|0|5|0614141||1234567890|spec1|Reader1"), rows);
		}
	}

	@Test
	public void sampleLogsItsUri() throws Exception {
		assertTrue(sendLogged("PluginNotifierSample:x").contains("It would have sent a report to: PluginNotifierSample:x"));
	}

	@Test
	public void mainAppPrintsUrisFromSettings() throws Exception {
		// The inputs show how missing settings fill in: tcp without Port gets 3035, soap with SSL
		// true gets https, and jdbc with only Host gets port 3306. The tenth entry, with Port abc,
		// prints no line, so there is no N9.
		assertEquals(List.of("notifier N0 tcp://127.0.0.1:3035", "notifier N1 soap:https://127.0.0.1:8443/ALENotification",
				"notifier N2 mailto:reports@ale.test", "notifier N3 jms:openjms:tcp://127.0.0.1:3035/ConnectionFactory/reports",
				"notifier N4 jdbc:oracle:thin:epc/CHANGE_ME@127.0.0.1:1521:ECReports",
				"notifier N5 jdbc:mysql://127.0.0.1:3306/ECReports?user=epc&password=CHANGE_ME",
				"notifier N6 jdbc:sqlserver://127.0.0.1:1433;databasename=ale;user=sa;password=pw;responseBuffering=adaptive",
				"notifier N7 jdbc:postgresql://127.0.0.1:5432/ECReports?user=epc&password=CHANGE_ME&ssl=true",
				"notifier N8 jdbc:hsqldb:hsql://127.0.0.1:9001/ECReports"),
				uris(new String[] {"tcp", "Host", "127.0.0.1"}, new String[] {"soap", "Host", "127.0.0.1", "Port", "8443", "SSL", "true"},
						new String[] {"mailto", "email", "reports@ale.test"},
						new String[] {"jms:openjms", "Host", "127.0.0.1", "Factory", "ConnectionFactory", "Topic", "reports"},
						new String[] {"jdbc", "Driver", "Oracle", "Host", "127.0.0.1", "Port", "1521"}, new String[] {"jdbc", "Host", "127.0.0.1"},
						new String[] {"jdbc", "Driver", "MS SQL Server", "Host", "127.0.0.1", "Port", "1433", "Schema", "ale", "Username", "sa", "Password", "pw"},
						new String[] {"jdbc", "Driver", "PostGreSQL", "Host", "127.0.0.1", "Port", "5432"},
						new String[] {"jdbc", "Driver", "HSQLDB", "Host", "127.0.0.1", "Port", "9001"},
						new String[] {"tcp", "Host", "127.0.0.1", "Port", "abc"}));
	}

	/**
	 * The sorted "notifier" lines that MainApp prints at start: entry i is notifier.N&lt;i&gt;, its plug-in name
	 * followed by its settings as name, value pairs.
	 */
	static List<String> uris(String[]... entries) throws Exception {
		// Takes a free port for the app's own service, so starting it does not clash with other
		// tests.
		Properties p = new Properties();
		p.setProperty("ale.port", Integer.toString(freePort()));
		for (int i = 0; i < entries.length; i++) {
			p.setProperty("notifier.N" + i + ".plugin", entries[i][0]);
			for (int j = 1; j < entries[i].length; j += 2)
				p.setProperty("notifier.N" + i + "." + entries[i][j], entries[i][j + 1]);
		}
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything MainApp prints while starting is captured; System.out is put back before
		// stop, so stop's output goes to the real console.
		System.setOut(new PrintStream(printed, true));
		MainApp app = new MainApp(p);
		try {
			app.start();
		} finally {
			System.setOut(out);
			app.stop();
		}
		List<String> uris = new ArrayList<>();
		// Only lines starting with "notifier " count. Sorting puts them in N0 to N8 order, which
		// holds for single-digit indexes only.
		for (String line : printed.toString().split("\n"))
			if (line.startsWith("notifier "))
				uris.add(line);
		Collections.sort(uris);
		return uris;
	}
}
