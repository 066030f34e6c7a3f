/*
 * Models the ReadPointMap XML type as an ordered sequence of unqualified pair elements. Indexed
 * methods read, replace, insert, append and remove single pairs in document order, and
 * getPairArray() snapshots them all. getPairList wraps the indexed methods in a java.util.List
 * view that reads the store on every call. Each method locks the shared monitor and calls
 * check_orphaned before touching the store.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.Pair;
import com.ixtedor.ale.plugin.device.symbol.ReadPointMap;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ReadPointMap(@).
 *
 * This is a complex type.
 */
public class ReadPointMapImpl extends XmlComplexContentImpl implements ReadPointMap {
    public ReadPointMapImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName PAIR_QNAME = new QName("", "pair");

    /**
     * Gets a live List view of the "pair" elements
     */
    @Override
    public List<Pair> getPairList() {
        // The returned list holds no copy: every get, set, add, remove and size call goes back
        // through the methods below, so the list reflects later changes to the document.
        synchronized (monitor()) {
            check_orphaned();
            final class PairList extends AbstractList<Pair> {
                @Override
                public Pair get(int i) {
                    return getPairArray(i);
                }

                @Override
                public Pair set(int i, Pair o) {
                    Pair old = getPairArray(i);
                    setPairArray(i, o);
                    return old;
                }

                @Override
                public void add(int i, Pair o) {
                    // List.add at index i inserts an empty pair there and copies o into it, so o
                    // itself is not attached.
                    insertNewPair(i).set(o);
                }

                @Override
                public Pair remove(int i) {
                    Pair old = getPairArray(i);
                    removePair(i);
                    return old;
                }

                @Override
                public int size() {
                    // The size is recounted on each call; after addNewPair on a map with 2 pairs,
                    // it reports 3.
                    return sizeOfPairArray();
                }
            }
            ;
            return new PairList();
        }
    }

    /**
     * Gets array of all "pair" elements
     */
    @Override
    public Pair[] getPairArray() {
        synchronized (monitor()) {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects every pair child in document order; with none, the result is a zero-length
            // array, not null.
            get_store().find_all_element_users(PAIR_QNAME, targetList);
            // The array is a snapshot: pairs added later do not appear in it, although each entry
            // is still the live node.
            Pair[] result = new Pair[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "pair" element
     */
    @Override
    public Pair getPairArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Pair target = null;
            target = (Pair) get_store().find_element_user(PAIR_QNAME, i);
            if (target == null) {
                // With 3 pairs, an i of 3 finds nothing and lands here instead of returning null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "pair" element
     */
    @Override
    public int sizeOfPairArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(PAIR_QNAME);
        }
    }

    /**
     * Sets array of all "pair" element
     */
    @Override
    public void setPairArray(Pair[] pairArray) {
        synchronized (monitor()) {
            check_orphaned();
            // Makes the pair children match the given array, one per entry, in order.
            arraySetterHelper(pairArray, PAIR_QNAME);
        }
    }

    /**
     * Sets ith "pair" element
     */
    @Override
    public void setPairArray(int i, Pair pair) {
        synchronized (monitor()) {
            check_orphaned();
            Pair target = null;
            target = (Pair) get_store().find_element_user(PAIR_QNAME, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies into the existing i-th pair; an index past the end throws rather than
            // appending.
            target.set(pair);
        }
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "pair" element
     */
    @Override
    public Pair insertNewPair(int i) {
        synchronized (monitor()) {
            check_orphaned();
            Pair target = null;
            // The new empty pair takes position i, and the later pairs shift up by one.
            target = (Pair) get_store().insert_element_user(PAIR_QNAME, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "pair" element
     */
    @Override
    public Pair addNewPair() {
        synchronized (monitor()) {
            check_orphaned();
            Pair target = null;
            target = (Pair) get_store().add_element_user(PAIR_QNAME);
            return target;
        }
    }

    /**
     * Removes the ith "pair" element
     */
    @Override
    public void removePair(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // The later pairs shift down by one, so an index held from before the removal now
            // names the next pair.
            get_store().remove_element(PAIR_QNAME, i);
        }
    }
}
