// Stand-in for the ALE server's tag event: one read of one tag.
package com.ixtedor.ale;

import com.ixtedor.epc.EPC;

public class TagEvent {

	private EPC tag;
	private long discoverTime;
	private Short antennaPort = 0;

	public TagEvent() {
	}

	public TagEvent(EPC tag, long discoverTime) {
		this.tag = tag;
		this.discoverTime = discoverTime;
	}

	public EPC getTag() {
		return tag;
	}

	public void setTag(EPC tag) {
		this.tag = tag;
	}

	public long getDiscoverTime() {
		return discoverTime;
	}

	public void setDiscoverTime(long discoverTime) {
		this.discoverTime = discoverTime;
	}

	public Short getAntennaPort() {
		return antennaPort;
	}

	public void setAntennaPort(Short antennaPort) {
		this.antennaPort = antennaPort;
	}

	@Override
	public String toString() {
		return "TagEvent[epc=" + tag + ", antenna=" + antennaPort + ", time=" + discoverTime + "]";
	}
}
