// Stand-in for the Brooks HF60 driver's BrooksHF60Message.
package com.ixtedor.driver.brooks;

/** A line from the reader. */
public class BrooksHF60Message {
	private final String text;

	BrooksHF60Message(String text) { this.text = text; }

	public String toString() { return text; }
}
