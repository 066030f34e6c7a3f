// Stand-in for the ALE server's EPC library: an EPC held as its raw bits.
package com.ixtedor.epc;

/** An EPC as raw bytes; subclasses decode the bits per the GS1 EPC Tag Data Standard. */
public abstract class EPC {

	private final byte[] bytes;
	private final String scheme;
	private Object metaData;

	EPC(byte[] bytes, String scheme) {
		this.bytes = bytes.clone();
		this.scheme = scheme;
	}

	/** The pure identity URI, or the raw URI for a raw EPC. */
	public abstract String getEpc();

	public String getSchemeName() {
		return scheme;
	}

	public byte[] getRawBytes() {
		return bytes.clone();
	}

	public String getRawHex() {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) sb.append(String.format("%02X", b));
		return sb.toString();
	}

	public Object getMetaData() {
		return metaData;
	}

	public void setMetaData(Object metaData) {
		this.metaData = metaData;
	}

	@Override
	public String toString() {
		return getEpc();
	}

	/** Reads len (at most 64) bits from bit offset off, most significant first, as unsigned. */
	long bits(int off, int len) {
		long v = 0;
		for (int i = off; i < off + len; i++) v = v << 1 | (bytes[i >> 3] >> (7 - (i & 7)) & 1);
		return v;
	}

	int length() {
		return bytes.length;
	}

	/** urn:epc:id:&lt;scheme without -96&gt;:parts joined by dots. */
	String uri(Object... parts) {
		StringBuilder sb = new StringBuilder("urn:epc:id:").append(scheme, 0, scheme.length() - 3).append(':');
		for (int i = 0; i < parts.length; i++) sb.append(i > 0 ? "." : "").append(parts[i]);
		return sb.toString();
	}

	static String pad(long v, int digits) {
		String s = Long.toString(v);
		return "0".repeat(Math.max(0, digits - s.length())) + s;
	}

	/** A 96-bit GS1 scheme: header, 3-bit filter, 3-bit partition, company prefix, then fields. */
	abstract static class Partitioned extends EPC {
		private static final int[] PREFIX_BITS = {40, 37, 34, 30, 27, 24, 20};
		private final int refBits, refDigits;

		/** bits/digits: of company prefix and reference together, per the partition table. */
		Partitioned(byte[] bytes, String scheme, int bits, int digits) throws EPCParseException {
			super(bytes, scheme);
			if (getPartition() > 6) throw new EPCParseException("Invalid partition 7 in " + scheme + " " + getRawHex());
			refBits = bits - PREFIX_BITS[getPartition()];
			refDigits = digits - 12 + getPartition();
		}

		public int getFilter() {
			return (int) bits(8, 3);
		}

		public int getPartition() {
			return (int) bits(11, 3);
		}

		public String getCompanyPrefix() {
			return pad(bits(14, PREFIX_BITS[getPartition()]), 12 - getPartition());
		}

		/** The reference after the company prefix, zero-padded per the partition table. */
		String ref() {
			return pad(refValue(), refDigits);
		}

		long refValue() {
			return bits(14 + PREFIX_BITS[getPartition()], refBits);
		}
	}
}
