package com.ixtedor.ale.client;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.codehaus.xfire.MessageContext;
import org.codehaus.xfire.aegis.MessageWriter;
import org.codehaus.xfire.aegis.stax.ElementWriter;
import org.codehaus.xfire.aegis.type.DefaultTypeMappingRegistry;
import org.codehaus.xfire.aegis.type.Type;
import org.codehaus.xfire.aegis.type.TypeCreator;
import org.codehaus.xfire.fault.XFireFault;
import org.codehaus.xfire.util.STAXUtils;
import org.codehaus.xfire.util.stax.JDOMStreamWriter;
import org.codehaus.xfire.xmlbeans.XmlBeansType;
import org.codehaus.xfire.xmlbeans.XmlBeansTypeCreator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XMLBeans type registry for XFire whose types write each value as XMLBeans saves it, SOAP headers
 * and fault details (XFire's JDOM writer) as DOM elements, and nothing for a null document or one
 * without element.
 */
public class XmlBeansHeaderTypeRegistry extends DefaultTypeMappingRegistry {

	public XmlBeansHeaderTypeRegistry() {
		super(true);
	}

	protected TypeCreator createTypeCreator() {
		return new XmlBeansTypeCreator(super.createTypeCreator()) {
			protected Type createXmlBeanType(Class clazz) {
				return new XmlBeansType(clazz) {
					public void writeObject(Object value, MessageWriter writer, MessageContext context) throws XFireFault {
						if (value == null)
							return;
						XMLStreamWriter w = ((ElementWriter) writer).getXMLStreamWriter();
						try {
							// The value as XMLBeans saves it: a value taken from another document keeps that
							// document's namespace declarations, which clash with the ones where it now stands.
							XmlObject saved = XmlObject.Factory.parse(((XmlObject) value).xmlText());
							if (!(w instanceof JDOMStreamWriter)) {
								super.writeObject(saved, writer, context);
								return;
							}
							// A document without element comes back as an empty fragment.
							Node n = saved.newDomNode();
							Element el = n instanceof Document ? ((Document) n).getDocumentElement() : null;
							if (el != null) STAXUtils.writeElement(el, w, false);
						} catch (XmlException | XMLStreamException e) {
							throw new XFireFault("Could not write " + getSchemaType(), e, XFireFault.SENDER);
						}
					}
				};
			}
		};
	}

}
