/*
 * Checked client exception that carries the DuplicateNameException fault detail document, raised
 * through XFire's FaultInfoException; ALEServicePortType declares it only on define.
 */
package com.ixtedor.ale.client;

import epcglobalAleWsdl1.DuplicateNameExceptionDocument;

import javax.xml.namespace.QName;

import org.codehaus.xfire.fault.FaultInfoException;

public class DuplicateNameExceptionResponse
    extends FaultInfoException
{

    /**
     * Holds the detail document passed to the constructor; getFaultInfo returns this same
     * reference.
     */
    private DuplicateNameExceptionDocument faultInfo;

    public DuplicateNameExceptionResponse(String message, DuplicateNameExceptionDocument faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public DuplicateNameExceptionResponse(String message, Throwable t, DuplicateNameExceptionDocument faultInfo) {
        super(message, t);
        this.faultInfo = faultInfo;
    }

    public DuplicateNameExceptionDocument getFaultInfo() {
        return faultInfo;
    }

    /**
     * Qualified name of the fault element this exception stands for, in the
     * urn:epcglobal:ale:wsdl:1 namespace.
     */
    public static QName getFaultName() {
        return new QName("urn:epcglobal:ale:wsdl:1", "DuplicateNameException");
    }

}
