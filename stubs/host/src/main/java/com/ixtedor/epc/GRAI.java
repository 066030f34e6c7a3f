// Stand-in for the ALE server's EPC library: a GRAI-96 (global returnable asset identifier).
package com.ixtedor.epc;

public class GRAI extends EPC.Partitioned {

	GRAI(byte[] bytes) throws EPCParseException {
		super(bytes, "grai-96", 44, 12);
	}

	public String getAssetType() {
		return ref();
	}

	public String getSerialNumber() {
		return Long.toString(bits(58, 38));
	}

	@Override
	public String getEpc() {
		return uri(getCompanyPrefix(), getAssetType(), getSerialNumber());
	}
}
