// Stand-in for the Alien reader SDK's AlienReaderConnectionException.
package com.alien.enterpriseRFID.reader;

/** Thrown when the connection to the reader failed or ended. */
public class AlienReaderConnectionException extends AlienReaderException {
	public AlienReaderConnectionException(String message) {
		super(message);
	}
}
