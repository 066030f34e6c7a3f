// Stand-in for the ALE server's SOAP service: sessions, ECSpecs, event cycles and subscriptions.
package com.ixtedor.ale;

import com.ixtedor.ale.client.ALEServiceImpl;
import com.ixtedor.ale.client.DuplicateNameExceptionResponse;
import com.ixtedor.ale.client.DuplicateSubscriptionExceptionResponse;
import com.ixtedor.ale.client.ECSpecValidationExceptionResponse;
import com.ixtedor.ale.client.InvalidURIExceptionResponse;
import com.ixtedor.ale.client.NoSuchNameExceptionResponse;
import com.ixtedor.ale.client.NoSuchSubscriberExceptionResponse;
import com.ixtedor.ale.client.SecurityExceptionResponse;
import com.ixtedor.ale.client.XmlBeansHeaderTypeRegistry;
import com.ixtedor.ale.ec.ECReport;
import com.ixtedor.ale.ec.ECReportGroup;
import com.ixtedor.ale.ec.ECReportGroupListMember;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.epc.EPC;

import epcglobalAleWsdl1.*;
import epcglobalAleXsd1.ECReportSpec;
import epcglobalAleXsd1.ECSpec;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.apache.log4j.Logger;
import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * Serves ALEServiceImpl's service, ALEService, over HTTP on 127.0.0.1 and XFire's local transport.
 */
public class ALEServer extends ALEServiceImpl {

	private static final Logger logger = Logger.getLogger(ALEServer.class);

	private final Properties properties;
	private final Set<String> readers;
	private final Set<String> sessions = java.util.concurrent.ConcurrentHashMap.newKeySet();
	/** Guarded by specs: the defined specs and, by spec name, their subscriber URIs. */
	private final Map<String, ECSpec> specs = new LinkedHashMap<String, ECSpec>();
	private final Map<String, Set<String>> subscribers = new LinkedHashMap<String, Set<String>>();
	/** Guarded by specs: the names of the specs whose event cycles are running. */
	private final Set<String> cycling = new java.util.HashSet<String>();
	private Service service;
	private Server server;

	public ALEServer(Properties properties, Set<String> readers) {
		this.properties = properties;
		this.readers = readers;
	}

	/** Registers the service with XFire and serves it at http://127.0.0.1:port/api/services/ALEService. */
	public void start(int port) throws Exception {
		XFire xfire = XFireFactory.newInstance().getXFire();
		AnnotationServiceFactory sf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), xfire.getTransportManager(),
				new AegisBindingProvider(new XmlBeansHeaderTypeRegistry()));
		service = sf.create(ALEServiceImpl.class);
		service.setInvoker(new BeanInvoker(this));
		xfire.getServiceRegistry().register(service);
		server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		Context context = new Context(server, "/api", Context.SESSIONS);
		context.addServlet(new ServletHolder(new XFireServlet()), "/services/*");
		context.getServletContext().setAttribute("xfire.instance", xfire);
		server.start();
	}

	/** Stops serving and ends every subscription's event cycles. */
	public void stop() throws Exception {
		synchronized (specs) {
			specs.clear();
			subscribers.clear();
		}
		XFireFactory.newInstance().getXFire().getServiceRegistry().unregister(service);
		server.stop();
	}

	public LoginResultDocument login(LoginDocument Login) {
		LoginResultDocument doc = LoginResultDocument.Factory.newInstance();
		com.ixtedor.ale.LoginResult result = doc.addNewLoginResult();
		boolean ok = Login.getLogin().getUsername().equals(properties.getProperty("ale.username"))
				&& Login.getLogin().getPassword().equals(properties.getProperty("ale.password"));
		result.setSuccess(ok);
		if (ok) {
			result.setSessionId(UUID.randomUUID().toString());
			sessions.add(result.getSessionId());
		}
		return doc;
	}

	public VoidHolderDocument define(DefineDocument Define, SessionHeaderDocument SessionHeader)
			throws DuplicateNameExceptionResponse, ECSpecValidationExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		String name = Define.getDefine().getSpecName();
		ECSpec spec = validate(Define.getDefine().getSpec());
		synchronized (specs) {
			if (specs.containsKey(name)) {
				DuplicateNameExceptionDocument d = DuplicateNameExceptionDocument.Factory.newInstance();
				d.addNewDuplicateNameException().setReason("ECSpec " + name + " is already defined.");
				throw new DuplicateNameExceptionResponse(d.getDuplicateNameException().getReason(), d);
			}
			specs.put(name, spec);
			subscribers.put(name, new LinkedHashSet<String>());
		}
		return VoidHolderDocument.Factory.newInstance();
	}

	public VoidHolderDocument undefine(UndefineDocument Undefine, SessionHeaderDocument SessionHeader)
			throws NoSuchNameExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		synchronized (specs) {
			spec(Undefine.getUndefine().getSpecName());
			specs.remove(Undefine.getUndefine().getSpecName());
			subscribers.remove(Undefine.getUndefine().getSpecName());
		}
		return VoidHolderDocument.Factory.newInstance();
	}

	public GetECSpecResultDocument getECSpec(GetECSpecDocument GetECSpec, SessionHeaderDocument SessionHeader)
			throws NoSuchNameExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		GetECSpecResultDocument doc = GetECSpecResultDocument.Factory.newInstance();
		doc.setGetECSpecResult(spec(GetECSpec.getGetECSpec().getSpecName()));
		return doc;
	}

	public GetECSpecNamesResultDocument getECSpecNames(GetECSpecNamesDocument GetECSpecNames, SessionHeaderDocument SessionHeader)
			throws SecurityExceptionResponse {
		checkSession(SessionHeader);
		GetECSpecNamesResultDocument doc = GetECSpecNamesResultDocument.Factory.newInstance();
		synchronized (specs) {
			doc.addNewGetECSpecNamesResult().setStringArray(specs.keySet().toArray(new String[0]));
		}
		return doc;
	}

	public PollResultDocument poll(PollDocument Poll, SessionHeaderDocument SessionHeader)
			throws NoSuchNameExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		String name = Poll.getPoll().getSpecName();
		PollResultDocument doc = PollResultDocument.Factory.newInstance();
		doc.setPollResult(eventCycle(name, spec(name)).toXmlBeanType().getECReports());
		return doc;
	}

	public ImmediateResultDocument immediate(ImmediateDocument Immediate, SessionHeaderDocument SessionHeader)
			throws ECSpecValidationExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		ImmediateResultDocument doc = ImmediateResultDocument.Factory.newInstance();
		doc.setImmediateResult(eventCycle("", validate(Immediate.getImmediate().getSpec())).toXmlBeanType().getECReports());
		return doc;
	}

	public VoidHolderDocument subscribe(SubscribeDocument Subscribe, SessionHeaderDocument SessionHeader)
			throws DuplicateSubscriptionExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		String name = Subscribe.getSubscribe().getSpecName();
		String uri = Subscribe.getSubscribe().getNotificationURI();
		if (Notifier.Factory.getPlugin(uri) == null) {
			InvalidURIExceptionDocument d = InvalidURIExceptionDocument.Factory.newInstance();
			d.addNewInvalidURIException().setReason("No notifier serves " + uri);
			throw new InvalidURIExceptionResponse(d.getInvalidURIException().getReason(), d);
		}
		synchronized (specs) {
			spec(name);
			Set<String> uris = subscribers.get(name);
			if (!uris.add(uri)) {
				DuplicateSubscriptionExceptionDocument d = DuplicateSubscriptionExceptionDocument.Factory.newInstance();
				d.addNewDuplicateSubscriptionException().setReason(uri + " is already subscribed to " + name);
				throw new DuplicateSubscriptionExceptionResponse(d.getDuplicateSubscriptionException().getReason(), d);
			}
			if (cycling.add(name))
				new Thread(() -> deliver(name), "EventCycles-" + name).start();
		}
		return VoidHolderDocument.Factory.newInstance();
	}

	public VoidHolderDocument unsubscribe(UnsubscribeDocument Unsubscribe, SessionHeaderDocument SessionHeader)
			throws NoSuchNameExceptionResponse, NoSuchSubscriberExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		String uri = Unsubscribe.getUnsubscribe().getNotificationURI();
		synchronized (specs) {
			spec(Unsubscribe.getUnsubscribe().getSpecName());
			if (!subscribers.get(Unsubscribe.getUnsubscribe().getSpecName()).remove(uri)) {
				NoSuchSubscriberExceptionDocument d = NoSuchSubscriberExceptionDocument.Factory.newInstance();
				d.addNewNoSuchSubscriberException().setReason(uri + " is not subscribed.");
				throw new NoSuchSubscriberExceptionResponse(d.getNoSuchSubscriberException().getReason(), d);
			}
		}
		return VoidHolderDocument.Factory.newInstance();
	}

	public GetSubscribersResultDocument getSubscribers(GetSubscribersDocument GetSubscribers, SessionHeaderDocument SessionHeader)
			throws NoSuchNameExceptionResponse, SecurityExceptionResponse {
		checkSession(SessionHeader);
		GetSubscribersResultDocument doc = GetSubscribersResultDocument.Factory.newInstance();
		synchronized (specs) {
			spec(GetSubscribers.getGetSubscribers().getSpecName());
			doc.addNewGetSubscribersResult().setStringArray(
					subscribers.get(GetSubscribers.getGetSubscribers().getSpecName()).toArray(new String[0]));
		}
		return doc;
	}

	public GetStandardVersionResultDocument getStandardVersion(GetStandardVersionDocument GetStandardVersion) {
		GetStandardVersionResultDocument doc = GetStandardVersionResultDocument.Factory.newInstance();
		doc.setGetStandardVersionResult("1.0");
		return doc;
	}

	public GetVendorVersionResultDocument getVendorVersion(GetVendorVersionDocument GetVendorVersion) {
		GetVendorVersionResultDocument doc = GetVendorVersionResultDocument.Factory.newInstance();
		doc.setGetVendorVersionResult(properties.getProperty("ale.vendorVersion"));
		return doc;
	}

	public GetALEIDResultDocument getALEID(GetALEIDDocument GetALEID) {
		GetALEIDResultDocument doc = GetALEIDResultDocument.Factory.newInstance();
		doc.setGetALEIDResult(properties.getProperty("ale.id"));
		return doc;
	}

	private void checkSession(SessionHeaderDocument sh) throws SecurityExceptionResponse {
		if (sh == null || sh.getSessionHeader() == null || !sessions.contains(sh.getSessionHeader().getSessionId())) {
			SecurityExceptionDocument d = SecurityExceptionDocument.Factory.newInstance();
			d.addNewSecurityException().setReason("No valid session: log in first.");
			throw new SecurityExceptionResponse(d.getSecurityException().getReason(), d);
		}
	}

	private ECSpec spec(String name) throws NoSuchNameExceptionResponse {
		synchronized (specs) {
			if (!specs.containsKey(name)) {
				NoSuchNameExceptionDocument d = NoSuchNameExceptionDocument.Factory.newInstance();
				d.addNewNoSuchNameException().setReason("No ECSpec named " + name);
				throw new NoSuchNameExceptionResponse(d.getNoSuchNameException().getReason(), d);
			}
			return specs.get(name);
		}
	}

	/**
	 * Unlike the ALE standard, a spec is accepted only with a positive duration. Its startTrigger,
	 * stopTrigger and stableSetInterval are never honoured. Two reportSpecs with the same
	 * reportName pass here, while the standard raises ECSpecValidationException for them.
	 */
	private ECSpec validate(ECSpec spec) throws ECSpecValidationExceptionResponse {
		String reason = null;
		if (spec == null || spec.getLogicalReaders() == null || spec.getLogicalReaders().sizeOfLogicalReaderArray() == 0)
			reason = "The ECSpec names no logical reader.";
		else if (spec.getBoundarySpec() == null || spec.getBoundarySpec().getDuration() == null
				|| spec.getBoundarySpec().getDuration().getLongValue() <= 0)
			reason = "The ECSpec has no positive duration.";
		else if (spec.getReportSpecs() == null || spec.getReportSpecs().sizeOfReportSpecArray() == 0)
			reason = "The ECSpec has no reportSpec.";
		else
			for (String reader : spec.getLogicalReaders().getLogicalReaderArray())
				if (!readers.contains(reader))
					reason = "Unknown logical reader: " + reader;
		if (reason != null) {
			ECSpecValidationExceptionDocument d = ECSpecValidationExceptionDocument.Factory.newInstance();
			d.addNewECSpecValidationException().setReason(reason);
			throw new ECSpecValidationExceptionResponse(reason, d);
		}
		return spec;
	}

	/**
	 * One event cycle: collects the distinct EPCs that the spec's logical readers see during its
	 * duration; each reportSpec gets a report with one group of them.
	 */
	ECReports eventCycle(String name, ECSpec spec) {
		Set<String> names = new LinkedHashSet<String>(List.of(spec.getLogicalReaders().getLogicalReaderArray()));
		Map<String, EPC> seen = new LinkedHashMap<String, EPC>();
		Consumer<TagEvent> collector = te -> {
			if (names.contains(((StandardEPCMetaData) te.getTag().getMetaData()).getLogicalReader().getName()))
				synchronized (seen) {
					seen.putIfAbsent(te.getTag().getEpc(), te.getTag());
				}
		};
		long start = System.currentTimeMillis();
		Device.Factory.addTagListener(collector);
		try {
			Thread.sleep(spec.getBoundarySpec().getDuration().getLongValue());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			Device.Factory.removeTagListener(collector);
		}
		ECReports reports = new ECReports(name, properties.getProperty("ale.id"), Calendar.getInstance(),
				System.currentTimeMillis() - start, "DURATION");
		synchronized (seen) {
			// Each reportSpec gets the same single group holding every EPC seen. The ALE standard
			// also applies each reportSpec's reportSet, filterSpec and groupSpec, and omits an
			// empty report when reportIfEmpty is false. This stub ignores all of these.
			for (ECReportSpec rs : spec.getReportSpecs().getReportSpecArray()) {
				ECReport report = new ECReport(rs.getReportName());
				ECReportGroup group = new ECReportGroup(null);
				for (EPC epc : seen.values())
					group.getMember().add(new ECReportGroupListMember(epc));
				report.getGroup().add(group);
				reports.getReport().add(report);
			}
		}
		return reports;
	}

	/**
	 * Runs the spec's event cycles while it has subscribers, delivering each to every one of them
	 * through one notifier per subscriber, made anew after a failed delivery.
	 */
	private void deliver(String name) {
		Map<String, Notifier> notifiers = new LinkedHashMap<String, Notifier>();
		while (true) {
			ECSpec spec;
			List<String> targets;
			synchronized (specs) {
				spec = specs.get(name);
				if (spec == null || subscribers.get(name).isEmpty()) {
					cycling.remove(name);
					return;
				}
				targets = new ArrayList<String>(subscribers.get(name));
			}
			long start = System.currentTimeMillis();
			ECReports reports = eventCycle(name, spec);
			notifiers.keySet().retainAll(targets);
			for (String uri : targets) {
				try {
					if (!notifiers.containsKey(uri))
						notifiers.put(uri, Notifier.Factory.newInstance(uri));
					notifiers.get(uri).notifySubscriber(reports);
				} catch (Exception e) {
					notifiers.remove(uri);
					logger.error("Could not deliver " + name + " to " + uri, e);
				}
			}
			// The next cycle waits only for what is left of the repeatPeriod after this cycle and
			// its deliveries. Without a repeatPeriod it starts at once, and this stub never waits
			// on a startTrigger.
			if (spec.getBoundarySpec().getRepeatPeriod() != null) {
				long wait = spec.getBoundarySpec().getRepeatPeriod().getLongValue() - (System.currentTimeMillis() - start);
				try {
					if (wait > 0)
						Thread.sleep(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
