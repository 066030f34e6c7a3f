// Stand-in for the Alien reader SDK's AlienReaderNotValidException.
package com.alien.enterpriseRFID.reader;

/** Thrown when the reader is not open. */
public class AlienReaderNotValidException extends AlienReaderException {
	public AlienReaderNotValidException(String message) {
		super(message);
	}
}
