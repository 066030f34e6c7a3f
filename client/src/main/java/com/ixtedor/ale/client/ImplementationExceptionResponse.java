/*
 * Checked client exception that carries the ImplementationException fault detail document, built
 * on XFire's FaultInfoException; every operation of ALEServicePortType declares it.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.ImplementationExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class ImplementationExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document passed to the constructor; getFaultInfo returns this same
     * reference.
     */
    private ImplementationExceptionDocument faultInfo;

    public ImplementationExceptionResponse(String message, ImplementationExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ImplementationExceptionResponse(String message, Throwable t, ImplementationExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public ImplementationExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "ImplementationException");
    }

}
