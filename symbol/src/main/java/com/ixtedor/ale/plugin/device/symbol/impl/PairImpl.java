/*
 * Models the pair XML type: a string-valued element that also carries four optional unqualified
 * attributes, name, id, zone and class. Each attribute has a plain getter and setter working on
 * Java values, an x-prefixed pair working on the typed XmlString or XmlInteger node, a presence
 * check and an unset. All of them take the shared document monitor and call check_orphaned before
 * reaching the attribute store. Setters find the attribute or add it, then write into that node.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.Pair;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * An XML pair(@).
 *
 * This is a complex type.
 */
public class PairImpl extends JavaStringHolderEx implements Pair {
    /**
     * Marks the holder as a complex type, so the element keeps its string text while also carrying
     * attributes.
     */
    public PairImpl(SchemaType sType) {
        super(sType, true);
    }

    /**
     * This protected form lets a subclass pass its own value for that flag.
     */
    protected PairImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }

    /**
     * Attribute names, all in the empty namespace; they are looked up with the attribute store
     * calls, not the element ones.
     */
    private static final QName NAME_QNAME = new QName("", "name");
    private static final QName ID_QNAME = new QName("", "id");
    private static final QName ZONE_QNAME = new QName("", "zone");
    /**
     * Key for the class attribute; its accessors carry the suffix 1 because Object already has a
     * final getClass().
     */
    private static final QName CLASS_QNAME = new QName("", "class");

    /**
     * Gets the "name" attribute
     */
    @Override
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // find_attribute_user yields null when the attribute is absent, and this getter passes
            // that on as null rather than as an empty string.
            target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    @Override
    public XmlString xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the live typed node or null; writing to it changes the attribute in the
            // document.
            target = (XmlString) get_store().find_attribute_user(NAME_QNAME);
            return target;
        }
    }

    /**
     * True if has "name" attribute
     */
    @Override
    public boolean isSetName() {
        synchronized (monitor()) {
            check_orphaned();
            // An attribute occurs at most once per element, so presence is a null test on the
            // lookup rather than a count.
            return get_store().find_attribute_user(NAME_QNAME) != null;
        }
    }

    /**
     * Sets the "name" attribute
     */
    @Override
    public void setName(String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Finds or creates the attribute, so repeated calls keep a single name attribute.
            target = (SimpleValue) get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(NAME_QNAME);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    @Override
    public void xsetName(XmlString name) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(NAME_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(NAME_QNAME);
            }
            // Copies the content of the given XmlString into the attribute node.
            target.set(name);
        }
    }

    /**
     * Unsets the "name" attribute
     */
    @Override
    public void unsetName() {
        synchronized (monitor()) {
            check_orphaned();
            // After this, getName returns null and isSetName returns false.
            get_store().remove_attribute(NAME_QNAME);
        }
    }

    /**
     * Gets the "id" attribute
     */
    @Override
    public BigInteger getId() {
        // The id attribute is typed as an integer, so this getter converts the text instead of
        // returning it as is.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                return null;
            }
            // Parses the attribute text as an integer: an id with text 42 yields BigInteger 42,
            // and an absent id yields null rather than zero.
            return target.getBigIntegerValue();
        }
    }

    /**
     * Gets (as xml) the "id" attribute
     */
    @Override
    public XmlInteger xgetId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlInteger target = null;
            // Typed XmlInteger view of the id attribute, or null when the attribute is missing.
            target = (XmlInteger) get_store().find_attribute_user(ID_QNAME);
            return target;
        }
    }

    /**
     * True if has "id" attribute
     */
    @Override
    public boolean isSetId() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ID_QNAME) != null;
        }
    }

    /**
     * Sets the "id" attribute
     */
    @Override
    public void setId(BigInteger id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same find-or-add step as setName, so the element keeps one id attribute.
            target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ID_QNAME);
            }
            // Writes the BigInteger back as the attribute's text, so setId with 7 stores the text
            // 7.
            target.setBigIntegerValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" attribute
     */
    @Override
    public void xsetId(XmlInteger id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlInteger target = null;
            target = (XmlInteger) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                target = (XmlInteger) get_store().add_attribute_user(ID_QNAME);
            }
            // Copies the given XmlInteger into the attribute.
            target.set(id);
        }
    }

    /**
     * Unsets the "id" attribute
     */
    @Override
    public void unsetId() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(ID_QNAME);
        }
    }

    /**
     * Gets the "zone" attribute
     */
    @Override
    public String getZone() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // zone is handled as free text; no conversion happens here.
            target = (SimpleValue) get_store().find_attribute_user(ZONE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "zone" attribute
     */
    @Override
    public XmlString xgetZone() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ZONE_QNAME);
            return target;
        }
    }

    /**
     * True if has "zone" attribute
     */
    @Override
    public boolean isSetZone() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(ZONE_QNAME) != null;
        }
    }

    /**
     * Sets the "zone" attribute
     */
    @Override
    public void setZone(String zone) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ZONE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ZONE_QNAME);
            }
            target.setStringValue(zone);
        }
    }

    /**
     * Sets (as xml) the "zone" attribute
     */
    @Override
    public void xsetZone(XmlString zone) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(ZONE_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ZONE_QNAME);
            }
            target.set(zone);
        }
    }

    /**
     * Unsets the "zone" attribute
     */
    @Override
    public void unsetZone() {
        synchronized (monitor()) {
            check_orphaned();
            // Removing zone leaves the pair's own string text and its other attributes unchanged.
            get_store().remove_attribute(ZONE_QNAME);
        }
    }

    /**
     * Gets the "class" attribute
     */
    @Override
    public String getClass1() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Same lookup as the other string attributes, under the class attribute name.
            target = (SimpleValue) get_store().find_attribute_user(CLASS_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "class" attribute
     */
    @Override
    public XmlString xgetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CLASS_QNAME);
            return target;
        }
    }

    /**
     * True if has "class" attribute
     */
    @Override
    public boolean isSetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            // True whenever a class attribute is present, even one with empty text.
            return get_store().find_attribute_user(CLASS_QNAME) != null;
        }
    }

    /**
     * Sets the "class" attribute
     */
    @Override
    public void setClass1(String class1) {
        // The parameter is named class1 because class is a reserved word in Java.
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(CLASS_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(CLASS_QNAME);
            }
            target.setStringValue(class1);
        }
    }

    /**
     * Sets (as xml) the "class" attribute
     */
    @Override
    public void xsetClass1(XmlString class1) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(CLASS_QNAME);
            // Creates the class attribute on first use before copying the typed value in.
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(CLASS_QNAME);
            }
            target.set(class1);
        }
    }

    /**
     * Unsets the "class" attribute
     */
    @Override
    public void unsetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            // Only the class attribute is removed; name, id and zone stay as they were.
            get_store().remove_attribute(CLASS_QNAME);
        }
    }
}
