/*
 * Checked client exception that carries the NoSuchNameException fault detail document;
 * ALEServicePortType declares it on undefine, unsubscribe, getECSpec, subscribe, getSubscribers
 * and poll.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.NoSuchNameExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class NoSuchNameExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document passed to the constructor; getFaultInfo returns this same
     * reference.
     */
    private NoSuchNameExceptionDocument faultInfo;

    public NoSuchNameExceptionResponse(String message, NoSuchNameExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchNameExceptionResponse(String message, Throwable t, NoSuchNameExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public NoSuchNameExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "NoSuchNameException");
    }

}
