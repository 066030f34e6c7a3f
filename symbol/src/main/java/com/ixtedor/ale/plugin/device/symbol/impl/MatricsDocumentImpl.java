/*
 * Wraps a document whose content is the unqualified Matrics element. The getter reads the first
 * Matrics child under the shared monitor. The setter copies a given Matrics into the existing
 * child or a newly created one, and addNewMatrics appends a fresh empty child. Each first calls
 * check_orphaned, so a detached object is refused.
 */
package com.ixtedor.ale.plugin.device.symbol.impl;

import com.ixtedor.ale.plugin.device.symbol.Matrics;
import com.ixtedor.ale.plugin.device.symbol.MatricsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one Matrics(@).
 *
 * This is a complex type.
 */
public class MatricsDocumentImpl extends XmlComplexContentImpl implements MatricsDocument {
    public MatricsDocumentImpl(SchemaType sType) {
        super(sType);
    }

    private static final QName MATRICS_QNAME = new QName("", "Matrics");

    /**
     * Gets the "Matrics" element
     */
    @Override
    public Matrics getMatrics() {
        synchronized (monitor()) {
            check_orphaned();
            Matrics target = null;
            target = (Matrics) get_store().find_element_user(MATRICS_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "Matrics" element
     */
    @Override
    public void setMatrics(Matrics matrics) {
        synchronized (monitor()) {
            check_orphaned();
            Matrics target = null;
            target = (Matrics) get_store().find_element_user(MATRICS_QNAME, 0);
            if (target == null) {
                target = (Matrics) get_store().add_element_user(MATRICS_QNAME);
            }
            // set copies the argument's content into the stored element, so later changes to the
            // caller's object do not reach this document.
            target.set(matrics);
        }
    }

    /**
     * Appends and returns a new empty "Matrics" element
     */
    @Override
    public Matrics addNewMatrics() {
        synchronized (monitor()) {
            check_orphaned();
            Matrics target = null;
            // Appends without checking for an existing Matrics, so a second call adds a second
            // child that getMatrics, reading index 0, never returns.
            target = (Matrics) get_store().add_element_user(MATRICS_QNAME);
            return target;
        }
    }
}
