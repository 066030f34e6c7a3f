/*
 * XFire handler that, each time it is invoked, appends an alens:SessionHeader element holding a
 * sessionId child to the outgoing SOAP header, both in the urn:ale.ixtedor.com namespace. The id
 * sent is whatever the field holds at that moment, and failures are logged and rethrown so the
 * call fails.
 */
package com.ixtedor.ale.client;

import org.apache.log4j.Logger;
import org.codehaus.xfire.MessageContext;
import org.codehaus.xfire.handler.AbstractHandler;
import org.jdom.Element;
import org.jdom.Namespace;

public class SessionHandler extends AbstractHandler {

	private static final Logger logger = Logger.getLogger(SessionHandler.class);
	
	/**
	 * Read anew on every invoke, so a change made through setSessionId applies only to messages
	 * sent afterwards.
	 */
	private String sessionId = null;
	
	public SessionHandler() { }
	
	public SessionHandler(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public void invoke(MessageContext context) throws Exception {
		logger.trace("invoke :: enter");
		logger.debug("Session id present: " + (sessionId != null));
		try {
			Element el = context.getOutMessage().getOrCreateHeader();
			// Must match the SessionHeader namespace declared in ALEServicePortType, or the server
			// will not see the header.
			Namespace ns = Namespace.getNamespace("alens", "urn:ale.ixtedor.com");
			el.addNamespaceDeclaration(ns);
			Element session = new Element("SessionHeader", ns);
			Element sessId = new Element("sessionId", ns);
			sessId.addContent(sessionId);
			session.addContent(sessId);
			el.addContent(session);
		} catch (Exception e) {
			logger.error("Error invoking SessionHandler.", e);
			throw e;
		}
		logger.trace("invoke :: exit");
	}

}
