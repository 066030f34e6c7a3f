// Stand-in for the ALE server's EPC library: a DoD-96 (US Department of Defense identifier).
package com.ixtedor.epc;

public class DoD extends EPC {

	DoD(byte[] bytes) {
		super(bytes, "usdod-96");
	}

	public int getFilter() {
		return (int) bits(8, 4);
	}

	/** The CAGE or DoDAAC code: 6 ASCII characters, leading spaces and NULs dropped. */
	public String getGmi() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++) sb.append((char) bits(12 + i * 8, 8));
		return sb.toString().replaceFirst("^[ \\x00]+", "");
	}

	public long getSerialNumber() {
		return bits(60, 36);
	}

	@Override
	public String getEpc() {
		return uri(getGmi(), getSerialNumber());
	}
}
