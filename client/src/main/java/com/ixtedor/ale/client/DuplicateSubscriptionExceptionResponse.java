/*
 * Checked client exception that carries the DuplicateSubscriptionException fault detail document,
 * built on XFire's FaultInfoException; ALEServicePortType declares it only on subscribe.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.DuplicateSubscriptionExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class DuplicateSubscriptionExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document given to either constructor; getFaultInfo hands back this same
     * reference.
     */
    private DuplicateSubscriptionExceptionDocument faultInfo;

    public DuplicateSubscriptionExceptionResponse(String message, DuplicateSubscriptionExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public DuplicateSubscriptionExceptionResponse(String message, Throwable t, DuplicateSubscriptionExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public DuplicateSubscriptionExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception corresponds to, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "DuplicateSubscriptionException");
    }

}
