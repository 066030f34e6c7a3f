// Stand-in for the Alien reader SDK's AlienReaderTimeoutException.
package com.alien.enterpriseRFID.reader;

/** Thrown when the reader did not answer in time. */
public class AlienReaderTimeoutException extends AlienReaderException {
	public AlienReaderTimeoutException(String message) {
		super(message);
	}
}
