/*
 * Gives a typed view of an XML element whose only content is an optional TagList child, layered
 * over the XmlBeans XmlObject store. The static type field fixes the schema type once, and each
 * Factory method hands that same type to the thread's context type loader, so instances created or
 * parsed through Factory carry it. Callers first get an instance from Factory, then read, replace,
 * create or remove the child through the TagList accessors.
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

public interface EventGroup extends XmlObject {
   /**
    * Resolved once, when the interface is initialised, through the class loader that loaded
    * EventGroup rather than the thread context loader used by Factory. The first string names the
    * schema type system and the second selects this type's handle within it, so both must match
    * the schema resources on that class loader.
    */
   SchemaType type =
         (SchemaType) XmlBeans.typeSystemForClassLoader(
               com.ixtedor.ale.plugin.device.symbol.EventGroup.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle(
               "eventgroupdb4etype");

   /**
    * Returns the TagList child; the isSet and unset pair marks the child as optional, so test
    * isSetTagList before relying on it.
    */
   TagList getTagList();

   boolean isSetTagList();

   /**
    * Puts the given TagList in the child's place, whether or not a child was present before.
    */
   void setTagList(TagList tagList);

   /**
    * Creates a new empty TagList child and returns it, so the caller can fill it in place instead
    * of building one separately and passing it to setTagList.
    */
   TagList addNewTagList();

   /**
    * Removes the child, after which isSetTagList reports false.
    */
   void unsetTagList();

   /**
    * Static entry points for obtaining EventGroup instances; every overload passes EventGroup.type
    * to the loader and casts the result back to EventGroup.
    */
   public static final class Factory {
      /**
       * Builds an empty instance with default options, signalled by the null XmlOptions.
       */
      public static EventGroup newInstance() {
         return (EventGroup) XmlBeans.getContextTypeLoader().newInstance(
               EventGroup.type, (XmlOptions) null);
      }

      /**
       * Same as the no-argument form, but the caller's options govern how the instance is created.
       */
      public static EventGroup newInstance(XmlOptions options) {
         return (EventGroup) XmlBeans.getContextTypeLoader().newInstance(
               EventGroup.type, options);
      }

      /**
       * Parses XML text held in memory; a parse failure surfaces as XmlException.
       */
      public static EventGroup parse(String xmlAsString) throws XmlException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(
               xmlAsString, EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(String xmlAsString, XmlOptions options)
            throws XmlException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(xmlAsString,
               EventGroup.type, options);
      }

      /**
       * Reads the file before parsing, so read failures come out as IOException and parse failures
       * as XmlException.
       */
      public static EventGroup parse(File file) throws XmlException,
            IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(file,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(File file, XmlOptions options)
            throws XmlException, IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(file,
               EventGroup.type, options);
      }

      /**
       * Fetches the URL's content before parsing, so fetch errors surface as IOException.
       */
      public static EventGroup parse(URL u) throws XmlException, IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(u,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(URL u, XmlOptions options)
            throws XmlException, IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(u,
               EventGroup.type, options);
      }

      /**
       * Parses raw bytes, so the XML parser works out the character encoding from the input
       * itself.
       */
      public static EventGroup parse(InputStream is) throws XmlException,
            IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(is,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(InputStream is, XmlOptions options)
            throws XmlException, IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(is,
               EventGroup.type, options);
      }

      /**
       * Parses characters the Reader has already decoded.
       */
      public static EventGroup parse(Reader r) throws XmlException, IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(r,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(Reader r, XmlOptions options)
            throws XmlException, IOException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(r,
               EventGroup.type, options);
      }

      /**
       * Builds the instance from the events of a StAX reader.
       */
      public static EventGroup parse(XMLStreamReader sr) throws XmlException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(sr,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(sr,
               EventGroup.type, options);
      }

      /**
       * Builds the instance from an existing DOM node.
       */
      public static EventGroup parse(Node node) throws XmlException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(node,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(Node node, XmlOptions options)
            throws XmlException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(node,
               EventGroup.type, options);
      }

      /**
       * Parses from an XmlBeans XMLInputStream; stream errors come out as XMLStreamException
       * alongside XmlException.
       */
      public static EventGroup parse(XMLInputStream xis) throws XmlException,
            XMLStreamException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(xis,
               EventGroup.type, (XmlOptions) null);
      }

      public static EventGroup parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException {
         return (EventGroup) XmlBeans.getContextTypeLoader().parse(xis,
               EventGroup.type, options);
      }

      /**
       * Wraps the given stream so that events read through the returned stream are checked against
       * EventGroup.type as they pass.
       */
      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
               xis, EventGroup.type, (XmlOptions) null);
      }

      public static XMLInputStream newValidatingXMLInputStream(
            XMLInputStream xis, XmlOptions options) throws XmlException,
            XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
               xis, EventGroup.type, options);
      }

      /**
       * Private, so Factory is never instantiated and is used only through its static methods.
       */
      private Factory() {
      }
   }
}
