// Stand-in for the ALE server's EPC library: an EPC of no known 96-bit scheme.
package com.ixtedor.epc;

public class RawEPC extends EPC {

	RawEPC(byte[] bytes) {
		super(bytes, "raw");
	}

	@Override
	public String getEpc() {
		return "urn:epc:raw:" + length() * 8 + ".x" + getRawHex();
	}
}
