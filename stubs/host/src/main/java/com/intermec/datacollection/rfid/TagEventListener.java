// Stand-in for the Intermec BRI SDK's TagEventListener.
package com.intermec.datacollection.rfid;

/** Receives the tags the reader reports. */
public interface TagEventListener {
	void tagRead(TagEvent tagEvent);
}
