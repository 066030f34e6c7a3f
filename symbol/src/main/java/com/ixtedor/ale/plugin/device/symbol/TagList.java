package com.ixtedor.ale.plugin.device.symbol;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML Type:  taglist
 * <p/>
 * This data type represents a Tag List. A Tag List is represented in terms
 * of a raw string, a set of tag entries, and a structure named symbol_list.
 * The symbol_list data structure provides a mapping which is useful in order to identify
 * the value of a particular attribute in a tag by looking at the index of the attribute to be queried.
 * This data type is used to represent communicate all kinds of tags (RFID, 2D Barcode, 1D Barcode, NFC, WLAN).
 * <p/>
 * Symbol Device Specifies
 */
public interface TagList extends XmlObject {
    /**
     * This type resolves from the same type system as Tag, so each entry in the list is a Tag,
     * with its text value and optional attributes.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(TagList.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle("taglist3caftype");

    /**
     * Gets a List of "tag" elements
     */
    List<Tag> getTagList();

    /**
     * Returns a new array of the current tags. Changing its slots does not change the document,
     * unlike getTagList, which reads and writes through.
     */
    Tag[] getTagArray();

    /**
     * The index is zero-based in document order. Any value outside 0 to sizeOfTagArray minus 1
     * throws.
     */
    Tag getTagArray(int i);

    int sizeOfTagArray();

    /**
     * Replaces all existing tags in array order. An empty array clears the list.
     */
    void setTagArray(Tag[] tagArray);

    void setTagArray(int i, Tag tag);

    /**
     * Inserts an empty tag before position i, shifting later tags up by one. With 2 tags,
     * insertNewTag(1) places the new tag at index 1, moves the old second tag to index 2, and
     * makes the size 3.
     */
    Tag insertNewTag(int i);

    /**
     * Appends after the last tag and returns the new element for filling in.
     */
    Tag addNewTag();

    /**
     * Later tags shift down by one, so remove from the highest index down when deleting several.
     */
    void removeTag(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty tag list with no tag elements. The null options mean library defaults.
         */
        public static TagList newInstance() {
            return (TagList) XmlBeans.getContextTypeLoader().newInstance(TagList.type, null);
        }

        public static TagList newInstance(XmlOptions options) {
            return (TagList) XmlBeans.getContextTypeLoader().newInstance(TagList.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static TagList parse(java.lang.String xmlAsString) throws XmlException {
            // The parse overloads use the thread context type loader, so the schema must be
            // reachable there as well. Input that is not well-formed throws XmlException.
            return (TagList) XmlBeans.getContextTypeLoader().parse(xmlAsString, TagList.type, null);
        }

        public static TagList parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(xmlAsString, TagList.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static TagList parse(File file) throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(file, TagList.type, null);
        }

        public static TagList parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(file, TagList.type, options);
        }

        /**
         * @param u the URL referencing the document
         */
        public static TagList parse(URL u) throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(u, TagList.type, null);
        }

        public static TagList parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(u, TagList.type, options);
        }

        /**
         * @param is the InputStream from which to load the document
         */
        public static TagList parse(InputStream is) throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(is, TagList.type, null);
        }

        public static TagList parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(is, TagList.type, options);
        }

        /**
         * @param r a Reader whose contents will be parsed
         */
        public static TagList parse(Reader r) throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(r, TagList.type, null);
        }

        public static TagList parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(r, TagList.type, options);
        }

        public static TagList parse(XMLStreamReader sr)
                throws XmlException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(sr, TagList.type, null);
        }

        public static TagList parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(sr, TagList.type, options);
        }

        public static TagList parse(Node node)
                throws XmlException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(node, TagList.type, null);
        }

        public static TagList parse(Node node, XmlOptions options)
                throws XmlException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(node, TagList.type, options);
        }

        public static TagList parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(xis, TagList.type, null);
        }

        public static TagList parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (TagList) XmlBeans.getContextTypeLoader().parse(xis, TagList.type, options);
        }

        /**
         * Wraps xis so that events read from it are checked against TagList.type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TagList.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, TagList.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
