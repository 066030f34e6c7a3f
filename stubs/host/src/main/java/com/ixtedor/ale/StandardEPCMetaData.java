// Stand-in for the ALE server's meta data that a device attaches to each EPC it reads.
package com.ixtedor.ale;

import com.ixtedor.ale.plugin.Device;

public class StandardEPCMetaData {

	private final long discoverTime;
	private final Device logicalReader;
	private final Short antennaPort;

	public StandardEPCMetaData(long discoverTime, Device logicalReader, Short antennaPort) {
		this.discoverTime = discoverTime;
		this.logicalReader = logicalReader;
		this.antennaPort = antennaPort;
	}

	public long getDiscoverTime() {
		return discoverTime;
	}

	public Device getLogicalReader() {
		return logicalReader;
	}

	public Short getAntennaPort() {
		return antennaPort;
	}
}
