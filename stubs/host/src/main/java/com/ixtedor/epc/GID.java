// Stand-in for the ALE server's EPC library: a GID-96 (general identifier).
package com.ixtedor.epc;

public class GID extends EPC {

	GID(byte[] bytes) {
		super(bytes, "gid-96");
	}

	public long getManagerNumber() {
		return bits(8, 28);
	}

	public long getObjectClassNumber() {
		return bits(36, 24);
	}

	public long getSerialNumber() {
		return bits(60, 36);
	}

	@Override
	public String getEpc() {
		return uri(getManagerNumber(), getObjectClassNumber(), getSerialNumber());
	}

	public static class Factory {
		/** Encodes a GID-96; each value is cut to its field width (28, 24, 36 bits). */
		public static GID getEPC(long manager, long objectClass, long serial) {
			byte[] b = {0x35, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
			put(b, 8, 28, manager);
			put(b, 36, 24, objectClass);
			put(b, 60, 36, serial);
			return new GID(b);
		}

		private static void put(byte[] b, int off, int len, long v) {
			for (int i = 0; i < len; i++) {
				if ((v >>> (len - 1 - i) & 1) != 0) b[(off + i) >> 3] |= 0x80 >> ((off + i) & 7);
			}
		}
	}
}
