// Stand-in for the ALE server's EPC library: an SGLN-96 (global location number with extension).
package com.ixtedor.epc;

public class SGLN extends EPC.Partitioned {

	SGLN(byte[] bytes) throws EPCParseException {
		super(bytes, "sgln-96", 41, 12);
	}

	public String getLocationReference() {
		return ref();
	}

	public String getExtensionComponent() {
		return Long.toString(bits(55, 41));
	}

	@Override
	public String getEpc() {
		return uri(getCompanyPrefix(), getLocationReference(), getExtensionComponent());
	}
}
