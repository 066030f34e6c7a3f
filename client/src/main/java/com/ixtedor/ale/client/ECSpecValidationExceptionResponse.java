/*
 * Checked client exception that carries the ECSpecValidationException fault detail document, built
 * on XFire's FaultInfoException; ALEServicePortType declares it on define and immediate.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.ECSpecValidationExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class ECSpecValidationExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document passed to the constructor; getFaultInfo returns this same
     * reference.
     */
    private ECSpecValidationExceptionDocument faultInfo;

    public ECSpecValidationExceptionResponse(String message, ECSpecValidationExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ECSpecValidationExceptionResponse(String message, Throwable t, ECSpecValidationExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public ECSpecValidationExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "ECSpecValidationException");
    }

}
