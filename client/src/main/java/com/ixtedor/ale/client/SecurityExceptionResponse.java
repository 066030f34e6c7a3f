/*
 * Checked client exception that carries the SecurityException fault detail document;
 * ALEServicePortType declares it on login and on every operation that sends the session header.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.SecurityExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class SecurityExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document passed to the constructor; getFaultInfo returns this same
     * reference.
     */
    private SecurityExceptionDocument faultInfo;

    public SecurityExceptionResponse(String message, SecurityExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SecurityExceptionResponse(String message, Throwable t, SecurityExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public SecurityExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "SecurityException");
    }

}
