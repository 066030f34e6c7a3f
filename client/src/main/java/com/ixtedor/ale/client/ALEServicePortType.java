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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Document/literal bare binding, so each operation sends exactly one body element and receives
 * one. Operations with no result return a VoidHolder element. The standard operations use the
 * urn:epcglobal:ale:wsdl:1 namespace. Login, getALEID and the SessionHeader header use
 * urn:ale.ixtedor.com. Every operation except login, getALEID, getStandardVersion and
 * getVendorVersion carries SessionHeader as a SOAP header rather than in the body. Every operation
 * may throw ImplementationExceptionResponse. SecurityExceptionResponse is declared by login and by
 * every operation that takes the session header. Changing any operation, element or namespace name
 * here changes the messages on the wire, so they must stay equal to what the server expects.
 */
@WebService(name = "ALEServicePortType", targetNamespace = "urn:epcglobal:ale:wsdl:1")
@SOAPBinding(style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ALEServicePortType {

    /**
     * 
     * @param sessionHeader
     * @param define
     * @return
     *     returns epcglobalAleWsdl1.VoidHolderDocument
     * @throws DuplicateNameExceptionResponse
     * @throws ECSpecValidationExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "define")
    @WebResult(name = "VoidHolder", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public VoidHolderDocument define(
        @WebParam(name = "Define", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        DefineDocument define,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws DuplicateNameExceptionResponse, ECSpecValidationExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param login
     * @return
     *     returns com.ixtedor.ale.LoginResultDocument
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "login")
    @WebResult(name = "LoginResult", targetNamespace = "urn:ale.ixtedor.com")
    public LoginResultDocument login(
        @WebParam(name = "Login", targetNamespace = "urn:ale.ixtedor.com")
        LoginDocument login)
        throws ImplementationExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param undefine
     * @return
     *     returns epcglobalAleWsdl1.VoidHolderDocument
     * @throws NoSuchNameExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "undefine")
    @WebResult(name = "VoidHolder", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public VoidHolderDocument undefine(
        @WebParam(name = "Undefine", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        UndefineDocument undefine,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param getALEID
     * @return
     *     returns com.ixtedor.ale.GetALEIDResultDocument
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "getALEID")
    @WebResult(name = "GetALEIDResult", targetNamespace = "urn:ale.ixtedor.com")
    public GetALEIDResultDocument getALEID(
        @WebParam(name = "GetALEID", targetNamespace = "urn:ale.ixtedor.com")
        GetALEIDDocument getALEID)
        throws ImplementationExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param unsubscribe
     * @return
     *     returns epcglobalAleWsdl1.VoidHolderDocument
     * @throws NoSuchNameExceptionResponse
     * @throws NoSuchSubscriberExceptionResponse
     * @throws InvalidURIExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "unsubscribe")
    @WebResult(name = "VoidHolder", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public VoidHolderDocument unsubscribe(
        @WebParam(name = "Unsubscribe", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        UnsubscribeDocument unsubscribe,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ImplementationExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse, NoSuchSubscriberExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param getStandardVersion
     * @return
     *     returns epcglobalAleWsdl1.GetStandardVersionResultDocument
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "getStandardVersion")
    @WebResult(name = "GetStandardVersionResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public GetStandardVersionResultDocument getStandardVersion(
        @WebParam(name = "GetStandardVersion", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        GetStandardVersionDocument getStandardVersion)
        throws ImplementationExceptionResponse
    ;

    /**
     * 
     * @param getECSpec
     * @return
     *     returns epcglobalAleWsdl1.GetECSpecResultDocument
     * @throws NoSuchNameExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "getECSpec")
    @WebResult(name = "GetECSpecResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public GetECSpecResultDocument getECSpec(
        @WebParam(name = "GetECSpec", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        GetECSpecDocument getECSpec,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param subscribe
     * @return
     *     returns epcglobalAleWsdl1.VoidHolderDocument
     * @throws NoSuchNameExceptionResponse
     * @throws DuplicateSubscriptionExceptionResponse
     * @throws InvalidURIExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "subscribe")
    @WebResult(name = "VoidHolder", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public VoidHolderDocument subscribe(
        @WebParam(name = "Subscribe", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        SubscribeDocument subscribe,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws DuplicateSubscriptionExceptionResponse, ImplementationExceptionResponse, InvalidURIExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param immediate
     * @return
     *     returns epcglobalAleWsdl1.ImmediateResultDocument
     * @throws ECSpecValidationExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "immediate")
    @WebResult(name = "ImmediateResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public ImmediateResultDocument immediate(
        @WebParam(name = "Immediate", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        ImmediateDocument immediate,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ECSpecValidationExceptionResponse, ImplementationExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param getSubscribers
     * @return
     *     returns epcglobalAleWsdl1.GetSubscribersResultDocument
     * @throws NoSuchNameExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "getSubscribers")
    @WebResult(name = "GetSubscribersResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public GetSubscribersResultDocument getSubscribers(
        @WebParam(name = "GetSubscribers", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        GetSubscribersDocument getSubscribers,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param getVendorVersion
     * @return
     *     returns epcglobalAleWsdl1.GetVendorVersionResultDocument
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "getVendorVersion")
    @WebResult(name = "GetVendorVersionResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public GetVendorVersionResultDocument getVendorVersion(
        @WebParam(name = "GetVendorVersion", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        GetVendorVersionDocument getVendorVersion)
        throws ImplementationExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param getECSpecNames
     * @return
     *     returns epcglobalAleWsdl1.GetECSpecNamesResultDocument
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "getECSpecNames")
    @WebResult(name = "GetECSpecNamesResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public GetECSpecNamesResultDocument getECSpecNames(
        @WebParam(name = "GetECSpecNames", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        GetECSpecNamesDocument getECSpecNames,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ImplementationExceptionResponse, SecurityExceptionResponse
    ;

    /**
     * 
     * @param sessionHeader
     * @param poll
     * @return
     *     returns epcglobalAleWsdl1.PollResultDocument
     * @throws NoSuchNameExceptionResponse
     * @throws SecurityExceptionResponse
     * @throws ImplementationExceptionResponse
     */
    @WebMethod(operationName = "poll")
    @WebResult(name = "PollResult", targetNamespace = "urn:epcglobal:ale:wsdl:1")
    public PollResultDocument poll(
        @WebParam(name = "Poll", targetNamespace = "urn:epcglobal:ale:wsdl:1")
        PollDocument poll,
        @WebParam(name = "SessionHeader", targetNamespace = "urn:ale.ixtedor.com", header = true)
        SessionHeaderDocument sessionHeader)
        throws ImplementationExceptionResponse, NoSuchNameExceptionResponse, SecurityExceptionResponse
    ;

}
