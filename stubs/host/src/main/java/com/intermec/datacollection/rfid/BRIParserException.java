// Stand-in for the Intermec BRI SDK's BRIParserException.
package com.intermec.datacollection.rfid;

/** A BRI command the reader could not parse. */
public class BRIParserException extends Exception {
}
