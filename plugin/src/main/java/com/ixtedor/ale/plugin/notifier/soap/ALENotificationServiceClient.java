/*
 * Builds XFire client proxies for the notification SOAP service. create() builds a service model
 * from the annotated port type interface and adds two SOAP 1.1 bindings, one for HTTP and one for
 * XFire's local transport. The constructor then adds one endpoint per binding and stores each in a
 * map keyed by its port QName. Getters look up an endpoint by QName and turn it into a typed proxy
 * through the shared factory. The url overloads then point that proxy at another address.
 */
package com.ixtedor.ale.plugin.notifier.soap;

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
import org.codehaus.xfire.xmlbeans.XmlBeansTypeRegistry;

public class ALENotificationServiceClient
{
  /**
   * Static, so every client instance creates its proxies through this one factory.
   */
  private static XFireProxyFactory proxyFactory = new XFireProxyFactory();
  private Service service;
  /**
   * Maps each endpoint's port QName to its Endpoint; filled only by the constructor.
   */
  private HashMap endpoints = new HashMap();

  public ALENotificationServiceClient()
  {
    // create() must run first, because addEndpoint refers to bindings that it creates on service.
    create();

    // HTTP port at a fixed localhost address, using the binding created with the SOAP-over-HTTP
    // transport.
    Endpoint ALENotificationServicePortTypeEP = service.addEndpoint(new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortType"), new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServiceBinding"), "http://localhost:8080/ALENotification");
    endpoints.put(new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortType"), ALENotificationServicePortTypeEP);
    // The in-process port pairs an xfire.local URL with the binding created for the local
    // transport.
    Endpoint ALENotificationServicePortTypeLocalEndpointEP = service.addEndpoint(new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortTypeLocalEndpoint"), new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortTypeLocalBinding"), "xfire.local://ALENotificationService");
    endpoints.put(new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortTypeLocalEndpoint"), ALENotificationServicePortTypeLocalEndpointEP);
  }

  /**
   * Each call creates a new proxy from the endpoint's binding and URL, and rethrows a bad URL as
   * an unchecked XFireRuntimeException.
   */
  public Object getEndpoint(Endpoint endpoint)
  {
    try
    {
      return proxyFactory.create(endpoint.getBinding(), endpoint.getUrl());
    }
    catch (MalformedURLException e)
    {
      throw new XFireRuntimeException("Invalid URL", e);
    }
  }

  public Object getEndpoint(QName name)
  {
    Endpoint endpoint = (Endpoint) this.endpoints.get(name);
    // An unknown QName fails here instead of returning null.
    if (endpoint == null)
    {
      throw new IllegalStateException("No such endpoint!");
    }
    return getEndpoint(endpoint);
  }

  public Collection getEndpoints()
  {
    // Returns the map's values view of the two endpoints added by the constructor.
    return this.endpoints.values();
  }

  private void create()
  {
    TransportManager tm = XFireFactory.newInstance().getXFire().getTransportManager();
    HashMap props = new HashMap();
    props.put("annotations.allow.interface", true);
    AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new XmlBeansTypeRegistry()));
    // With automatic binding creation off, the service gets its bindings from the two explicit
    // createSoap11Binding calls below.
    asf.setBindingCreationEnabled(false);
    service = asf.create(ALENotificationServicePortType.class, props);
    // These binding QNames must match the ones the constructor passes to addEndpoint.
    asf.createSoap11Binding(service, new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServiceBinding"), "http://schemas.xmlsoap.org/soap/http");
    asf.createSoap11Binding(service, new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortTypeLocalBinding"), "urn:xfire:transport:local");

  }

  public ALENotificationServicePortType getALENotificationServicePortType()
  {
    return (ALENotificationServicePortType) this.getEndpoint(new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortType"));
  }

  public ALENotificationServicePortType getALENotificationServicePortType(String url)
  {
    ALENotificationServicePortType port = getALENotificationServicePortType();
    // Changes the target address of the proxy's underlying client, so calls through this port go
    // to url instead of the default address.
    Client.getInstance(port).setUrl(url);
    return port;
  }

  public ALENotificationServicePortType getALENotificationServicePortTypeLocalEndpoint()
  {
    return (ALENotificationServicePortType) this.getEndpoint(new QName("urn:soap.notifier.plugin.ale.ixtedor.com", "ALENotificationServicePortTypeLocalEndpoint"));
  }

  public ALENotificationServicePortType getALENotificationServicePortTypeLocalEndpoint(String url)
  {
    ALENotificationServicePortType port = getALENotificationServicePortTypeLocalEndpoint();
    Client.getInstance(port).setUrl(url);
    return port;
  }

}
