// Stand-in for the ALE server's EPC library: an SSCC-96 (serial shipping container code).
package com.ixtedor.epc;

public class SSCC extends EPC.Partitioned {

	SSCC(byte[] bytes) throws EPCParseException {
		super(bytes, "sscc-96", 58, 17);
	}

	/** Extension digit and serial reference. */
	public String getSerialReference() {
		return ref();
	}

	@Override
	public String getEpc() {
		return uri(getCompanyPrefix(), getSerialReference());
	}
}
