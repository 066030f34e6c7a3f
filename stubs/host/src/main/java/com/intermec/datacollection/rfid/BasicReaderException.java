// Stand-in for the Intermec BRI SDK's BasicReaderException.
package com.intermec.datacollection.rfid;

/** A connection or I/O error with the reader. */
public class BasicReaderException extends Exception {
	public BasicReaderException(String message) {
		super(message);
	}
}
