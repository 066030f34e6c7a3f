// Stand-in for the Intermec BRI SDK's TagEvent.
package com.intermec.datacollection.rfid;

/** One {@code EVT:TAG <hex>} report. */
public class TagEvent {
	private final String tag;

	TagEvent(String tag) { this.tag = tag; }

	/** The tag id in hex. */
	public String getTag() { return tag; }

	public String toString() { return "TagEvent " + tag; }
}
