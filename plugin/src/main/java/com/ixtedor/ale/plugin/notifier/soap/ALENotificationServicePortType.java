/*
 * Declares the SOAP contract for the notification service. There is one notify operation that
 * takes a Notify XMLBeans document and returns a VoidHolder document. The annotations fix the
 * namespace, the operation name and the element names. The client class builds its service model
 * from this interface.
 */
package com.ixtedor.ale.plugin.notifier.soap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "ALENotificationServicePortType", targetNamespace = "urn:soap.notifier.plugin.ale.ixtedor.com")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE,style = SOAPBinding.Style.DOCUMENT, use = SOAPBinding.Use.LITERAL)
public interface ALENotificationServicePortType {


    /**
 * 
 * @param Notify
 * @return
 *     returns com.ixtedor.ale.plugin.notifier.soap.VoidHolderDocument
 */
    @WebMethod(operationName = "notify", action = "")
    @WebResult(name = "VoidHolder", targetNamespace = "urn:soap.notifier.plugin.ale.ixtedor.com")
    public VoidHolderDocument notify(
        @WebParam(name = "Notify", targetNamespace = "urn:soap.notifier.plugin.ale.ixtedor.com")
        NotifyDocument Notify);

}
