/*
 * Backs the EventGroup XML type with an XmlBeans store that these methods read or write as at most
 * one TagList child. Every method takes the document-wide monitor lock, then calls check_orphaned
 * to refuse an object detached from its document, and only then touches get_store(). The getter
 * and presence check only read. setTagList reuses the first TagList or creates one and copies the
 * argument into it, while addNewTagList always appends.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.EventGroup;
import com.ixtedor.ale.plugin.device.symbol.TagList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML EventGroup(@).
 *
 * This is a complex type.
 */
public class EventGroupImpl extends XmlComplexContentImpl implements EventGroup {
    /**
     * Passes the schema type up so the base class knows which type this instance stands for.
     */
    public EventGroupImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * The empty namespace URI means the TagList child is matched as an unqualified element.
     */
    private static final QName TAG_LIST_QNAME = new QName("", "TagList");

    /**
     * Gets the "TagList" element
     */
    @Override
    public TagList getTagList() {
        synchronized (monitor()) {
            check_orphaned();
            TagList target = null;
            // Index 0 picks the first TagList child; the store gives null when none exists, and
            // the caller then sees null.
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
}
