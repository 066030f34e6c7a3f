/*
 * Gives a typed view of an XML element holding a hostAck string and four child structures: an
 * EventGroup, a TagList, a second TagList used as a purge list, and a ReadPointMap. Each of the
 * five items has an isSet and unset pair, so any of them may be absent from a given instance. The
 * static type field fixes the schema type once, and each Factory method passes that type to the
 * thread's context type loader. Callers get an instance from Factory, then reach the nested types
 * through these accessors, which read and change the same underlying store.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface Matrics extends XmlObject {
   /**
    * Resolved once, at interface initialisation, through the class loader that loaded Matrics; the
    * type-system name and the handle string must both match the schema resources visible to that
    * loader.
    */
   SchemaType type =
         (SchemaType) XmlBeans.typeSystemForClassLoader(
               com.ixtedor.ale.plugin.device.symbol.Matrics.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle(
               "matrics139etype");

   /**
    * Returns the hostAck value as plain Java text; the isSet and unset pair marks it as optional,
    * so check isSetHostAck first.
    */
   String getHostAck();

   /**
    * Returns the same value as an XmlString, which keeps its schema typing and can be passed
    * straight to xsetHostAck.
    */
   XmlString xgetHostAck();

   boolean isSetHostAck();

   /**
    * Replaces the hostAck value with the given text, whether or not it was present.
    */
   void setHostAck(String hostAck);

   /**
    * Sets hostAck from an XmlString rather than a Java String, for callers already holding the
    * schema-typed form.
    */
   void xsetHostAck(XmlString hostAck);

   void unsetHostAck();

   /**
    * Returns the EventGroup child; use isSetEventGroup to tell whether it exists.
    */
   EventGroup getEventGroup();

   boolean isSetEventGroup();

   void setEventGroup(EventGroup eventGroup);

   /**
    * Creates a new empty EventGroup child and returns it, so it can be populated in place.
    */
   EventGroup addNewEventGroup();

   void unsetEventGroup();

   /**
    * The main tag list; it shares the TagList type with the purge list but is held in its own
    * element, so changing one leaves the other alone.
    */
   TagList getTagList();

   boolean isSetTagList();

   void setTagList(TagList tagList);

   TagList addNewTagList();

   void unsetTagList();

   /**
    * Returns the purge list, a TagList held separately from getTagList's list; check
    * isSetPurgeList first.
    */
   TagList getPurgeList();

   boolean isSetPurgeList();

   /**
    * Replaces the purge list only; the ordinary tag list stays as it was.
    */
   void setPurgeList(TagList purgeList);

   TagList addNewPurgeList();

   void unsetPurgeList();

   /**
    * Returns the ReadPointMap child, which is optional like the other children here.
    */
   ReadPointMap getReadPointMap();

   boolean isSetReadPointMap();

   void setReadPointMap(ReadPointMap readPointMap);

   ReadPointMap addNewReadPointMap();

   /**
    * Removes the ReadPointMap child; isSetReadPointMap then reports false.
    */
   void unsetReadPointMap();

   /**
    * Static entry points for obtaining Matrics instances; every overload passes Matrics.type to
    * the context type loader and casts the result back to Matrics.
    */
   public static final class Factory {
      /**
       * Builds an empty instance with default options, shown by the null XmlOptions.
       */
      public static Matrics newInstance() {
         return (Matrics) XmlBeans.getContextTypeLoader().newInstance(
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics newInstance(XmlOptions options) {
         return (Matrics) XmlBeans.getContextTypeLoader().newInstance(
               Matrics.type, options);
      }

      /**
       * Parses XML text held in memory; a parse failure surfaces as XmlException.
       */
      public static Matrics parse(String xmlAsString) throws XmlException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(xmlAsString,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(String xmlAsString, XmlOptions options)
            throws XmlException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(xmlAsString,
               Matrics.type, options);
      }

      /**
       * Reads the file first, so read errors come out as IOException and parse errors as
       * XmlException.
       */
      public static Matrics parse(File file) throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(file,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(File file, XmlOptions options)
            throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(file,
               Matrics.type, options);
      }

      /**
       * Fetches the URL's content before parsing; fetch failures surface as IOException.
       */
      public static Matrics parse(URL u) throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(u,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(URL u, XmlOptions options)
            throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(u,
               Matrics.type, options);
      }

      /**
       * Parses raw bytes, so the XML parser works out the character encoding from the input.
       */
      public static Matrics parse(InputStream is) throws XmlException,
            IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(is,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(is,
               Matrics.type, options);
      }

      public static Matrics parse(Reader r) throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(r,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(r,
               Matrics.type, options);
      }

      /**
       * Builds the instance from the events of a StAX reader.
       */
      public static Matrics parse(XMLStreamReader sr) throws XmlException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(sr,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(sr,
               Matrics.type, options);
      }

      /**
       * Builds the instance from an existing DOM node.
       */
      public static Matrics parse(Node node) throws XmlException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(node,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(Node node, XmlOptions options)
            throws XmlException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(node,
               Matrics.type, options);
      }

      /**
       * Parses from an XmlBeans XMLInputStream; stream errors surface as XMLStreamException
       * alongside XmlException.
       */
      public static Matrics parse(XMLInputStream xis) throws XmlException,
            XMLStreamException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(xis,
               Matrics.type, (XmlOptions) null);
      }

      public static Matrics parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
         return (Matrics) XmlBeans.getContextTypeLoader().parse(xis,
               Matrics.type, options);
      }

      /**
       * Wraps the given stream so that events read through the returned stream are checked against
       * Matrics.type as they pass.
       */
      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
               xis, Matrics.type, (XmlOptions) null);
      }

      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis, XmlOptions options) throws XmlException,
            XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
               xis, Matrics.type, options);
      }

      /**
       * Private, so Factory is never instantiated and is used only through its static methods.
       */
      private Factory() {
      }
   }
}
