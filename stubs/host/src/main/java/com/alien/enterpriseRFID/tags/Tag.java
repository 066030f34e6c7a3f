// Stand-in for the Alien reader SDK's Tag.
package com.alien.enterpriseRFID.tags;

/** A tag read: id in hex, discover time in ms, antenna. */
public class Tag {
	private final String tagID;
	private final long discoverTime;
	private final int antenna;

	public Tag(String tagID, long discoverTime, int antenna) {
		this.tagID = tagID;
		this.discoverTime = discoverTime;
		this.antenna = antenna;
	}

	public String getTagID() { return tagID; }

	public long getDiscoverTime() { return discoverTime; }

	public int getAntenna() { return antenna; }

	public String toString() { return tagID + "," + discoverTime + "," + antenna; }
}
