package com.ixtedor.ale.client;

import epcglobalAleXsd1.ECReportsDocument;

/**
 * Called from pool threads, so calls for different documents may overlap.
 */
public interface ECReportsListener {
	
	/**
	 * Recieves an EPC Reports Document.
	 * 
	 * @param doc - The EPC Reports Document retreived from the streaming service.
	 */
	void ecReportsReceived(ECReportsDocument doc);

}
