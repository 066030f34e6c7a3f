// Stand-in for the Alien reader SDK's notification Message.
package com.alien.enterpriseRFID.notify;

import com.alien.enterpriseRFID.tags.Tag;
import java.util.Arrays;

/** One notification from the reader: its tags. */
public class Message {
	private final Tag[] tags;

	Message(Tag[] tags) { this.tags = tags; }

	public int getTagCount() { return tags.length; }

	public Tag[] getTagList() { return tags; }

	public String toString() { return "Message" + Arrays.toString(tags); }
}
