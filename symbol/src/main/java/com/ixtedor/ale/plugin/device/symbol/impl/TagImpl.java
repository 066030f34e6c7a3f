/*
 * Holds one tag element: its string content plus up to seven string attributes (id, type, raw,
 * uid, rule, time, rpl), all kept in the XMLBeans store rather than in fields. Every accessor
 * takes the store's monitor, checks that the tag is still attached to its document, then finds the
 * attribute by its QName. Plain getters return the text or null, and x-getters return the stored
 * XmlString or null. Setters add the attribute on first use and overwrite it after that, and
 * unsetters remove it so isSet turns false again.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.Tag;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * An XML Tag(@).
 *
 * This is a complex type.
 */
public class TagImpl extends JavaStringHolderEx implements Tag {
    /**
     * A tag carries string content as well as the seven optional attributes below.
     */
    public TagImpl(SchemaType sType) {
        // Passing true marks this value as one of a complex type, so besides its string content it
        // can carry the attributes that every accessor below reads and writes through the store.
        super(sType, true);
    }

    /**
     * Lets a subclass choose the flag itself; the public constructor always passes true.
     */
    protected TagImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }

    /**
     * Each key has an empty namespace URI, so it matches only an attribute written without a
     * prefix; a namespaced id would not be seen.
     */
    private static final QName ID_QNAME = new QName("", "id");
    private static final QName TYPE_QNAME = new QName("", "type");
    private static final QName RAW_QNAME = new QName("", "raw");
    private static final QName UID_QNAME = new QName("", "uid");
    private static final QName RULE_QNAME = new QName("", "rule");
    private static final QName TIME_QNAME = new QName("", "time");
    /**
     * XML names are case-sensitive, so this key matches only rpl in lower case, even though the
     * accessors spell it RPL.
     */
    private static final QName RPL_QNAME = new QName("", "rpl");

    /**
     * Gets the "id" attribute
     */
    @Override
    public String getId() {
        // Every accessor here locks the object returned by monitor() rather than this, so a read
        // and a setter on the same store run one after the other.
        synchronized (monitor()) {
            // Throws before the store is touched if this tag is no longer attached to a document,
            // for example after its element was removed from its parent.
            check_orphaned();
            SimpleValue target = null;
            // The store hands back the attribute's value object, or null when the tag has no id;
            // SimpleValue is used only to read it as text.
            target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
            // Absence gives null, not an empty string, so a caller can tell a missing id from
            // id="".
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "id" attribute
     */
    @Override
    public XmlString xgetId() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the store's own attribute object with no null check, so a caller gets null
            // when id is absent; the cast throws ClassCastException if that object is not an
            // XmlString.
            target = (XmlString) get_store().find_attribute_user(ID_QNAME);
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
            // Only presence is tested: id="" counts as set even though its value is empty.
            return get_store().find_attribute_user(ID_QNAME) != null;
        }
    }

    /**
     * Sets the "id" attribute
     */
    @Override
    public void setId(String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(ID_QNAME);
            // Lookup and add run under one lock, so two setters cannot both find the attribute
            // missing and each add one; the attribute is created only on the first set, and later
            // calls reuse it.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(ID_QNAME);
            }
            // Replaces the old text whole: with id="7" stored, setId("8") leaves id="8", still a
            // single attribute.
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" attribute
     */
    @Override
    public void xsetId(XmlString id) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-add as setId, but the value comes from another XmlString through set
            // instead of from a plain String.
            target = (XmlString) get_store().find_attribute_user(ID_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(ID_QNAME);
            }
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
            // After removal getId and xgetId return null and isSetId is false until a setter adds
            // the attribute again.
            get_store().remove_attribute(ID_QNAME);
        }
    }

    /**
     * Gets the "type" attribute
     */
    @Override
    public String getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // The type attribute is plain text in the store and has no link to the SchemaType
            // given to the constructor.
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "type" attribute
     */
    @Override
    public XmlString xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
            return target;
        }
    }

    /**
     * True if has "type" attribute
     */
    @Override
    public boolean isSetType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TYPE_QNAME) != null;
        }
    }

    /**
     * Sets the "type" attribute
     */
    @Override
    public void setType(String type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TYPE_QNAME);
            // Trace: on a tag with no type, setType("a") finds null, adds the attribute and stores
            // a; a later setType("b") finds it and overwrites, leaving type="b".
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TYPE_QNAME);
            }
            target.setStringValue(type);
        }
    }

    /**
     * Sets (as xml) the "type" attribute
     */
    @Override
    public void xsetType(XmlString type) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // As in xsetId, the cast expects the stored type attribute to be an XmlString.
            target = (XmlString) get_store().find_attribute_user(TYPE_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TYPE_QNAME);
            }
            target.set(type);
        }
    }

    /**
     * Unsets the "type" attribute
     */
    @Override
    public void unsetType() {
        synchronized (monitor()) {
            check_orphaned();
            // Nothing here checks isSetType first; removing an absent attribute is left to the
            // store.
            get_store().remove_attribute(TYPE_QNAME);
        }
    }

    /**
     * Gets the "raw" attribute
     */
    @Override
    public String getRaw() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // raw comes back exactly as stored; nothing here parses it, checks its characters or
            // changes its case.
            target = (SimpleValue) get_store().find_attribute_user(RAW_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "raw" attribute
     */
    @Override
    public XmlString xgetRaw() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Gives null when raw is absent, as getRaw does, but as the stored XmlString rather
            // than its text.
            target = (XmlString) get_store().find_attribute_user(RAW_QNAME);
            return target;
        }
    }

    /**
     * True if has "raw" attribute
     */
    @Override
    public boolean isSetRaw() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(RAW_QNAME) != null;
        }
    }

    /**
     * Sets the "raw" attribute
     */
    @Override
    public void setRaw(String raw) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RAW_QNAME);
            // Same find-or-add as setId but keyed by RAW_QNAME, so raw never appears twice on one
            // tag.
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RAW_QNAME);
            }
            target.setStringValue(raw);
        }
    }

    /**
     * Sets (as xml) the "raw" attribute
     */
    @Override
    public void xsetRaw(XmlString raw) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RAW_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(RAW_QNAME);
            }
            target.set(raw);
        }
    }

    /**
     * Unsets the "raw" attribute
     */
    @Override
    public void unsetRaw() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only raw; the tag's text content and its other attributes stay in place.
            get_store().remove_attribute(RAW_QNAME);
        }
    }

    /**
     * Gets the "uid" attribute
     */
    @Override
    public String getUid() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // uid has its own key, separate from id, so setting or removing one leaves the other
            // unchanged.
            target = (SimpleValue) get_store().find_attribute_user(UID_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "uid" attribute
     */
    @Override
    public XmlString xgetUid() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(UID_QNAME);
            return target;
        }
    }

    /**
     * True if has "uid" attribute
     */
    @Override
    public boolean isSetUid() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(UID_QNAME) != null;
        }
    }

    /**
     * Sets the "uid" attribute
     */
    @Override
    public void setUid(String uid) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(UID_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(UID_QNAME);
            }
            target.setStringValue(uid);
        }
    }

    /**
     * Sets (as xml) the "uid" attribute
     */
    @Override
    public void xsetUid(XmlString uid) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(UID_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(UID_QNAME);
            }
            target.set(uid);
        }
    }

    /**
     * Unsets the "uid" attribute
     */
    @Override
    public void unsetUid() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(UID_QNAME);
        }
    }

    /**
     * Gets the "rule" attribute
     */
    @Override
    public String getRule() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // rule is returned as the stored text with no interpretation here.
            target = (SimpleValue) get_store().find_attribute_user(RULE_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "rule" attribute
     */
    @Override
    public XmlString xgetRule() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RULE_QNAME);
            return target;
        }
    }

    /**
     * True if has "rule" attribute
     */
    @Override
    public boolean isSetRule() {
        synchronized (monitor()) {
            check_orphaned();
            // True exactly when the store holds a rule attribute, whatever its value.
            return get_store().find_attribute_user(RULE_QNAME) != null;
        }
    }

    /**
     * Sets the "rule" attribute
     */
    @Override
    public void setRule(String rule) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RULE_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RULE_QNAME);
            }
            target.setStringValue(rule);
        }
    }

    /**
     * Sets (as xml) the "rule" attribute
     */
    @Override
    public void xsetRule(XmlString rule) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RULE_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(RULE_QNAME);
            }
            target.set(rule);
        }
    }

    /**
     * Unsets the "rule" attribute
     */
    @Override
    public void unsetRule() {
        synchronized (monitor()) {
            check_orphaned();
            // Touches only the rule attribute; the monitor is held so the removal does not
            // interleave with another accessor on the same store.
            get_store().remove_attribute(RULE_QNAME);
        }
    }

    /**
     * Gets the "time" attribute
     */
    @Override
    public String getTime() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIME_QNAME);
            if (target == null) {
                return null;
            }
            // time comes back as the stored text, not converted to a number or date.
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "time" attribute
     */
    @Override
    public XmlString xgetTime() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TIME_QNAME);
            return target;
        }
    }

    /**
     * True if has "time" attribute
     */
    @Override
    public boolean isSetTime() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(TIME_QNAME) != null;
        }
    }

    /**
     * Sets the "time" attribute
     */
    @Override
    public void setTime(String time) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TIME_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(TIME_QNAME);
            }
            // Overwrites any earlier time value in place.
            target.setStringValue(time);
        }
    }

    /**
     * Sets (as xml) the "time" attribute
     */
    @Override
    public void xsetTime(XmlString time) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(TIME_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(TIME_QNAME);
            }
            target.set(time);
        }
    }

    /**
     * Unsets the "time" attribute
     */
    @Override
    public void unsetTime() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(TIME_QNAME);
        }
    }

    /**
     * Gets the "rpl" attribute
     */
    @Override
    public String getRPL() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            // Looked up by the lowercase rpl key, so an RPL attribute in upper case reads as
            // absent and gives null.
            target = (SimpleValue) get_store().find_attribute_user(RPL_QNAME);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "rpl" attribute
     */
    @Override
    public XmlString xgetRPL() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RPL_QNAME);
            return target;
        }
    }

    /**
     * True if has "RPL" attribute
     */
    @Override
    public boolean isSetRPL() {
        synchronized (monitor()) {
            check_orphaned();
            // Uses the same lowercase key as getRPL, so the two agree on whether the attribute
            // exists.
            return get_store().find_attribute_user(RPL_QNAME) != null;
        }
    }

    /**
     * Sets the "rpl" attribute
     */
    @Override
    public void setRPL(String rpl) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(RPL_QNAME);
            if (target == null) {
                target = (SimpleValue) get_store().add_attribute_user(RPL_QNAME);
            }
            // Stores the text under lowercase rpl, whatever case the method name uses.
            target.setStringValue(rpl);
        }
    }

    /**
     * Sets (as xml) the "rpl" attribute
     */
    @Override
    public void xsetRPL(XmlString rpl) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(RPL_QNAME);
            if (target == null) {
                target = (XmlString) get_store().add_attribute_user(RPL_QNAME);
            }
            target.set(rpl);
        }
    }

    /**
     * Unsets the "rpl" attribute
     */
    @Override
    public void unsetRPL() {
        synchronized (monitor()) {
            check_orphaned();
            // The last of the seven unsetters; each removes only its own attribute key.
            get_store().remove_attribute(RPL_QNAME);
        }
    }
}
