/*
 * Builds the client-side XFire service model for the ALE port type and hands out dynamic proxies
 * for it. The constructor first runs create, which derives the service from the annotated
 * ALEServicePortType interface. It adds two SOAP 1.1 bindings, one over HTTP and one over XFire's
 * local transport. The constructor then registers one endpoint per binding in a map keyed by port
 * QName. Getter methods look up an endpoint by QName and ask a factory shared by all instances for
 * a proxy bound to its binding and URL, optionally pointing the proxy at another URL afterwards.
 */
package com.ixtedor.ale.client;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.XFireRuntimeException;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.client.Client;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Endpoint;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.transport.TransportManager;

public class ALEServiceClient 
{

    /**
     * Static and set once in the static block, so every instance shares one factory.
     */
    private static XFireProxyFactory proxyFactory;

    static {
        proxyFactory  = new XFireProxyFactory();
    }
    
    /**
     * Raw map from port QName to Endpoint, filled only in the constructor.
     */
    private HashMap endpoints = new HashMap();
    private Service service;
    
    public ALEServiceClient() 
    {                
        // Must run first: it assigns service and creates the bindings whose QNames the addEndpoint
        // calls below refer to.
        create();
        
        // The HTTP endpoint starts with a fixed localhost address; getALEServicePort(String)
        // replaces it on each proxy it returns.
        Endpoint ALEServicePortEP = service.addEndpoint(new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePort"), new QName("urn:epcglobal:ale:wsdl:1", "ALEServiceBinding"), "http://localhost:8080/api/services/ALEService");
        endpoints.put(new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePort"), ALEServicePortEP);
        
        Endpoint ALEServicePortTypeLocalEndpointEP = service.addEndpoint(new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePortTypeLocalEndpoint"), new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePortTypeLocalBinding"), "xfire.local://ALEService");
        endpoints.put(new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePortTypeLocalEndpoint"), ALEServicePortTypeLocalEndpointEP);
        
    }
    
    public Object getEndpoint(Endpoint endpoint) {
        try {
            return proxyFactory.create(endpoint.getBinding(), endpoint.getUrl());
        } catch (MalformedURLException e) {
            // Wraps the checked MalformedURLException in an unchecked XFire exception, so the
            // getters need not declare it.
            throw new XFireRuntimeException("Invalid URL", e);
        }
    }

    public Object getEndpoint(QName name) {
        Endpoint endpoint = (Endpoint) endpoints.get(name);
        if (endpoint == null) {
            // Only the two QNames registered in the constructor resolve; any other name fails
            // here.
            throw new IllegalStateException("No such endpoint!");
        }
        
        return getEndpoint(endpoint);
    }
    
    public Collection getEndpoints()
    {
        return endpoints.values();
    }

    private void create() 
    {
        TransportManager tm = XFireFactory.newInstance().getXFire().getTransportManager();

        HashMap props = new HashMap<String, Object>();
        props.put("annotations.allow.interface", true);
        
        AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new XmlBeansHeaderTypeRegistry()));
        // With automatic binding creation off, the service has only the two bindings created
        // explicitly below.
        asf.setBindingCreationEnabled(false);

        service = asf.create(ALEServicePortType.class, props);

                    
        // These binding QNames must match the ones passed to addEndpoint in the constructor; the
        // transport URI picks SOAP over HTTP here and the local transport on the next line.
        asf.createSoap11Binding(service, new QName("urn:epcglobal:ale:wsdl:1", "ALEServiceBinding"), "http://schemas.xmlsoap.org/soap/http");                    
        asf.createSoap11Binding(service, new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePortTypeLocalBinding"), "urn:xfire:transport:local");        
    }

    public ALEServicePortType getALEServicePort()
    {
        return (ALEServicePortType) getEndpoint(new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePort"));
    }
    
    /**
     * Returns a dynamic proxy for the given interface.
     *
     * @param url
     *      the URL for where the service resides.
     */
    public ALEServicePortType getALEServicePort(String url)
    {
        ALEServicePortType port = getALEServicePort();        
        // Creates the proxy at the default localhost address, then changes the URL of the client
        // behind it, so the returned proxy talks to the given URL.
        Client.getInstance(port).setUrl(url);
        return port;
    }
    
    public ALEServicePortType getALEServicePortTypeLocalEndpoint()
    {
        return (ALEServicePortType) getEndpoint(new QName("urn:epcglobal:ale:wsdl:1", "ALEServicePortTypeLocalEndpoint"));
    }
    
    /**
     * Returns a dynamic proxy for the given interface.
     *
     * @param url
     *      the URL for where the service resides.
     */
    public ALEServicePortType getALEServicePortTypeLocalEndpoint(String url)
    {
        ALEServicePortType port = getALEServicePortTypeLocalEndpoint();        
        // Same retargeting as getALEServicePort(String), applied to the local-transport endpoint.
        Client.getInstance(port).setUrl(url);
        return port;
    }

}
