// Stand-in for the Alien reader SDK's MessageListener.
package com.alien.enterpriseRFID.notify;

/** Receives the reader's notifications. */
public interface MessageListener {
	void messageReceived(Message message);
}
