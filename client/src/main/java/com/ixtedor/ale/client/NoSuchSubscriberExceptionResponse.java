/*
 * Checked client exception that carries the NoSuchSubscriberException fault detail document, built
 * on XFire's FaultInfoException; ALEServicePortType declares it only on unsubscribe.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.NoSuchSubscriberExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class NoSuchSubscriberExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document given to either constructor; getFaultInfo returns this same
     * reference.
     */
    private NoSuchSubscriberExceptionDocument faultInfo;

    public NoSuchSubscriberExceptionResponse(String message, NoSuchSubscriberExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchSubscriberExceptionResponse(String message, Throwable t, NoSuchSubscriberExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public NoSuchSubscriberExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "NoSuchSubscriberException");
    }

}
