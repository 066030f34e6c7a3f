/*
 * Wraps the ALE SOAP port in plain Java calls. Each method builds the request XmlBeans document,
 * fills it from its arguments, sends it through the proxy made in the constructor and unwraps the
 * single result field. Login stores the returned session id in a header document that this object
 * keeps for its whole lifetime. That header is passed to every spec and subscription operation, so
 * login must succeed before those calls carry a session id. The version and ALE id queries send no
 * header and need no login. Session state lives in plain fields with no synchronization.
 */
package com.ixtedor.ale.client;

import com.ixtedor.ale.GetALEIDDocument;
import com.ixtedor.ale.Login;
import com.ixtedor.ale.LoginDocument;
import com.ixtedor.ale.LoginResult;
import com.ixtedor.ale.LoginResultDocument;
import com.ixtedor.ale.SessionHeaderDocument;

import epcglobalAleWsdl1.ArrayOfString;
import epcglobalAleWsdl1.Define;
import epcglobalAleWsdl1.DefineDocument;
import epcglobalAleWsdl1.GetECSpec;
import epcglobalAleWsdl1.GetECSpecDocument;
import epcglobalAleWsdl1.GetECSpecNamesDocument;
import epcglobalAleWsdl1.GetStandardVersionDocument;
import epcglobalAleWsdl1.GetSubscribers;
import epcglobalAleWsdl1.GetSubscribersDocument;
import epcglobalAleWsdl1.GetVendorVersionDocument;
import epcglobalAleWsdl1.Immediate;
import epcglobalAleWsdl1.ImmediateDocument;
import epcglobalAleWsdl1.ImmediateResultDocument;
import epcglobalAleWsdl1.Poll;
import epcglobalAleWsdl1.PollDocument;
import epcglobalAleWsdl1.Subscribe;
import epcglobalAleWsdl1.SubscribeDocument;
import epcglobalAleWsdl1.Undefine;
import epcglobalAleWsdl1.UndefineDocument;
import epcglobalAleWsdl1.Unsubscribe;
import epcglobalAleWsdl1.UnsubscribeDocument;

import epcglobalAleXsd1.ECReports;
import epcglobalAleXsd1.ECSpec;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxy;

public class ALEClient {

	private static final Logger logger = Logger.getLogger(ALEClient.class);
	
	/**
	 * Proxy for the remote port, created once in the constructor and used for every call.
	 */
	private ALEServicePortType aleService;
	/**
	 * Header document sent with session-bound calls; it starts with no SessionHeader element,
	 * which login adds or updates.
	 */
	private SessionHeaderDocument sh = SessionHeaderDocument.Factory.newInstance();
	/**
	 * Last login reply; null until login has returned once.
	 */
	private LoginResult lr;
	/**
	 * Mirrors the success flag of the last login reply, so a later failed login sets it back to
	 * false.
	 */
	private boolean isLoggedIn;
	
	/**
	 * Builds the port proxy for the given endpoint URL, then reaches through the dynamic proxy's
	 * invocation handler to its XFire Client to set transport options.
	 */
	public ALEClient(String endPoint) {
		logger.trace("ALEClient :: enter");
		ALEServiceClient service = new ALEServiceClient();        
		aleService = service.getALEServicePort(endPoint);
        // The cast relies on ALEServiceClient producing this proxy from an XFireProxyFactory,
        // whose invocation handler is an XFireProxy.
        Client client = ((XFireProxy) Proxy.getInvocationHandler(aleService)).getClient();
        // Enables MTOM attachment handling and chunked HTTP request bodies for every call made
        // through this proxy.
        client.setProperty("mtom-enabled", "true");
        client.setProperty("urn:xfire:transport:http:chunking-enabled", "true");
		logger.trace("ALEClient :: exit");
	}

	public boolean login(String username, String password) 
		throws SecurityExceptionResponse, ImplementationExceptionResponse {
		logger.trace("login :: enter");
		LoginDocument ld = LoginDocument.Factory.newInstance();
		Login l = ld.addNewLogin();
		l.setUsername(username);
		l.setPassword(password);
		// If this call throws, lr, isLoggedIn and the header keep the values they had before,
		// because all assignments come after it.
		LoginResultDocument lrd = aleService.login(ld);
		lr = lrd.getLoginResult();
		isLoggedIn = lr.getSuccess();
		// Only a successful login touches the header: after a failed login that follows a
		// successful one, the header still carries the earlier session id while isLoggedIn is
		// false.
		if(isLoggedIn){
			// Reuses the existing header element on repeat logins, so the document never holds two
			// SessionHeader elements.
			if(sh.getSessionHeader() != null){
				sh.getSessionHeader().setSessionId(lr.getSessionId());
			}else{
				sh.addNewSessionHeader().setSessionId(lr.getSessionId());
			}
		}
		logger.trace("login :: exit");
		return isLoggedIn;
	}
	
	public LoginResult getLoginResult(){
		logger.trace("getLoginResult :: enter/exit");
		return lr;
	}
	
	public boolean isLoggedIn(){
		logger.trace("isLoggedIn :: enter/exit");
		return isLoggedIn;
	}
	
	public void define(String specName, ECSpec spec) 
		throws DuplicateNameExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse, ECSpecValidationExceptionResponse{
		logger.trace("define :: enter");
		DefineDocument doc = DefineDocument.Factory.newInstance();
		Define d = doc.addNewDefine();
		d.setSpecName(specName);
		d.setSpec(spec);
		// The returned void holder is discarded; a problem shows up only as the call throwing one
		// of the declared exceptions.
		aleService.define(doc, sh);
		logger.trace("define :: exit");
	}
	
	public ECReports poll(String specName) 
		throws ImplementationExceptionResponse, SecurityExceptionResponse, NoSuchNameExceptionResponse{
		logger.trace("poll :: enter");
		PollDocument doc = PollDocument.Factory.newInstance();
		Poll p = doc.addNewPoll();
		p.setSpecName(specName);
		// Sends only the name, so the spec must already be known to the server, for example
		// through define.
		ECReports reports = aleService.poll(doc, sh).getPollResult();
		logger.trace("poll :: exit");
		return reports;
	}
	
	public ECReports immediate(ECSpec spec) 
		throws ImplementationExceptionResponse, SecurityExceptionResponse, ECSpecValidationExceptionResponse{
		logger.trace("immediate :: enter");
		ImmediateDocument doc = ImmediateDocument.Factory.newInstance();
		Immediate i = doc.addNewImmediate();
		// Sends the whole spec inline instead of a name, so no earlier define call is needed from
		// this client.
		i.setSpec(spec);
		ImmediateResultDocument ird = aleService.immediate(doc, sh);
		ECReports reports = ird.getImmediateResult();
		logger.trace("immediate :: exit");
		return reports;
	}
	
	public void undefine(String specName) 
		throws ImplementationExceptionResponse, SecurityExceptionResponse, NoSuchNameExceptionResponse{
		logger.trace("undefine :: enter");
		UndefineDocument doc = UndefineDocument.Factory.newInstance();
		Undefine u = doc.addNewUndefine();
		u.setSpecName(specName);
		aleService.undefine(doc, sh);
		logger.trace("undefine :: exit");
	}
	
	public ECSpec getECSpec(String specName) 
		throws ImplementationExceptionResponse, SecurityExceptionResponse, NoSuchNameExceptionResponse{
		logger.trace("getECSpec :: enter");
		GetECSpecDocument doc = GetECSpecDocument.Factory.newInstance();
		GetECSpec g = doc.addNewGetECSpec();
		g.setSpecName(specName);
		ECSpec spec = aleService.getECSpec(doc, sh).getGetECSpecResult();
		logger.trace("getECSpec :: exit");
		return spec;
	}
	
	public void subscribe(String specName, String notificationURI) 
		throws DuplicateSubscriptionExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse{
		logger.trace("subscribe :: enter");
		SubscribeDocument doc = SubscribeDocument.Factory.newInstance();
		Subscribe s = doc.addNewSubscribe();
		s.setNotificationURI(notificationURI);
		s.setSpecName(specName);
		// The notification URI and spec name together identify the subscription; unsubscribe sends
		// the same pair to remove it.
		aleService.subscribe(doc, sh);
		logger.trace("subscribe :: exit");
	}
		
	public void unsubscribe(String specName, String notificationURI) 
		throws NoSuchSubscriberExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse{
		logger.trace("unsubscribe :: enter");
		UnsubscribeDocument doc = UnsubscribeDocument.Factory.newInstance();
		Unsubscribe u = doc.addNewUnsubscribe();
		u.setNotificationURI(notificationURI);
		u.setSpecName(specName);
		aleService.unsubscribe(doc, sh);
		logger.trace("unsubscribe :: exit");
	}
	
	
	public List<String> getSubscribers(String specName)
		throws ImplementationExceptionResponse, SecurityExceptionResponse, NoSuchNameExceptionResponse{
		logger.trace("getSubscribers :: enter");
		GetSubscribersDocument doc = GetSubscribersDocument.Factory.newInstance();
		GetSubscribers g = doc.addNewGetSubscribers();
		g.setSpecName(specName);
        ArrayOfString aos = aleService.getSubscribers(doc, sh).getGetSubscribersResult();
        // Arrays.asList wraps the returned array in a fixed-size list, so add or remove on the
        // result throws UnsupportedOperationException; an empty result array gives an empty list.
        List<String> subscribers = Arrays.asList(aos.getStringArray());
		logger.trace("getSubscribers :: exit");
        return subscribers;
	}
	
	public List<String> getECSpecNames() 
		throws ImplementationExceptionResponse, SecurityExceptionResponse{
		logger.trace("getECSpecNames :: enter");
		GetECSpecNamesDocument doc = GetECSpecNamesDocument.Factory.newInstance();
		doc.addNewGetECSpecNames();
        ArrayOfString aos = aleService.getECSpecNames(doc, sh).getGetECSpecNamesResult();
        // Same fixed-size list wrapping as getSubscribers.
        List<String> names = Arrays.asList(aos.getStringArray());
		logger.trace("getECSpecNames :: exit");
        return names;
	}
		
	public String getStandardVersion() 
		throws ImplementationExceptionResponse{
		logger.trace("getStandardVersion :: enter/exit");
		// Sends no session header, so it works before login.
		GetStandardVersionDocument doc = GetStandardVersionDocument.Factory.newInstance();
		doc.addNewGetStandardVersion();
		String version = aleService.getStandardVersion(doc).getGetStandardVersionResult();
		return version;
	}
	
	public String getVendorVersion() 
		throws ImplementationExceptionResponse{
		logger.trace("getVendorVersion :: enter/exit");
		GetVendorVersionDocument doc = GetVendorVersionDocument.Factory.newInstance();
		doc.addNewGetVendorVersion();
		String version = aleService.getVendorVersion(doc).getGetVendorVersionResult();
		return version;
	}
		
	public String getALEID()
		throws ImplementationExceptionResponse{
		logger.trace("getALEID :: enter/exit");
		// Like the version queries, sends no session header.
		GetALEIDDocument doc = GetALEIDDocument.Factory.newInstance();
		doc.addNewGetALEID();
		String id = aleService.getALEID(doc).getGetALEIDResult();
		return id;
	}
	
}
