// Stand-in for the Brooks HF60 driver's BrooksHF60TagMessage.
package com.ixtedor.driver.brooks;

/** A {@code TAG <hex> <antenna> <timestamp ms>} line. */
public class BrooksHF60TagMessage extends BrooksHF60Message {
	private final String tagData;
	private final short antennaPort;
	private final long timestamp;

	BrooksHF60TagMessage(String text, String tagData, short antennaPort, long timestamp) {
		super(text);
		this.tagData = tagData;
		this.antennaPort = antennaPort;
		this.timestamp = timestamp;
	}

	/** The tag data in hex. */
	public String getTagData() { return tagData; }

	public short getAntennaPort() { return antennaPort; }

	public long getTimestamp() { return timestamp; }
}
