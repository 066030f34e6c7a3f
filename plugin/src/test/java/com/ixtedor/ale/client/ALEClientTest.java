/*
 * Starts one MainApp in process for the whole class, configured with a simulated reader named Sim,
 * the TCP notifier and the login admin/secret. Every test runs through ALEClient against its SOAP
 * URL. Specs defined by a test are undefined in finally blocks, because the server, and with it
 * every spec name, is shared by all tests in any order. Helpers build specs with unqualified
 * children and check that reports hold distinct simulator EPCs.
 */
package com.ixtedor.ale.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixtedor.ale.MainApp;

import epcglobalAleWsdl1.GetECSpecNamesDocument;
import epcglobalAleXsd1.ECReports;
import epcglobalAleXsd1.ECReportsDocument;
import epcglobalAleXsd1.ECSpec;
import epcglobalAleXsd1.ECSpecDocument;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.codehaus.xfire.client.Client;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** ALEClient's calls against the ALE server stand-in, run in process with a GIDSimulator reader. */
public class ALEClientTest {

	private static MainApp server;
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		Properties p = new Properties();
		// Plug-in class names, comma separated; reader.Sim.plugin below then names one of them by
		// its simple name.
		p.setProperty("plugins", "com.ixtedor.ale.plugin.device.simulator.GIDSimulator,com.ixtedor.ale.plugin.notifier.TCPNotifier");
		p.setProperty("reader.Sim.plugin", "GIDSimulator");
		// Manager number 5 and object class 6 form the urn:epc:id:gid:5.6. prefix that
		// assertGidEPCs requires of every EPC.
		p.setProperty("reader.Sim.ManagerNumber", "5");
		p.setProperty("reader.Sim.ObjectClass", "6");
		p.setProperty("reader.Sim.TagsPerInterval", "2");
		// The port is picked and released here, then the server binds it; url below reuses the
		// same value.
		p.setProperty("ale.port", Integer.toString(freePort()));
		p.setProperty("ale.username", "admin");
		p.setProperty("ale.password", "secret");
		p.setProperty("ale.id", "ALE-T");
		p.setProperty("ale.vendorVersion", "2.5");
		server = new MainApp(p);
		server.start();
		url = "http://127.0.0.1:" + p.getProperty("ale.port") + "/api/services/ALEService";
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void loginTakesOnlyTheConfiguredPassword() throws Exception {
		ALEClient client = new ALEClient(url);
		assertFalse(client.login("admin", "wrong"));
		assertTrue(client.login("admin", "secret"));
		assertNotNull(client.getLoginResult().getSessionId());
	}

	@Test
	public void defineGetListUndefine() throws Exception {
		ALEClient client = loggedIn();
		client.define("d1", spec("Sim", 500));
		assertEquals("Sim", client.getECSpec("d1").getLogicalReaders().getLogicalReaderArray(0));
		assertTrue(client.getECSpecNames().contains("d1"));
		client.undefine("d1");
		assertFalse(client.getECSpecNames().contains("d1"));
	}

	@Test
	public void pollAndImmediateReturnTheSimulatorsEPCs() throws Exception {
		ALEClient client = loggedIn();
		// The poll returns one report over the spec's 1500 ms duration, and that report must hold
		// at least two distinct tags for assertGidEPCs.
		client.define("p1", spec("Sim", 1500));
		try {
			assertGidEPCs(client.poll("p1"));
			assertGidEPCs(client.immediate(spec("Sim", 1500)));
		} finally {
			client.undefine("p1");
		}
	}

	@Test
	public void defineAndImmediateTakeADefaultNamespaceSpecAndGetECSpecsAnswer() throws Exception {
		ALEClient client = loggedIn();
		// Here ECSpec sits in a default namespace and xmlns='' puts its children back in no
		// namespace, the same layout spec() writes with a prefix. The spec fetched back from the
		// server is then defined anew and run once, so a value taken from one response goes out in
		// another request.
		client.define("n1", ECSpecDocument.Factory.parse("<ECSpec xmlns='urn:epcglobal:ale:xsd:1'><logicalReaders xmlns=''><logicalReader>Sim"
				+ "</logicalReader></logicalReaders><boundarySpec xmlns=''><duration unit='MS'>1500</duration></boundarySpec>"
				+ "<reportSpecs xmlns=''><reportSpec reportName='all'/></reportSpecs></ECSpec>").getECSpec());
		try {
			client.define("n2", client.getECSpec("n1"));
			assertGidEPCs(client.poll("n2"));
			client.undefine("n2");
			assertGidEPCs(client.immediate(client.getECSpec("n1")));
		} finally {
			client.undefine("n1");
		}
	}

	@Test
	public void subscribedTcpListenerGetsPushedReports() throws Exception {
		ALEClient client = loggedIn();
		client.define("s1", spec("Sim", 1000));
		int port = freePort();
		String uri = "tcp://127.0.0.1:" + port;
		TCPSubscriptionService service = new TCPSubscriptionService(port, InetAddress.getByName("127.0.0.1"));
		LinkedBlockingQueue<ECReportsDocument> pushed = new LinkedBlockingQueue<ECReportsDocument>();
		service.addECReportsListener(pushed::add);
		service.start();
		try {
			client.subscribe("s1", uri);
			// The list holds the subscribed URI exactly as given.
			assertEquals(Arrays.asList(uri), client.getSubscribers("s1"));
			// poll answers null after 10 s without a push, which fails the test by
			// NullPointerException.
			assertGidEPCs(pushed.poll(10, TimeUnit.SECONDS).getECReports());
			client.unsubscribe("s1", uri);
			assertTrue(client.getSubscribers("s1").isEmpty());
		} finally {
			client.undefine("s1");
			service.stop();
		}
	}

	@Test
	public void versionsAndIdNeedNoLogin() throws Exception {
		ALEClient client = new ALEClient(url);
		// Called without login; the vendor version and the id come from ale.vendorVersion and
		// ale.id set in startServer.
		assertEquals("1.0", client.getStandardVersion());
		assertEquals("2.5", client.getVendorVersion());
		assertEquals("ALE-T", client.getALEID());
	}

	@Test
	public void faultsArriveAsTheProjectsExceptions() throws Exception {
		try {
			// A client that never logged in gets a SecurityExceptionResponse.
			new ALEClient(url).getECSpecNames();
			fail();
		} catch (SecurityExceptionResponse e) {
			assertNotNull(e.getFaultInfo().getSecurityException().getReason());
		}
		ALEClient client = loggedIn();
		client.define("e1", spec("Sim", 500));
		try {
			client.define("e1", spec("Sim", 500));
			fail();
		} catch (DuplicateNameExceptionResponse e) {
			assertTrue(e.getFaultInfo().getDuplicateNameException().getReason().contains("e1"));
		}
		try {
			client.define("e2", spec("Nowhere", 500));
			fail();
		} catch (ECSpecValidationExceptionResponse e) {
			assertTrue(e.getFaultInfo().getECSpecValidationException().getReason().contains("Nowhere"));
		}
		ECSpec noReports = spec("Sim", 500);
		// Removing the reportSpecs element through the DOM leaves a spec with no report specs,
		// which define must refuse with a reason naming reportSpec.
		noReports.getDomNode().removeChild(noReports.getReportSpecs().getDomNode());
		try {
			client.define("e3", noReports);
			fail();
		} catch (ECSpecValidationExceptionResponse e) {
			assertTrue(e.getFaultInfo().getECSpecValidationException().getReason().contains("reportSpec"));
		}
		try {
			client.poll("unknown");
			fail();
		} catch (NoSuchNameExceptionResponse e) {
			assertTrue(e.getFaultInfo().getNoSuchNameException().getReason().contains("unknown"));
		}
		try {
			// The gopher scheme is refused with a reason naming it.
			client.subscribe("e1", "gopher://127.0.0.1/");
			fail();
		} catch (InvalidURIExceptionResponse e) {
			assertTrue(e.getFaultInfo().getInvalidURIException().getReason().contains("gopher"));
		}
		try {
			// This URI was never subscribed to e1, so unsubscribe fails with
			// NoSuchSubscriberExceptionResponse.
			client.unsubscribe("e1", "tcp://127.0.0.1:1");
			fail();
		} catch (NoSuchSubscriberExceptionResponse e) {
			assertTrue(e.getFaultInfo().getNoSuchSubscriberException().getReason().contains("tcp://127.0.0.1:1"));
		} finally {
			client.undefine("e1");
		}
	}

	@Test
	public void sessionHandlerCarriesTheSessionOnAPlainPort() throws Exception {
		ALEClient client = loggedIn();
		client.define("h1", spec("Sim", 500));
		// A port made without ALEClient sends no session of its own. The SessionHandler added as
		// out handler carries the id from the other client's login, which lets getECSpecNames list
		// h1.
		ALEServicePortType port = new ALEServiceClient().getALEServicePortTypeLocalEndpoint();
		Client.getInstance(port).addOutHandler(new SessionHandler(client.getLoginResult().getSessionId()));
		GetECSpecNamesDocument doc = GetECSpecNamesDocument.Factory.newInstance();
		doc.addNewGetECSpecNames();
		try {
			assertTrue(Arrays.asList(port.getECSpecNames(doc, null).getGetECSpecNamesResult().getStringArray()).contains("h1"));
		} finally {
			client.undefine("h1");
		}
	}

	private static ALEClient loggedIn() throws Exception {
		ALEClient client = new ALEClient(url);
		assertTrue(client.login("admin", "secret"));
		return client;
	}

	private static ECSpec spec(String reader, long duration) throws Exception {
		// The root is prefixed while its children stay unqualified; reader and duration are
		// spliced into the text as given.
		return ECSpecDocument.Factory.parse("<ale:ECSpec xmlns:ale='urn:epcglobal:ale:xsd:1'><logicalReaders><logicalReader>"
				+ reader + "</logicalReader></logicalReaders><boundarySpec><duration unit='MS'>" + duration
				+ "</duration></boundarySpec><reportSpecs><reportSpec reportName='all'/></reportSpecs></ale:ECSpec>").getECSpec();
	}

	/** One report "all" holding distinct GID EPCs of manager 5, object class 6. */
	private static void assertGidEPCs(ECReports reports) {
		assertEquals("ALE-T", reports.getALEID());
		assertEquals("all", reports.getReports().getReportArray(0).getReportName());
		Set<String> epcs = new HashSet<String>();
		for (epcglobalAleXsd1.ECReportGroupListMember m : reports.getReports().getReportArray(0).getGroupArray(0).getGroupList().getMemberArray()) {
			assertTrue(m.getEpc(), m.getEpc().startsWith("urn:epc:id:gid:5.6."));
			// Set.add answers false on a repeat, so each EPC in the report must be distinct.
			assertTrue(epcs.add(m.getEpc()));
		}
		// At least two tags are required, whatever the run's timing gives beyond that.
		assertTrue(epcs.size() >= 2);
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}
}
