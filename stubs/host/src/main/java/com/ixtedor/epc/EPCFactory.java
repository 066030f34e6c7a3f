// Stand-in for the ALE server's EPC library: decodes EPCs from text or bytes.
package com.ixtedor.epc;

import java.math.BigInteger;

public final class EPCFactory {

	private EPCFactory() {
	}

	public static EPC newInstance(String hex) throws EPCParseException {
		return newInstance(hex, 16);
	}

	/** For radix 16 the byte count follows the text length, so leading zero bytes stay. */
	public static EPC newInstance(String text, int radix) throws EPCParseException {
		if (text == null || text.isEmpty() || text.charAt(0) == '-' || text.charAt(0) == '+') {
			throw new EPCParseException("Not an unsigned base " + radix + " number: " + text);
		}
		BigInteger v;
		try {
			v = new BigInteger(text, radix);
		} catch (NumberFormatException e) {
			throw new EPCParseException("Not a base " + radix + " number: " + text, e);
		}
		byte[] m = v.toByteArray();
		int len = radix == 16 ? (text.length() + 1) / 2 : (v.bitLength() + 7) / 8;
		int n = Math.min(len, m.length);
		byte[] b = new byte[len];
		System.arraycopy(m, m.length - n, b, len - n, n);
		return newInstance(b);
	}

	/** Decodes 96-bit values by header byte; anything else is a {@link RawEPC}. */
	public static EPC newInstance(byte[] bytes) throws EPCParseException {
		if (bytes.length == 12) {
			switch (bytes[0]) {
			case 0x30: return new SGTIN(bytes);
			case 0x31: return new SSCC(bytes);
			case 0x32: return new SGLN(bytes);
			case 0x33: return new GRAI(bytes);
			case 0x34: return new GIAI(bytes);
			case 0x35: return new GID(bytes);
			case 0x2F: return new DoD(bytes);
			}
		}
		return new RawEPC(bytes);
	}
}
