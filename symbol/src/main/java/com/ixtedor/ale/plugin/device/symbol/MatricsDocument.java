/*
 * Represents a whole XML document whose root element is a Matrics, and is the usual starting point
 * for reading or writing such a document. A caller parses input through Factory or creates an
 * empty document, then reaches the content through getMatrics or builds it with addNewMatrics.
 * Unlike the Matrics children, the root has no isSet or unset accessors, because a document has
 * exactly one root element. The static type field fixes the document type, and each Factory method
 * passes it to the thread's context type loader.
 */
package com.ixtedor.ale.plugin.device.symbol;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface MatricsDocument extends XmlObject {
   /**
    * Resolved once, when the interface is initialised, through the class loader that loaded
    * MatricsDocument; the type-system name and handle string must both match the schema resources
    * on that loader.
    */
   SchemaType type =
         (SchemaType) XmlBeans.typeSystemForClassLoader(
               com.ixtedor.ale.plugin.device.symbol.MatricsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle(
               "matrics238edoctype");

   /**
    * Returns the root Matrics element, the entry point from which EventGroup, TagList and
    * ReadPointMap content is reached.
    */
   Matrics getMatrics();

   /**
    * Puts the given Matrics in the root element's place.
    */
   void setMatrics(Matrics matrics);

   /**
    * Creates a new empty Matrics root and returns it; on a document from newInstance this is how
    * the content is built, child by child.
    */
   Matrics addNewMatrics();

   /**
    * Static entry points for MatricsDocument instances; every overload passes MatricsDocument.type
    * to the context type loader and casts the result back to MatricsDocument.
    */
   public static final class Factory {
      /**
       * Builds an empty document with default options, marked by the null XmlOptions; add the root
       * with addNewMatrics before use.
       */
      public static MatricsDocument newInstance() {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().newInstance(
               MatricsDocument.type, (XmlOptions) null);
      }

      /**
       * Same as the no-argument form, but the caller's options govern how the document is created.
       */
      public static MatricsDocument newInstance(XmlOptions options) {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().newInstance(
               MatricsDocument.type, options);
      }

      /**
       * Parses a complete XML document held as text; a parse failure surfaces as XmlException.
       */
      public static MatricsDocument parse(String xmlAsString)
            throws XmlException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(
               xmlAsString, MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(
               xmlAsString, MatricsDocument.type, options);
      }

      /**
       * Reads the file before parsing, so read errors come out as IOException and parse errors as
       * XmlException.
       */
      public static MatricsDocument parse(File file) throws XmlException,
            IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(file,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(File file, XmlOptions options)
            throws XmlException, IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(file,
               MatricsDocument.type, options);
      }

      /**
       * Fetches the URL's content before parsing; fetch failures surface as IOException.
       */
      public static MatricsDocument parse(URL u) throws XmlException,
            IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(u,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(URL u, XmlOptions options)
            throws XmlException, IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(u,
               MatricsDocument.type, options);
      }

      /**
       * Parses raw bytes, so the XML parser works out the character encoding from the input.
       */
      public static MatricsDocument parse(InputStream is) throws XmlException,
            IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(is,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(is,
               MatricsDocument.type, options);
      }

      /**
       * Parses characters the Reader has already decoded.
       */
      public static MatricsDocument parse(Reader r) throws XmlException,
            IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(r,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(r,
               MatricsDocument.type, options);
      }

      /**
       * Builds the document from the events of a StAX reader.
       */
      public static MatricsDocument parse(XMLStreamReader sr)
            throws XmlException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(sr,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(sr,
               MatricsDocument.type, options);
      }

      /**
       * Builds the document from an existing DOM node.
       */
      public static MatricsDocument parse(Node node) throws XmlException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(node,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(Node node, XmlOptions options)
            throws XmlException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(node,
               MatricsDocument.type, options);
      }

      /**
       * Parses from an XmlBeans XMLInputStream; stream errors surface as XMLStreamException
       * alongside XmlException.
       */
      public static MatricsDocument parse(XMLInputStream xis)
            throws XmlException, XMLStreamException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(xis,
               MatricsDocument.type, (XmlOptions) null);
      }

      public static MatricsDocument parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
         return (MatricsDocument) XmlBeans.getContextTypeLoader().parse(xis,
               MatricsDocument.type, options);
      }

      /**
       * Wraps the given stream so that events read through the returned stream are checked against
       * MatricsDocument.type as they pass.
       */
      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
               xis, MatricsDocument.type, (XmlOptions) null);
      }

      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis, XmlOptions options) throws XmlException,
            XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
               xis, MatricsDocument.type, options);
      }

      /**
       * Private, so Factory is never instantiated and is used only through its static methods.
       */
      private Factory() {
      }
   }
}
