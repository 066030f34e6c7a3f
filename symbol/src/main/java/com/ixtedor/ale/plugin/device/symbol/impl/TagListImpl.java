/*
 * Manages the tag children of one XML element, offering them as a fresh array, by index, and as a
 * list view. Nothing is held in fields: each method locks the store's monitor, checks that the
 * element is still attached to its document and then works on the children named tag, so all three
 * views see the same elements in document order.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.Tag;
import com.ixtedor.ale.plugin.device.symbol.TagList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TagList(@).
 *
 * This is a complex type.
 */
public class TagListImpl extends XmlComplexContentImpl implements TagList {
    public TagListImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Matched by unqualified local name, so children with any other name are left out of every
     * count and index.
     */
    private static final QName TAG_QNAME = new QName("", "tag");

    /**
     * Gets a live List view of the "tag" elements
     */
    @Override
    public List<Tag> getTagList() {
        synchronized (monitor()) {
            check_orphaned();
            // The view keeps no copy; each method calls back into the indexed accessors, which
            // take the lock themselves, so reads see later changes and writes go straight to the
            // store.
            final class TagList extends AbstractList<Tag> {
                @Override
                public Tag get(int i) {
                    return getTagArray(i);
                }

                @Override
                public Tag set(int i, Tag o) {
                    Tag old = getTagArray(i);
                    setTagArray(i, o);
                    return old;
                }

                @Override
                public void add(int i, Tag o) {
                    // AbstractList turns add(o) into add(size(), o); insertNewTag then makes an
                    // empty element at i and set fills it from o, so the list holds a new element
                    // rather than o itself.
                    insertNewTag(i).set(o);
                }

                @Override
                public Tag remove(int i) {
                    // The old element is fetched before removal so it can be returned; an index
                    // with no tag throws there before anything is removed.
                    Tag old = getTagArray(i);
                    removeTag(i);
                    return old;
                }

                @Override
                public int size() {
                    return sizeOfTagArray();
                }
            }
            ;
            return new TagList();
        }
    }

    /**
     * Gets array of all "tag" elements
     */
    @Override
    public Tag[] getTagArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Builds a new array each call: an empty list gives length zero, and later changes to
            // the element do not show in an array already returned.
            List targetList = new ArrayList();
            get_store().find_all_element_users(TAG_QNAME, targetList);
            Tag[] result = new Tag[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "tag" element
     */
    @Override
    public Tag getTagArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Tag target = null;
            target = (Tag) get_store().find_element_user(TAG_QNAME, i);
            // Past the last tag the store returns null, turned into IndexOutOfBoundsException;
            // with two tags, index 2 throws.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "tag" element
     */
    @Override
    public int sizeOfTagArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(TAG_QNAME);
        }
    }

    /**
     * Sets array of all "tag" element
     */
    @Override
    public void setTagArray(Tag[] tagArray) {
        synchronized (monitor()) {
            check_orphaned();
            arraySetterHelper(tagArray, TAG_QNAME);
        }
    }

    /**
     * Sets ith "tag" element
     */
    @Override
    public void setTagArray(int i, Tag tag) {
        synchronized (monitor()) {
            check_orphaned();
            Tag target = null;
            target = (Tag) get_store().find_element_user(TAG_QNAME, i);
            // Writes into the existing i-th element rather than replacing it, so an index past the
            // end throws instead of appending.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            target.set(tag);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "tag" element
     */
    @Override
    public Tag insertNewTag(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Tag target = null;
            target = (Tag) get_store().insert_element_user(TAG_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "tag" element
     */
    @Override
    public Tag addNewTag() {
        synchronized (monitor()) {
            check_orphaned();
            Tag target = null;
            target = (Tag) get_store().add_element_user(TAG_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "tag" element
     */
    @Override
    public void removeTag(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(TAG_QNAME, i);
        }
    }
}
