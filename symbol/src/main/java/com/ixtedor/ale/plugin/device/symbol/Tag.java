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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML Type:  tag
 * <p/>
 * This data type represents a single element from a Tag List.
 * This element serves as a data structure for packaging
 * individual tag elements.
 * <p/>
 * Symbol Device Specifies
 */
public interface Tag extends XmlString {
    /**
     * This uses the same type system handle as ReadPointMap and TagList. Because Tag extends
     * XmlString, the element's own text is its string value, and the seven attributes id, type,
     * raw, uid, rule, time and rpl sit beside it. Every attribute is optional: each has an isSet
     * and unset pair, the plain getter returns null when the attribute is absent, and the x-getter
     * returns the attribute as an XmlString. The rpl accessors are spelled RPL in Java but map to
     * the lowercase "rpl" attribute, so renaming the methods does not change the XML that is read
     * or written.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(Tag.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle("tagb871type");

    /**
     * Gets the "id" attribute
     */
    java.lang.String getId();

    /**
     * Gets (as xml) the "id" attribute
     */
    org.apache.xmlbeans.XmlString xgetId();

    /**
     * True if has "id" attribute
     */
    boolean isSetId();

    /**
     * Sets the "id" attribute
     */
    void setId(java.lang.String id);

    /**
     * Sets (as xml) the "id" attribute
     */
    void xsetId(org.apache.xmlbeans.XmlString id);

    /**
     * Unsets the "id" attribute
     */
    void unsetId();

    /**
     * Gets the "type" attribute
     */
    java.lang.String getType();

    /**
     * Gets (as xml) the "type" attribute
     */
    org.apache.xmlbeans.XmlString xgetType();

    /**
     * True if has "type" attribute
     */
    boolean isSetType();

    /**
     * Sets the "type" attribute
     */
    void setType(java.lang.String type);

    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.apache.xmlbeans.XmlString type);

    /**
     * Unsets the "type" attribute
     */
    void unsetType();

    /**
     * Gets the "raw" attribute
     */
    java.lang.String getRaw();

    /**
     * Gets (as xml) the "raw" attribute
     */
    org.apache.xmlbeans.XmlString xgetRaw();

    /**
     * True if has "raw" attribute
     */
    boolean isSetRaw();

    /**
     * Sets the "raw" attribute
     */
    void setRaw(java.lang.String raw);

    /**
     * Sets (as xml) the "raw" attribute
     */
    void xsetRaw(org.apache.xmlbeans.XmlString raw);

    /**
     * Unsets the "raw" attribute
     */
    void unsetRaw();

    /**
     * Gets the "uid" attribute
     */
    java.lang.String getUid();

    /**
     * Gets (as xml) the "uid" attribute
     */
    org.apache.xmlbeans.XmlString xgetUid();

    /**
     * True if has "uid" attribute
     */
    boolean isSetUid();

    /**
     * Sets the "uid" attribute
     */
    void setUid(java.lang.String uid);

    /**
     * Sets (as xml) the "uid" attribute
     */
    void xsetUid(org.apache.xmlbeans.XmlString uid);

    /**
     * Unsets the "uid" attribute
     */
    void unsetUid();

    /**
     * Gets the "rule" attribute
     */
    java.lang.String getRule();

    /**
     * Gets (as xml) the "rule" attribute
     */
    org.apache.xmlbeans.XmlString xgetRule();

    /**
     * True if has "rule" attribute
     */
    boolean isSetRule();

    /**
     * Sets the "rule" attribute
     */
    void setRule(java.lang.String rule);

    /**
     * Sets (as xml) the "rule" attribute
     */
    void xsetRule(org.apache.xmlbeans.XmlString rule);

    /**
     * Unsets the "rule" attribute
     */
    void unsetRule();

    /**
     * Gets the "time" attribute
     */
    java.lang.String getTime();

    /**
     * Gets (as xml) the "time" attribute
     */
    org.apache.xmlbeans.XmlString xgetTime();

    /**
     * True if has "time" attribute
     */
    boolean isSetTime();

    /**
     * Sets the "time" attribute
     */
    void setTime(java.lang.String time);

    /**
     * Sets (as xml) the "time" attribute
     */
    void xsetTime(org.apache.xmlbeans.XmlString time);

    /**
     * Unsets the "time" attribute
     */
    void unsetTime();

    /**
     * Gets the "rpl" attribute
     */
    java.lang.String getRPL();

    /**
     * Gets (as xml) the "rpl" attribute
     */
    org.apache.xmlbeans.XmlString xgetRPL();

    /**
     * True if has "rpl" attribute
     */
    boolean isSetRPL();

    /**
     * Sets the "rpl" attribute
     */
    void setRPL(java.lang.String rpl);

    /**
     * Sets (as xml) the "rpl" attribute
     */
    void xsetRPL(org.apache.xmlbeans.XmlString rpl);

    /**
     * Unsets the "rpl" attribute
     */
    void unsetRPL();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty tag with no text and no attributes set. Callers must set each attribute
         * they need, because none is filled in by default.
         */
        public static Tag newInstance() {
            return (Tag) XmlBeans.getContextTypeLoader().newInstance(Tag.type, null);
        }

        /**
         * Passing null options behaves the same as the no-argument overload, which passes null
         * itself.
         */
        public static Tag newInstance(XmlOptions options) {
            return (Tag) XmlBeans.getContextTypeLoader().newInstance(Tag.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static Tag parse(java.lang.String xmlAsString) throws XmlException {
            // The string must be XML markup, not the tag's text alone. A bare value such as an id
            // is not well-formed XML and throws XmlException.
            return (Tag) XmlBeans.getContextTypeLoader().parse(xmlAsString, Tag.type, null);
        }

        public static Tag parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(xmlAsString, Tag.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static Tag parse(File file) throws XmlException, IOException {
            // Malformed content throws XmlException, while failure to read the file throws
            // IOException.
            return (Tag) XmlBeans.getContextTypeLoader().parse(file, Tag.type, null);
        }

        public static Tag parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(file, Tag.type, options);
        }

        /**
         * @param u the URL referencing the document
         */
        public static Tag parse(URL u) throws XmlException, IOException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(u, Tag.type, null);
        }

        public static Tag parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(u, Tag.type, options);
        }

        /**
         * @param is the InputStream from which to load the document
         */
        public static Tag parse(InputStream is) throws XmlException, IOException {
            // The character encoding is taken from the XML bytes themselves. In the Reader
            // overload, the characters are already decoded and any encoding declaration has no
            // effect on them.
            return (Tag) XmlBeans.getContextTypeLoader().parse(is, Tag.type, null);
        }

        public static Tag parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(is, Tag.type, options);
        }

        /**
         * @param r a Reader whose contents will be parsed
         */
        public static Tag parse(Reader r) throws XmlException, IOException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(r, Tag.type, null);
        }

        public static Tag parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(r, Tag.type, options);
        }

        public static Tag parse(XMLStreamReader sr)
                throws XmlException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(sr, Tag.type, null);
        }

        public static Tag parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(sr, Tag.type, options);
        }

        public static Tag parse(Node node)
                throws XmlException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(node, Tag.type, null);
        }

        public static Tag parse(Node node, XmlOptions options)
                throws XmlException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(node, Tag.type, options);
        }

        /**
         * XMLInputStream is the library's own stream interface, not javax.xml.stream. Its
         * overloads can also throw XMLStreamException from the underlying stream.
         */
        public static Tag parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(xis, Tag.type, null);
        }

        public static Tag parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (Tag) XmlBeans.getContextTypeLoader().parse(xis, Tag.type, options);
        }

        /**
         * Wraps xis so that events read from it are checked against Tag.type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Tag.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Tag.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
