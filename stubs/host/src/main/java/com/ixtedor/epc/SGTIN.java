// Stand-in for the ALE server's EPC library: an SGTIN-96 (serialised trade item).
package com.ixtedor.epc;

public class SGTIN extends EPC.Partitioned {

	SGTIN(byte[] bytes) throws EPCParseException {
		super(bytes, "sgtin-96", 44, 13);
	}

	/** Indicator digit and item reference. */
	public String getItemReference() {
		return ref();
	}

	public String getSerialNumber() {
		return Long.toString(bits(58, 38));
	}

	@Override
	public String getEpc() {
		return uri(getCompanyPrefix(), getItemReference(), getSerialNumber());
	}
}
