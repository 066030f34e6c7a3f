// Stand-in for a SOAP notification subscriber: takes the soap: notifier's Notify calls over HTTP
// on 127.0.0.1, prints each received report and answers with VoidHolder.
package com.ixtedor.ale;

import epcglobalAleXsd1.ECReport;
import epcglobalAleXsd1.ECReportGroup;
import epcglobalAleXsd1.ECReportGroupListMember;
import epcglobalAleXsd1.ECReports;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlbeans.XmlOptions;
import org.mortbay.jetty.Request;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.handler.AbstractHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Started as {@code NotificationReceiver <port>}; any path on the port takes the call. */
public class NotificationReceiver extends AbstractHandler {

	private static final String NS = "urn:soap.notifier.plugin.ale.ixtedor.com";

	/** Every ECReports received, in order. */
	public final BlockingQueue<ECReports> received = new LinkedBlockingQueue<ECReports>();
	private final Server server = new Server();

	public static void main(String[] args) throws Exception {
		int port = new NotificationReceiver().listen(Integer.parseInt(args[0]));
		System.out.println("SOAP notification receiver at http://127.0.0.1:" + port + "/ALENotification");
	}

	/** Listens on 127.0.0.1 (port 0: any free port) and answers the port it listens on. */
	public int listen(int port) throws Exception {
		SocketConnector connector = new SocketConnector();
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		server.setHandler(this);
		server.start();
		return connector.getLocalPort();
	}

	public void close() throws Exception {
		server.stop();
	}

	public void handle(String target, HttpServletRequest request, HttpServletResponse response, int dispatch) throws IOException {
		((Request) request).setHandled(true);
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document envelope = dbf.newDocumentBuilder().parse(request.getInputStream());
			Node notify = envelope.getElementsByTagNameNS(NS, "Notify").item(0);
			Element ecReports = (Element) ((Element) notify).getElementsByTagNameNS("*", "ECReports").item(0);
			ECReports reports = ECReports.Factory.parse(ecReports, new XmlOptions().setLoadReplaceDocumentElement(null));
			print(reports);
			received.add(reports);
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Not a Notify call: " + e);
			return;
		}
		response.setContentType("text/xml; charset=UTF-8");
		response.getWriter().write("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<VoidHolder xmlns=\"" + NS + "\"/></soap:Body></soap:Envelope>");
	}

	private static void print(ECReports reports) {
		StringBuilder sb = new StringBuilder("Notify: spec " + reports.getSpecName());
		for (ECReport report : reports.getReports().getReportArray()) {
			sb.append("\n  report ").append(report.getReportName());
			for (ECReportGroup group : report.getGroupArray())
				if (group.getGroupList() != null)
					for (ECReportGroupListMember member : group.getGroupList().getMemberArray())
						sb.append("\n    ").append(member.getEpc());
		}
		System.out.println(sb);
	}
}
