/*
 * Server-side class that @WebService ties to the port type interface, service name and namespace,
 * so XFire can expose it as the notify endpoint.
 */
package com.ixtedor.ale.plugin.notifier.soap;

import javax.jws.WebService;

@WebService(serviceName = "ALENotificationService", targetNamespace = "urn:soap.notifier.plugin.ale.ixtedor.com", endpointInterface = "com.ixtedor.ale.plugin.notifier.soap.ALENotificationServicePortType")
public class ALENotificationServiceImpl
    implements ALENotificationServicePortType {


    public VoidHolderDocument notify(NotifyDocument Notify) {
    	throw new java.lang.UnsupportedOperationException();
    }

}
