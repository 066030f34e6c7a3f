// Stand-in for the Brooks HF60 driver's BrooksHF60MessageListener.
package com.ixtedor.driver.brooks;

/** Receives the reader's messages. */
public interface BrooksHF60MessageListener {
	void messageReceived(BrooksHF60Message message);
}
