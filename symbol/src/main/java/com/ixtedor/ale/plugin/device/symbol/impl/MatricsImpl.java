/*
 * Models the Matrics XML type: an optional HostAck text element plus optional EventGroup, TagList,
 * PurgeList and ReadPointMap children, each kept in the XmlBeans store under its own unqualified
 * name. Every accessor takes the shared monitor, calls check_orphaned, then works on the first
 * child of that name. Setters reuse that child or create it and copy the value in, add methods
 * always append, and unset removes the first. TagList and PurgeList share the TagList type, so
 * only the element name tells them apart.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.EventGroup;
import com.ixtedor.ale.plugin.device.symbol.Matrics;
import com.ixtedor.ale.plugin.device.symbol.ReadPointMap;
import com.ixtedor.ale.plugin.device.symbol.TagList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Matrics(@).
 *
 * This is a complex type.
 */
public class MatricsImpl extends XmlComplexContentImpl implements Matrics {
    public MatricsImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Store keys for the five children; the empty namespace makes each name match unqualified
     * elements only.
     */
    private static final QName HOST_ACK_QNAME = new QName("", "HostAck");
    private static final QName EVENT_GROUP_QNAME = new QName("", "EventGroup");
    private static final QName TAG_LIST_QNAME = new QName("", "TagList");
    /**
     * PurgeList holds a TagList value but is looked up under this distinct name, so it never
     * collides with the TagList child.
     */
    private static final QName PURGE_LIST_QNAME = new QName("", "PurgeList");
    private static final QName READ_POINT_MAP_QNAME = new QName("", "ReadPointMap");

    /**
     * Gets the "HostAck" element
     */
    @Override
    public String getHostAck() {
        // The monitor is shared across the whole document, so this read cannot interleave with a
        // write made through another accessor of the same document.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The HostAck child is read as plain text: when it is absent the result is null, and a
            // HostAck element with text OK returns the string OK.
            target = (SimpleValue) get_store().find_element_user(HOST_ACK_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "HostAck" element
     */
    @Override
    public XmlString xgetHostAck() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed XmlString node itself, or null when HostAck is absent; changing
            // that node changes the document.
            target = (XmlString) get_store().find_element_user(HOST_ACK_QNAME, 0);
            return target;
        }
    }

    /**
     * True if has "HostAck" element
     */
    @Override
    public boolean isSetHostAck() {
        synchronized (monitor()) {
            check_orphaned();
            // Presence is checked by count, so an empty HostAck element still counts as set.
            return get_store().count_elements(HOST_ACK_QNAME) != 0;
        }
    }

    /**
     * Sets the "HostAck" element
     */
    @Override
    public void setHostAck(String hostAck) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the first HostAck if present, otherwise creates it, so repeated calls
            // overwrite one element instead of adding more.
            target = (SimpleValue) get_store().find_element_user(HOST_ACK_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(HOST_ACK_QNAME);
            }
            // setStringValue replaces the element's text with the given string.
            target.setStringValue(hostAck);
        }
    }

    /**
     * Sets (as xml) the "HostAck" element
     */
    @Override
    public void xsetHostAck(XmlString hostAck) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(HOST_ACK_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(HOST_ACK_QNAME);
            }
            // set copies the given XmlString into the stored node; the argument stays separate
            // from this document.
            target.set(hostAck);
        }
    }

    /**
     * Unsets the "HostAck" element
     */
    @Override
    public void unsetHostAck() {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 matches the single HostAck that the other accessors use.
            get_store().remove_element(HOST_ACK_QNAME, 0);
        }
    }

    /**
     * Gets the "EventGroup" element
     */
    @Override
    public EventGroup getEventGroup() {
        synchronized (monitor()) {
            check_orphaned();
            EventGroup target = null;
            // Returns the live EventGroup child, so edits made through it, such as setTagList,
            // land directly in this document.
            target = (EventGroup) get_store().find_element_user(EVENT_GROUP_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "EventGroup" element
     */
    @Override
    public boolean isSetEventGroup() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts rather than fetching the node; any EventGroup child, even an empty one, makes
            // this true.
            return get_store().count_elements(EVENT_GROUP_QNAME) != 0;
        }
    }

    /**
     * Sets the "EventGroup" element
     */
    @Override
    public void setEventGroup(EventGroup eventGroup) {
        synchronized (monitor()) {
            check_orphaned();
            EventGroup target = null;
            // An existing EventGroup is overwritten in place by set, which copies the argument's
            // content; an empty one is created first only when none exists.
            target = (EventGroup) get_store().find_element_user(EVENT_GROUP_QNAME, 0);
            if (target == null) {
                target = (EventGroup) get_store().add_element_user(EVENT_GROUP_QNAME);
            }
            target.set(eventGroup);
        }
    }

    /**
     * Appends and returns a new empty "EventGroup" element
     */
    @Override
    public EventGroup addNewEventGroup() {
        synchronized (monitor()) {
            check_orphaned();
            EventGroup target = null;
            // Appends a new empty EventGroup even if one exists; get, set and unset keep working
            // on the first, so a second call leaves an extra child they do not reach.
            target = (EventGroup) get_store().add_element_user(EVENT_GROUP_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "EventGroup" element
     */
    @Override
    public void unsetEventGroup() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(EVENT_GROUP_QNAME, 0);
        }
    }

    /**
     * Gets the "TagList" element
     */
    @Override
    public TagList getTagList() {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            // Looks up only the TagList child; the PurgeList child of the same type is kept under
            // its own name and is not returned here.
            target = (TagList) get_store().find_element_user(TAG_LIST_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "TagList" element
     */
    @Override
    public boolean isSetTagList() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(TAG_LIST_QNAME) != 0;
        }
    }

    /**
     * Sets the "TagList" element
     */
    @Override
    public void setTagList(TagList tagList) {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            target = (TagList) get_store().find_element_user(TAG_LIST_QNAME, 0);
            if (target == null) {
                target = (TagList) get_store().add_element_user(TAG_LIST_QNAME);
            }
            target.set(tagList);
        }
    }

    /**
     * Appends and returns a new empty "TagList" element
     */
    @Override
    public TagList addNewTagList() {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            // Returns the new child to be filled in place; nothing is copied.
            target = (TagList) get_store().add_element_user(TAG_LIST_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "TagList" element
     */
    @Override
    public void unsetTagList() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(TAG_LIST_QNAME, 0);
        }
    }

    /**
     * Gets the "PurgeList" element
     */
    @Override
    public TagList getPurgeList() {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            // Read under PURGE_LIST_QNAME but typed as TagList, so the returned object offers the
            // same operations as the result of getTagList.
            target = (TagList) get_store().find_element_user(PURGE_LIST_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "PurgeList" element
     */
    @Override
    public boolean isSetPurgeList() {
        synchronized (monitor()) {
            check_orphaned();
            // True as soon as a PurgeList child exists, whatever getTagList or isSetTagList
            // report.
            return get_store().count_elements(PURGE_LIST_QNAME) != 0;
        }
    }

    /**
     * Sets the "PurgeList" element
     */
    @Override
    public void setPurgeList(TagList purgeList) {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            target = (TagList) get_store().find_element_user(PURGE_LIST_QNAME, 0);
            if (target == null) {
                target = (TagList) get_store().add_element_user(PURGE_LIST_QNAME);
            }
            // Copies a TagList value into the PurgeList element, creating that element first when
            // it is absent.
            target.set(purgeList);
        }
    }

    /**
     * Appends and returns a new empty "PurgeList" element
     */
    @Override
    public TagList addNewPurgeList() {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            target = (TagList) get_store().add_element_user(PURGE_LIST_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "PurgeList" element
     */
    @Override
    public void unsetPurgeList() {
        synchronized (monitor()) {
            check_orphaned();
            // Drops only the first PurgeList child; the TagList child is untouched.
            get_store().remove_element(PURGE_LIST_QNAME, 0);
        }
    }

    /**
     * Gets the "ReadPointMap" element
     */
    @Override
    public ReadPointMap getReadPointMap() {
        synchronized (monitor()) {
            check_orphaned();
            ReadPointMap target = null;
            // Returns the live ReadPointMap child, whose pair entries can be edited through it, or
            // null when it is absent.
            target = (ReadPointMap) get_store().find_element_user(READ_POINT_MAP_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "ReadPointMap" element
     */
    @Override
    public boolean isSetReadPointMap() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(READ_POINT_MAP_QNAME) != 0;
        }
    }

    /**
     * Sets the "ReadPointMap" element
     */
    @Override
    public void setReadPointMap(ReadPointMap readPointMap) {
        synchronized (monitor()) {
            check_orphaned();
            ReadPointMap target = null;
            target = (ReadPointMap) get_store().find_element_user(READ_POINT_MAP_QNAME, 0);
            // Creates the ReadPointMap only on the first set; later calls copy over the existing
            // one.
            if (target == null) {
                target = (ReadPointMap) get_store().add_element_user(READ_POINT_MAP_QNAME);
            }
            target.set(readPointMap);
        }
    }

    /**
     * Appends and returns a new empty "ReadPointMap" element
     */
    @Override
    public ReadPointMap addNewReadPointMap() {
        synchronized (monitor()) {
            check_orphaned();
            ReadPointMap target = null;
            // Follows the same append-always rule as the other add methods.
            target = (ReadPointMap) get_store().add_element_user(READ_POINT_MAP_QNAME);
            return target;
        }
    }

    /**
     * Unsets the "ReadPointMap" element
     */
    @Override
    public void unsetReadPointMap() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(READ_POINT_MAP_QNAME, 0);
        }
    }
}
