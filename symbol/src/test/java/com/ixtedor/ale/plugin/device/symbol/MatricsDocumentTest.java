/*
 * Checks that Matrics XML parses into tags whose attributes and text can be read, that absent
 * groups and lists come back null, and that the list view of a top-level tag list writes through
 * while the purge list stays apart.
 */
package com.ixtedor.ale.plugin.device.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MatricsDocumentTest {

    @Test
    public void readsTheTagsOfAnEventGroup() throws Exception {
        MatricsDocument md = MatricsDocument.Factory.parse("<Matrics><HostAck>ok</HostAck><EventGroup><TagList>"
                + "<tag id='1' raw='350000010000010000000001' time='4A' rpl='2'/>"
                + "<tag id='2' raw='350000010000010000000002' time='4B' rpl='3'>x</tag>"
                + "</TagList></EventGroup></Matrics>");
        Tag[] tags = md.getMatrics().getEventGroup().getTagList().getTagArray();
        assertEquals(2, tags.length);
        assertEquals("350000010000010000000001", tags[0].getRaw());
        assertEquals("4A", tags[0].getTime());
        assertEquals("2", tags[0].getRPL());
        assertEquals("350000010000010000000002", tags[1].getRaw());
        assertEquals("4B", tags[1].getTime());
        assertEquals("3", tags[1].getRPL());
        // The second tag's text x is read through getStringValue, next to its attributes.
        assertEquals("x", tags[1].getStringValue());
        assertEquals("ok", md.getMatrics().getHostAck());
    }

    @Test
    public void missingGroupsAndListsAreNull() throws Exception {
        assertNull(MatricsDocument.Factory.parse("<Matrics/>").getMatrics().getEventGroup());
        Matrics m = MatricsDocument.Factory.parse("<Matrics><EventGroup/></Matrics>").getMatrics();
        // An empty EventGroup is present, but its missing TagList yields null, not an empty list.
        assertNull(m.getEventGroup().getTagList());
        assertNull(m.getTagList());
        assertNull(m.getPurgeList());
    }

    @Test
    public void tagListViewIsLiveAndPurgeListSeparate() throws Exception {
        Matrics m = MatricsDocument.Factory.parse("<Matrics><TagList><tag raw='A'/></TagList>"
                + "<PurgeList><tag raw='P'/></PurgeList></Matrics>").getMatrics();
        Tag added = Tag.Factory.newInstance();
        added.setRaw("B");
        // Adding through the view appends: the count goes from 1 to 2 and B sits at index 1.
        m.getTagList().getTagList().add(added);
        assertEquals(2, m.getTagList().sizeOfTagArray());
        assertEquals("B", m.getTagList().getTagArray(1).getRaw());
        // Removing index 0 drops A, so B shifts down to index 0.
        m.getTagList().getTagList().remove(0);
        assertEquals("B", m.getTagList().getTagList().get(0).getRaw());
        // The purge list still holds only P, so changes to the tag list did not reach it.
        assertEquals(1, m.getPurgeList().sizeOfTagArray());
        assertEquals("P", m.getPurgeList().getTagArray(0).getRaw());
    }
}
