/*
 * Server-side implementation class for the ALE port type. JSR-181 annotations name the service and
 * point at ALEServicePortType as its endpoint interface. Each of its thirteen operations throws
 * UnsupportedOperationException without reading its arguments. Because that exception is unchecked
 * and is none of the declared *Response faults, a caller that handles only the declared exceptions
 * will not catch it.
 */
package com.ixtedor.ale.client;

import com.ixtedor.ale.GetALEIDDocument;
import com.ixtedor.ale.GetALEIDResultDocument;
import com.ixtedor.ale.LoginDocument;
import com.ixtedor.ale.LoginResultDocument;
import com.ixtedor.ale.SessionHeaderDocument;

import epcglobalAleWsdl1.DefineDocument;
import epcglobalAleWsdl1.GetECSpecDocument;
import epcglobalAleWsdl1.GetECSpecNamesDocument;
import epcglobalAleWsdl1.GetECSpecNamesResultDocument;
import epcglobalAleWsdl1.GetECSpecResultDocument;
import epcglobalAleWsdl1.GetStandardVersionDocument;
import epcglobalAleWsdl1.GetStandardVersionResultDocument;
import epcglobalAleWsdl1.GetSubscribersDocument;
import epcglobalAleWsdl1.GetSubscribersResultDocument;
import epcglobalAleWsdl1.GetVendorVersionDocument;
import epcglobalAleWsdl1.GetVendorVersionResultDocument;
import epcglobalAleWsdl1.ImmediateDocument;
import epcglobalAleWsdl1.ImmediateResultDocument;
import epcglobalAleWsdl1.PollDocument;
import epcglobalAleWsdl1.PollResultDocument;
import epcglobalAleWsdl1.SubscribeDocument;
import epcglobalAleWsdl1.UndefineDocument;
import epcglobalAleWsdl1.UnsubscribeDocument;
import epcglobalAleWsdl1.VoidHolderDocument;

import javax.jws.WebService;

/**
 * The target namespace is the one used for the port and binding QNames in ALEServiceClient;
 * endpointInterface makes the service contract come from ALEServicePortType rather than from this
 * class.
 */
@WebService(serviceName = "ALEService", 
            targetNamespace = "urn:epcglobal:ale:wsdl:1", 
            endpointInterface = "com.ixtedor.ale.client.ALEServicePortType")
                        
public class ALEServiceImpl implements ALEServicePortType {

    /**
     * DuplicateNameExceptionResponse is declared only here, the one operation that registers a
     * spec under a name.
     */
    public VoidHolderDocument define(DefineDocument Define, SessionHeaderDocument SessionHeader) throws DuplicateNameExceptionResponse, ECSpecValidationExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    /**
     * Takes no session header, matching ALEClient, which calls login before any session id exists.
     */
    public LoginResultDocument login(LoginDocument Login) throws ImplementationExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    public VoidHolderDocument undefine(UndefineDocument Undefine, SessionHeaderDocument SessionHeader) throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    /**
     * Like getStandardVersion and getVendorVersion, declares only ImplementationExceptionResponse
     * and takes no session header.
     */
    public GetALEIDResultDocument getALEID(GetALEIDDocument GetALEID) throws ImplementationExceptionResponse {

        throw new UnsupportedOperationException();
    }

    /**
     * NoSuchSubscriberExceptionResponse is declared only on this operation.
     */
    public VoidHolderDocument unsubscribe(UnsubscribeDocument Unsubscribe, SessionHeaderDocument SessionHeader) throws ImplementationExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse, NoSuchSubscriberExceptionResponse, SecurityExceptionResponse {
        throw new UnsupportedOperationException();
    }

    public GetStandardVersionResultDocument getStandardVersion(GetStandardVersionDocument GetStandardVersion) throws ImplementationExceptionResponse {

        throw new UnsupportedOperationException();
    }

    public GetECSpecResultDocument getECSpec(GetECSpecDocument GetECSpec, SessionHeaderDocument SessionHeader) throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    /**
     * DuplicateSubscriptionExceptionResponse is declared only here.
     */
    public VoidHolderDocument subscribe(SubscribeDocument Subscribe, SessionHeaderDocument SessionHeader) throws DuplicateSubscriptionExceptionResponse, ImplementationExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    /**
     * Shares ECSpecValidationExceptionResponse with define; these are the two operations that
     * receive a full spec.
     */
    public ImmediateResultDocument immediate(ImmediateDocument Immediate, SessionHeaderDocument SessionHeader) throws ECSpecValidationExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    public GetSubscribersResultDocument getSubscribers(GetSubscribersDocument GetSubscribers, SessionHeaderDocument SessionHeader) throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    public GetVendorVersionResultDocument getVendorVersion(GetVendorVersionDocument GetVendorVersion) throws ImplementationExceptionResponse {

        throw new UnsupportedOperationException();
    }

    public GetECSpecNamesResultDocument getECSpecNames(GetECSpecNamesDocument GetECSpecNames, SessionHeaderDocument SessionHeader) throws ImplementationExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

    /**
     * ALEClient.poll unwraps the reports from the result document this operation returns; here it
     * throws before any document is built.
     */
    public PollResultDocument poll(PollDocument Poll, SessionHeaderDocument SessionHeader) throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse {

        throw new UnsupportedOperationException();
    }

}
