/*
 * Starts a TCPSubscriptionService with one pool thread on a free loopback port before each test
 * and stops it after. Each test writes raw XML through one socket per document and watches
 * listeners that queue what they receive. The tests cover delivery to every registered listener, a
 * removed listener, a document that does not parse, and refused connections after stop.
 */
package com.ixtedor.ale.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import epcglobalAleXsd1.ECReportsDocument;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TCPSubscriptionServiceTest {

	private int port;
	private TCPSubscriptionService service;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed again at once so the
		// service can bind that number.
		try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"))) {
			port = free.getLocalPort();
		}
		// One pool thread: documents are handled in the order they arrive.
		service = new TCPSubscriptionService(port, InetAddress.getByName("127.0.0.1"), 1);
		service.start();
	}

	@After
	public void stop() {
		service.stop();
	}

	@Test
	public void reportsReachEveryRegisteredListener() throws Exception {
		Sink a = listen(), removed = listen(), b = listen();
		service.removeECReportsListener(removed);
		send(report("spec1"));
		assertEquals("urn:epc:id:gid:1.2.3", a.poll(5, TimeUnit.SECONDS).getECReports().getReports()
				.getReportArray(0).getGroupArray(0).getGroupList().getMemberArray(0).getEpc());
		assertEquals("spec1", b.poll(5, TimeUnit.SECONDS).getECReports().getSpecName());
		// poll() without a timeout does not wait: after a and b have each received the report, the
		// removed listener's queue must still be empty at that instant.
		assertNull(removed.poll());
	}

	@Test
	public void malformedDocumentIsDropped() throws Exception {
		Sink q = listen();
		send("not xml");
		send(report("good"));
		assertEquals("good", q.poll(5, TimeUnit.SECONDS).getECReports().getSpecName());
		assertNull(q.poll());
	}

	@Test(expected = ConnectException.class)
	public void stopClosesPort() throws Exception {
		// After stop nothing listens on the port, so the connect in send must fail; @After then
		// calls stop a second time.
		service.stop();
		send(report("late"));
	}

	/** A listener that queues the documents it gets. */
	private static class Sink extends LinkedBlockingQueue<ECReportsDocument> implements ECReportsListener {
		public void ecReportsReceived(ECReportsDocument doc) {
			add(doc);
		}
	}

	private Sink listen() {
		Sink q = new Sink();
		service.addECReportsListener(q);
		return q;
	}

	private void send(String text) throws Exception {
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.getOutputStream().write(text.getBytes("UTF-8"));
		}
	}

	private static String report(String specName) {
		return "<ale:ECReports xmlns:ale='urn:epcglobal:ale:xsd:1' specName='" + specName + "'><reports><report>"
				+ "<group><groupList><member><epc>urn:epc:id:gid:1.2.3</epc></member></groupList></group>"
				+ "</report></reports></ale:ECReports>";
	}

}
