/*
 * Gives a typed view of an element whose text content is a string, since Pair extends XmlString,
 * carrying four optional values: name, id, zone and class1. Because the base is a simple string
 * type, those four are attributes of the element rather than child elements, and the element's own
 * text is read and written through the inherited string accessors. Each value has a plain getter
 * and setter, a schema-typed xget and xset form, and an isSet and unset pair. Factory creates or
 * parses instances, always passing the single type resolved in the type field.
 */
package com.ixtedor.ale.plugin.device.symbol;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface Pair extends XmlString {
   /**
    * Resolved once, when the interface is initialised, through the class loader that loaded Pair;
    * the type-system name and handle string must match the schema resources on that loader.
    */
   SchemaType type =
         (SchemaType) XmlBeans.typeSystemForClassLoader(
               com.ixtedor.ale.plugin.device.symbol.Pair.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle(
               "pair10c3type");

   /**
    * Returns the name value as Java text; it is optional, so check isSetName first.
    */
   String getName();

   /**
    * Returns name as an XmlString, keeping its schema typing so it can be passed straight to
    * xsetName.
    */
   XmlString xgetName();

   boolean isSetName();

   /**
    * Replaces the name value with the given text, whether or not it was present.
    */
   void setName(String name);

   void xsetName(XmlString name);

   void unsetName();

   /**
    * Returns id as a BigInteger, which holds an integer of any size, so large ids are not
    * truncated.
    */
   BigInteger getId();

   /**
    * Returns id in its schema-typed integer form, for passing straight to xsetId.
    */
   XmlInteger xgetId();

   boolean isSetId();

   /**
    * Sets id from a BigInteger; because the type is unbounded, no range check applies at this
    * step.
    */
   void setId(BigInteger id);

   void xsetId(XmlInteger id);

   void unsetId();

   /**
    * Returns the zone value as Java text; it is optional, so check isSetZone first.
    */
   String getZone();

   XmlString xgetZone();

   boolean isSetZone();

   void setZone(String zone);

   void xsetZone(XmlString zone);

   void unsetZone();

   /**
    * The accessor carries the suffix 1 because a method named getClass would clash with the final
    * Object.getClass that every Java object inherits.
    */
   String getClass1();

   XmlString xgetClass1();

   boolean isSetClass1();

   /**
    * Sets the class1 value; pair it with getClass1 and isSetClass1, not with Object.getClass.
    */
   void setClass1(String class1);

   void xsetClass1(XmlString class1);

   void unsetClass1();

   /**
    * Static entry points for obtaining Pair instances; every overload passes Pair.type to the
    * context type loader and casts the result back to Pair.
    */
   public static final class Factory {
      /**
       * Builds an empty instance with default options, signalled by the null XmlOptions.
       */
      public static Pair newInstance() {
         return (Pair) XmlBeans.getContextTypeLoader().newInstance(Pair.type,
               (XmlOptions) null);
      }

      public static Pair newInstance(XmlOptions options) {
         return (Pair) XmlBeans.getContextTypeLoader().newInstance(Pair.type,
               options);
      }

      /**
       * Parses XML text held in memory; a parse failure surfaces as XmlException.
       */
      public static Pair parse(String xmlAsString) throws XmlException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(xmlAsString,
               Pair.type, (XmlOptions) null);
      }

      public static Pair parse(String xmlAsString, XmlOptions options)
            throws XmlException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(xmlAsString,
               Pair.type, options);
      }

      /**
       * Reads the file before parsing, so read errors come out as IOException and parse errors as
       * XmlException.
       */
      public static Pair parse(File file) throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(file, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(File file, XmlOptions options)
            throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(file, Pair.type,
               options);
      }

      /**
       * Fetches the URL's content before parsing; fetch failures surface as IOException.
       */
      public static Pair parse(URL u) throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(u, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(URL u, XmlOptions options)
            throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(u, Pair.type,
               options);
      }

      /**
       * Parses raw bytes, so the XML parser works out the character encoding from the input.
       */
      public static Pair parse(InputStream is) throws XmlException,
            IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(is, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(is, Pair.type,
               options);
      }

      public static Pair parse(Reader r) throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(r, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(r, Pair.type,
               options);
      }

      /**
       * Builds the instance from the events of a StAX reader.
       */
      public static Pair parse(XMLStreamReader sr) throws XmlException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(sr, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(sr, Pair.type,
               options);
      }

      /**
       * Builds the instance from an existing DOM node.
       */
      public static Pair parse(Node node) throws XmlException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(node, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(Node node, XmlOptions options)
            throws XmlException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(node, Pair.type,
               options);
      }

      /**
       * Parses from an XmlBeans XMLInputStream; stream errors surface as XMLStreamException
       * alongside XmlException.
       */
      public static Pair parse(XMLInputStream xis) throws XmlException,
            XMLStreamException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(xis, Pair.type,
               (XmlOptions) null);
      }

      public static Pair parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
         return (Pair) XmlBeans.getContextTypeLoader().parse(xis, Pair.type,
               options);
      }

      /**
       * Wraps the given stream so that events read through the returned stream are checked against
       * Pair.type as they pass.
       */
      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
               Pair.type, (XmlOptions) null);
      }

      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis, XmlOptions options) throws XmlException,
            XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
               Pair.type, options);
      }

      /**
       * Private, so Factory is never instantiated and is used only through its static methods.
       */
      private Factory() {
      }
   }
}
