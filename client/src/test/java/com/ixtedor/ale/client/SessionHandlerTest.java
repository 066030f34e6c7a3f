/*
 * Runs SessionHandler once on a bare message context that carries only an outgoing message. It
 * then checks that the message's SOAP header gained a SessionHeader element whose sessionId child
 * holds the given id "s1", both in the service's namespace.
 */
package com.ixtedor.ale.client;

import static org.junit.Assert.assertEquals;

import org.codehaus.xfire.MessageContext;
import org.codehaus.xfire.exchange.MessageExchange;
import org.codehaus.xfire.exchange.OutMessage;
import org.jdom.Namespace;
import org.junit.Test;

public class SessionHandlerTest {

	@Test
	public void invokeAddsSessionHeader() throws Exception {
		MessageContext context = new MessageContext();
		OutMessage out = new OutMessage("urn:test");
		new MessageExchange(context).setOutMessage(out);
		new SessionHandler("s1").invoke(context);
		Namespace ns = Namespace.getNamespace("urn:ale.ixtedor.com");
		assertEquals("s1", out.getHeader().getChild("SessionHeader", ns).getChildText("sessionId", ns));
	}

}
