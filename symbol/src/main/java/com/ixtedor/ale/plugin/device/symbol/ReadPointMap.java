/*
 * Declares the XMLBeans-bound view of a readPointMap element as an ordered, index-addressed
 * sequence of pair children, which callers read and edit through list, array and single-index
 * accessors. The static type descriptor links the interface to its compiled schema entry. Each
 * method of the nested Factory passes that same descriptor to the context type loader, so objects
 * that are created empty or parsed from strings, files, URLs, byte streams, readers, StAX readers,
 * DOM nodes or XMLInputStreams all come back typed as readPointMap.
 */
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
 * XML Type:  readPointMap
 * <p/>
 * <p/>
 * This data type specifies the list of reads and points
 * that are to be used. It serves as a dictionary for mapping
 * the reads/points of a particular plugin to their corresponding
 * names and types.
 * <p/>
 * Symbol Device Specifies
 */
public interface ReadPointMap extends XmlObject {
    /**
     * Resolved once, when the interface is initialised, from the schema type system found through
     * this interface's own class loader. Every Factory method hands this descriptor to the loader
     * and casts the result to ReadPointMap on that basis.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ReadPointMap.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s8A8BC485C6BEBF89998E57796AC002E3").resolveHandle("readpointmapfe6btype");

    /**
     * Gets a List of "pair" elements
     */
    List<Pair> getPairList();

    /**
     * Returns the current pair children as an array in document order; its length equals
     * sizeOfPairArray().
     */
    Pair[] getPairArray();

    /**
     * Valid indexes run from 0 to sizeOfPairArray() - 1.
     */
    Pair getPairArray(int i);

    int sizeOfPairArray();

    /**
     * Replaces the whole pair sequence with the given array, so the resulting size becomes the
     * array length.
     */
    void setPairArray(Pair[] pairArray);

    /**
     * Overwrites only the pair at position i; the other pairs keep their positions.
     */
    void setPairArray(int i, Pair pair);

    /**
     * Inserts an empty pair at i and shifts later pairs up. With three pairs, insertNewPair(1)
     * moves the old index 1 to index 2 and raises the size to four.
     */
    Pair insertNewPair(int i);

    /**
     * Appends an empty pair after the last one, so it lands at index sizeOfPairArray() - 1.
     */
    Pair addNewPair();

    /**
     * Removes the pair at i and shifts later pairs down, so indexes held from before the call can
     * point at different pairs afterwards.
     */
    void removePair(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty readPointMap that has no pairs yet, using default options.
         */
        public static ReadPointMap newInstance() {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().newInstance(ReadPointMap.type, null);
        }

        /**
         * Behaves like the no-argument form, but passes the caller's options to the loader.
         */
        public static ReadPointMap newInstance(XmlOptions options) {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().newInstance(ReadPointMap.type, options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static ReadPointMap parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the text as readPointMap content and throws XmlException when it is not
            // well-formed XML.
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(xmlAsString, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(xmlAsString, ReadPointMap.type, options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static ReadPointMap parse(File file) throws XmlException, IOException {
            // Reads the file through the loader; a read failure surfaces as IOException and bad
            // XML as XmlException.
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(file, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(file, ReadPointMap.type, options);
        }

        /**
         * @param u the URL referencing the document
         */
        public static ReadPointMap parse(URL u) throws XmlException, IOException {
            // Fetches the document from the URL and parses it, so it can fail with IOException or
            // XmlException.
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(u, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(u, ReadPointMap.type, options);
        }

        /**
         * @param is the InputStream from which to load the document
         */
        public static ReadPointMap parse(InputStream is) throws XmlException, IOException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(is, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(is, ReadPointMap.type, options);
        }

        /**
         * @param r a Reader whose contents will be parsed
         */
        public static ReadPointMap parse(Reader r) throws XmlException, IOException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(r, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(r, ReadPointMap.type, options);
        }

        /**
         * Consumes events from an already positioned StAX reader, so only XmlException is
         * declared.
         */
        public static ReadPointMap parse(XMLStreamReader sr)
                throws XmlException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(sr, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(XMLStreamReader sr, XmlOptions options)
                throws XmlException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(sr, ReadPointMap.type, options);
        }

        /**
         * Builds the object from an existing DOM node rather than from raw text.
         */
        public static ReadPointMap parse(Node node)
                throws XmlException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(node, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(Node node, XmlOptions options)
                throws XmlException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(node, ReadPointMap.type, options);
        }

        public static ReadPointMap parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(xis, ReadPointMap.type, null);
        }

        public static ReadPointMap parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (ReadPointMap) XmlBeans.getContextTypeLoader().parse(xis, ReadPointMap.type, options);
        }

        /**
         * Wraps the stream so that events read from it are validated against this type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReadPointMap.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ReadPointMap.type, options);
        }

        /**
         * The private constructor keeps Factory limited to static use.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
