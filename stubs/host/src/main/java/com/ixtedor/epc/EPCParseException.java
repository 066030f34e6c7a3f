// Stand-in for the ALE server's EPC library: text or bits that are no valid EPC.
package com.ixtedor.epc;

public class EPCParseException extends Exception {
	public EPCParseException(String message) {
		super(message);
	}

	public EPCParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
