// Stand-in for the ALE server's EPC library: a GIAI-96 (global individual asset identifier).
package com.ixtedor.epc;

public class GIAI extends EPC.Partitioned {

	GIAI(byte[] bytes) throws EPCParseException {
		super(bytes, "giai-96", 82, 24);
	}

	/** The reference is an integer, so per the standard it has no leading zeros. */
	public String getAssetReference() {
		return Long.toString(refValue());
	}

	@Override
	public String getEpc() {
		return uri(getCompanyPrefix(), getAssetReference());
	}
}
