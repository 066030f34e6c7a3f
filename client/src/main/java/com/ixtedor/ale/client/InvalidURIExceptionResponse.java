/*
 * Checked client exception that carries the InvalidURIException fault detail document, built on
 * XFire's FaultInfoException; ALEServicePortType declares it on subscribe and unsubscribe.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.InvalidURIExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class InvalidURIExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document given to the constructor; getFaultInfo returns this same
     * reference.
     */
    private InvalidURIExceptionDocument faultInfo;

    public InvalidURIExceptionResponse(String message, InvalidURIExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InvalidURIExceptionResponse(String message, Throwable t, InvalidURIExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public InvalidURIExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "InvalidURIException");
    }

}
