// Stand-in for the Alien reader SDK's general reader error.
package com.alien.enterpriseRFID.reader;

/** A reader error, e.g. an answer starting {@code Error}. */
public class AlienReaderException extends Exception {
	public AlienReaderException(String message) {
		super(message);
	}
}
